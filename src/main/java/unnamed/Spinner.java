package unnamed;

/**
 * State of a progress spinner's colour cycle: the colour pattern and the offset into it.
 */
public class Spinner {
    public final SpinnerPattern pattern;
    public int offset;

    public Spinner(SpinnerPattern pattern) {
        this.pattern = pattern;
    }
}
