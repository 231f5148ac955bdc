/*
 * Screen with a back icon and a title made of the app name, one space and
 * CommonUtils.getVersionName's value.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.TitleView;

/**
 * 关于我们: the title shows the app name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new AboutFinishListener(this));
        // If the version name were 1.2.0, the title would read the app name, a space, then 1.2.0.
        titleView.setTitle(getString(R.string.app_name) + " " + CommonUtils.getVersionName(this));
    }
}
