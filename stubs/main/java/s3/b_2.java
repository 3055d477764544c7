package s3;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the UI library's alert dialog builder, under its minified name: AppCompat's
 * builder, with the message and cancelable setters under their minified names K and H.
 */
public class b_2 extends AlertDialog.Builder {
    public b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public b_2 K(CharSequence message) {
        setMessage(message);
        return this;
    }

    public b_2 H(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
