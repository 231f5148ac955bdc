/*
 * Chooses the exam year from four rows built in onCreate, starting at the current calendar year. A
 * tap that YearAdapter accepts as a new selection posts the year as "entranceExamTime" through
 * MineApi, and NameUpdateCallback handles the reply on the UI thread with the key "examyear".
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.adapter.YearAdapter;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Chooses the exam year among this year and the next three; the choice is saved to the server.
 */
public class ExamYearActivity extends BaseActivity implements TitleView.OnLeftClickListener,
        BaseRecyclerAdapter.OnItemClickListener {
    private YearAdapter yearAdapter;
    /**
     * Year of the last accepted tap, set before the request is sent.
     */
    private String year;

    @Override
    public void onItemClick(View view, int position) {
        // Only when selectItem returns true is anything sent; a false return leaves the year
        // unchanged and sends no request.
        if (yearAdapter.selectItem(position)) {
            year = yearAdapter.getItem(position);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("entranceExamTime", year);
            showLoadingDialog(getString(R.string.progressloading));
            // The key "examyear" is the name StudySectionSaveCallback saves the year under and
            // StudySectionItemClickListener reads it from.
            new MineApi().submitMap(params).continueWith(new NameUpdateCallback(this, "examyear", year),
                    Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_topmargin);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, this);
        titleView.setTitle(R.string.mine_exam_info);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> years = new ArrayList<String>();
        // Uses the device clock's year, so for a year Y the rows are Y, Y+1, Y+2 and Y+3.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 4; i++) {
            years.add(String.valueOf(thisYear + i));
        }
        yearAdapter = new YearAdapter(this, years);
        recyclerView.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(this);
    }
}
