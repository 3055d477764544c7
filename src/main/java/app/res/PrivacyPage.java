/*
 * Aliases R.xml preference screen ids of the kind ContentFragment.setPrivacyPage inflates with
 * addPreferencesFromResource.
 */
package app.res;

import com.oplus.tips.R;

/** Preference screens of the settings pages. */
public final class PrivacyPage {
    public static final int ABOUT_PAGE = R.xml.about_preferences;
    public static final int DEVICE_INFO_PAGE = R.xml.device_info_preferences;
    public static final int preferences = R.xml.privacy_preferences;

    private PrivacyPage() {
    }
}
