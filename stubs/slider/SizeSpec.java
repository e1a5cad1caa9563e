// Stand-in for the flexible divider library's size setting: the divider's thickness in pixels.
package slider;

public class SizeSpec {
    public final int size;

    public SizeSpec(DividerDecoration.Builder builder, int size) {
        this.size = size;
    }
}
