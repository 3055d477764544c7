/*
 * A fixed path; each getShapePath call wraps it anew, and its animation keeps that Path.
 */
package app.model;

import android.graphics.Path;

import app.animation.PathKeyframeAnimation;

/** Stand-in for Lottie's ShapePath model (renamed): a named path. */
public class PathData {
    private final String name;
    private final Path path;
    private final boolean hidden;

    public PathData(String name, Path path, boolean hidden) {
        this.name = name;
        this.path = path;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public AnimatableShapeValue getShapePath() {
        return new AnimatableShapeValue(path);
    }

    /** Makes the path's animation. */
    public static class AnimatableShapeValue extends AnimatableValue {
        public AnimatableShapeValue(Path path) {
            super(path);
        }

        @Override
        public PathKeyframeAnimation createAnimation() {
            return new PathKeyframeAnimation((Path) value);
        }
    }
}
