/*
 * Converts dp and sp values to whole pixels using the display metrics of AppContext.context.
 * Adding 0.5 before truncating rounds the result, so 10dp at density 2.75 gives 27.5, then 28.
 */
package app.common;

public class DensityUtils {
    public static int dpToPx(float p) {
        float scale = AppContext.context.getResources().getDisplayMetrics().density;
        return (int) (p * scale + 0.5f);
    }

    public static int spToPx(float sp) {
        float fontScale = AppContext.context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

}
