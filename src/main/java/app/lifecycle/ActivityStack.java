/*
 * Holds one process-wide list of weak references to activities and appends each new one at the
 * end. add is synchronized, so pruning and appending happen under one lock.
 */
package app.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The app's open activities, oldest first; finished ones drop out as they are collected. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        // Each add first drops entries whose activity was collected or destroyed. The same
        // activity added twice stays in twice.
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity held = it.next().get();
            if (held == null || held.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
