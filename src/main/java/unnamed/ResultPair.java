package unnamed;

/**
 * Empty abstract base whose two type parameters are both bounded by cf0.
 */
public abstract class ResultPair<R extends cf0, S extends cf0>{

}
