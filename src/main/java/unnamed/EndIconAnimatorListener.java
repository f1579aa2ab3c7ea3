/*
 * Makes the handler's text input layout show its end icon when the animation starts, not when it
 * ends, so the icon is visible from the start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter
{
    public final EndIconHandler handler;
    
    public EndIconAnimatorListener(final EndIconHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onAnimationStart(final Animator animator) {
        this.handler.textInputLayout.setEndIconVisible(true);
    }
}
