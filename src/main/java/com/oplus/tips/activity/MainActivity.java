/*
 * Activity that supplies MainFragment and reports every launch with a source code. onCreate runs
 * AppInitializer.init before the superclass onCreate and then picks the code. A CUSTOM_LAUNCH
 * action reports its source_from extra, or "2" when that extra is null or empty, and any other
 * action reports "1". onInit loads all home data through a TipsHomeMainViewModel and initialises
 * the H5 version manager.
 */
package com.oplus.tips.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import base.FragmentBaseActivity;

import app.common.Logger;
import app.common.StatisticsUtils;

import app.privacy.MainFragment;

import h5version.H5VersionManager;

import java.util.Objects;

import utils.AppInitializer;

import app.tips2.TipsHomeMainViewModel;

public final class MainActivity extends FragmentBaseActivity {
    /**
     * Static, so the model outlives this activity instance; each onInit overwrites it with the
     * newest activity's model.
     */
    public static TipsHomeMainViewModel viewModel;

    @Override
    public Fragment createFragment() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppInitializer.init();
        super.onCreate(savedInstanceState);
        if (Objects.equals(getIntent().getAction(), "com.oplus.tips.CUSTOM_LAUNCH")) {
            try {
                String sourceFrom = getIntent().getStringExtra("source_from");
                if (sourceFrom != null && sourceFrom.length() != 0) {
                    StatisticsUtils.reportTipsLaunch(this, sourceFrom);
                } else {
                    StatisticsUtils.reportTipsLaunch(this, "2");
                }
            } catch (Throwable e) {
                Logger.error("MainActivity", "onCreate getExtra fail:" + e.getMessage());
            }
        } else {
            StatisticsUtils.reportTipsLaunch(this, "1");
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TipsHomeMainViewModel.class);
        viewModel.fetchAllData();
        H5VersionManager.Companion.getInstance(this).init();
    }

    @Override
    public String getLogTag() {
        return "MainActivity";
    }
}
