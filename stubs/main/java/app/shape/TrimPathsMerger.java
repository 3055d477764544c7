/*
 * Applies trims newest first; each Float value is divided by 100, anything else reads zero.
 */
package app.shape;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Lottie's CompoundTrimPathContent (renamed): applies each trim to a path in turn. */
public class TrimPathsMerger {
    private final List<MergePathsContent> trimPaths = new ArrayList<>();

    public void addTrimPath(MergePathsContent trimPath) {
        trimPaths.add(trimPath);
    }

    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            MergePathsContent trim = trimPaths.get(i);
            Utils.applyTrimPathIfNeeded(path, percent(trim.getStartAnimation()),
                    percent(trim.getEndAnimation()), percent(trim.getOffsetAnimation()) / 360f);
        }
    }

    private static float percent(app.animation.BaseKeyframeAnimation animation) {
        Object value = animation.getValue();
        return value instanceof Float ? (Float) value / 100f : 0f;
    }
}
