/*
 * Shows the wrong-question list for one subject and semester, read from WrongDetailCache, in a
 * RecyclerView. The index argument picks which list is loaded; the choice is made in onCreate and
 * again whenever a MasterChangeEvent arrives on the main thread. onCreate reads the arguments and
 * registers with EventBus. onCreateView builds the views once and pushes the current list to the
 * adapter, and onDestroy unregisters.
 */
package com.allalix.haofenshu.error.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.error.adapter.WrongDetailAdapter;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.event.MasterChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongDetailFragment extends BaseFragment {

    /**
     * These Bundle keys are shared by newInstance and onCreate; renaming one side alone leaves
     * that argument unread.
     */
    private static final String INDEX_KEY = "index";
    private static final String SUBJECT_NAME_KEY = "subject_name";
    private static final String SEMESTER_ID_KEY = "semester_id";

    /**
     * The existing note says 0 and 1 mean wrong questions; the loaders below load all wrong ones for
     * 0, unmastered ones for 1, and mastered ones for any other index.
     */
    private int index;                                      //0、1：错题；其他：已掌握
    private String subjectName;                             //科目名称
    private String semesterId;

    private View rootView;                                  //跟布局
    private Activity activity;                              //关联活动

    private RecyclerView recyclerView;                       //显示列表
    private WrongDetailAdapter adapter;                     //列表适配器

    /**
     * Each cache load replaces this reference with a new list rather than editing the old one in
     * place.
     */
    private List<WrongDetail> wrongDetails = new ArrayList<>();            //错题列表

    /**
     * Stores the arguments in a Bundle so they survive the system re-creating the fragment;
     * onCreate reads them back.
     */
    public static WrongDetailFragment newInstance(int index, String subjectName, String semesterId) {
        WrongDetailFragment fragment = new WrongDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(INDEX_KEY, index);
        arguments.putString(SUBJECT_NAME_KEY, subjectName);
        arguments.putString(SEMESTER_ID_KEY, semesterId);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * 加载控件
     */
    private void initViews() {
        // onCreateView calls this once, right after inflating rootView.
        if (rootView != null) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets the same index, semester and subject that this fragment filters by.
            adapter = new WrongDetailAdapter(activity, index, semesterId, subjectName);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The empty-state view is inflated without a parent, then added to fl_content so it
            // sits in the same frame as the list.
            View noData = LayoutInflater.from(activity).inflate(R.layout.layout_nodata_text, null);
            FrameLayout fl_content = (FrameLayout) rootView.findViewById(R.id.fl_content);
            fl_content.addView(noData);
            // Indexes 0 and 1 both show the wrong-question empty text. Every other index shows the
            // mastered text, matching the mastered list it loads.
            if (index == 0 || index == 1) {
                ((TextView) noData.findViewById(R.id.tv_no_data)).setText(R.string.nodata_error);
            } else {
                ((TextView) noData.findViewById(R.id.tv_no_data)).setText(R.string.nodata_mastered);
            }
            adapter.setEmptyView(noData);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The adapter is created in initViews, so this must run only after onCreateView has built
        // the views.
        adapter.setData(wrongDetails);
    }

    /**
     * 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterChanged(MasterChangeEvent event) {

        // Reloads from the cache on every event, whichever fragment triggered it, so this
        // fragment's list follows the stored mastered flags.
        if (index == 0) {
            wrongDetails = WrongDetailCache
                    .getInstance().loadWrongDetails(semesterId, subjectName);
        } else if (index == 1) {
            wrongDetails = WrongDetailCache
                    .getInstance().loadWrongDetailsByMaster(semesterId, subjectName, false);
        } else {
            wrongDetails = WrongDetailCache
                    .getInstance().loadWrongDetailsByMaster(semesterId, subjectName, true);
        }
        // Sets the host activity's result to OK. WrongSubjectFragment, for one, reloads its
        // subject in onActivityResult when the result code is RESULT_OK.
        activity.setResult(Activity.RESULT_OK);

        // Every fragment reloads its list, but only fragments whose index differs from the event's
        // push it to the adapter. For example, an event with index 1 refreshes the fragments with
        // index 0 and 2, while the index-1 fragment keeps its current adapter data.
        if (index != event.index) {
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is assumed non-null, which holds when the fragment was created through
        // newInstance.
        index = getArguments().getInt(INDEX_KEY);
        subjectName = getArguments().getString(SUBJECT_NAME_KEY);
        semesterId = getArguments().getString(SEMESTER_ID_KEY);

        // Registered here and unregistered in onDestroy, so events are delivered for the
        // fragment's whole lifetime, including before its view exists.
        EventBus.getDefault().register(this);

        // This is the same selection as in onMasterChanged, so the two must change together.
        if (index == 0) {
            wrongDetails = WrongDetailCache
                    .getInstance().loadWrongDetails(semesterId, subjectName);
        } else if (index == 1) {
            wrongDetails = WrongDetailCache
                    .getInstance().loadWrongDetailsByMaster(semesterId, subjectName, false);
        } else {
            wrongDetails = WrongDetailCache
                    .getInstance().loadWrongDetailsByMaster(semesterId, subjectName, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView and the adapter are kept when the view is re-created, so inflation and
        // initViews run only the first time; later calls only push the list again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            // The activity is captured before initViews, which needs it to build the adapter and
            // inflate the empty view.
            activity = getActivity();

            initViews();
        }

        refreshData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
