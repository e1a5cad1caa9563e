/*
 * Builds SliderConfig objects from resource ids. Each spec is created against the same
 * SliderConfigBuilder and stored in its fields, then the finished builder is passed to the
 * SliderConfig constructor.
 */
package app.common;

import android.content.Context;

import slider.ColorSpec;
import slider.PaddingSpec;
import slider.SizeSpec;
import slider.SliderConfig;

import androidx.core.content.ContextCompat;

public class ImageConfigs {
    /**
     * Size and both paddings are read with getDimensionPixelSize, which converts the dimension to
     * whole pixels. show is set to true unconditionally.
     */
    public static SliderConfig createSliderConfig(Context context, int paddingXResId, int paddingYResId, int colorResId, int sizeResId) {
        SliderConfig.SliderConfigBuilder builder = new SliderConfig.SliderConfigBuilder(context);
        int size = builder.resources.getDimensionPixelSize(sizeResId);
        builder.sizeSpec = new SizeSpec(builder, size);
        int color = ContextCompat.getColor(builder.context, colorResId);
        builder.colorSpec = new ColorSpec(builder, color);
        int paddingX = builder.resources.getDimensionPixelSize(paddingXResId);
        int paddingY = builder.resources.getDimensionPixelSize(paddingYResId);
        builder.paddingSpec = new PaddingSpec(builder, paddingX, paddingY);
        builder.show = true;
        return new SliderConfig(builder);
    }

    /**
     * No padding spec is set here. show becomes true only when withShadow is true; otherwise it
     * keeps the value the builder starts with.
     */
    public static SliderConfig createCardConfig(Context context, int colorResId, int sizeResId, boolean withShadow) {
        SliderConfig.SliderConfigBuilder builder = new SliderConfig.SliderConfigBuilder(context);
        int color = ContextCompat.getColor(context, colorResId);
        builder.colorSpec = new ColorSpec(builder, color);
        int size = builder.resources.getDimensionPixelSize(sizeResId);
        builder.sizeSpec = new SizeSpec(builder, size);
        if (withShadow) {
            builder.show = true;
        }
        return new SliderConfig(builder);
    }
}
