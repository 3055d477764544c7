package app.shape;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;
import app.model.TrimPathData;
import app.layer.BaseLayer;

/**
 * Holds the start, end and offset animations for trimming paths and relays any change in them to
 * the registered listeners.
 */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
  public final String name;
  public final TrimPathData.TrimMode mode;
  public final List listeners = new ArrayList<>();
  public final BaseKeyframeAnimation startAnimation;
  public final BaseKeyframeAnimation endAnimation;
  public final BaseKeyframeAnimation offsetAnimation;
  public final boolean hidden;

  public TrimPathContent(BaseLayer layer, TrimPathData trimPath) {
    name = trimPath.getName();
    hidden = trimPath.isHidden();
    mode = trimPath.getMode();
    startAnimation = trimPath.getStart().createAnimation();
    endAnimation = trimPath.getEnd().createAnimation();
    offsetAnimation = trimPath.getOffset().createAnimation();

    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);

    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  /**
   * Notifies each registered listener once, in the order they were added.
   */
  @Override
  public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
    }
  }

  @Override
  public void setContents(List contentsBefore, List contentsAfter) {
    // Do nothing
  }

  public TrimPathData.TrimMode getMode() {
    return mode;
  }

  public BaseKeyframeAnimation getStartAnimation() {
    return startAnimation;
  }

  public BaseKeyframeAnimation getEndAnimation() {
    return endAnimation;
  }

  public BaseKeyframeAnimation getOffsetAnimation() {
    return offsetAnimation;
  }

  /**
   * Duplicates are not checked, so a listener added twice is notified twice.
   */
  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }

  public boolean isHidden() {
    return hidden;
  }
}
