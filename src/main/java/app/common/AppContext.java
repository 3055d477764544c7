/*
 * Keeps one process-wide Application in a static field. setApplication on INSTANCE stores it, and
 * getApplication or requireApplication read it back.
 */
package app.common;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the Application instance.
 */
public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();

    public static Application application;

    /**
     * Get the lateinit application instance.
     */
    public static final Application getApplication() {
        return INSTANCE.requireApplication();
    }

    /**
     * Store the application instance.
     */
    public final void setApplication(Application app) {
        Intrinsics.checkNotNullParameter(app, "<set-?>");
        application = app;
    }

    public final Application requireApplication() {
        if (application == null) {
            // Throws UninitializedPropertyAccessException, so any getApplication call made before
            // setApplication fails here.
            Intrinsics.throwUninitializedPropertyAccessException("application");
            return null;
        }
        return application;
    }
}
