package unnamed;

/**
 * Runs the exit animation of a view; its callback is told when the animation is over.
 */
public class AnimationController {

    /**
     * Told once the animation has finished or was cancelled.
     */
    public interface Callback {
        void onFinished();
    }
}
