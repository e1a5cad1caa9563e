/*
 * Fills a lookup table once, during class initialization, which ImageLoader indexes with
 * ImageScaleType.ordinal(shape).
 */
package app.common;

import enums.ImageScaleType;

// Maps each placeholder kind to its case in ImageLoader.loadUrlWithPlaceholder.
public class ImageLoaderSwitchMap {
    /**
     * The table is sized by holderValues().length, and any slot not written below stays 0.
     */
    public static final int[] HOLDER_CASES = new int[ImageScaleType.holderValues().length];

    static {
        // Each write has its own try, so a NoSuchFieldError on one leaves the other entries set.
        try {
            HOLDER_CASES[ImageScaleType.ordinal(1)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            HOLDER_CASES[ImageScaleType.ordinal(2)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            HOLDER_CASES[ImageScaleType.ordinal(3)] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            HOLDER_CASES[ImageScaleType.ordinal(4)] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
