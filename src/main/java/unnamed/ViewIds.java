/*
 * Exposes R.id.view_tree_view_model_store_owner as a constant set in a static initializer.
 */
package unnamed;

import lite.newsbreak.R;

public final class ViewIds {

    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    }
}
