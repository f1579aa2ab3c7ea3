package unnamed;

/**
 * A response as RequestCodec reads it; Builder is what reading its headers gives. No members are
 * called.
 */
public abstract class HttpResponse {
    /** Builds an HttpResponse; no members are called. */
    public abstract static class Builder {
    }
}
