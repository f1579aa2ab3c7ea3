/*
 * Reads a compound button's button drawable and tint attributes from XML, and applies stored tint
 * settings to its button drawable. loadFromAttributes prefers the buttonCompat drawable and falls
 * back to android:button when buttonCompat is absent, zero or fails to load; it then sets the tint
 * list and mode directly on the view. applyButtonTint mutates the current drawable, applies
 * whichever stored list and mode are flagged, restores the view's drawable state and sets the
 * drawable back on the button.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonTintHelper {
    public final CompoundButton view;

    public boolean skipNextApply;

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * applyButtonTint changes the drawable only when at least one of these two flags is true; a
     * stored list or mode without its flag has no effect.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    public CompoundButtonTintHelper(CompoundButton view) {
        this.view = view;
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = this.view.getButtonDrawable();

        if (buttonDrawable != null) {
            if (this.hasButtonTint || this.hasButtonTintMode) {
                // mutate gives this drawable its own state, so tinting it does not alter other
                // drawables loaded from the same resource.
                Drawable wrappedDrawable = buttonDrawable.mutate();

                if (this.hasButtonTint) {
                    wrappedDrawable.setTintList(this.buttonTintList);
                }

                if (this.hasButtonTintMode) {
                    wrappedDrawable.setTintMode(this.buttonTintMode);
                }

                // Reapply the button's current state to the tinted drawable.
                if (wrappedDrawable.isStateful()) {
                    wrappedDrawable.setState(this.view.getDrawableState());
                }

                // Setting the drawable back makes the button draw the tinted, state-updated copy.
                this.view.setButtonDrawable(wrappedDrawable);
            }
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.view.getContext();
        int[] attrsARR = CompoundButtonStyleable.CompoundButton;
        TypedArrayWrapper styledAttrs = TypedArrayWrapper.obtainStyledAttributes(context, attrs, attrsARR, defStyleAttr, 0);
        CompoundButton view = this.view;
        ViewCompatHolder.saveAttributeData(view, view.getContext(), attrsARR, attrs, styledAttrs.typedArray, defStyleAttr, 0);

        try {
            boolean isButtonCompatDefined = false; // Default is false.
                int idxButtonCompat, idxAndroidButton, idxButtonTint, idxButtonTintMode;

                if (styledAttrs.hasValue(idxButtonCompat = CompoundButtonStyleable.CompoundButton_buttonCompat)) {
                    // A resource id of 0 is not a usable drawable reference, so it is skipped and
                    // android:button is tried instead.
                    int buttonCompatDrawableResId = styledAttrs.getResourceId(idxButtonCompat, 0);
                    if (buttonCompatDrawableResId != 0) {
                        try {
                            view.setButtonDrawable(CompatDrawables.load(this.view.getContext(), buttonCompatDrawableResId));
                            // The flag is set only after the drawable loads; a NotFoundException
                            // leaves it false, so the platform attribute still gets its chance.
                            isButtonCompatDefined = true;
                        } catch (Resources.NotFoundException nfe) {
                            // Fall through to the platform button attribute.
                        }
                    }
                }

                // Fall back to the platform button attribute.
                if (!isButtonCompatDefined) {
                    if (styledAttrs.hasValue(idxAndroidButton = CompoundButtonStyleable.CompoundButton_android_button)) {
                        int resId = styledAttrs.getResourceId(idxAndroidButton, 0);
                        if (resId != 0) {
                            view.setButtonDrawable(CompatDrawables.load(this.view.getContext(), resId));
                        }
                    }
                }

                // Then handle tint-specific attributes.
                if (styledAttrs.hasValue(idxButtonTint = CompoundButtonStyleable.CompoundButton_buttonTint)) {
                    view.setButtonTintList(styledAttrs.getColorStateList(idxButtonTint));
                }
                if (styledAttrs.hasValue(idxButtonTintMode = CompoundButtonStyleable.CompoundButton_buttonTintMode)) {
                    // The stored enum int, or -1 when none is readable, is converted with a null
                    // fallback mode before it is set on the view.
                    view.setButtonTintMode(TintModeConverter.toMode(styledAttrs.getInt(idxButtonTintMode, -1), null));
                }
        } finally {
            // Recycling in finally returns the TypedArray even if loading a drawable or a color
            // list throws.
            styledAttrs.typedArray.recycle();
        }
    }
}
