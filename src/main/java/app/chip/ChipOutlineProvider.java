/*
 * Gives a Chip's view an outline copied from the chip's drawable, so the framework's shadow and
 * clipping follow the chip shape.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public void getOutline(View view, Outline outline) {
        if (chip.getChipDrawable() != null) {
            chip.getChipDrawable().getOutline(outline);
        } else {

            // Without a drawable, an outline alpha of 0 casts no shadow.
            outline.setAlpha(0f);
        }
    }
}
