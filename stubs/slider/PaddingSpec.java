// Stand-in for the flexible divider library's margin setting: how far the line stays from the list's left and right edges, in pixels.
package slider;

public class PaddingSpec {
    public final int start;
    public final int end;

    public PaddingSpec(SliderConfig.SliderConfigBuilder builder, int start, int end) {
        this.start = start;
        this.end = end;
    }
}
