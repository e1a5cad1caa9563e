/*
 * Measures layout widgets and sizes their container for a constraint solver. measureWidget fills
 * one shared MeasureResult from the widget and adjusts ratio-driven axes. It then hands the result
 * to the measurer and copies the measured size and baseline back to the widget. Because the same
 * result object is reused, each call overwrites the last. resolveDimension forces the container
 * size and then lays out the stored container. collectMatchConstraints rebuilds the list of
 * children that use match-constraint sizing.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solver.LayoutWidget;
import app.solver.WidgetContainer;

import java.util.ArrayList;

public class ConstraintMeasurer {

    /**
     * Allows the widget to be measured
     */
    public interface MeasureTarget {
    }

    /**
     * This class contains the result of the measure pass
     */
    public static class MeasureResult {
        public LayoutWidget.Behavior horizontalBehavior;
        public LayoutWidget.Behavior verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public int baseline;
        public boolean hasBaseline;
        public boolean didMeasure;
        public int pass;
    }

    /**
     * Rebuilt from scratch on each collectMatchConstraints call, so it holds each child with a
     * MATCH_CONSTRAINT axis exactly once.
     */
    public final ArrayList<LayoutWidget> matchConstrainedWidgets = new ArrayList<>();

    public WidgetContainer container;

    public ConstraintMeasurer(WidgetContainer container) {
        this.container = container;
    }

    /**
     * A single result object, reused by every measureWidget call.
     */
    public MeasureResult measure = new MeasureResult();
    public final boolean measureWidget(MeasureTarget measurer, LayoutWidget widget, int measureStrategy) {

        ConstraintMeasurer.MeasureResult result = measure;
        result.horizontalBehavior = widget.getHorizontalBehavior();
        result.verticalBehavior = widget.getVerticalBehavior();
        result.width = widget.getWidth();
        result.height = widget.getHeight();
        boolean didMeasure = false;
        result.didMeasure = didMeasure;
        result.pass = measureStrategy;
        boolean horizontalMatchConstraints =
                (result.horizontalBehavior == LayoutWidget.Behavior.MATCH_CONSTRAINT);
        boolean verticalMatchConstraints =
                (result.verticalBehavior == LayoutWidget.Behavior.MATCH_CONSTRAINT);
        boolean horizontalUseRatio = horizontalMatchConstraints && widget.dimensionRatio > 0;
        boolean verticalUseRatio = verticalMatchConstraints && widget.dimensionRatio > 0;

        // a ratio-driven dimension in mode 4 is treated as fixed
        if (horizontalUseRatio && widget.matchConstraintModes[0] == 4) {
            result.horizontalBehavior = LayoutWidget.Behavior.FIXED;
        }
        if (verticalUseRatio && widget.matchConstraintModes[1] == 4) {
            result.verticalBehavior = LayoutWidget.Behavior.FIXED;
        }

        // We can now measure it
        ((ConstraintLayout.c_2) measurer).b(widget, result);

        // result and measure are the same object, so these lines read whatever b left in it. The
        // measurer must be a ConstraintLayout.c_2, or the cast above throws ClassCastException.
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.hasBaseline;
        widget.setBaseline(measure.baseline);
        // Resetting pass leaves the shared result neutral for the next call. The returned flag is
        // whatever the measurer set, and false if it set nothing, since it was cleared above.
        measure.pass = 0;
        return measure.didMeasure;
    }

    public final void resolveDimension(WidgetContainer container, int minWidth, int minHeight) {
        // The container's current minimums, saved so they can be restored after the forced sizing.
        int maxWidth = container.minWidth;
        int maxHeight = container.minHeight;

        // force to use minWidth/minHeight
        container.setMinWidth(0);
        container.setMinHeight(0);
        // Width takes the requested size, raised to container.minWidth as read after the reset.
        // For example, if minWidth still reads 100, a request of 80 becomes 100.
        container.width = minWidth;
        int currentMinWidth = container.minWidth;
        if (minWidth < currentMinWidth) {
            container.width = currentMinWidth;
        }
        container.height = minHeight;
        int currentMinHeight = container.minHeight;
        if (minHeight < currentMinHeight) {
            container.height = currentMinHeight;
        }
        // Restores the saved minimums. The layout below runs on the field container, not the
        // parameter, so the sizing here affects it only when both are the same object.
        container.setMinWidth(maxWidth);
        container.setMinHeight(maxHeight);

        // now, update this container
        this.container.layout();
    }

    public void collectMatchConstraints(WidgetContainer layout) {
        // first we identify all the match_constraints we can have
        matchConstrainedWidgets.clear();
        int count = layout.children.size();
        for (int i = 0; i < count; i++) {
            LayoutWidget widget = layout.children.get(i);
            LayoutWidget.Behavior widthBehavior = widget.getHorizontalBehavior();
            if ((widthBehavior == LayoutWidget.Behavior.MATCH_CONSTRAINT)
                    || (widget.getVerticalBehavior() == LayoutWidget.Behavior.MATCH_CONSTRAINT)) {
                matchConstrainedWidgets.add(widget);
            }
        }
        // Invalidates the layout after the scan, even when no child was collected.
        layout.invalidate();
    }
}
