/*
 * Shows the class rankings for the exam passed in the fragment arguments, with a member recharge
 * banner above the list. onCreate reads the exam, and onCreateView inflates the layout once, after
 * which initViews wires the list and either starts loading or shows the no-network view. Loading
 * first fills the list from OtherClassRankCache, then asks ScoreRepository for fresh rows, whose
 * result a continuation bound to this fragment handles on the UI thread. The banner is
 * re-evaluated on every resume, and a recharge event received between onStart and onStop triggers
 * a fresh member-info fetch.
 */
package com.allalix.haofenshu.score.classrank;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.OtherClassRankCache;
import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.score.adapter.OtherClassRankAdapter;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.OtherClassRankInfo;
import com.allalix.haofenshu.score.network.ScoreRepository;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用来展示班级排名的页面，通过argument传递参数：
 * <p>
 * {@link #EXTRA_EXAM_INFO}：要展示的是哪次考试
 * <p>
 */
public class ClassRankFragment extends BaseFragment {
    /**
     * Argument key under which onCreate reads the Serializable ExamInfo.
     */
    public static final String EXTRA_EXAM_INFO = "extra_score";
    private static final String TAG = ClassRankFragment.class.getSimpleName();
    private View rootView;
    /**
     * Stays null when there are no arguments or no exam under the key; initViews then shows the
     * no-network view instead of loading.
     */
    private ExamInfo examInfo;
    private RecyclerView recyclerView;
    private RelativeLayout rechargeArea;
    private TextView rechargeText;
    private TextView rechargeButton;

    OtherClassRankAdapter adapter;

    /**
     * Rows handed to the adapter; moveCurrentClassToTop reorders this list in place before passing
     * it on.
     */
    ArrayList<OtherClassRankInfo> classRankList;

    /**
     * Must run after rootView is inflated. The adapter is created before loadClassRank because
     * moveCurrentClassToTop, reached from the cache path, calls adapter.setData.
     */
    private void initViews() {
        rechargeArea = (RelativeLayout) rootView.findViewById(R.id.recharge_area);
        rechargeButton = (TextView) rechargeArea.findViewById(R.id.pay);
        rechargeButton.setOnClickListener(new ClassRankPayClickListener(this));
        rechargeText = (TextView) rootView.findViewById(R.id.recharge_txt);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OtherClassRankAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(rootView.findViewById(R.id.rl_no_data_xclassindex));
        if (examInfo != null) {//有考试信息时加载排名
            loadClassRank();
        } else {
            showNoNetworkView(true);
        }
    }

    void showNoNetworkView(boolean show) {
        rootView.findViewById(R.id.rl_no_network_xclassindex).setVisibility(show ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Shows the spinner, and if the cache holds rows for this exam id, hides it and displays them
     * at once. The server request is issued whether or not the cache hit, so with no cached rows
     * the spinner stays visible until the request finishes.
     */
    private void loadClassRank() {
        showProgress(true);
        // The cast assumes the cache hands back an ArrayList; any other List type would throw
        // ClassCastException here.
        classRankList = (ArrayList<OtherClassRankInfo>) OtherClassRankCache.getInstance()
                .getRanksByExamId(examInfo.getExamId());
        if (classRankList != null && classRankList.size() > 0) {
            showProgress(false);
            moveCurrentClassToTop();
        }
        fetchClassRankFromServer();
    }

    void showErrorDialog(String message) {
        final CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder
                (getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    void showProgress(boolean show) {
        rootView.findViewById(R.id.rl_progress_xclassindex).setVisibility(show ? View.VISIBLE :
                View.GONE);
    }

    private void fetchClassRankFromServer() {
        // Sends the exam id and real score. Task.UI_THREAD_EXECUTOR runs the continuation on the
        // main thread, so it may touch views.
        new ScoreRepository().fetchClassRank(examInfo.getExamId(), examInfo.getRealScore())
                .continueWith(new ClassRankContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Moves the first row whose class name matches the exam's current class to index 0 and keeps
     * the others in order, e.g. [A, B, C] with current class C becomes [C, A, B]. TextUtils.equals
     * treats two nulls as equal. The adapter is updated even when the list is null or empty.
     */
    final void moveCurrentClassToTop() {
        if (classRankList != null && classRankList.size() > 0) {
            for (int i = 0; i < classRankList.size(); i++) {
                OtherClassRankInfo rankInfo = classRankList.get(i);
                if (TextUtils.equals(rankInfo.getClassName(), examInfo.getCurrentClassName())) {
                    // remove(i) returns the row and shifts later rows left; add(0, …) then shifts
                    // every row before i right by one.
                    classRankList.add(0, classRankList.remove(i));
                    break;
                }
            }
        }
        adapter.setData(classRankList);
    }


    private void fetchMemberInfo() {
        new MemberService().getMemberInfo().continueWith(new MemberInfoContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Members get no banner. Non-members get the gray king icon and recharge texts, and the list
     * is redrawn in both cases.
     */
    final void refreshRechargeArea() {
        if (UserPreferences.isMember()) {
            rechargeArea.setVisibility(View.GONE);
        } else {
            rechargeArea.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.vip_gray_king_icon);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            rechargeText.setCompoundDrawables(drawable, null, null, null);
            rechargeText.setText("充值会员查所有班级穿越排名");
            rechargeButton.setText("充值");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread. Membership may have changed after a recharge, so member info
     * is fetched again and handled by a continuation bound to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ReChargeEvent event) {
        fetchMemberInfo();
    }

    /////////////////////////////////////////////////////////////////////
    /// Fragment 生命周期相关
    /////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            examInfo = (ExamInfo) getArguments().getSerializable(EXTRA_EXAM_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // rootView is kept across view recreation, so initViews and the first load run only once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xdangan_layout, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Membership can change while another screen is in front, e.g. after returning from
        // recharge, so the banner is checked again on each resume.
        refreshRechargeArea();
    }

    /////////////////////////////////////////////////////////////////////
    /// EventBus 相关
    /////////////////////////////////////////////////////////////////////
    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so recharge events posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
