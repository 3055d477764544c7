/*
 * Fragment base on ContentFragment that uses the shared bottom-inset rules from
 * WindowInsetsDefaults. Unlike BaseFragment, its inset target is the result of getContentView, so
 * the content view's bottom margin and padding are adjusted without an override. onViewCreated
 * puts the listener on the root view and applies insets once straight away.
 */
package app.insets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.fragment.ContentFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseInsetsFragment extends ContentFragment implements WindowInsetsHandler {

    public void setupInsetsListener(Activity activity, View target) {
        WindowInsetsDefaults.setupInsetsListener(this, activity, target);
    }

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
        // The first pass runs even before any insets arrive; a null activity makes it a no-op.
        onApplyWindowInsets(getActivity(), null, null);
    }

    @Override
    public boolean isInsetsEnabled() {
        return WindowInsetsDefaults.isInsetsEnabled(this);
    }

    @Override
    public ViewGroup getInsetTarget() {
        return getContentView();
    }
}
