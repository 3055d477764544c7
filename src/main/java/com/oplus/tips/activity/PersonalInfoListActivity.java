/*
 * Activity that supplies a DeviceInfoFragment through createFragment, gives its own log tag and
 * overrides requiresPrivacyCheck to return false.
 */
package com.oplus.tips.activity;

import androidx.fragment.app.Fragment;

import base.FragmentBaseActivity;

import app.privacy.DeviceInfoFragment;

public final class PersonalInfoListActivity extends FragmentBaseActivity {
    @Override
    public Fragment createFragment() {
        return new DeviceInfoFragment();
    }

    @Override
    public String getLogTag() {
        return "PersonalInfoListActivity";
    }

    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
