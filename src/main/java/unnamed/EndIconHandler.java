package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Handles the end icon of one text input layout.
 */
public class EndIconHandler {
    public final TextInputLayout textInputLayout;

    public EndIconHandler(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
