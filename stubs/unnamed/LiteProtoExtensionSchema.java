// Stand-in for a serialization runtime's lite extension schema (not served here): only the members this project calls (none).
package unnamed;

public class LiteProtoExtensionSchema extends ProtoExtensionSchema<Object> {
}
