/*
 * Two shared map-field schemas, created once at class load: FULL_SCHEMA by reflection, LITE_SCHEMA
 * directly.
 */
package unnamed;

public final class MapFieldSchemas {
    public static final MapFieldSchema FULL_SCHEMA;
    public static final MapFieldSchema LITE_SCHEMA;

    static {
        MapFieldSchema mapFieldSchema = null;
        // Loaded reflectively; stays null when the class is not available.
        try {
            mapFieldSchema = (MapFieldSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
        }
        // Any exception from lookup or construction leaves this null, so users must check it.
        FULL_SCHEMA = mapFieldSchema;
        // The lite schema needs no reflection and is always present.
        LITE_SCHEMA = new LiteMapFieldSchema();
    }
}
