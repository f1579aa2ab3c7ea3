package unnamed;

/**
 * Exposes a tag and takes a BindTarget as its listener.
 */
public interface ResultListener2 {

    String getTag();

    void setListener(final BindTarget listener);
}
