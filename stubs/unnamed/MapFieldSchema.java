// Stand-in for a serialization runtime's map-field schema type (not served here): only the members this project calls (none).
package unnamed;

public abstract class MapFieldSchema {
}
