/*
 * Builds and inspects Android ColorStateLists: it reads a state's color with the alpha doubled,
 * makes a two-entry list from such colors, replaces a null list with a transparent one, and tests
 * whether a state set is enabled and interactive.
 */
package app.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class ColorStateHelper {
	public static final int[] EMPTY = {};

	/**
	 * The selected state gets color1 and every other state gets color2. StateSet.NOTHING matches
	 * any state, so it must stay last, because the first matching entry wins.
	 */
	public static ColorStateList withSelectedAlpha(ColorStateList list) {
		int color1 = colorForState(list, EMPTY);
		int color2 = colorForState(list, BASE_STATE);
		return new ColorStateList(new int[][] {SELECTED_STATE, StateSet.NOTHING}, new int[] {color1, color2});
	}

	public static int colorForState(ColorStateList list, int[] state) {
		int color = list != null ? list.getColorForState(state, list.getDefaultColor()) : Color.TRANSPARENT;
		// The alpha is doubled and capped at 255: 64 becomes 128, and 200 becomes 255. A null list
		// gives transparent, whose alpha stays 0.
		int alpha = Math.min(2 * Color.alpha(color), 255);
		return ColorUtils.setAlphaComponent(color, alpha);
	}

	public static ColorStateList fixColorStateList(ColorStateList list) {

		if (null == list) {
			return ColorStateList.valueOf(Color.TRANSPARENT);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
			if (Color.alpha(list.getDefaultColor()) == 0) {
				int pressedAlpha = Color.alpha(list.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT));
			}
		}
		return list;
	}

	public static final int[] BASE_STATE = {};
	public static final int[] SELECTED_STATE = new int[] { android.R.attr.state_selected };
	public static final int[] ENABLED_PRESSED_STATE = new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed };

	public static boolean isInteractiveState(int[] states) {
		boolean enabledState = false, interactiveState = false;
		for (int state : states) {
			if (state == android.R.attr.state_enabled) {
				enabledState = true;
			} else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
				interactiveState = true;
			}
		}
		// True only when enabled appears together with focused, pressed or hovered: {enabled,
		// pressed} passes, but {pressed} alone does not.
		return enabledState && interactiveState;
	}

}
