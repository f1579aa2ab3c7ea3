package unnamed;

import java.lang.reflect.Constructor;

/** Holds the extension schemas for the lite and full runtimes. */
public final class ProtoSchemas {

  /** Schema used by lite runtime. */
  public static final ProtoExtensionSchema<?> liteSchema = new LiteProtoExtensionSchema();

  /** Schema used by full runtime, loaded through reflection; null if it cannot be loaded. */
  public static final ProtoExtensionSchema<?> fullSchema;

  static {
    ProtoExtensionSchema<?> messageSchema = null;
    // The class is loaded by name, so only the lite runtime is needed at compile time. Any failure
    // leaves fullSchema null.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      messageSchema = (ProtoExtensionSchema<?>) constructor.newInstance();
    } catch (final Exception ignore) {
      // full runtime schema not available
    }
    // A static final field must be assigned exactly once, hence the single assignment after the
    // try.
    fullSchema = messageSchema;
  }
}
