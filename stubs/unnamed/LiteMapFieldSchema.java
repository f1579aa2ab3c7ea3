// Stand-in for a serialization runtime's lite map-field schema (not served here): only the members this project calls (none).
package unnamed;

public class LiteMapFieldSchema extends MapFieldSchema {
}
