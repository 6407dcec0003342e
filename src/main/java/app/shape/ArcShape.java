package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcShape extends CornerTreatment {
    public final float sweepRatio;

    public ArcShape() {
        // Fixed at -1 for this shape and not read in getCornerPath.
        this.sweepRatio = -1.0f;
    }

    @Override // CornerTreatment
    public final void getCornerPath(ShapePath path, float angle, float scale, float size) {
        // The start point is (0, size*scale); the 180 and 90 arguments go straight to reset.
        path.reset(0.0f, size * scale, 180.0f, 90.0f);
        // Straight line from the start point to the corner's end point
        double sin = Math.sin(Math.toRadians(90.0f));
        double sizeValue = size;
        double scaleValue = scale;
        // The end point is (size*scale, 0), because sin 90° is 1 and sin 0° is 0; size 10 at scale
        // 2 gives (20, 0).
        path.lineTo((float) (sin * sizeValue * scaleValue), (float) (Math.sin(Math.toRadians(0.0f)) * sizeValue * scaleValue));
    }
}
