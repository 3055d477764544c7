/*
 * Records uncaught exceptions as events, then hands them on. The constructor keeps the application
 * context and whichever default handler is current at that time, and register makes this instance
 * the new default. When a thread dies, uncaughtException turns the throwable into a stack-trace
 * string. It reports that string through EventReporter as a type 1 EventRecord stamped with the
 * current time, then passes the thread and throwable to the saved handler.
 */
package app.stats;

import android.content.Context;
import android.text.TextUtils;

import app.record.EventRecord;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.statistics.TrackLog;
import app.report.EventReporter;

public class StatisticsExceptionHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    //get the default handler for system to handle
    public Thread.UncaughtExceptionHandler defaultHandler;

    public StatisticsExceptionHandler(Context context) {
        // The application context outlives any Activity passed in, which suits a handler kept for
        // the whole process.
        this.context = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static String getDescription() {
        return "StatisticsExceptionHandler: get the uncaughtException.";
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {

        TrackLog.debug("StatisticsExceptionHand", () -> {
            return getDescription();
        });

        //get the stack trace from the throwable
        String trace = getStackTrace(e);
        long currentTime = System.currentTimeMillis();
        // A null trace from getStackTrace fails this check, so nothing is reported in that case.
        if (!TextUtils.isEmpty(trace)) {
            EventRecord errorRecord = new EventRecord(context);
            errorRecord.setType(1);
            errorRecord.setTime(currentTime);
            errorRecord.setContent(trace);
            EventReporter.report(context, errorRecord);
        }
        if (defaultHandler != null) {
            // Forwarding after the report lets the earlier handler still act on the crash. With no
            // earlier handler, the method just returns.
            defaultHandler.uncaughtException(t, e);
        }
    }

    public void register() {
        if (this == defaultHandler) {
            return;
        }
        //install this handler as the default uncaught exception handler for all threads
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Get the stack trace information in the handled throwable
     */
    public final String getStackTrace(Throwable t) {
        PrintWriter pw = null;
        String trace = null;
        StringWriter sw = new StringWriter();
        pw = new PrintWriter(sw);
        try {
            // If printing throws, trace stays null. The finally block closes the writer either
            // way.
            t.printStackTrace(pw);
            trace = sw.toString();
        } catch (Exception e) {
            TrackLog.error("StatisticsExceptionHand", () -> {
                return e.toString();
            });
        } finally {
            pw.close();
        }
        return trace;
    }
}
