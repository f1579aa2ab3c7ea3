// Stand-in for a list library's base item type (no members).
package unnamed;

public interface ItemBase {
}
