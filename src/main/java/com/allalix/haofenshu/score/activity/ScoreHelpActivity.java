/*
 * Static help screen on how scores are published. It sets the help layout, a back icon that
 * finishes the activity, and a fixed title; it loads no data.
 */
package com.allalix.haofenshu.score.activity;

import android.os.Bundle;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.view.TitleView;

public class ScoreHelpActivity extends BaseActivity {

    private TitleView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorehelp);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ScoreHelpBackListener(this));
        titleView.setStyle(1);
        titleView.setTitle("成绩发布流程");
    }

}
