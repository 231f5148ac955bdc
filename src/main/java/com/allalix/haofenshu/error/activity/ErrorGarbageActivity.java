/*
 * Lists the wrong questions marked as mastered for one semester and subject, both taken from the
 * launching intent. onCreate reads those keys and loads the matching details from WrongDetailCache
 * with the mastered flag set to true. initViews then hands the details to a WrongDetailAdapter
 * shown in a RecyclerView; this screen makes no network request.
 */
package com.allalix.haofenshu.error.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.error.adapter.WrongDetailAdapter;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.view.TitleView;

import java.util.List;

public class ErrorGarbageActivity extends BaseActivity {

    /**
     * Key for extras: Subject name.
     */
    public static final String KEY_SUBJECT_NAME = "subject_name";

    /**
     * Key for extras: Semester ID.
     */
    public static final String KEY_SEMESTER_ID = "semester_id";

    private final String TAG = ErrorGarbageActivity.class.getSimpleName();

    private TitleView titleView;

    private RecyclerView recyclerView;
    private WrongDetailAdapter adapter;

    private String subjectName;
    private String semesterId;

    private List<WrongDetail> details;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mode 2 along with the semester ID and subject name, so both extras
        // must be read before initViews.
        adapter = new WrongDetailAdapter(this, 2,
                semesterId, subjectName);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflated into the content frame with the mastered-specific text and registered as the
        // adapter's empty view.
        View layout =
                LayoutInflater.from(this).inflate(R.layout.layout_nodata_text, null);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
        frameLayout.addView(layout);
        ((TextView)layout.findViewById(R.id.tv_no_data)).setText(R.string.nodata_mastered);
        adapter.setEmptyView(layout);

        // details must already be loaded here; onCreate calls initViews only after the cache read.
        adapter.setData(details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_garbage);

        subjectName = getIntent().getStringExtra(KEY_SUBJECT_NAME);
        semesterId = getIntent().getStringExtra(KEY_SEMESTER_ID);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ErrorGarbageBackListener(this));
        titleView.setStyle(3);
        titleView.setTitle("已经掌握的错题");

        details = WrongDetailCache.getInstance().loadWrongDetailsByMaster(semesterId, subjectName,
                true);
        initViews();
    }
}
