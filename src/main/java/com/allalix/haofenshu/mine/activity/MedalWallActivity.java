/*
 * Shows the medal wall screen. It sets up the title bar with a back action and an explanation
 * action, then places a MedalWallFragment in the fl_container view. It reuses the
 * activity_exam_evaluation layout, which must contain both the title and fl_container ids.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.score.classrank.MedalWallFragment;
import com.allalix.haofenshu.view.TitleView;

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

        // medalFragment is null unless the fragment manager restored one, so the add branch is
        // taken on a fresh start; the show branch applies to a restored fragment.
        medalFragment = (MedalWallFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A single transaction covers both branches, so the fragment is either added once or
        // shown, and never added a second time on top of a restored copy.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (medalFragment == null) {
            medalFragment = MedalWallFragment.newInstance();
            ft.add(R.id.fl_container, medalFragment);
        } else {
            ft.show(medalFragment);
        }
        // Committing inside onCreate happens before any instance state is saved, so the plain
        // commit is allowed here.
        ft.commit();
    }
}
