/*
 * Shows the membership purchase page for a subject report. Member benefits and common questions
 * are built from resource arrays, and taps open either the recharge screen or the full sample
 * report. The arrays are loaded in onCreate, and the view is inflated once and reused, so later
 * onCreateView calls return the same tree without adding the rows again.
 */
package com.allalix.haofenshu.analysis.report;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.SampleAllActivity;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

public class SubjectReportBuyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view; once it is set, onCreateView returns it instead of inflating again.
     */
    private View rootView;
    private Activity activity;

    /**
     * Parallel arrays: entry i of the icons, titles and contents together forms one benefit row.
     */
    private int[] memberIcons;
    private String[] memberTitles;
    private String[] memberContents;

    /**
     * Parallel arrays of question and answer text, paired by index.
     */
    private String[] questions;
    private String[] answers;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SubjectReportBuyFragment newInstance() {
        SubjectReportBuyFragment fragment = new SubjectReportBuyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads drawable ids out of the typed array, using 0 for entries without a resource, and
        // recycles the array after reading.
        TypedArray ar = getResources().obtainTypedArray(R.array.member_icons);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++)
            resIds[i] = ar.getResourceId(i, 0);
        ar.recycle();

        memberIcons = resIds;

        memberTitles = getResources().getStringArray(R.array.member_titles);
        memberContents = getResources().getStringArray(R.array.member_contents);

        questions = getResources().getStringArray(R.array.questions);
        answers = getResources().getStringArray(R.array.answers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and fills the layout. The activity reference is captured
        // here for the dialogs, inflaters and intents.
        if (null == rootView){
            rootView = inflater.inflate(R.layout.fragment_subject_report_buy, container, false);
            activity = getActivity();
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        // Hides the buy-single-report section and its divider, leaving only the membership offer.
        rootView.findViewById(R.id.ll_buy_report).setVisibility(View.GONE);
        rootView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_open_member).setOnClickListener(this);

        TextView seeExample = (TextView) rootView.findViewById(R.id.tv_see_sample_report);
        seeExample.setText(R.string.all_subject_example);
        seeExample.setOnClickListener(this);

        TextView becomeText = (TextView) rootView.findViewById(R.id.become_txt);
        becomeText.setText(R.string.all_subject_become_text);

        ViewGroup memberGroup = (ViewGroup) rootView.findViewById(R.id.ly_member_introduction);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Loops over the icon count, so titles and contents need at least as many entries, or
        // indexing throws.
        for (int i = 0; i < memberIcons.length; i++){
            View memberIntroduction = inflater.inflate(R.layout.layout_member_introduction,
                    memberGroup, false);

            ImageView introductionImage = (ImageView) memberIntroduction
                    .findViewById(R.id.iv_introduction_image);
            TextView introductionTitle = (TextView) memberIntroduction
                    .findViewById(R.id.tv_introduction_title);
            TextView introductionContent = (TextView) memberIntroduction
                    .findViewById(R.id.tv_introduction_content);

            introductionImage.setImageResource(memberIcons[i]);
            introductionTitle.setText(memberTitles[i]);
            introductionContent.setText(memberContents[i]);

            memberGroup.addView(memberIntroduction);
        }

        ViewGroup commonQuestion = (ViewGroup) rootView.findViewById(R.id.ly_common_question);
        // Same pairing for questions: answers needs at least as many entries as questions.
        for (int i = 0; i < questions.length; i++){
            View questionLayout = inflater.inflate(R.layout.layout_common_question,
                    commonQuestion, false);

            TextView questionText = (TextView) questionLayout.findViewById(R.id.tv_question);
            TextView answerText = (TextView) questionLayout.findViewById(R.id.tv_answer);

            questionText.setText(questions[i]);
            answerText.setText(answers[i]);

            commonQuestion.addView(questionLayout);
        }

    }

    /**
     * Shows a one-button message dialog, passing a null listener for the acknowledge button.
     */
    private void showTipDialog(String s) {
        CustomDialog.AlertDialogBuilder builder =
                new CustomDialog.AlertDialogBuilder(activity);
        builder.setMessage(s).setPositiveButton(R.string.i_know, null);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_open_member:
                // Logs an analytics event before acting on the tap.
                com.umeng.analytics.MobclickAgent.onEvent(activity,
                        "click_analysis_report_ad_pay");
                // When charging is shown, the recharge screen opens. Otherwise a dialog states
                // that, at the school's request, no value-added services are offered.
                if (UserPreferences.isShowCharge()) {
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    // Passes page index 0 under the extra_page key.
                    intent.putExtra("extra_page", 0);
                    startActivity(intent);
                } else {
                    String msg = "应校方要求，不对本学校开放任何增值服务";
                    showTipDialog(msg);
                }
                break;
            case R.id.tv_see_sample_report:
                // The sample report link logs its own event and opens the full sample report.
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_analysis_report_general_sample");
                startActivity(new Intent(activity, SampleAllActivity.class));
                break;
            default:
                break;
        }
    }
}
