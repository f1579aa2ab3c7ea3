/*
 * Generic item type that extends ItemBase without adding any members.
 */
package unnamed;

public interface ObservableItem<T> extends ItemBase {}
