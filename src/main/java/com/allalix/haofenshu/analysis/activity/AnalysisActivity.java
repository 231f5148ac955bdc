/*
 * Shows the list of analysed exams, first from a cached copy and then refreshed from the network.
 * onCreate sets up the title bar and calls initViews, which builds the RecyclerView with an
 * AnalysisExamAdapter and then starts loadExams. The loaded list lives in the exams field and
 * reaches the adapter through refreshAdapter. The network result comes back through
 * AnalysisListCallback on the UI thread. The progress, empty-state and refresh methods are
 * package-visible, so other classes of this package can drive the screen.
 */
package com.allalix.haofenshu.analysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.adapter.AnalysisExamAdapter;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.AnalysisExamCache;
import com.allalix.haofenshu.view.TitleView;

import java.util.List;

public class AnalysisActivity extends BaseActivity {
    private final String TAG = AnalysisActivity.class.getSimpleName();
    private TitleView titleView;
    private RecyclerView listView;
    private AnalysisExamAdapter examAdapter;

    /**
     * Package-visible list that refreshAdapter hands to the adapter; it stays null or empty until
     * the cache or the network supplies exams.
     */
    List<AnalysisExam> exams;

    // code 0 means no network, anything else shows the empty view
    void showEmptyState(int code) {
        if (code == 0) {
            findViewById(R.id.rl_no_network_list).setVisibility(View.VISIBLE);
        } else {
            View err = LayoutInflater.from(this).inflate(R.layout.layout_nodata_analysis, null);
            ((FrameLayout) findViewById(R.id.fl_content)).addView(err);
            err.setVisibility(View.VISIBLE);
        }
    }

    void showProgress(boolean show) {
        findViewById(R.id.rl_progress_list).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        listView = (RecyclerView) findViewById(R.id.lv_content);
        listView.setLayoutManager(new LinearLayoutManager(this));
        examAdapter = new AnalysisExamAdapter(this);
        listView.setAdapter(examAdapter);
        loadExams();
    }

    private void loadExams() {
        showProgress(true);
        // The cache is read first so a stored list appears at once. Only a non-empty list hides
        // the spinner; otherwise the spinner stays visible while the request below runs.
        exams = AnalysisExamCache.getInstance().getExams();
        if (exams != null && exams.size() > 0) {
            showProgress(false);
            refreshAdapter();
        }
        // Runs whether or not the cache had data, so a cached list is always followed by a network
        // refresh.
        fetchExams();
    }

    private void fetchExams() {
        AnalysisApi api = new AnalysisApi();
        // Task.UI_THREAD_EXECUTOR makes the continuation run on the main thread, where views may
        // be updated.
        api.loadAnalysisList().continueWith(new AnalysisListCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    final void refreshAdapter() {
        examAdapter.setData(exams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 110 and 111, a successful result reloads the list from the cache and
        // then the network, and any other result closes this screen; other request codes pass
        // through untouched.
        if (requestCode == 110 || requestCode == 111) {
            if (RESULT_OK == resultCode) {
                loadExams();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new FinishClickListener(this));
        titleView.setStyle(1);
        titleView.setTitle(R.string.question_analysis);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
