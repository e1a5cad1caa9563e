/*
 * Draws a circular-arc corner. With size 10 and sinAngle 1, the path starts at (0, 10), and the
 * arc sits in a 20-by-20 box from 180 degrees, using the second argument as the sweep in degrees.
 */
package app.util.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {
    public RoundedCornerTreatment() {
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float perpendicularOffset, float sinAngle, float size) {
        float x = size * sinAngle;
        shapePath.reset(0.0f, x, 180.0f, 180.0f - perpendicularOffset);
        float a = size * 2.0f * sinAngle;
        shapePath.addArc(0.0f, 0.0f, a, a, 180.0f, perpendicularOffset);
    }
}
