package app.report;

import android.content.Context;
import android.util.Log;

import app.record.EventRecord;

/**
 * Stand-in for the tracking SDK's record uploader: each record is written to the log.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Context context, EventRecord record) {
        Log.i("EventReporter", String.valueOf(record));
    }
}
