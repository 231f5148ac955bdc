/*
 * Lists the user's exams, showing cached results at once and then refreshing them from the
 * network. loadData reads all cached exams and hides the progress view only if the cache had any.
 * It always starts fetchExamList, whose ExamRankCallback either updates examList and the adapter
 * on the UI thread or shows the no-network view. Tapping an exam opens its detail screen, and the
 * title bar offers back and help.
 */
package com.allalix.haofenshu.score.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.score.adapter.ExamListAdapter;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.network.ScoreRepository;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;

public class ScoreListActivity extends BaseActivity {

    private TitleView titleView;
    private RecyclerView contentView;

    /**
     * Shared with ExamRankCallback, which replaces it after a successful fetch.
     */
    ArrayList<ExamInfo> examList;
    /**
     * Package-visible so the callback can check the item count and the click listener can read
     * items.
     */
    ExamListAdapter adapter;

    void showNoNetwork(boolean show) {
        findViewById(R.id.rl_no_network_list).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void showProgress(boolean show) {
        findViewById(R.id.rl_progress_list).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        contentView = (RecyclerView) findViewById(R.id.lv_content);
        contentView.setLayoutManager(new LinearLayoutManager(this));
        contentView.setAdapter(adapter = new ExamListAdapter(this));
        contentView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new ScoreItemClickListener(this));
        adapter.setEmptyView(findViewById(R.id.rl_no_data_list));

        // Loading starts here, so the adapter that loadData and the callback use must already be
        // built above.
        loadData();
    }

    private void loadData() {
        showProgress(true);
        ExamRankCache cache = ExamRankCache.getInstance();
        examList = (ArrayList<ExamInfo>) cache.getAllExamInfos(true);
        // With a null or empty cache the progress view stays visible until ExamRankCallback hides
        // it.
        if (examList != null && examList.size() > 0) {
            showProgress(false);
            refreshList();
        }
        // The fetch runs even after cached data was shown, so in that case the list is set twice.
        fetchExamList();
    }

    private void fetchExamList() {
        new ScoreRepository().fetchExamRankList()
                .continueWith(new ExamRankCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    final void refreshList() {
        adapter.setData(examList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 110 and 111 are handled: RESULT_OK reloads the data, and any other
        // result closes the list.
        if (requestCode == 110 || requestCode == 111) {
            if (Activity.RESULT_OK == resultCode) loadData();
            else finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ScoreListBackListener(this));
        titleView.setRightText(R.string.help, new ScoreListHelpListener(this));
        titleView.setStyle(3);
        titleView.setTitle(R.string.query_score);

        initViews();
    }
}
