package unnamed;

/**
 * Type token given to the shared Gson in ListRequest.parseItems.
 */
public class ItemListType extends TypeToken {
    public ItemListType(ListRequest listRequest) {
    }
}
