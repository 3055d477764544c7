package com.oplus.tips.activity;

import androidx.fragment.app.f_2;

import base.FragmentBaseActivity;

import app.privacy.AboutFragment;

/**
 * Hosts AboutFragment.
 */
public final class SettingActivity extends FragmentBaseActivity {
    @Override
    public f_2 createFragment(){
        return new AboutFragment();
    }

    @Override
    public String getPageName() {
        return "SettingActivity";
    }

    /**
     * Returning false makes the base activity skip its privacy check here.
     */
    @Override
    public boolean requiresPrivacyCheck() {
        return false;
    }
}
