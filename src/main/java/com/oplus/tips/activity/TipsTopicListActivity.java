/*
 * Hosts a TopicListFragment under a toolbar whose title comes from the title_name extra, falling
 * back to the topic list string when that extra is null or empty. onInit first sets the layout,
 * which holds the fragmentContainer that the transaction fills. It then reports a page visit with
 * code "3".
 */
package com.oplus.tips.activity;

import android.os.Bundle;

import app.insets.BaseToolbarActivity;

import app.common.StatisticsUtils;

import app.privacy.TopicListFragment;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

public final class TipsTopicListActivity extends BaseToolbarActivity {
    @Override
    public void onInit(Bundle savedInstanceState) {
        this.setContentView(LayoutIds.topicList);
        String tipsTitle = this.getIntent().getStringExtra("title_name");
        String pageTitle = tipsTitle == null || tipsTitle.length() == 0 ? this.getString(StringRes.topicListTitle) : tipsTitle;
        this.setupToolbar(pageTitle);
        this.getSupportFragmentManager().beginTransaction().replace(IdRes.fragmentContainer, new TopicListFragment()).commit();
        StatisticsUtils.reportPageVisit(this, "3", null);
    }

    @Override
    public String getLogTag() {
        return "TipsTopicListActivity";
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }
}
