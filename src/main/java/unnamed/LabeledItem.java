/*
 * Contract for objects that expose a text label.
 */
package unnamed;

public interface LabeledItem {
   String getLabel();
}
