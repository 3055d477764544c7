package app.stats;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the tracking SDK's entry point: each event is written to the log instead of being
 * uploaded.
 */
public final class StatsReporter {
    private static final String TAG = "StatsReporter";

    private StatsReporter() {
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void reportEvent(Context context, String tag, String eventId, Map<String, String> map) {
        Log.i(TAG, tag + " " + eventId + " " + map);
    }
}
