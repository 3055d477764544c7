/*
 * toString prints type, time and content after the caller's package name.
 */
package app.record;

import android.content.Context;

/**
 * Stand-in for the tracking SDK's event record.
 */
public final class EventRecord {
    private final String packageName;
    private int type;
    private long time;
    private String content;

    public EventRecord(Context context) {
        this.packageName = context.getPackageName();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return packageName + " type=" + type + " time=" + time + " content=" + content;
    }
}
