/*
 * Shows the purchase page for a single subject report and runs the coin purchase. The page lists
 * member benefits and common questions built from resource arrays. onCreate reads the subject and
 * exam from the arguments and loads the arrays; onCreateView inflates once and fills the rows.
 * Tapping buy compares the locally stored coin balance with the price of 10 and opens either the
 * confirmation or the insufficient-balance dialog. Confirming calls buyReport, whose reply
 * BuyReportCallback handles; that callback can reopen the insufficient dialog.
 */
package com.allalix.haofenshu.analysis.report;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.SampleSubjectActivity;
import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

import bolts.Task;

public class SubjectBuyFragment extends BaseFragment implements View.OnClickListener {

    private static final String KEY_SUBJECT = "subject";

    private static final String KEY_EXAM = "exam";

    private View rootView;

    Activity activity;

    /**
     * Read by BuyReportCallback, which marks it visible after a purchase and posts it in the
     * purchase event.
     */
    AnalysisSubject subject;

    private ExamInfo exam;

    /**
     * Points at the message view of whichever price dialog was built last; both dialogs overwrite
     * it.
     */
    private TextView messageView;

    /**
     * Filled in onCreate; initViews indexes memberTitles and memberContents by this array's
     * length, so those arrays need at least as many entries.
     */
    private int[] memberIcons;

    private String[] memberTitles;

    private String[] memberContents;

    /**
     * Parallel to answers: entry i of each forms one question row, so answers must hold at least
     * as many entries as questions.
     */
    private String[] questions;

    private String[] answers;

    /**
     * Both values go in as Serializable arguments and are cast back in onCreate.
     */
    public static SubjectBuyFragment newInstance(ExamInfo exam, AnalysisSubject subject) {
        SubjectBuyFragment fragment = new SubjectBuyFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SUBJECT, subject);
        args.putSerializable(KEY_EXAM, exam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the arrays from onCreate and the activity field, so it runs from onCreateView after
     * both are set. One row is inflated per member icon and one per common question, each attached
     * to its container.
     */
    private void initViews() {
        rootView.findViewById(R.id.ll_buy_report).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_buy_report).setOnClickListener(this);
        rootView.findViewById(R.id.ll_open_member).setOnClickListener(this);
        TextView tvSeeSample = (TextView) rootView.findViewById(R.id.tv_see_sample_report);
        tvSeeSample.setText(R.string.single_subject_example);
        TextView tvBecomeText = (TextView) rootView.findViewById(R.id.become_txt);
        tvBecomeText.setText(R.string.single_subject_become_text);
        tvSeeSample.setOnClickListener(this);
        ViewGroup introduceContainer = (ViewGroup) rootView.findViewById(R.id.ly_member_introduction);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < memberIcons.length; i++) {
            View view = inflater.inflate(R.layout.layout_member_introduction, introduceContainer, false);
            ImageView ivIntroductionImage = (ImageView) view.findViewById(R.id.iv_introduction_image);
            TextView tvIntroductionTitle = (TextView) view.findViewById(R.id.tv_introduction_title);
            TextView tvIntroductionContent = (TextView) view.findViewById(R.id.tv_introduction_content);
            ivIntroductionImage.setImageResource(memberIcons[i]);
            tvIntroductionTitle.setText(memberTitles[i]);
            tvIntroductionContent.setText(memberContents[i]);
            introduceContainer.addView(view);
        }
        ViewGroup commonQuestionContainer = (ViewGroup) rootView.findViewById(R.id.ly_common_question);
        for (int i = 0; i < questions.length; i++) {
            View view = inflater.inflate(R.layout.layout_common_question, commonQuestionContainer, false);
            TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
            TextView tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
            tvQuestion.setText(questions[i]);
            tvAnswer.setText(answers[i]);
            commonQuestionContainer.addView(view);
        }
    }

    /**
     * Builds a confirmation dialog that shows the current balance and the fixed 10-coin price;
     * only the positive button acts, through BuyConfirmListener.
     */
    private void showConfirmBuyDialog(int amount) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.buy_subject_report).setCustomView(view)
                .setPositiveButton(R.string.confirm, new BuyConfirmListener(this))
                .setNegativeButton(R.string.nobuy, null);
        messageView = (TextView) view.findViewById(R.id.message);
        messageView.setText("你的学币余额为：" + amount + "\n你将要使用10学币购买报告，确认吗？");
        messageView.setGravity(Gravity.LEFT);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    /**
     * Shows a loading dialog and requests the purchase for the subject's paper id. The reply
     * continues on the UI thread so BuyReportCallback can touch views and dismiss the dialog.
     */
    final void buyReport() {
        showLoadingDialog(getString(R.string.progressloading));
        new AnalysisApi().loadBuyReport(subject.getPaperId())
                .continueWith(new BuyReportCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    private void showMessageDialog(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
        builder.setMessage(msg).setPositiveButton(R.string.i_know, null);
        builder.create().show();
    }

    /**
     * Uses the same layout as the confirmation dialog, but its positive button leads to recharge
     * through RechargeDialogListener; BuyReportCallback also calls this for server code 9927.
     */
    void showInsufficientDialog(int amount) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.buy_subject_report).setCustomView(view)
                .setPositiveButton(R.string.go_recharge, new RechargeDialogListener(this))
                .setNegativeButton(R.string.close_window, null);
        messageView = (TextView) view.findViewById(R.id.message);
        messageView.setText("你的学币余额为：" + amount + "\n单科报告10学币一科，你的学币余额不足，请先到会员中心充值学币");
        messageView.setGravity(Gravity.LEFT);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_sample_report:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_analysis_report_single_sample");
                startActivity(new Intent(activity, SampleSubjectActivity.class));
                break;
            case R.id.ll_buy_report:
                int studyCoin = UserPreferences.getStudyCoin();
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "click_analysis_report_single_wtb");
                // A balance below 10 cannot cover the price: 9 coins opens the insufficient
                // dialog, while 10 or more opens the confirmation.
                if (studyCoin < 10) {
                    showInsufficientDialog(studyCoin);
                } else {
                    showConfirmBuyDialog(studyCoin);
                }
                break;
            case R.id.ll_open_member:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_analysis_report_ad_pay");
                // When charging is off for this user, a notice dialog takes the place of the
                // recharge page.
                if (UserPreferences.isShowCharge()) {
                    Intent chargeIntent = new Intent(activity, RechargeActivity.class);
                    chargeIntent.putExtra("extra_page", 0);
                    startActivity(chargeIntent);
                } else {
                    showMessageDialog("应校方要求，不对本学校开放任何增值服务");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject = (AnalysisSubject) getArguments().getSerializable(KEY_SUBJECT);
        exam = (ExamInfo) getArguments().getSerializable(KEY_EXAM);
        // Icon ids come from a TypedArray, where an entry that is not a resource yields 0; the
        // array is recycled once read.
        TypedArray memberIconsTypedArray = getResources().obtainTypedArray(R.array.member_icons);
        int length = memberIconsTypedArray.length();
        int[] icons = new int[length];
        for (int i = 0; i < length; i++) {
            icons[i] = memberIconsTypedArray.getResourceId(i, 0);
        }
        memberIconsTypedArray.recycle();
        memberIcons = icons;
        memberTitles = getResources().getStringArray(R.array.member_titles);
        memberContents = getResources().getStringArray(R.array.member_contents);
        questions = getResources().getStringArray(R.array.questions);
        answers = getResources().getStringArray(R.array.answers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the added benefit and question rows from being added again
        // when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subject_report_buy, container, false);
            activity = getActivity();
            initViews();
        }
        return rootView;
    }
}
