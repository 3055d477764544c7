/*
 * Supplies an animated path for a shape and caches the built Path until an animation change marks
 * it stale. onValueChanged clears the valid flag and asks the drawable to redraw. setContents must
 * run before the first getPath: it hooks simultaneous merge-paths contents that come earlier into
 * a TrimPathsMerger and hands the earlier shape modifiers to the path animation. getPath then
 * rebuilds lazily from the animation value.
 */
package app.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.LottieDrawable;
import app.animation.BaseKeyframeAnimation;
import app.animation.PathKeyframeAnimation;
import app.model.MergePathsData;
import app.model.PathData;
import app.layer.BaseLayer;

public class PathContent
  implements PathProvider, BaseKeyframeAnimation.AnimationListener {

  public final Path path = new Path();
  public final String name;
  public final boolean hidden;
  public final LottieDrawable lottieDrawable;
  public final PathKeyframeAnimation pathAnimation;
  /**
   * Filled in setContents with simultaneous-mode merge paths and applied to the rebuilt path in
   * getPath.
   */
  public final TrimPathsMerger trimPathsMerger = new TrimPathsMerger();

  /**
   * Starts false, so the first getPath builds the path.
   */
  public boolean isPathValid;

  public PathContent(LottieDrawable drawable, BaseLayer layer,PathData pathData) {
    name = pathData.getName();
    hidden = pathData.isHidden();
    lottieDrawable = drawable;

    pathAnimation = pathData.getShapePath().createAnimation();
    layer.addAnimation(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }

  private void invalidatePath() {
    isPathValid = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  @Override
  public void setContents(List contentsBefore, List contentsAfter) {
    // Stays null when no modifier comes before this content, and is passed on as null.
    List pathModifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = (Content) contentsBefore.get(i);
      if (content instanceof MergePathsContent
          && ((MergePathsContent) content).getMode() == MergePathsData.MergePathsMode.SIMULTANEOUSLY) {
        MergePathsContent mergePaths = (MergePathsContent) content;
        trimPathsMerger.addTrimPath(mergePaths);
        // Subscribing means merge-path animation changes also invalidate this cached path.
        mergePaths.addListener(this);
      } else if (content instanceof ShapeModifierContent) {
        if (pathModifiers == null) {
          pathModifiers = new ArrayList<>();
        }
        pathModifiers.add((ShapeModifierContent) content);
      }
    }

    pathAnimation.setShapeModifiers(pathModifiers);
  }

  @Override
  public Path getPath() {
    if (isPathValid) {
      return path;
    }

    path.reset();

    // A hidden path is left empty but marked valid, so it is not reset again until an animation
    // change.
    if (hidden) {
      isPathValid = true;
      return path;
    }

    Path dPath = (Path) pathAnimation.getValue();
    // A null animation value leaves the path empty and still invalid, so the next call tries
    // again.
    if (dPath == null) {
      return path;
    }

    path.set(dPath);
    // Even-odd fill is forced regardless of the fill type of the animated path.
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPathsMerger.apply(path);
    isPathValid = true;
    return path;
  }
}
