package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * This class holds specs of {@link com.google.android.material.progressindicator.LinearProgressIndicator}.
 *
 * <p>When setting any member fields, please make sure to call {@link #validateSpecs()} in order to ensure
 * all fields are set correctly.
 */
public final class LinearProgressIndicatorSpec extends ProgressIndicatorSpec {
    /** The indicator drawing direction. */
    public int indicatorDirection;
    /** Indicates if the drawing is reversed. */
    public boolean isReversed;
    /** The indeterminate animation type. */
    public int indeterminateAnimationType;
    /**
     * Constructs the specs from the attributes of the specified context, attribute set and default
     * styles.
     */
    public LinearProgressIndicatorSpec(
            Context context, AttributeSet attrs) {
        // The super constructor runs first, so trackCornerRadius and indicatorColors are already
        // read when validateSpecs runs below.
        super(
                context,
                attrs,
                R.attr.linearProgressIndicatorStyle,
                LinearProgressIndicator.DEF_STYLE_RES);

        // Initializes the drawing related fields.
        ThemeEnforcement.checkCompatibleTheme(context, attrs, R.attr.linearProgressIndicatorStyle, LinearProgressIndicator.DEF_STYLE_RES);
        // The empty array means no text-appearance attributes are required from the style.
        ThemeEnforcement.checkTextAppearance(context, attrs, R.styleable.LinearProgressIndicator, R.attr.linearProgressIndicatorStyle, LinearProgressIndicator.DEF_STYLE_RES, new int[0]);
        // The linear-only attributes resolve against the same default style attribute and resource
        // as the super call.
        TypedArray a = context.obtainStyledAttributes(
                        attrs,
                        R.styleable.LinearProgressIndicator,
                        R.attr.linearProgressIndicatorStyle,
                        LinearProgressIndicator.DEF_STYLE_RES);
        // Defaults to the disjoint animation type (1).
        indeterminateAnimationType =
                a.getInt(
                        R.styleable.LinearProgressIndicator_indeterminateAnimationType,
                        1);
        // Defaults to 0 when the attribute is absent.
        indicatorDirection =
                a.getInt(R.styleable.LinearProgressIndicator_indicatorDirectionLinear, 0);
        // The TypedArray must not be read after recycle, so every value is copied out first.
        a.recycle();

        // Run the validation.
        validateSpecs();

        // Only direction 1 reverses drawing. Validation does not read this flag, so setting it
        // after validation is harmless.
        isReversed = indicatorDirection == 1;
    }
    /**
     * Throws IllegalArgumentException rather than adjusting values. Other animation types pass
     * with any radius or color count.
     */
    @Override
    public void validateSpecs() {
        // The contiguous indeterminate mode (0) does not support rounded corners and needs 3 or more
        // indicator colors.
        if (indeterminateAnimationType == 0) {
            // Any radius above 0 fails, including fractional values such as 0.5.
            if (trackCornerRadius > 0) {
                throw new IllegalArgumentException(
                        "Rounded corners are not supported in" + " contiguous indeterminate animation.");
            }
            // Two colors fail here; three is the minimum.
            if (indicatorColors.length < 3) {
                throw new IllegalArgumentException(
                        "Contiguous indeterminate animation must be used with"
                                + " 3 or more indicator colors.");
            }
        }
    }
}
