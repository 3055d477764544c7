package com.oplus.tips.activity;

import androidx.fragment.app.f_2;

import base.FragmentBaseActivity;

import app.privacy.DeviceInfoFragment;

/**
 * Hosts DeviceInfoFragment.
 */
public final class PersonalInfoListActivity extends FragmentBaseActivity {
    @Override
    public f_2 createFragment(){
        return new DeviceInfoFragment();
    }

    @Override
    public String getPageName() {
        return "PersonalInfoListActivity";
    }

    /**
     * Returning false makes the base activity skip its privacy check here.
     */
    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
