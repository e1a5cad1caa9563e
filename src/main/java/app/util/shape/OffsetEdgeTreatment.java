/*
 * Wraps another edge treatment and moves the center it draws around by a fixed offset; everything
 * else is passed through unchanged. With center 50 and offset 10, the wrapped edge draws at 40.
 */
package app.util.shape;

public final class OffsetEdgeTreatment extends EdgeTreatment {
    public final float offset;
    public final EdgeTreatment edge;

    public OffsetEdgeTreatment(EdgeTreatment edge, float offset) {
        super(0);
        this.edge = edge;
        this.offset = offset;
    }

    @Override
    public boolean forceIntersection() {
        return this.edge.forceIntersection();
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        this.edge.getEdgePath(length, center - this.offset, interpolation, shapePath);
    }
}
