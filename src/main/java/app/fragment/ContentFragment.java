/*
 * Forwards preference creation to an overridable hook. Once the view exists, it applies the
 * subclass's title and summary. onViewCreated runs after onCreatePreferences, so the summary
 * header is added only if a screen was loaded by then. Subclasses supply title and summary by
 * overriding the two getters; their empty defaults skip both steps.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the preference pages. A page either loads its screen in onCreatePreferences itself, or
 * leaves it to onPreferencesCreated, where setPrivacyPage loads the screen's preference XML. The
 * page title goes to the activity, and a summary, when there is one, heads the list.
 */
public abstract class ContentFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onPreferencesCreated(savedInstanceState, rootKey);
    }

    /**
     * Empty by default, so without an override no preference XML is loaded at creation.
     */
    public void onPreferencesCreated(Bundle savedInstanceState, String rootKey) {
    }

    /** Loads the preference screen with this XML id. */
    public void setPrivacyPage(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    public String getPageTitle() {
        return "";
    }

    public String getSummaryText() {
        return "";
    }

    public ViewGroup getContentView() {
        return getListView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        String title = getPageTitle();
        if (activity != null && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
        String summary = getSummaryText();
        if (!TextUtils.isEmpty(summary) && getPreferenceScreen() != null) {
            Preference header = new Preference(requireContext());
            header.setSummary(summary);
            header.setSelectable(false);
            // Order -1 sorts the header before the screen's other preferences, which the group
            // numbers from 0 as they are added.
            header.setOrder(-1);
            getPreferenceScreen().addPreference(header);
        }
    }
}
