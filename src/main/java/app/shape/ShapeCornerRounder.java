/*
 * Rounds sharp corners of a shape and writes the result into a cached ShapeData whose vertex count
 * prepareCachedShape computes. modifyShape walks each input vertex together with its two
 * predecessors. A vertex that meets the corner test becomes two output vertices joined by a short
 * curve, and any other vertex is copied over. A change in the radius animation only invalidates
 * the drawable, and the new radius is read on the next modifyShape. floorMod provides the
 * wrap-around indices used for closed shapes.
 */
package app.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.LottieDrawable;
import app.animation.BaseKeyframeAnimation;
import app.geometry.CurveVertex;
import app.model.RoundedCornersData;
import app.model.ShapeData;
import app.layer.BaseLayer;

/**
 * Converts all adjacent line segments (ie line-line, line-curve) to have their corners rounded.
 */
public class ShapeCornerRounder implements ShapeModifierContent, BaseKeyframeAnimation.AnimationListener {
  public final LottieDrawable drawable;
  public final String name;
  public final BaseKeyframeAnimation radiusAnimation;

  /**
   * Created by prepareCachedShape and reused while the output vertex count stays the same; each
   * modifyShape overwrites its vertices, so calls return the same object.
   */
  public ShapeData cachedShape;

  public ShapeCornerRounder(LottieDrawable drawable, BaseLayer layer, RoundedCornersData roundedCorners) {
    this.drawable = drawable;
    this.name = roundedCorners.getName();
    radiusAnimation = roundedCorners.getRadius().createAnimation();
    layer.addAnimation(radiusAnimation);
    radiusAnimation.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List contentsBefore, List contentsAfter) {
    // Do nothing.
  }

  public BaseKeyframeAnimation getRadiusAnimation() {
    return radiusAnimation;
  }

  @Override
  public ShapeData modifyShape(ShapeData inputShapeData) {
    List vertices = inputShapeData.getVertices();
    // Shapes with two or fewer vertices are returned as given, without reading the radius.
    if (vertices.size() <= 2) {
      return inputShapeData;
    }

    float radius = (Float) radiusAnimation.getValue();
    // A zero radius returns the input object itself, not the cache.
    if (radius == 0) {
      return inputShapeData;
    }

    ShapeData newShapeData = prepareCachedShape(inputShapeData);
    // The start point is copied first, and moved below if vertex 0 gets rounded.
    newShapeData.setInitialPoint(inputShapeData.getInitialPoint().x, inputShapeData.getInitialPoint().y);

    List newVertices = newShapeData.getVertices();

    // Advances by 1 for a copied vertex and by 2 for a rounded one, ending at the count
    // prepareCachedShape computed.
    int newVertexIndex = 0;
    boolean isClosed = inputShapeData.isClosed();
    for (int i = 0; i < vertices.size(); i++) {
      CurveVertex currentCurveVertex = (CurveVertex) vertices.get(i);
      // floorMod wraps the indices i-1 and i-2 to the end of the list; with 4 vertices, i=0 reads
      // 3 and 2, and i=1 reads 0 and 3.
      CurveVertex previousCurveVertex = (CurveVertex) vertices.get(floorMod(i - 1, vertices.size()));
      CurveVertex previousPreviousCurveVertex = (CurveVertex) vertices.get(floorMod(i - 2, vertices.size()));

      // For an open shape the first vertex has no preceding curve, so the initial point is used
      // for both previous values.
      PointF previousPoint = i == 0 && !isClosed ? inputShapeData.getInitialPoint() : previousCurveVertex.getOutTangent();
      PointF previousInTangent = i == 0 && !isClosed ? previousPoint : previousCurveVertex.getInTangent();
      PointF currentPoint = currentCurveVertex.getVertex();
      PointF previousPreviousPoint = previousPreviousCurveVertex.getOutTangent();
      PointF currentOutTangent = currentCurveVertex.getOutTangent();

      // The open shape's start point has only one segment, so it is never rounded.
      boolean isSoloVertex = !inputShapeData.isClosed() && i == 0;

      // The corner test requires the previous vertex's in-tangent and the current vertex point to
      // both equal the previous out-tangent. It must match the test in prepareCachedShape exactly,
      // or the writes below overrun or underfill the cached list.
      if (previousInTangent.equals(previousPoint)
          && currentPoint.equals(previousPoint)
          && !isSoloVertex) {

        float distToPrevPointX = previousPoint.x - previousPreviousPoint.x;
        float distToPrevPointY = previousPoint.y - previousPreviousPoint.y;
        float distToCurrPointX = currentOutTangent.x - previousPoint.x;
        float distToCurrPointY = currentOutTangent.y - previousPoint.y;
        float lengthFromPreviousPointToCurrentPoint = (float) Math.hypot(distToPrevPointX, distToPrevPointY);
        float lengthFromCurrentPointToNextPoint = (float) Math.hypot(distToCurrPointX, distToCurrPointY);

        // Each fraction is the radius over the segment length, capped at 0.5 so a cut never passes
        // the segment's midpoint. For radius 10, a 40-long segment gives 0.25, and a 15-long one
        // gives 0.667, capped to 0.5. A zero length gives infinity, which is capped to 0.5 and
        // moves the point by zero.
        float pctFromPrev = Math.min(radius / lengthFromPreviousPointToCurrentPoint, 0.5F);
        float pctToNext = Math.min(radius / lengthFromCurrentPointToNextPoint, 0.5F);

        float roundCornerWeight = 0.5519F;
        // Worked example: corner (0,0), earlier point (40,0) and fraction 0.25 put prevPoint at
        // (10,0). With weight 0.5519, prevOut becomes (4.481,0), between the cut point and the
        // corner.
        float prevPointX = previousPoint.x + (previousPreviousPoint.x - previousPoint.x) * pctFromPrev;
        float prevPointY = previousPoint.y + (previousPreviousPoint.y - previousPoint.y) * pctFromPrev;
        float nextPointX = previousPoint.x + distToCurrPointX * pctToNext;
        float nextPointY = previousPoint.y + distToCurrPointY * pctToNext;
        float prevOutX = prevPointX - (prevPointX - previousPoint.x) * roundCornerWeight;
        float prevOutY = prevPointY - (prevPointY - previousPoint.y) * roundCornerWeight;
        float nextInX = nextPointX - (nextPointX - previousPoint.x) * roundCornerWeight;
        float nextInY = nextPointY - (nextPointY - previousPoint.y) * roundCornerWeight;
        // The preceding new vertex now ends at the cut point before the corner, the current one
        // curves around to the cut point after it, and the next one's in-tangent starts there.
        CurveVertex newPreviousCurveVertex =
          (CurveVertex) newVertices.get(floorMod(newVertexIndex - 1, newVertices.size()));
        CurveVertex newCurrentCurveVertex = (CurveVertex) newVertices.get(newVertexIndex);
        newPreviousCurveVertex.setOutTangent(prevPointX, prevPointY);
        newPreviousCurveVertex.setVertex(prevPointX, prevPointY);
        if (i == 0) {
          // Make sure to keep the origin up to date.
          newShapeData.setInitialPoint(prevPointX, prevPointY);
        }
        newCurrentCurveVertex.setInTangent(prevOutX, prevOutY);
        // Index +1 stays in range because prepareCachedShape counted two slots for this vertex.
        CurveVertex newNextCurveVertex = (CurveVertex) newVertices.get(newVertexIndex + 1);
        newCurrentCurveVertex.setOutTangent(nextInX, nextInY);
        newCurrentCurveVertex.setVertex(nextPointX, nextPointY);
        newNextCurveVertex.setInTangent(nextPointX, nextPointY);
        newVertexIndex += 2;
      } else {
        CurveVertex newPreviousCurveVertex =
          (CurveVertex) newVertices.get(floorMod(newVertexIndex - 1, newVertices.size()));
        CurveVertex newCurrentCurveVertex = (CurveVertex) newVertices.get(newVertexIndex);
        // A copied vertex receives its fields over two iterations: its in-tangent when it is
        // current and the other two when the next iteration treats it as previous. The last new
        // vertex gets its out-tangent and vertex in the first iteration, through wrap-around.
        newPreviousCurveVertex.setOutTangent(previousCurveVertex.getInTangent().x, previousCurveVertex.getInTangent().y);
        newPreviousCurveVertex.setVertex(previousCurveVertex.getOutTangent().x, previousCurveVertex.getOutTangent().y);
        newCurrentCurveVertex.setInTangent(currentCurveVertex.getVertex().x, currentCurveVertex.getVertex().y);
        newVertexIndex++;
      }
    }
    return newShapeData;
  }

