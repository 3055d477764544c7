/*
 * Builds the About settings page: it looks up three entries by key, fills in their titles from
 * string resources, shows the app version as a summary and attaches click handlers. Two entries
 * open other activities through JumpUtils, guarded against rapid repeated taps. The version entry
 * takes clicks but does nothing with them. onPreferencesCreated sets the order: mark the page,
 * find the entries, then bind them.
 */
package app.privacy;

import app.insets.BaseInsetsFragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.coui.appcompat.preference.COUIJumpPreference;
import com.coui.appcompat.preference.COUIPreference;

import app.common.PackageUtil;
import app.tips.utils.JumpUtils;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import app.res.PrivacyPage;
import app.res.StringRes;

public final class AboutFragment extends BaseInsetsFragment {
	/**
	 * Null until findPreferences runs, and stays null if the screen has no entry with that key;
	 * bindPreferences then skips it.
	 */
	public COUIPreference versionNamePreference;
	public COUIJumpPreference prefInfoPreference;
	public COUIJumpPreference privacyPreference;

	/**
	 * Returning true marks the click as handled, so tapping the version row has no further effect.
	 */
	public static final boolean onVersionNameClick(Preference preference) {
		return true;
	}

	public static final boolean onPersonalInfoListClick(AboutFragment fragment, Preference preference) {
		// A tap that UiUtils treats as too quick is still reported as handled, so it is dropped
		// rather than passed on.
		if (UiUtils.isRapidClick()) {
			return true;
		} else {
			FragmentActivity activity = fragment.getActivity();
			// getActivity is null once the fragment is detached; the jump is then skipped, but the
			// click still counts as handled.
			if (activity != null) {
				JumpUtils.jumpPersonalInfoListActivity(activity);
			}

			return true;
		}
	}

	public static final boolean onPrivacyPolicyClick(AboutFragment fragment, Preference preference) {
		if (UiUtils.isRapidClick()) {
			return true;
		} else {
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				JumpUtils.jumpSettingPrivacyListActivity(activity);
			}

			return true;
		}
	}

	private final void findPreferences() {
		// versionName is a plain COUIPreference, while the other two are jump preferences. Each
		// must match the type of the field it is stored in.
		this.versionNamePreference = this.findPreference("versionName");
		this.prefInfoPreference = this.findPreference("prefInfoList");
		this.privacyPreference = this.findPreference("privacyPolicy");
	}

	/**
	 * Needs findPreferences to have run first, since it reads the three fields; each null field is
	 * left alone.
	 */
	private final void bindPreferences() {
		Preference versionName = this.versionNamePreference;
		String privacyTitle = null;
		if (versionName != null) {
			versionName.setKey("versionName");
			Context context = versionName.getContext();
			Resources resources;
			String title;
			// With no context or resources, the title is set to null instead of throwing.
			if (context != null && (resources = context.getResources()) != null) {
				title = resources.getString(StringRes.APP_VERSION_TITLE);
			} else {
				title = null;
			}
			versionName.setTitle(title);
			Context versionContext = versionName.getContext();
			Intrinsics.checkNotNullExpressionValue(versionContext, "getContext(...)");
			String appVersionName = PackageUtil.getAppVersionName(versionContext);
			// If the version name is null or empty, the summary is not touched, so whatever the
			// layout gave it stays.
			if (!TextUtils.isEmpty(appVersionName)) {
				versionName.setSummary(appVersionName);
			}
			versionName.setOnPreferenceClickListener(preference -> onVersionNameClick(preference));
		}

		Preference prefInfo = this.prefInfoPreference;
		if (prefInfo != null) {
			prefInfo.setKey("prefInfoList");
			Context context = prefInfo.getContext();
			Resources resources;
			String title;
			if (context != null && (resources = context.getResources()) != null) {
				title = resources.getString(StringRes.DEVICE_INFO_TITLE);
			} else {
				title = null;
			}
			prefInfo.setTitle(title);
			prefInfo.setOnPreferenceClickListener(preference -> onPersonalInfoListClick(this, preference));
		}

		Preference privacy = this.privacyPreference;
		if (privacy != null) {
			privacy.setKey("privacyPolicy");
			Context context = privacy.getContext();
			if (context != null) {
				Resources resources = context.getResources();
				if (resources != null) {
					privacyTitle = resources.getString(StringRes.PRIVACY_POLICY);
				}
			}
			privacy.setTitle(privacyTitle);
			privacy.setOnPreferenceClickListener(preference -> onPrivacyPolicyClick(this, preference));
		}

	}

	@Override
	public String getPageTitle() {
		String title = this.getString(StringRes.ABOUT_TITLE);
		Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
		return title;
	}

	@Override
	public void onPreferencesCreated(Bundle savedInstanceState, String rootKey) {
		this.setPrivacyPage(PrivacyPage.ABOUT_PAGE);
		this.initPreferences();
	}

	/**
	 * Find must come before bind, or every field is still null and no entry gets a title or
	 * listener.
	 */
	private final void initPreferences() {
		this.findPreferences();
		this.bindPreferences();
	}
}
