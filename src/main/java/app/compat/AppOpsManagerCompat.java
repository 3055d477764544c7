/*
 * Answers app-op questions through AppOpsManager. noteProxyOp calls checkOpNoThrow twice and
 * returns the first result that is not MODE_ALLOWED. The first check is for the binder caller's
 * uid against the proxied package. The second is for the proxied uid against this context's op
 * package. noteOpNoThrow and permissionToOp forward to framework calls through Api29Impl.
 * Api19Impl provides the manager lookup and a check that tolerates a null manager.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

public abstract class AppOpsManagerCompat {

    public static int noteProxyOp(Context context, int proxiedUid, String op, String proxiedPackageName) {
        AppOpsManager appOpsManager = Api19Impl.getAppOps(context);
        // Binder.getCallingUid() is the uid of the process making the current IPC call, or this
        // process's own uid when no call is in progress. If this check gives any mode other than
        // MODE_ALLOWED, that mode is returned at once and the second check never runs.
        int mode = Api19Impl.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), proxiedPackageName);
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return mode;
        }
        return Api19Impl.checkOpNoThrow(appOpsManager, op, proxiedUid,
                Api19Impl.getOpPackageName(context));
    }

    public static int noteOpNoThrow(Context context, String op, String packageName) {
        return Api29Impl.noteProxyOpNoThrow((AppOpsManager) Api29Impl.getSystemService(context, AppOpsManager.class), op, packageName);
    }

    public static String permissionToOp(String permission) {
        return Api29Impl.permissionToOpName(permission);
    }

    public abstract static class Api19Impl {

        public static int checkOpNoThrow(AppOpsManager appOpsManager,
                                         String op, int uid, String packageName) {
            // A missing service counts as MODE_IGNORED instead of throwing.
            if (appOpsManager == null) {
                return AppOpsManager.MODE_IGNORED;
            }
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }

        public static AppOpsManager getAppOps(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }
    }

    public abstract static class Api29Impl {
        public static Object getSystemService(Context context, Class serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static String permissionToOpName(String opName) {
            // The framework returns null for a permission that has no matching app op.
            return AppOpsManager.permissionToOp(opName);
        }

        public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
            return appOpsManager.noteProxyOpNoThrow(op, proxiedPackageName);
        }
    }
}