  /**
   * Integer division rounding toward negative infinity.
   */
  public static int floorDiv(int x, int y) {
    // Java's / truncates toward zero; for example floorDiv(-1,5) first gives 0, then the signs
    // differ and 0*5 != -1, so r becomes -1.
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  /**
   * Modulo whose result has the sign of the divisor.
   */
  public static int floorMod(int x, int y) {
    // floorMod(-1,5) = -1 - (-1*5) = 4, which is how index -1 becomes the last vertex.
    return x - (floorDiv(x, y) * y);
  }

  public final ShapeData prepareCachedShape(ShapeData inputShapeData) {
    final List vertices = inputShapeData.getVertices();
    final boolean isClosed = inputShapeData.isClosed();
    int newShapeVertexCount = 0;

    // Counts output vertices with the same corner test as modifyShape: two slots per rounded
    // vertex and one per copied vertex.
    for (int i = vertices.size() - 1; i >= 0; i--) {
      CurveVertex currentCurveVertex = (CurveVertex) vertices.get(i);
      CurveVertex previousCurveVertex = (CurveVertex) vertices.get(floorMod(i - 1, vertices.size()));

      PointF previousPoint = i == 0 && !isClosed ? inputShapeData.getInitialPoint() : previousCurveVertex.getOutTangent();
      PointF previousInTangent = i == 0 && !isClosed ? previousPoint : previousCurveVertex.getInTangent();
      PointF currentPoint = currentCurveVertex.getVertex();

      // The open shape's start point has only one segment, so it is never rounded.
      boolean isSoloVertex = !inputShapeData.isClosed() && i == 0;

      if (previousInTangent.equals(previousPoint)
          && currentPoint.equals(previousPoint)
          && !isSoloVertex) {
        newShapeVertexCount += 2;
        // 1 curve replaced with 2 curves.
      } else {
        newShapeVertexCount += 1;
      }
    }

    // The cache is rebuilt only when the needed count changes, so a shape with a steady corner
    // count allocates no new vertices per call.
    if (cachedShape == null || cachedShape.getVertices().size() != newShapeVertexCount) {
      final List newVertices = new ArrayList<>(newShapeVertexCount);
      for (int i = 0; i < newShapeVertexCount; i++) {
        // New curves have >= point count of the original curves.
        newVertices.add(new CurveVertex());
      }

      cachedShape = new ShapeData(new PointF(), false, newVertices);
    }

    // The closed flag is set on every call because a reused cache may carry the previous input's
    // flag.
    cachedShape.setClosed(isClosed);

    return cachedShape;
  }
}
