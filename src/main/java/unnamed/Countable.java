/*
 * Contract for something that reports its size and can be reset.
 */
package unnamed;

public interface Countable { int size(); void reset(); }
