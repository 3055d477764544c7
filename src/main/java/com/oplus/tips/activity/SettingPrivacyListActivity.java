/*
 * Activity that supplies a PrivacyFragment through createFragment, gives its own log tag and
 * overrides requiresPrivacyCheck to return false.
 */
package com.oplus.tips.activity;

import androidx.fragment.app.Fragment;

import base.FragmentBaseActivity;

import app.privacy.PrivacyFragment;

public final class SettingPrivacyListActivity extends FragmentBaseActivity {
    @Override
    public Fragment createFragment() {
        return new PrivacyFragment();
    }

    @Override
    public String getLogTag() {
        return "SettingPrivacyListActivity";
    }

    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
