/*
 * Declares one conversion from a value of type T to a Gson JsonElement, given the target type and
 * a serialization context.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public interface ResponseDeserializer<T> {
    JsonElement deserialize(T value, Type type, JsonSerializationContext context);
}
