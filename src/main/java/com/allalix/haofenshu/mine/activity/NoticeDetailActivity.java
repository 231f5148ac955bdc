/*
 * Sets only the back icon and the title on the detail layout. NoticeDetailBackListener receives
 * this activity so that it can close it.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.view.TitleView;

/**
 * 应用的通知详情页面
 */
public class NoticeDetailActivity extends BaseActivity {

    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new NoticeDetailBackListener(this));
        titleView.setTitle(R.string.notice_detail);
    }
}
