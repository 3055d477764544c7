/*
 * Three mutable points; getters return the live objects that setters overwrite.
 */
package app.geometry;

import android.graphics.PointF;

/** Stand-in for Lottie's CubicCurveData (renamed): a vertex and its two tangent points. */
public class CurveVertex {
    private final PointF inTangent = new PointF();
    private final PointF outTangent = new PointF();
    private final PointF vertex = new PointF();

    public PointF getInTangent() {
        return inTangent;
    }

    public void setInTangent(float x, float y) {
        inTangent.set(x, y);
    }

    public PointF getOutTangent() {
        return outTangent;
    }

    public void setOutTangent(float x, float y) {
        outTangent.set(x, y);
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }
}
