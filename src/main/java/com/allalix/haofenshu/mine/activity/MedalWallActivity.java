package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.score.classrank.MedalWallFragment;
import com.allalix.haofenshu.view.TitleView;

/**
 * Hosts a single MedalWallFragment in R.id.fl_container under the shared title bar; the layout is
 * reused from the exam evaluation screen.
 */
public class MedalWallActivity extends BaseActivity {

    private TitleView titleView;
    private MedalWallFragment medalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_evaluation);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setStyle(3);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new MedalWallBackListener(this));
        titleView.setRightText(R.string.explanation, new MedalWallExplanationListener(this));
        titleView.setTitle(R.string.medal_wall);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // medalFragment is always null at this point in onCreate, so the add branch is the one
        // that runs.
        if (medalFragment == null) {
            medalFragment = MedalWallFragment.newInstance();
            ft.add(R.id.fl_container, medalFragment);
        } else {
            ft.show(medalFragment);
        }
        ft.commit();
    }
}
