package unnamed;

import java.util.List;

/**
 * A list request read page by page: later pages carry the "after" cursor (the last item's id),
 * the first page does not.
 */
public abstract class BaseListLoader<T> extends ListRequest<T> {
    public boolean firstPage;

    public BaseListLoader(RequestContext context) {
        super(context);
    }

    /**
     * Whether page, just parsed, is the first page of the list.
     */
    public boolean handlePage(List<T> page) {
        return !request.params.containsKey("after");
    }
}
