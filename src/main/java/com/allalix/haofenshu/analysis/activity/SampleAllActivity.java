/*
 * Sample all-subject report screen. It reads an exam and a score group from bundled asset text
 * files as JSON and shows them in an ExamReportFragment2, with no network call. A click on the
 * open-member row starts RechargeActivity when UserPreferences.isShowCharge() is true, and
 * otherwise shows a notice dialog.
 */
package com.allalix.haofenshu.analysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;
import com.allalix.haofenshu.analysis.report.ExamReportFragment2;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.util.FileUtil;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

/**
 * Acts as its own click listener; onClick reacts only to the ll_open_member id.
 */
public class SampleAllActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private ExamReportFragment2 fragment;

    /**
     * Builds a one-button dialog with the given message and shows it immediately.
     */
    private void showNotice(String notice) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(notice).setPositiveButton(R.string.i_know, null);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_open_member:
                MobclickAgent.onEvent(this, "click_analysis_report_generalsample_pay");
                // Chooses between the recharge screen and a notice that value-added services are
                // not offered for this school.
                if (UserPreferences.isShowCharge()) {
                    Intent intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("extra_page", 0);
                    startActivity(intent);
                } else {
                    showNotice("应校方要求，不对本学校开放任何增值服务");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_sample);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setStyle(3);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new SampleAllBackClickListener(this));
        titleView.setTitle(R.string.all_subject_example);

        // Registers this activity for the open-member row, which onClick matches by id.
        findViewById(R.id.ll_open_member).setOnClickListener(this);

        // Both asset files are parsed through type tokens on every onCreate, even when a restored
        // fragment is shown and the parsed values go unused.
        ExamInfo examInfo = GsonUtil.fromJson(FileUtil.readAssetText(this, "examInfo.txt"), new SampleAllExamTypeToken(this).getType());
        ScoreGroupHttpRst.ScoreGroup scoreGroup = GsonUtil.fromJson(FileUtil.readAssetText(this, "deepReport.txt"), new SampleAllScoreGroupTypeToken(this).getType());
        // fragment is null unless the fragment manager restored one, so the add branch is taken
        // on a fresh start; the show branch applies to a restored fragment.
        fragment = (ExamReportFragment2) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = ExamReportFragment2.newInstance(examInfo, scoreGroup);
            transaction.add(R.id.fl_container, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }
}
