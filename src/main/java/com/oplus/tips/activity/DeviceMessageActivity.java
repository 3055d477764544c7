/*
 * Activity that supplies a DeviceMessageFragment through createFragment, gives its own log tag and
 * overrides requiresPrivacyCheck to return false.
 */
package com.oplus.tips.activity;

import androidx.fragment.app.Fragment;

import base.FragmentBaseActivity;

import app.privacy.DeviceMessageFragment;

public final class DeviceMessageActivity extends FragmentBaseActivity {
    @Override
    public Fragment createFragment() {
        return new DeviceMessageFragment();
    }

    @Override
    public String getLogTag() {
        return "DeviceMessageActivity";
    }

    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
