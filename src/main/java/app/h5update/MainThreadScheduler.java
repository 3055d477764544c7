/*
 * Adapts the Android main looper into an RxJava Scheduler. execute posts each task to a Handler
 * bound to the main thread. getScheduler lazily creates and caches an instance, then returns its
 * Scheduler, which wraps that instance as an Executor.
 */
package app.h5update;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public class MainThreadScheduler implements Executor {

    public static MainThreadScheduler instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Scheduler scheduler;

    public MainThreadScheduler() {
        this.scheduler = Schedulers.from(this);
    }

    public static synchronized Scheduler getScheduler() {
        if (instance == null) {
            instance = new MainThreadScheduler();
        }
        return instance.scheduler;
    }

    @Override
    public void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
