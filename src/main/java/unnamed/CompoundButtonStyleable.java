package unnamed;

/**
 * The CompoundButton styleable of the compat library: the attribute array and the index of each
 * attribute in it.
 */
public final class CompoundButtonStyleable {
    public static final int[] CompoundButton = androidx.appcompat.R.styleable.CompoundButton;
    public static final int CompoundButton_android_button = androidx.appcompat.R.styleable.CompoundButton_android_button;
    public static final int CompoundButton_buttonCompat = androidx.appcompat.R.styleable.CompoundButton_buttonCompat;
    public static final int CompoundButton_buttonTint = androidx.appcompat.R.styleable.CompoundButton_buttonTint;
    public static final int CompoundButton_buttonTintMode = androidx.appcompat.R.styleable.CompoundButton_buttonTintMode;

    private CompoundButtonStyleable() {
    }
}
