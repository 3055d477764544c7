/*
 * Static helpers that pass activity calls (finishing the affinity, starting an activity or intent
 * sender for a result, recreating, asking for permissions, checking the rationale) straight to the
 * framework Activity methods of the same name. The class also inherits the ContextCompat static
 * helpers. The permission calls go through the nested Api23Impl and Api23RationaleImpl holders.
 * requestPermissions is the one method with logic of its own: it checks the array, tells an
 * activity that implements OnRequestPermissionsResultCallback, and then makes the framework
 * request.
 */
package app.compat;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class ActivityCompat extends androidx.core.content.ContextCompat {

    public static void finishAffinity(android.app.Activity activity) {
        activity.finishAffinity();
    }

    public static void startIntentSenderForResult(android.app.Activity activity, android.content.IntentSender intent, int requestCode, android.content.Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws android.content.IntentSender.SendIntentException {
        activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    public static void recreate(android.app.Activity activity) {
        activity.recreate();
    }

    public static void startActivityForResult(android.app.Activity activity, android.content.Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void requestPermissions(android.app.Activity activity, String[] permissions, int requestCode) {
        // The skip set is never filled, so every permission is requested
        Set<Integer> indicesToSkip = new HashSet<>();
        int sourceIndex = 0;
        // Any null or empty entry throws IllegalArgumentException before anything is requested.
        // The message prints the whole array, for example [a, null].
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
        }
        int skipCount = indicesToSkip.size();
        // filteredPermissions is the caller's own array unless some index is skipped. If every
        // index were skipped, the method would return before any callback or request.
        String[] filteredPermissions = skipCount > 0 ? new String[permissions.length - skipCount] : permissions;
        if (skipCount > 0) {
            if (skipCount == permissions.length) {
                return;
            }
            int targetIndex = 0;
            for (; sourceIndex < permissions.length; sourceIndex++) {
                if (!indicesToSkip.contains(sourceIndex)) {
                    filteredPermissions[targetIndex] = permissions[sourceIndex];
                    targetIndex++;
                }
            }
        }
        // The callback runs before the framework request and gets only the request code, with no
        // permissions or results. An activity that does not implement the interface gets no call.
        if (activity instanceof OnRequestPermissionsResultCallback) {
            ((OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode);
        }
        // The framework gets the caller's array as given and in its order. Its grant results come
        // back through the activity's own permission-result callback.
        Api23Impl.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(android.app.Activity activity, String permission) {
        // The framework reports whether the app should explain why it needs this permission before
        // asking for it again.
        return Api23RationaleImpl.shouldShowRationale(activity, permission);
    }

    public abstract static class Api23Impl {
        public static void requestPermissions(android.app.Activity activity,
                                              String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public abstract static class Api23RationaleImpl {
        public static boolean shouldShowRationale(android.app.Activity activity,
                                                  String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    /**
     * An activity implements this to learn, with the request code, that requestPermissions is
     * about to ask the framework.
     */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode);
    }
}
