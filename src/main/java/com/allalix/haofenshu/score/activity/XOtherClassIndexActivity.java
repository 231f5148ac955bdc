/*
 * Hosts the X archive screen, with two switchable fragments for simulated score and class
 * crossing, for the exam passed in the intent. On recreation it recovers existing fragments by
 * tag, so FragmentTabListener shows them instead of adding duplicates. onCreate selects switch
 * index 0. The usage tip pops up only until a flag is saved in user preferences.
 */
package com.allalix.haofenshu.score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.score.classrank.ClassRankFragment;
import com.allalix.haofenshu.score.classrank.SimulateScoreFragment;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

public class XOtherClassIndexActivity extends BaseActivity {

    private TitleView titleView;

    public static final String EXTRA_SCORE = "extra_score";
    /**
     * Null until its tab is first selected or it is recovered by tag.
     */
    ClassRankFragment classCrossFragment;
    SimulateScoreFragment assumeRankFragment;
    static final String TAG_ASSUME_RANK = "fragment_assume_rank";
    static final String TAG_CLASS_CROSS = "fragment_class_cross";
    ExamInfo examInfo;

    /**
     * Fragments not yet created are skipped, and a null transaction does nothing.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (transaction != null) {
            if (classCrossFragment != null) transaction.hide(classCrossFragment);
            if (assumeRankFragment != null) transaction.hide(assumeRankFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xotherclassindex);
        if (savedInstanceState != null) {
            // Without this lookup the fields would be null after recreation, and the listener
            // would add a second copy of each fragment.
            assumeRankFragment = (SimulateScoreFragment) getSupportFragmentManager().findFragmentByTag(TAG_ASSUME_RANK);
            classCrossFragment = (ClassRankFragment) getSupportFragmentManager().findFragmentByTag(TAG_CLASS_CROSS);
        }
        Intent intent = getIntent();
        // Handed to each fragment's arguments when that fragment is first created.
        examInfo = (ExamInfo) intent.getSerializableExtra(EXTRA_SCORE);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new XOtherClassBackListener(this));
        titleView.setStyle(3);
        titleView.setRightText(R.string.help, new XOtherClassHelpListener(this));
        titleView.setSwitchTitles("模拟成绩", "班级穿越", new FragmentTabListener(this));
        titleView.selectSwitch(0);

        // The dialog is shown whenever the stored value differs from the flag, including when none
        // is stored. The flag is saved right after, so later visits skip the dialog.
        if (!TextUtils.equals(UserPreferences.getUserString(POP_KEY), POP_SHOWN_VALUE)) {
            CommonUtils.showTextDialog(this, "x档案使用提示", getResources().getString(R.string.xdangan_help_txt));
            UserPreferences.saveUserString(POP_KEY, POP_SHOWN_VALUE);
        }
    }

    private static final String POP_KEY = "pop_key";
    private static final String POP_SHOWN_VALUE = "1";
}
