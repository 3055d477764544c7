package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;
import app.layer.BaseLayer;
import app.model.AnimatableValue;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Stand-in for Lottie's BaseStrokeContent (renamed): strokes the paths that follow it with its
 * paint, at its opacity (percent) and width; dashes are not drawn.
 */
public abstract class BaseContent implements Content, BaseKeyframeAnimation.AnimationListener {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation opacityAnimation;
    private final BaseKeyframeAnimation widthAnimation;
    private final List<PathProvider> paths = new ArrayList<>();
    private final Path drawPath = new Path();

    /**
     * dashPattern and dashOffset go unused, so strokes are always solid; Lottie's
     * BaseStrokeContent turns them into a dash effect.
     */
    protected BaseContent(LottieDrawable drawable, BaseLayer layer, BaseKeyframeAnimation opacity,
                          BaseKeyframeAnimation width, Paint.Cap cap, Paint.Join join, float miterLimit,
                          List dashPattern, AnimatableValue dashOffset) {
        this.drawable = drawable;
        this.opacityAnimation = opacity;
        this.widthAnimation = width;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        layer.addAnimation(opacity);
        layer.addAnimation(width);
        opacity.addUpdateListener(this);
        width.addUpdateListener(this);
    }

    public abstract String getName();

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only paths are kept; Lottie also collects the trim paths here and trims the paths before
        // stroking them.
        for (Object content : contentsAfter) {
            if (content instanceof PathProvider) {
                paths.add((PathProvider) content);
            }
        }
    }

    /** Value callbacks for the stroke's own properties are not taken. */
    public void addValueCallback(Object property, LottieValueCallback callback) {
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Object opacity = opacityAnimation.getValue();
        Object width = widthAnimation.getValue();
        int percent = opacity instanceof Number ? ((Number) opacity).intValue() : 100;
        paint.setAlpha(Math.max(0, Math.min(255, parentAlpha * percent / 100)));
        // The width is used as given; Lottie multiplies it by the scale of parentMatrix.
        paint.setStrokeWidth(width instanceof Number ? ((Number) width).floatValue() : 1f);
        for (PathProvider provider : paths) {
            drawPath.set(provider.getPath());
            drawPath.transform(parentMatrix);
            canvas.drawPath(drawPath, paint);
        }
    }
}
