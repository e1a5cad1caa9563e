// Stand-in for the flexible divider library's colour setting: the divider's ARGB colour.
package slider;

public class ColorSpec {
    public final int color;

    public ColorSpec(DividerDecoration.Builder builder, int color) {
        this.color = color;
    }
}
