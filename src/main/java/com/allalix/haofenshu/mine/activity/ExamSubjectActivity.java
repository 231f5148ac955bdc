/*
 * Picks subjects for a "新高考" region from a fixed list of six. Tapping a row toggles it in
 * SubjectAdapter, and the confirm button returns the selected subjects as JSON with the region
 * code passed through unchanged. The back icon finishes without setting a result, which the caller
 * sees as RESULT_CANCELED and ignores.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.adapter.SubjectAdapter;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks the subjects of a "新高考" region (exam type 3); confirming returns them as JSON in the
 * "exam_subject" extra together with the "exam_regioncode" it was opened with.
 */
public class ExamSubjectActivity extends BaseActivity implements TitleView.OnLeftClickListener,
        TitleView.OnRightClickListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Holds the selection state; both the item click and the confirm button read it.
     */
    private SubjectAdapter subjectAdapter;

    @Override
    public void onItemClick(View view, int position) {
        // Each tap flips the row, so tapping the same row twice leaves it unselected.
        subjectAdapter.toggleSubject(position);
    }

    @Override
    public void onRightClick(View v) {
        Intent data = new Intent();
        // The region code is copied straight from the launching intent, so the caller gets back
        // the same code it sent, or null if it sent none.
        data.putExtra("exam_regioncode", getIntent().getStringExtra("exam_regioncode"));
        data.putExtra("exam_subject", CommonUtils.toJson(subjectAdapter.getSelectedSubjects()));
        // RESULT_OK is what ExamRegionTypeActivity checks before saving region and subjects.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        // No setResult here, so the result stays RESULT_CANCELED and nothing is saved.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_topmargin);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, this);
        titleView.setRightText(R.string.confirm, this);
        titleView.setTitle("选择科目");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter = new SubjectAdapter(this, new ArrayList<String>(
                Arrays.asList("物理", "化学", "生物", "政治", "历史", "地理")));
        recyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(this);
    }
}
