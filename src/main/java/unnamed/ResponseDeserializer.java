package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a T into a JsonValue, given its declared type and the serialization context.
 */
public interface ResponseDeserializer<T> {
    JsonValue deserialize(T value, Type type, SerializationContext context);
}
