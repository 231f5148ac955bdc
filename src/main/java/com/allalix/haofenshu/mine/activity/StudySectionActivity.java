/*
 * Lets the user pick a study section from a fixed list of four and saves the choice to the server.
 * saveStudySection posts the section and the entrance exam time through MineApi.submitMap, with a
 * loading dialog shown. StudySectionSaveCallback then handles the reply on the UI thread and is
 * given both values.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.adapter.SectionAdapter;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bolts.Task;

public class StudySectionActivity extends BaseActivity {
    private TitleView titleView;
    private RecyclerView recyclerView;
    SectionAdapter sectionAdapter;
    private MineApi userRepo = new MineApi();

    void saveStudySection(String studySection, String gaokaoTime) {
        // studySection and entranceExamTime are the request field names. gaokaoTime is sent as
        // entranceExamTime and also handed to the callback.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("studySection", studySection);
        params.put("entranceExamTime", gaokaoTime);

        showLoadingDialog(getString(R.string.progressloading));
        userRepo.submitMap(params).continueWith(
                new StudySectionSaveCallback(this, gaokaoTime, studySection), Task.UI_THREAD_EXECUTOR);

    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new StudySectionBackListener(this));
        titleView.setTitle(R.string.mine_learning);


        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The order fixes the positions 0 to 3 as 初中, 中考, 高中 and 高考. StudySettingActivity compares
        // against these same strings.
        ArrayList<String> lists = new ArrayList<String>();
        lists.add("初中");
        lists.add("中考");
        lists.add("高中");
        lists.add("高考");
        sectionAdapter = new SectionAdapter(this, lists);
        recyclerView.setAdapter(sectionAdapter);
        // StudySectionItemClickListener receives this activity and reaches the package-private
        // saveStudySection and sectionAdapter through it.
        sectionAdapter.setOnItemClickListener(new StudySectionItemClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_topmargin);
        initViews();
    }
}
