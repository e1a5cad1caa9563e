package app.util.shape;

public class RoundedCornerTreatment extends EdgeTreatment {
    public RoundedCornerTreatment() {
        super(19);
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float perpendicularOffset, float sinAngle, float size) {
        float x = size * sinAngle;
        shapePath.reset(0.0f, x, 180.0f, 180.0f - perpendicularOffset);
        float a = size * 2.0f * sinAngle;
        shapePath.addArc(0.0f, 0.0f, a, a, 180.0f, perpendicularOffset);
    }
}
