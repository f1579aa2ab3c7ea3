/*
 * Subclass of ti3 that declares no members of its own.
 */
package unnamed;

public class EmptyLambda extends ti3 {
}
