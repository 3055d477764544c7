package com.oplus.tips.activity;

import androidx.fragment.app.f_2;

import base.FragmentBaseActivity;

import app.privacy.DeviceMessageFragment;

/**
 * Hosts DeviceMessageFragment.
 */
public final class DeviceMessageActivity extends FragmentBaseActivity {
    @Override
    public f_2 createFragment(){
        return new DeviceMessageFragment();
    }

    @Override
    public String getPageName() {
        return "DeviceMessageActivity";
    }

    /**
     * Returning false makes the base activity skip its privacy check here.
     */
    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
