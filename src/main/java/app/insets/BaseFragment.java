/*
 * Fragment base that uses the shared bottom-inset rules from WindowInsetsDefaults, with every
 * handler method passed straight through. onViewCreated puts the insets listener on the fragment's
 * root view and then applies insets once with null view and insets. That first call sets margin
 * and padding before any inset dispatch. The default getInsetTarget returns null, so nothing is
 * adjusted until a subclass supplies a target.
 */
package app.insets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements WindowInsetsHandler {

    @Override
    public void onApplyWindowInsets(Activity activity, View view, WindowInsets insets) {
        WindowInsetsDefaults.applyWindowInsets(this, activity, view, insets);
    }

    @Override
    public boolean isFullScreen() {
        return WindowInsetsDefaults.isFullScreen(this);
    }

    @Override
    public int getBottomMargin() {
        return WindowInsetsDefaults.getBottomMargin(this);
    }

    @Override
    public int getBottomPadding() {
        return WindowInsetsDefaults.getBottomPadding(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupInsetsListener(getActivity(), view);
        // Null view and insets are allowed here because applyWindowInsets ignores both and reads
        // sizes from the activity.
        onApplyWindowInsets(getActivity(), null, null);
    }

    public void setupInsetsListener(Activity activity, View target) {
        WindowInsetsDefaults.setupInsetsListener(this, activity, target);
    }

    @Override
    public boolean isInsetsEnabled() {
        return WindowInsetsDefaults.isInsetsEnabled(this);
    }

    @Override
    public ViewGroup getInsetTarget() {
        return WindowInsetsDefaults.getInsetTarget(this);
    }
}
