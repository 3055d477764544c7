package app.model;

import android.graphics.Paint;

import java.util.List;

import app.animation.ColorKeyframeAnimation;

/** Stand-in for Lottie's ShapeStroke model (renamed): a stroke's settings. */
public class FillData {
    private final String name;
    private final int color;
    private final int opacity;
    private final float width;
    private final boolean hidden;

    public FillData(String name, int color, int opacity, float width, boolean hidden) {
        this.name = name;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public AnimatableValue getColor() {
        return new AnimatableValue(color) {
            @Override
            public ColorKeyframeAnimation createAnimation() {
                return new ColorKeyframeAnimation((Integer) value);
            }
        };
    }

    public AnimatableValue getOpacity() {
        return new AnimatableValue(opacity);
    }

    public AnimatableValue getWidth() {
        return new AnimatableValue(width);
    }

    /**
     * Fixed here, like join and miter limit below, where Lottie's ShapeStroke takes each from the
     * animation file.
     */
    public Paint.Cap getCapType() {
        return Paint.Cap.ROUND;
    }

    public Paint.Join getJoinType() {
        return Paint.Join.ROUND;
    }

    public float getMiterLimit() {
        return 4f;
    }

    /**
     * Always no dashes and a null offset.
     */
    public List<AnimatableValue> getDashPattern() {
        return java.util.Collections.emptyList();
    }

    public AnimatableValue getDashOffset() {
        return null;
    }
}
