/*
 * Builds the device-information page with three jump entries, for the device ID, the version and
 * the model. Each entry is found by key, titled from string resources and given a click handler.
 * The handler opens JumpUtils' device-message screen with its own type string: "duid", "version"
 * or "model". Setup also calls CollectPrivacyDataUtil.deleteSqlData each time the entries are
 * looked up.
 */
package app.privacy;

import app.insets.BaseInsetsFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.coui.appcompat.preference.COUIJumpPreference;

import app.tips.utils.CollectPrivacyDataUtil;
import app.tips.utils.JumpUtils;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import app.res.PrivacyPage;
import app.res.StringRes;

public final class DeviceInfoFragment extends BaseInsetsFragment {
	public COUIJumpPreference uidPreference;
	public COUIJumpPreference versionPreference;
	public COUIJumpPreference modelPreference;

	/**
	 * The three click handlers differ only in the type string they pass on. A rapid tap or a
	 * detached fragment ends with true and no jump.
	 */
	public static final boolean onUidClick(DeviceInfoFragment fragment, Preference preference) {
		if (UiUtils.isRapidClick()) {
			return true;
		} else {
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				JumpUtils.jumpDeviceMessageActivity(activity, "duid");
			}

			return true;
		}
	}

	public static final boolean onVersionClick(DeviceInfoFragment fragment, Preference preference) {
		if (UiUtils.isRapidClick()) {
			return true;
		} else {
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				JumpUtils.jumpDeviceMessageActivity(activity, "version");
			}

			return true;
		}
	}

	public static final boolean onModelClick(DeviceInfoFragment fragment, Preference preference) {
		if (UiUtils.isRapidClick()) {
			return true;
		} else {
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				JumpUtils.jumpDeviceMessageActivity(activity, "model");
			}

			return true;
		}
	}

	private final void findPreferences() {
		// findPreference gives null for a key that is not in the screen, and bindPreferences skips
		// null entries. A preference of a different type would fail the assignment.
		this.uidPreference = this.findPreference("device_uid");
		this.versionPreference = this.findPreference("device_version");
		this.modelPreference = this.findPreference("device_model");
		// Runs on every page setup, after the lookups and before bindPreferences.
		CollectPrivacyDataUtil.deleteSqlData();
	}

	/**
	 * Titles are read through getContext().getResources() with no null checks, so each found
	 * preference must already have a context here.
	 */
	private final void bindPreferences() {
		Preference uid = this.uidPreference;
		if (uid != null) {
			uid.setKey("device_uid");
			uid.setTitle(uid.getContext().getResources().getString(StringRes.UID_TITLE));
			uid.setOnPreferenceClickListener(preference -> onUidClick(this, preference));
		}

		Preference version = this.versionPreference;
		if (version != null) {
			version.setKey("device_version");
			version.setTitle(version.getContext().getResources().getString(StringRes.VERSION_TITLE));
			version.setOnPreferenceClickListener(preference -> onVersionClick(this, preference));
		}

		Preference model = this.modelPreference;
		if (model != null) {
			model.setKey("device_model");
			model.setTitle(model.getContext().getResources().getString(StringRes.MODEL_TITLE));
			model.setOnPreferenceClickListener(preference -> onModelClick(this, preference));
		}

	}

	@Override
	public String getPageTitle() {
		// Reuses DEVICE_INFO_TITLE, the same string AboutFragment gives its prefInfoList entry.
		String title = this.getString(StringRes.DEVICE_INFO_TITLE);
		Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
		return title;
	}

	@Override
	public void onPreferencesCreated(Bundle savedInstanceState, String rootKey) {
		this.setPrivacyPage(PrivacyPage.DEVICE_INFO_PAGE);
		this.initPreferences();
	}

	/**
	 * The fields must be filled before binding. A key missing from the screen only leaves its
	 * entry without a title and listener.
	 */
	private final void initPreferences() {
		this.findPreferences();
		this.bindPreferences();
	}
}
