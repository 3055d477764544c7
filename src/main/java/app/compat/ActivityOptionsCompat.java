/*
 * Builds a scene-transition ActivityOptions from AndroidX pairs and returns it behind a small
 * abstract wrapper whose only operation is toBundle. makeSceneTransitionAnimation turns each pair
 * into a framework pair and lets Api21Impl call the framework factory. It then wraps the result in
 * ActivityOptionsImpl.
 */
package app.compat;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

public abstract class ActivityOptionsCompat {
    public abstract Bundle toBundle();

    public static ActivityOptionsCompat makeSceneTransitionAnimation(android.app.Activity activity,
                                                                     androidx.core.util.Pair... sharedElements) {
        ActivityOptions options;
        Pair[] pairs = null;
        // A null array hands null pairs to the framework. Otherwise order is kept; each first must be
        // a View and each second a String, or the cast throws ClassCastException.
        if (sharedElements != null) {
            pairs = new Pair[sharedElements.length];
            for (int i = 0; i < sharedElements.length; i++) {
                pairs[i] = Pair.create((View) sharedElements[i].first,
                        (String) sharedElements[i].second);
            }
        }
        options = Api21Impl.makeSceneTransitionAnimation(activity, pairs);
        // The framework options object is kept as it is, and no bundle is made until toBundle is
        // called.
        return new ActivityOptionsImpl(options);
    }

    public static class ActivityOptionsImpl extends ActivityOptionsCompat {
        /**
         * Public and final, so the wrapped options can be read directly but cannot be replaced
         * after construction.
         */
        public final ActivityOptions options;

        public ActivityOptionsImpl(ActivityOptions activityOptions) {
            this.options = activityOptions;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }

    public abstract static class Api21Impl {
        public static ActivityOptions makeSceneTransitionAnimation(android.app.Activity activity,
                                                                   Pair... sharedElements) {
            return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements);
        }
    }
}
