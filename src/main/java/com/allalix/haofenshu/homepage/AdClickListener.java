/*
 * Handles a tap on a score-page event card: if the card's config has a URL, it logs an analytics
 * event and opens that URL in the in-app web page.
 */
package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.allalix.haofenshu.score.entity.EventConfig;

/**
 * 广告的点击
 */
class AdClickListener implements View.OnClickListener {
    final ScoreTrendFragment homeFragment;

    final EventConfig config;

    AdClickListener(ScoreTrendFragment homeFragment, EventConfig config) {
        this.homeFragment = homeFragment;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // An empty or null URL makes the tap do nothing.
        if (!TextUtils.isEmpty(config.getUrl())) {
            com.umeng.analytics.MobclickAgent.onEvent(homeFragment.getActivity(), "click_result_ad");
            Intent intent = new Intent(homeFragment.getActivity(), WebViewActivity.class);
            intent.putExtra("url", config.getUrl());
            // With backMode set, WebViewBackListener closes the page at once instead of stepping
            // back through its history.
            intent.putExtra("backMode", true);
            homeFragment.startActivity(intent);
        }
    }
}
