package unnamed;

/**
 * Runs the transitions of one fragment change.
 */
public class FragmentTransitionController {
}
