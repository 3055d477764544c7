/*
 * Holds a merge-paths element's mode and its start, end and offset animations. Each animation is
 * registered with the layer and reports back to this object. onValueChanged then forwards every
 * change to the listeners added through addListener, so path contents that merge with it can drop
 * their cached paths. It draws nothing and ignores the contents around it.
 */
package app.shape;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;
import app.model.MergePathsData;
import app.layer.BaseLayer;

public class MergePathsContent implements Content, BaseKeyframeAnimation.AnimationListener {
  public final String name;
  public final MergePathsData.MergePathsMode mode;
  /**
   * Raw list that addListener fills; onValueChanged casts each entry back to AnimationListener.
   */
  public final List listeners = new ArrayList<>();
  public final BaseKeyframeAnimation startAnimation;
  public final BaseKeyframeAnimation endAnimation;
  public final BaseKeyframeAnimation offsetAnimation;
  public final boolean hidden;

  public MergePathsContent(BaseLayer layer, MergePathsData mergePaths) {
    name = mergePaths.getName();
    hidden = mergePaths.isHidden();
    mode = mergePaths.getMode();
    startAnimation = mergePaths.getStart().createAnimation();
    endAnimation = mergePaths.getEnd().createAnimation();
    offsetAnimation = mergePaths.getOffset().createAnimation();

    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);

    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    // One change from any of the three animations notifies every listener, in the order they were
    // added.
    for (int i = 0; i < listeners.size(); i++) {
      ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
    }
  }

  @Override
  public void setContents(List contentsBefore, List contentsAfter) {
    // Do nothing
  }

  public MergePathsData.MergePathsMode getMode() {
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

  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }

  public boolean isHidden() {
    return hidden;
  }
}
