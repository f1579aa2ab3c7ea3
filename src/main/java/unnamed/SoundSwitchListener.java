/*
 * Writes every flip of the switch to the "push_need_sound_and_vibrate" flag.
 */
package unnamed;

import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

/**
 * Stores whether pushes ring and vibrate.
 */
public final class SoundSwitchListener implements SwitchLineLayout.SwitchChangeListener {
    /**
     * The listener holds no state, so this single instance serves every switch.
     */
    public static final SoundSwitchListener INSTANCE = new SoundSwitchListener();

    @Override
    public void onSwitchChanged(boolean isOpen) {
        WebUtilsKt.putBoolean2("push_need_sound_and_vibrate", isOpen);
    }
}
