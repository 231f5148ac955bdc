/*
 * Chooses the school. onCreate wires a RecyclerView with SchoolAdapter, an item click listener, a
 * scroll listener and a search text watcher, then loads the partner school list with a progress
 * indicator. searchSchools tracks the page number and hands each page to SchoolSearchCallback, and
 * showSchools replaces or extends the adapter's rows. saveSchool posts the chosen school's id and
 * lets SchoolSelectCallback handle the reply on the UI thread.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.adapter.SchoolAdapter;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.entity.SchoolInfo;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bolts.Task;

/**
 * Chooses the school: the partner schools are listed first, typing searches page by page.
 */
public class ChooseSchoolActivity extends BaseActivity {
    /**
     * Rows asked for per search request; it is also the threshold that decides whether the footer
     * shows.
     */
    private static final int PAGE_SIZE = 20;
    SchoolAdapter adapter;
    ArrayList<SchoolInfo> schools = new ArrayList<>();
    int schoolIndex;
    LinearLayoutManager layoutManager;
    EditText searchEdit;
    TextView partnerText;
    String lastSchoolId = "";
    private View progressView;
    private View errorView;
    /**
     * Page of the current search: 1 after a first load, then one more for each further load.
     */
    private int page;
    private MineApi userRepo = new MineApi();

    void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void searchSchools(String keyword, boolean isFirstLoad) {
        // A first load resets to page 1, otherwise the page advances before the request, so three
        // calls with isFirstLoad true, false, false ask for pages 1, 2 and 3.
        page = isFirstLoad ? 1 : page + 1;
        userRepo.searchSchools(keyword, page, PAGE_SIZE).continueWith(
                new SchoolSearchCallback(this, keyword, isFirstLoad), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A first page replaces the list, later pages are appended; a full page shows the footer.
     */
    void showSchools(List<SchoolInfo> list, boolean isFirstLoad) {
        if (isFirstLoad) {
            adapter.setData(list);
        } else {
            adapter.addAll(list);
        }
        // A page of exactly 20 rows shows the footer as if more may follow, while 13 rows hides
        // it; an empty first page clears the list and hides the footer.
        adapter.setShowFooter(list.size() >= PAGE_SIZE);
    }

    void saveSchool(SchoolInfo school) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("schoolId", school.getSchoolId());
        showLoadingDialog(getString(R.string.progressloading));
        // The loading dialog shown just before is left for SchoolSelectCallback, which also
        // receives the chosen school.
        userRepo.submitMap(params).continueWith(new SchoolSelectCallback(this, school),
                Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ChooseSchoolBackListener(this));
        titleView.setTitle(R.string.choose_school);
        searchEdit = (EditText) findViewById(R.id.et_search_school);
        partnerText = (TextView) findViewById(R.id.tv_partner_school);
        progressView = findViewById(R.id.pb_loading);
        errorView = findViewById(R.id.tv_error);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SchoolAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SchoolItemClickListener(this));
        recyclerView.addOnScrollListener(new SchoolListScrollListener(this));
        searchEdit.addTextChangedListener(new SchoolSearchTextWatcher(this));
        // The progress view is shown before the partner list request starts, so it stays visible
        // until SchoolListLoadCallback handles the reply.
        setProgressVisible(true);
        userRepo.getSchoolList().continueWith(new SchoolListLoadCallback(this), Task.UI_THREAD_EXECUTOR);
    }
}
