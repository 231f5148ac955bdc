/*
 * Fragment that lets a user type a hypothetical exam score and see the class and grade rank it
 * would earn, compared with the real ones from the ExamInfo argument. Network calls run as
 * background tasks, and the helper continuations in this package come back on the UI thread and
 * write into this fragment's package-visible fields and views. On each resume, refreshViewState
 * picks between the member view, which shows grade ranks and hides the recharge area, and the
 * non-member view, which shows the remaining chance count and refreshes it from the server.
 * Recharge events received between onStart and onStop refetch member info.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.YxEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bolts.Task;

public class SimulateScoreFragment extends BaseFragment implements View.OnClickListener{

    private static final String VALUE_ONE = "1";
    private static final String VALUE_TWO = "2";
    private static final String VALUE_THREE = "3";
    private static final String TAG = SimulateScoreFragment.class.getSimpleName();
    /**
     * Set from the extra_score argument in onCreate; initViews and refreshViewState read it
     * without a null check, so the argument has to be supplied.
     */
    ExamInfo examInfo;

    /**
     * Real score, class rank and grade rank are copied from examInfo in initViews and serve as the
     * baseline for every showRankChange call.
     */
    float realScore;

    int classRank;

    int gradeRank;

    private View rootView;
    private RelativeLayout rechargeArea;
    private TextView vipText;
    private TextView payButton;
    /**
     * Created once by showSimulateInputDialog and reused; ScoreInputConfirmListener dismisses it.
     */
    CustomDialog simulateDialog;
    private LayoutInflater layoutInflater;
    /**
     * Input field inside simulateDialog, cleared on each show and read by
     * ScoreInputConfirmListener.
     */
    YxEditText scoreInput;
    TextView simulateClassRankView;
    TextView simulateGradeRankView;
    TextView simulateMyScoreView;
    TextView scoreInputTip;
    TextView scoreResultView;
    TextView classRankResultView;
    TextView gradeRankResultView;
    /**
     * Remaining simulation chances for this exam, separate from the stored study coin count. It is
     * seeded from the per-exam saved int, replaced by server replies and decremented after each
     * successful simulation.
     */
    int coinBalance;
    private TextView gradeRankView;
    /**
     * Ranks from the last successful simulation, kept so refreshViewState can reveal the grade
     * rank if the user becomes a member while a result is shown.
     */
    int simulatedGradeRank;
    int simulatedClassRank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            examInfo = (ExamInfo) bundle.getSerializable("extra_score");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and initViews run only once per
        // instance. The inflater is stored on every call because showSimulateInputDialog uses it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_simulate_score_layout, container, false);
            initViews();
        }
        layoutInflater = inflater;
        return rootView;
    }

    private void initViews() {
        rechargeArea = (RelativeLayout) rootView.findViewById(R.id.recharge_area);
        vipText = (TextView) rechargeArea.findViewById(R.id.vip_txt);
        payButton = (TextView) rechargeArea.findViewById(R.id.pay);
        payButton.setOnClickListener(this);
        // examInfo must be non-null here; the real values are cached in fields before the views
        // show them.
        realScore = examInfo.getRealScore();
        ((TextView)rootView.findViewById(R.id.my_score)).setText(CommonUtils.formatFloat(realScore));
        classRank = examInfo.getClassRank();
        ((TextView)rootView.findViewById(R.id.class_rank)).setText(classRank + "");
        // The grade rank is only stored here; refreshViewState decides whether gradeRankView shows
        // it, depending on membership.
        gradeRank = examInfo.getGradeRank();
        gradeRankView = (TextView) rootView.findViewById(R.id.grade_rank);
        rootView.findViewById(R.id.simulate).setOnClickListener(this);
        simulateClassRankView = (TextView) rootView.findViewById(R.id.simulate_class_rank);
        simulateGradeRankView = (TextView) rootView.findViewById(R.id.simulate_grade_rank);
        simulateMyScoreView = (TextView) rootView.findViewById(R.id.simulate_my_score);
        scoreInputTip = (TextView) rootView.findViewById(R.id.score_input_tip);
        scoreInputTip.setOnClickListener(this);
        scoreResultView = (TextView) rootView.findViewById(R.id.score_result);
        classRankResultView = (TextView) rootView.findViewById(R.id.class_rank_result);
        gradeRankResultView = (TextView) rootView.findViewById(R.id.grade_rank_result);
    }

    /**
     * Shows the absolute value of after - before, with the r01 colour and up icon when it is
     * positive, and the g01 colour and down icon otherwise. A zero change gets the down icon with
     * 0. Before 12 and after 9 give -3, shown as 3 with the down icon.
     */
    final void showRankChange(float before, float after, TextView textView) {
        float change = after - before;
        String txt = CommonUtils.formatFloat(Math.abs(change));
        if (change > 0) {
            textView.setTextColor(getResources().getColor(R.color.r01));
            Drawable drawable = getResources().getDrawable(R.drawable.ranking_icon_up);
            // setCompoundDrawables needs explicit bounds, so the drawable is first sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setTextColor(getResources().getColor(R.color.g01));
            Drawable drawable = getResources().getDrawable(R.drawable.ranking_icon_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
        textView.setText(txt);
    }

    /**
     * Offers to spend one study coin on one chance. Confirming goes through BuyConfirmListener to
     * buySimulate; the negative button has no listener.
     */
    void showBuyDialog(int balance) {
        CustomDialog.AlertDialogBuilder buyDialog = new CustomDialog.AlertDialogBuilder(getActivity());
        View dialogContent = LayoutInflater.from(getActivity()).inflate(R.layout
                .alert_dialog_text, null);
        buyDialog.setTitle(R.string.buy_simulate_score_number)
                .setCustomView(dialogContent)
                .setPositiveButton(R.string.confirm, new BuyConfirmListener(this))
                .setNegativeButton(R.string.nobuy, null);
        TextView message = (TextView) dialogContent.findViewById(R.id.message);
        message.setText("你的学币余额为：" + balance + "\n你将要使用" + "1" + "学币购买" + "1" +
                "次模拟成绩机会，确认吗？");
        message.setGravity(Gravity.LEFT);
        // Lets a long message scroll inside the dialog.
        message.setMovementMethod((ScrollingMovementMethod.getInstance()));
        CustomDialog buyAlert = buyDialog.create();
        buyAlert.show();
    }

    /**
     * Runs the simulation request on a background thread and applies the result on the UI thread
     * through SimulateRankResultHandler. The caller has already shown the loading dialog, which
     * that handler closes.
     */
    final void requestSimulateRank(String value, String examId, String paperId, String
            className, String type) {
        Task.callInBackground(new SimulateRankRequest(this, value, examId, paperId, className,
                type)).continueWith(new SimulateRankResultHandler(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds the input dialog lazily and reuses it; it cannot be dismissed by the back key or an
     * outside touch.
     */
    private void showSimulateInputDialog() {
        if (simulateDialog == null) {
            CustomDialog.AlertDialogBuilder customBuilder = new CustomDialog.AlertDialogBuilder(getActivity());
            // Uses layoutInflater from onCreateView, so this must run after the view has been
            // created.
            View dialogContent = layoutInflater.inflate(R.layout.simulate_score_alert_dialog_layout,
                    null);
            scoreInput = (YxEditText) dialogContent.findViewById(R.id.editText);
            customBuilder.setCustomView(dialogContent);
            customBuilder.setCancelable(false);
            customBuilder.setPositiveButton("", new ScoreInputConfirmListener(this));
            customBuilder.setNegativeButton("", new CancelDialogListener(this));
            simulateDialog = customBuilder.create();
            simulateDialog.setCancelable(false);
            simulateDialog.setCanceledOnTouchOutside(false);
        }
        // Clears the previous entry on every show.
        scoreInput.setText("");
        simulateDialog.show();
    }

    /**
     * Shown when no chances remain and the study coin count is below 1. The positive button opens
     * recharge; the negative one has no listener.
     */
    void showRechargeDialog(int balance) {
        CustomDialog.AlertDialogBuilder rechargeDialog = new CustomDialog.AlertDialogBuilder
                (getActivity());
        View dialogContent = LayoutInflater.from(getActivity()).inflate(R.layout
                .alert_dialog_text, null);
        rechargeDialog.setTitle(R.string.buy_simulate_score_number)
                .setCustomView(dialogContent)
                .setPositiveButton(R.string.go_recharge, new RechargeClickListener(this))
                .setNegativeButton(R.string.close_window, null);
        TextView message = (TextView) dialogContent.findViewById(R.id.message);
        message.setText("您的学币余额为：" + balance + "\n" + "你的模拟分数试用次数已经用完，您" +
                "可以充值会员无限使用后或使用" + "1" + "学币购买" + "1" + "次试用机会");
        message.setGravity(Gravity.LEFT);
        message.setMovementMethod((ScrollingMovementMethod.getInstance()));
        CustomDialog rechargeAlert = rechargeDialog.create();
        rechargeAlert.show();
    }

    /**
     * Refreshes the chance count from the server; CoinBalanceHandler updates the view and the
     * cache on success.
     */
    private void fetchCoinBalance(String examId) {
        Task.callInBackground(new CoinBalanceRequest(this, examId)).continueWith(new
                CoinBalanceHandler(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Called after a recharge event; MemberInfoResultHandler stores the membership and then calls
     * refreshViewState.
     */
    private void fetchMemberInfo() {
        MemberService api = new MemberService();
        api.getMemberInfo().continueWith(new MemberInfoResultHandler(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Only non-members see the chance text; for members the call changes nothing. The count is
     * substituted into the simulate_chance_txt format string.
     */
    void showChanceText(int coinBalance) {
        if (!UserPreferences.isMember()) {
            String chanceTxt = getString(R.string.simulate_chance_txt);
            vipText.setText(String.format(chanceTxt, coinBalance));
        }
    }

    /**
     * Background purchase for the exam; BuySimulateResultHandler closes the loading dialog that
     * BuyConfirmListener opened and applies the new count.
     */
    void buySimulate(String examId) {
        Task.callInBackground(new BuySimulateRequest(this, examId)).continueWith(new
                BuySimulateResultHandler(this), Task.UI_THREAD_EXECUTOR);
    }

    private void showAlert(String hint) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(getActivity());
        builder.setMessage(hint);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Called on every resume and after member info is saved. Members see the grade rank and no
     * recharge area. Non-members see the grade rank blanked, the cached chance count at once, and
     * then a server refresh.
     */
    final void refreshViewState() {
        if (UserPreferences.isMember()) {
            rechargeArea.setVisibility(View.GONE);
            gradeRankView.setTextColor(getResources().getColor(R.color.r10));
            gradeRankView.setText(gradeRank + "");
            // The simulated grade views change only while a result is visible, so a membership
            // change also updates an earlier result.
            if (scoreResultView.getVisibility() == View.VISIBLE) {
                simulateGradeRankView.setTextColor(getResources().getColor(R.color.r10));
                gradeRankResultView.setTextColor(getResources().getColor(R.color.r10));
                simulateGradeRankView.setText(simulatedGradeRank + "");
                showRankChange(simulatedGradeRank, gradeRank, gradeRankResultView);
            }
        } else {
            gradeRankView.setTextColor(getResources().getColor(R.color.r06));
            gradeRankView.setText("");
            rechargeArea.setVisibility(View.VISIBLE);
            // The cached per-exam count is shown immediately, before fetchCoinBalance replaces it.
            coinBalance = UserPreferences.getSavedInt(examInfo.getExamId());
            showChanceText(coinBalance);
            Drawable drawable = getResources().getDrawable(R.drawable.vip_gray_king_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vipText.setCompoundDrawables(drawable, null, null, null);
            payButton.setText("");
            fetchCoinBalance(examInfo.getExamId());
            if (scoreResultView.getVisibility() == View.VISIBLE) {
                simulateGradeRankView.setTextColor(getResources().getColor(R.color.r06));
                gradeRankResultView.setTextColor(getResources().getColor(R.color.r06));
                simulateGradeRankView.setText("");
                gradeRankResultView.setText("");
            }
        }
    }

    /**
     * MAIN thread mode delivers this on the UI thread, and only while the fragment is registered
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ReChargeEvent event) {
        fetchMemberInfo();
    }

    @Override
    public void onClick(View v) {
        // simulate and score_input_tip both open the input dialog. pay checks student binding,
        // then whether charging is enabled for the school, before opening RechargeActivity.
        switch (v.getId()) {
            case R.id.simulate:
                showSimulateInputDialog();
                break;
            case R.id.pay:
                if (!App.isBindStudent()) {
                    showAlert("需要先绑定学生才能使用会员功能");
                } else {
                    if (UserPreferences.isShowCharge()) {
                        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "click_assume_rank_pay");
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        intent.putExtra("extra_page", 0);
                        startActivity(intent);
                    } else {
                        showAlert("应校方要求，不对本学校开放任何增值服务");
                    }
                }
                break;
            case R.id.score_input_tip:
                showSimulateInputDialog();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so recharge events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up membership and chance counts stored while the
        // fragment was not visible.
        refreshViewState();
    }
}
