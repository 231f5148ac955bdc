/*
 * Shows one subject's semesters of wrong questions, read from WrongSubjectCache, through
 * WrongSemesterAdapter. The subject arrives as an index argument, which the host ErrorActivity
 * turns into a subject name. onCreateView builds the views once and loads the subject on every
 * call, and onActivityResult loads it again when a started screen returns RESULT_OK.
 */
package com.allalix.haofenshu.error.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.WrongSubjectCache;
import com.allalix.haofenshu.error.adapter.WrongSemesterAdapter;
import com.allalix.haofenshu.error.activity.ErrorActivity;
import com.allalix.haofenshu.error.entity.WrongSubject;

public class WrongSubjectFragment extends BaseFragment {

    /**
     * newInstance writes this key and onCreate reads it, and it holds the int subject index.
     */
    private static final String SUBJECT_NAME_KEY = "subject_name";

    private int subjectIndex;                     //科目索引
    private String subjectName;                 //科目名称

    private View rootView;                      //跟布局
    private Activity activity;                  //关联活动

    private WrongSemesterAdapter adapter;               //错题集适配器
    private RecyclerView recyclerView;                  //错题集列表

    private WrongSubject wrongSubject;                  //当前科目

    public static WrongSubjectFragment newInstance(int subjectIndex) {
        WrongSubjectFragment fragment = new WrongSubjectFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(SUBJECT_NAME_KEY, subjectIndex);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * 加载控件
     */
    private void initViews() {
        if (rootView != null) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new WrongSemesterAdapter(activity);
            recyclerView.setAdapter(adapter);

            // Uses the error no-data layout as is; unlike WrongDetailFragment, no text is set on
            // it.
            View noData = LayoutInflater.from(activity).inflate(R.layout.layout_nodata_error, null);
            FrameLayout fl_content = (FrameLayout) rootView.findViewById(R.id.fl_content);
            fl_content.addView(noData);
            adapter.setEmptyView(noData);
        }
    }

    /**
     * 从缓存加载科目
     */
    private void loadSubject() {
        // When the host is not an ErrorActivity, subjectName keeps its previous value, which is
        // null on the first load, and that value is still passed to the cache.
        if (activity instanceof ErrorActivity) {
            subjectName = ((ErrorActivity) activity).getSubjectName(subjectIndex);
        }

        wrongSubject = WrongSubjectCache.getInstance().loadWrongSubject(subjectName);
        // A null lookup leaves the adapter unchanged, so it keeps whatever it showed before, which
        // on the first load is nothing.
        if (wrongSubject != null) {
            showSubject();
        }
    }

    /**
     * 显示科目
     */
    private void showSubject() {
        // Needs the adapter created in initViews, so it can only run after onCreateView.
        adapter.setSubject(wrongSubject);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload. WrongDetailFragment sets that result on its activity
        // whenever a mastered flag changes, so a cancelled or unchanged return keeps the data
        // already shown.
        if (resultCode == Activity.RESULT_OK) {
            loadSubject();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the index is stored here; loadSubject turns it into a name later, once the activity
        // is known.
        subjectIndex = getArguments().getInt(SUBJECT_NAME_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are built once and kept, but loadSubject runs on every call, so the subject is
        // re-read from the cache each time the view is shown again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            activity = getActivity();

            initViews();
        }

        loadSubject();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
