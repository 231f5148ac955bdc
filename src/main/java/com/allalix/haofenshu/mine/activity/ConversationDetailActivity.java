package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.view.TitleView;

/**
 * Feedback conversation opened from the settings screen with the "conversation_id" extra.
 */
public class ConversationDetailActivity extends BaseActivity {
    String conversationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        conversationId = getIntent().getStringExtra("conversation_id");
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ConversationBackListener(this));
        titleView.setTitle("意见反馈");
    }
}
