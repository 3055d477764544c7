/*
 * Draws a filled shape. The constructor passes the fill data's opacity, width, cap, join, miter
 * limit and dash settings to BaseContent, then builds a color animation, registers it with the
 * layer and listens to it. draw reads the current color and any color filter into the shared paint
 * just before the base draw. addValueCallback lets callers override the color or replace the color
 * filter animation, and the layer only ever holds the latest filter animation.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import app.animation.BaseKeyframeAnimation;
import app.animation.ColorFilterAnimation;
import app.animation.ColorKeyframeAnimation;
import app.model.FillData;
import app.layer.BaseLayer;

public class FillContent extends BaseContent {
  public final String name;

  /**
   * Cast to ColorKeyframeAnimation in draw, so the fill data's color must create that kind of
   * animation.
   */
  public final BaseKeyframeAnimation colorAnimation;
  public final BaseLayer layer;
  public final boolean hidden;

  /**
   * Stays null until a COLOR_FILTER callback arrives, and is swapped for a new instance on each
   * later callback.
   */
  public BaseKeyframeAnimation colorFilterAnimation;

  public FillContent(LottieDrawable drawable, BaseLayer layer, FillData fillData) {
    super(drawable, layer,  fillData.getOpacity().createAnimation(), fillData.getWidth().createAnimation(),
      fillData.getCapType(),  fillData.getJoinType(),  fillData.getMiterLimit(),
      fillData.getDashPattern(),  fillData.getDashOffset());

    this.layer = layer;

    name = fillData.getName();
    hidden = fillData.isHidden();

    colorAnimation = fillData.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void addValueCallback(Object property, LottieValueCallback callback) {
    // The base class handles its own properties first; only color and color filter are handled
    // here.
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR) {
      colorAnimation.setValueCallback(callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The previous filter animation is removed from the layer before being replaced, so the
      // layer does not keep a detached one.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ColorFilterAnimation(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden fill skips the base draw entirely, not just the color setup.
    if (hidden) {
      return;
    }

    // The color is read at draw time, so each draw uses the animation's current value.
    paint.setColor(((ColorKeyframeAnimation) colorAnimation).getColor());

    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }
}
