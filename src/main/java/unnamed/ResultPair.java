package unnamed;

import com.google.android.gms.common.api.Result;

/**
 * Empty abstract base whose two type parameters are both bounded by Result.
 */
public abstract class ResultPair<R extends Result, S extends Result>{

}
