/*
 * Gson type token for a list whose elements are plain Object values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ItemListType extends TypeToken<List<Object>> {
    public ItemListType(ListRequest listRequest) {
    }
}
