/*
 * initPage either continues the base setup at once or defers it to the agree button of a dialog.
 * onInit hosts one fragment: it reuses one the fragment manager restored, otherwise it calls
 * createFragment, and it keeps the app bar only for a ContentFragment.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.common.PreferencesUtil;
import app.fragment.ContentFragment;
import app.insets.BaseToolbarActivity;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StringRes;

/**
 * Hosts the page's fragment. Unless requiresPrivacyCheck says otherwise, the page first asks the
 * user to agree to the user notice that PreferencesUtil keeps: agreeing stores the answer and goes
 * on, declining closes the page.
 */
public abstract class FragmentBaseActivity extends BaseToolbarActivity {

    /**
     * Called only when the host container holds no fragment yet, so a restored fragment is kept.
     */
    public abstract Fragment createFragment();

    /** The settings pages return false: they open without asking. */
    public boolean requiresPrivacyCheck() {
        return true;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        if (!requiresPrivacyCheck() || PreferencesUtil.isAgreeToUserNotice()) {
            super.initPage(savedInstanceState);
            return;
        }
        // setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so
        // the user must agree or decline.
        new AlertDialog.Builder(this)
                .setTitle(StringRes.user_notice_title)
                .setMessage(StringRes.user_notice_message)
                .setCancelable(false)
                .setPositiveButton(StringRes.user_notice_agree, (dialog, which) -> {
                    // The answer is stored before setup continues, so later launches skip the
                    // dialog.
                    PreferencesUtil.setAgreeToUserNotice(true);
                    super.initPage(savedInstanceState);
                })
                .setNegativeButton(StringRes.user_notice_decline, (dialog, which) -> finish())
                .show();
    }

    /** Hosts the fragment; a preference page also gets the toolbar with its title. */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_fragment_host);
        Fragment fragment = getSupportFragmentManager().findFragmentById(IdRes.fragment_host);
        // Null on a first start. After recreation the fragment manager has already restored the
        // fragment, and creating one again would replace it and lose its state.
        if (fragment == null) {
            fragment = createFragment();
            // commitNow attaches the fragment before this method returns.
            getSupportFragmentManager().beginTransaction().replace(IdRes.fragment_host, fragment).commitNow();
        }
        if (fragment instanceof ContentFragment) {
            setupToolbar(String.valueOf(getTitle()));
        } else {
            findViewById(IdRes.appBar).setVisibility(View.GONE);
        }
    }
}
