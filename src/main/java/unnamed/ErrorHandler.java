package unnamed;

/**
 * The asset-pack session store: gives the entry of a session by its index. Only the member its
 * actions use.
 */
public abstract class ErrorHandler {
    public abstract SessionEntry getHolder(int index);
}
