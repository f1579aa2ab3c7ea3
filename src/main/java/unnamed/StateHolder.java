package unnamed;

/**
 * The current state of one page; a new state is kept and passed on to the page's source.
 */
public class StateHolder {
    public final StateSource<PagerState> source;
    public PagerState state;

    public StateHolder(PagerState state, StateSource<PagerState> source) {
        this.state = state;
        this.source = source;
    }

    public void setState(PagerState state) {
        this.state = state;
        source.onStateChanged(state);
    }
}
