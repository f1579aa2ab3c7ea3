/*
 * Builds new ItemBinder lambdas: withFunction maps the data before binding, and andThen runs two
 * binders in order on the same holder and data.
 */
package unnamed;

/**
 * The composing operations of ItemBinder.
 */
public final class ItemBinderDefaults {

    private ItemBinderDefaults() {
    }

    public static ItemBinder withFunction(ItemBinder binder, BinderFunction function) {
        return (holder, data) -> binder.bind(holder, function.apply(data));
    }

    public static ItemBinder andThen(ItemBinder first, ItemBinder next) {
        return (holder, data) -> {
            first.bind(holder, data);
            next.bind(holder, data);
        };
    }
}
