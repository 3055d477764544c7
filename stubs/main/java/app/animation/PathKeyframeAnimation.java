package app.animation;

import android.graphics.Path;

import java.util.List;

/** Stand-in for Lottie's ShapeKeyframeAnimation (renamed): a path, and the shape modifiers kept for it. */
public class PathKeyframeAnimation extends BaseKeyframeAnimation {
    private List shapeModifiers;

    public PathKeyframeAnimation(Path path) {
        super(path);
    }

    public void setShapeModifiers(List shapeModifiers) {
        this.shapeModifiers = shapeModifiers;
    }
}
