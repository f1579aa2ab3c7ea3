package unnamed;

public final class ProtoSchemas2 {
    public static final InstanceSchema fullSchema;
    public static final InstanceSchema liteSchema;

    static {
        // The full schema only exists when the full protobuf runtime is present.
        InstanceSchema schema = null;
        try {
            schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        fullSchema = schema;
        liteSchema = new LiteInstanceSchema();
    }
}
