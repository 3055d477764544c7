/*
 * Shows the chosen entry as its summary and forwards each change, parsed as a number of days, to
 * the bound listener if there is one.
 */
package com.oplus.tips.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * Picks how many days back the collected records are shown (7 by default). Each pick is handed to
 * the bound QueryInterface as that number of days.
 */
public class DeviceCollectTimePreference extends ListPreference {

    public interface QueryInterface {
        void onQuery(long time);
    }

    private QueryInterface queryInterface;

    public DeviceCollectTimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        setOnPreferenceChangeListener((preference, newValue) -> {
            if (queryInterface != null) {
                // The entry value must be a whole-number string; Long.parseLong throws otherwise.
                queryInterface.onQuery(Long.parseLong(String.valueOf(newValue)));
            }
            // Returning true lets the value be saved even when no listener is bound.
            return true;
        });
    }

    public void bindQueryInterface(QueryInterface queryInterface) {
        this.queryInterface = queryInterface;
    }
}
