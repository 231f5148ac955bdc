/*
 * Shows the user's study settings from UserPreferences and links each row to the screen that edits
 * it. refreshUi runs on every onResume, so values saved by StudySectionActivity, ExamYearActivity,
 * ChooseSchoolActivity or ExamRegionTypeActivity appear when the user returns. The section decides
 * which rows and labels show. Only 高考 reveals the exam-region row, whose name is looked up in the
 * background by StudySettingRegionCallable and shown by StudySettingTextCallback.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

import bolts.Task;

public class StudySettingActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = StudySettingActivity.class
            .getSimpleName();
    private TitleView titleView;
    private TextView learningLevelText;
    private TextView gaokaoTimeText;
    private TextView schoolText;
    private TextView leftTimeText;
    /**
     * Cached by refreshUi and read by onClick to decide whether the exam-time row opens
     * ExamYearActivity.
     */
    private String studySection;
    private View canjiaGaokaoContainer;
    TextView canjiaGaokaoText;

    private void loadExamRegion(String regionCode) {
        // onSuccess skips the UI callback when the background lookup fails or is cancelled, so the
        // previous region text stays.
        Task.callInBackground(new StudySettingRegionCallable(this,
                regionCode)).onSuccess(new StudySettingTextCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    private void refreshUi() {
        schoolText.setText(UserPreferences.getUserString("schoolname"));
        studySection = UserPreferences.getUserString("studysection");
        learningLevelText.setText(studySection);
        // An empty section clears the exam time, hides the region row and gives the time row the
        // zhongkao label.
        if (TextUtils.isEmpty(studySection)) {
            gaokaoTimeText.setText("");
            leftTimeText.setText(R.string.mine_zhongkao_time);
            canjiaGaokaoContainer.setVisibility(View.GONE);
        } else {
            // Examples: 高考 shows the region row with the gaokao label. 高中 hides the region row and
            // keeps the gaokao label. 初中, 中考 or any other value hides the row and uses the
            // zhongkao label.
            if (studySection.equals("高考")) {
                canjiaGaokaoContainer.setVisibility(View.VISIBLE);
                String regionCode = UserPreferences
                        .getUserString("examProvince");
                // With no stored region the text is cleared at once. Otherwise it keeps its old
                // value until the background load returns.
                if (TextUtils.isEmpty(regionCode)) {
                    canjiaGaokaoText.setText("");
                } else {
                    loadExamRegion(regionCode);
                }
                leftTimeText.setText(R.string.mine_gaokao_time);
            } else if (studySection.equals("高中")) {
                canjiaGaokaoContainer.setVisibility(View.GONE);
                leftTimeText.setText(R.string.mine_gaokao_time);
            } else {
                canjiaGaokaoContainer.setVisibility(View.GONE);
                leftTimeText.setText(R.string.mine_zhongkao_time);
            }
            // examyear is shown for every non-empty section, whichever branch ran.
            gaokaoTimeText.setText(UserPreferences.getUserString("examyear"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One Intent is shared and its target class is set per case. An unmatched id leaves it
        // unused.
        Intent intent = new Intent();
        switch (id) {
            case R.id.rl_mine_learning:
                intent.setClass(this, StudySectionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mine_gaokao_time:

                // With no section the row only shows a toast. For 中考 or 高考 the click does nothing,
                // so only 初中, 高中 or another stored value opens ExamYearActivity.
                if (TextUtils.isEmpty(studySection)) {
                    Toast.makeText(this, R.string.please_check_studysection,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!studySection.equals("中考") && !studySection.equals("高考")) {
                        intent.setClass(this, ExamYearActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.rl_mine_school:

                intent.setClass(this, ChooseSchoolActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_mine_canjia_gaokao:

                intent.setClass(this, ExamRegionTypeActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_settings);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg,
                new StudySettingBackListener(this));
        titleView.setTitle(R.string.mine_study);
        findViewById(R.id.rl_mine_learning).setOnClickListener(this);
        findViewById(R.id.rl_mine_gaokao_time).setOnClickListener(this);
        findViewById(R.id.rl_mine_school).setOnClickListener(this);
        findViewById(R.id.rl_mine_canjia_gaokao).setOnClickListener(this);
        canjiaGaokaoContainer = findViewById(R.id.ll_mine_canjia_gaokaocontanier);
        learningLevelText = (TextView) findViewById(R.id.tv_mine_learninglevel);
        gaokaoTimeText = (TextView) findViewById(R.id.tv_mine_gaokaotime);
        schoolText = (TextView) findViewById(R.id.tv_mine_school);
        canjiaGaokaoText = (TextView) findViewById(R.id.tv_mine_canjiagaokao);
        // Views are only bound here. Their contents are filled by refreshUi in onResume, which
        // runs after onCreate.
        leftTimeText = (TextView) findViewById(R.id.tv_mine_lefttime);


    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }
}
