/*
 * Shows the score sheet for one exam, taken from the launching intent, together with the user's
 * avatar, the user's name and the score list. The exam is reloaded from the exam rank cache on
 * every resume and whenever a ScoreRefreshEvent arrives. The reload runs a background
 * ExamInfoLoader, then an ExamInfoContinuation on the UI thread that writes examInfo back and
 * refreshes the adapter. Title bar icons close the screen or open a share dialog that captures the
 * scroll view. The two buttons open the analysis report and the X archive screen with the current
 * exam. EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.allalix.haofenshu.score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.sso.UMSsoHandler;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.AnalysisReportActivity;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.event.ScoreRefreshEvent;
import com.allalix.haofenshu.score.adapter.ScoreDetailAdapter;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.ListLayoutManager;
import com.allalix.haofenshu.view.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the serialized ExamInfo. onCreate reads it without a null check, so callers
     * must supply it.
     */
    public static final String EXTRA_SCORE = "extra_score";
    private TitleView titleView;
    private TextView analysisButton;// 数据分析
    private TextView archivesButton;// X档案
    /**
     * Package-visible so ShareCallbackListener can hand it to the share helper.
     */
    ScrollView scrollView;
    private RecyclerView scoreList;

    private ScoreDetailAdapter adapter;
    /**
     * Set once from the intent's exam in onCreate and used by ExamInfoLoader as the cache key;
     * later reloads do not change it.
     */
    String examId;
    /**
     * Each reload replaces this with the cached copy, which can be null. The click handlers pass
     * whatever value is current at that moment.
     */
    ExamInfo examInfo;

    private ImageView avatarView;
    private TextView reportNameText;
    private TextView examNameText;

    /**
     * Created lazily by ScoreDetailShareListener and released in onDestroy; it stays null until
     * the first share tap.
     */
    ShareHelper shareHelper;

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.sv_score);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        reportNameText = (TextView) findViewById(R.id.tv_exam_reportname);
        examNameText = (TextView) findViewById(R.id.tv_exam_name);
        scoreList = (RecyclerView) findViewById(R.id.lv_scoredetail);
        scoreList.setLayoutManager(new ListLayoutManager(this));
        adapter = new ScoreDetailAdapter(this);
        scoreList.setAdapter(adapter);
        scoreList.setFocusable(false);

        String url = UserPreferences.getUserString("avatar");
        ImageLoader.loadTransformedImage(this, url, R.drawable.favicon_boy, avatarView);

        String name = UserPreferences.getUserString("studentName");
        reportNameText.setText(name + "专属成绩单");

        analysisButton = (TextView) findViewById(R.id.analysis_report);
        analysisButton.setOnClickListener(this);

        archivesButton = (TextView) findViewById(R.id.xdangan);
        archivesButton.setOnClickListener(this);
    }

    /**
     * Each call starts a new background lookup. Results arrive on the UI thread, so overlapping
     * calls from onResume and the event each overwrite examInfo in turn.
     */
    private void loadExamInfo() {
        bolts.Task.callInBackground(new ExamInfoLoader(this))
                .continueWith(new ExamInfoContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Called only when examInfo is non-null, since it dereferences it.
     */
    final void showExamName() {
        examNameText.setText(examInfo.getName());
    }

    final void refreshAdapter() {
        adapter.setExamInfo(examInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreRefresh(ScoreRefreshEvent event) {
        loadExamInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes the result to the social SDK's single sign-on handler when one is registered
            // for this request code. The catch absorbs the NullPointerException that occurs while
            // shareHelper is still null.
            UMSsoHandler ssoHandler = shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.analysis_report:
                com.umeng.analytics.MobclickAgent.onEvent(this, "click_query_score_detail_analysisreport");
                intent.setClass(this, AnalysisReportActivity.class);
                intent.putExtra("extra_exam", examInfo);
                startActivity(intent);
                break;
            case R.id.xdangan:
                com.umeng.analytics.MobclickAgent.onEvent(this, "click_query_score_detail_xarchives");
                Intent xIntent = new Intent(this, XOtherClassIndexActivity.class);
                xIntent.putExtra(XOtherClassIndexActivity.EXTRA_SCORE, examInfo);
                startActivity(xIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoredetail);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ScoreDetailBackListener(this));
        titleView.setRightIcon(R.drawable.bar_share, new ScoreDetailShareListener(this));
        titleView.setStyle(1);

        Intent intent = getIntent();
        examInfo = (ExamInfo) intent.getSerializableExtra(EXTRA_SCORE);
        examId = examInfo.getExamId();

        // The title is the exam type name and the formatted exam time joined by one space.
        titleView.setTitle(ScoreUtils.examTypeName(examInfo.getType()) + " "
                + CommonUtils.formatIsoDate(examInfo.getTime()));

        // initViews needs the content view set above for its view lookups.
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareHelper != null) {
            shareHelper.releaseSocialService();
            shareHelper = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up cache changes made while another screen was on top.
        loadExamInfo();
    }
}
