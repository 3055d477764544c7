/*
 * Keeps the given point and list; setInitialPoint overwrites that caller's PointF in place.
 */
package app.model;

import android.graphics.PointF;

import java.util.List;

/** Stand-in for Lottie's ShapeData (renamed): a start point, curve vertices and whether it closes. */
public class ShapeData {
    private final PointF initialPoint;
    private final List vertices;
    private boolean closed;

    public ShapeData(PointF initialPoint, boolean closed, List vertices) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.vertices = vertices;
    }

    public List getVertices() {
        return vertices;
    }

    public PointF getInitialPoint() {
        return initialPoint;
    }

    public void setInitialPoint(float x, float y) {
        initialPoint.set(x, y);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
