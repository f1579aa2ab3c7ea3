/*
 * An empty subclass of CloseableStore; it adds no members or behavior.
 */
package unnamed;

public class GetInfoBase extends CloseableStore {

}
