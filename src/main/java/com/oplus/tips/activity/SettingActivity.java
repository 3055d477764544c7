/*
 * Activity that supplies an AboutFragment through createFragment, gives its own log tag and
 * overrides requiresPrivacyCheck to return false.
 */
package com.oplus.tips.activity;

import androidx.fragment.app.Fragment;

import base.FragmentBaseActivity;

import app.privacy.AboutFragment;

public final class SettingActivity extends FragmentBaseActivity {
    @Override
    public Fragment createFragment() {
        return new AboutFragment();
    }

    @Override
    public String getLogTag() {
        return "SettingActivity";
    }

    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
