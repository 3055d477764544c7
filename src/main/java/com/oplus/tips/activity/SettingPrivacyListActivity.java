package com.oplus.tips.activity;

import androidx.fragment.app.f_2;

import base.FragmentBaseActivity;

import app.privacy.PrivacyFragment;

/**
 * Hosts PrivacyFragment.
 */
public final class SettingPrivacyListActivity extends FragmentBaseActivity {
    @Override
    public f_2 createFragment(){
        return new PrivacyFragment();
    }

    @Override
    public String getPageName() {
        return "SettingPrivacyListActivity";
    }

    /**
     * Returning false makes the base activity skip its privacy check here.
     */
    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
