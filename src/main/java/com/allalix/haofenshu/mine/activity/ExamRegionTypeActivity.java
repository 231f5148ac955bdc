/*
 * Chooses the exam region and type. onCreate reads the "examregion" asset, turns each top-level
 * key into a group of RegionInfo rows in file order, expands every group and wires group, child
 * and side bar listeners. saveRegion posts the region's exam type and code and lets
 * SaveRegionContinuation finish on the UI thread. onActivityResult handles the subject screen's
 * answer for exam type 3 by sending and storing region and subjects itself.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.mine.adapter.RegionAdapter;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.entity.RegionInfo;
import com.allalix.haofenshu.util.FileUtil;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.SideBar;
import com.allalix.haofenshu.view.TitleView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import bolts.Task;

/**
 * Chooses the exam region and type; regions come from the "examregion" asset, an object of
 * group letter to region list, and every group is shown expanded.
 */
public class ExamRegionTypeActivity extends BaseActivity {
    RegionAdapter adapter;
    ExpandableListView regionList;

    /**
     * Sends scienceType from the region's exam type and examProvince from its code; the reply
     * decides what happens next, not this method.
     */
    void saveRegion(RegionInfo region) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("scienceType", region.getExamType());
        params.put("examProvince", region.getCode());
        showLoadingDialog(getString(R.string.progressloading));
        new MineApi().submitMap(params).continueWith(new SaveRegionContinuation(this, region),
                Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The subject screen has stored nothing: the region and its subjects are sent to the server
        // and kept here, and the screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Exam type 3 is the "新高考" type the subject screen is opened for, so it is sent as a
            // constant instead of taken from a region.
            params.put("scienceType", 3);
            params.put("examProvince", data.getStringExtra("exam_regioncode"));
            params.put("examSubject", data.getStringExtra("exam_subject"));
            // No continuation is attached, so the preferences below are written and the screen
            // closes without waiting for the server's reply.
            new MineApi().submitMap(params);
            UserPreferences.saveUserString("scienceType", "3");
            UserPreferences.saveUserString("examProvince", data.getStringExtra("exam_regioncode"));
            UserPreferences.saveUserString("examsubject", data.getStringExtra("exam_subject"));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_region_type);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ExamRegionBackListener(this));
        titleView.setTitle("参加高考");
        // A LinkedHashMap keeps the groups in the order the asset lists its keys, which is the
        // order the adapter shows them.
        LinkedHashMap<String, ArrayList<RegionInfo>> map = new LinkedHashMap<>();
        String json = FileUtil.readAssetText(this, "examregion");
        // Each value is written back to JSON text and parsed again as a RegionInfo list through
        // the type token's generic type, because GsonUtil takes a string.
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            ArrayList<RegionInfo> regions = GsonUtil.fromJson(entry.getValue().toString(),
                    new RegionListTypeToken(this).getType());
            map.put(entry.getKey(), regions);
        }
        adapter = new RegionAdapter(this, map);
        regionList = (ExpandableListView) findViewById(R.id.elv_region);
        regionList.setAdapter(adapter);
        // Groups are expanded after the adapter is set, since the group count comes from the
        // adapter.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            regionList.expandGroup(i);
        }
        regionList.setOnGroupClickListener(new ExamRegionGroupClickListener(this));
        regionList.setOnChildClickListener(new ExamRegionChildClickListener(this));
        ((SideBar) findViewById(R.id.sidebar)).setOnLetterChangedListener(new ExamRegionSideBarListener(this));
    }
}
