package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.AnalysisActivity;
import com.allalix.haofenshu.analysis.activity.AnalysisReportActivity;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.error.activity.ErrorActivity;
import com.allalix.haofenshu.score.activity.ScoreListActivity;
import com.allalix.haofenshu.score.entity.EventConfig;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.network.ScoreRepository;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ScoreTrendFragment extends BaseFragment implements View.OnClickListener,
        OnChartValueSelectedListener {

    private static final boolean DEBUG = App.DEBUG;
    private static final String TAG = ScoreTrendFragment.class.getSimpleName();

    private View rootView;
    private RelativeLayout usingGuideLayout;
    private ImageView eventIcon;
    private TextView eventName;

    private View queryScoreView;
    private View faultReviewView;
    private View questionAnalyseView;
    private TitleView titleView;
    private LineChart chart;
    private TextView currentScoreText;
    private TextView examDateText;
    private TextView detailText;
    private List<ExamInfo> examList;
    private View chartContainer;
    private LinearLayout topContainer;
    private View dataView;
    private View noDataView;
    private View leftArrow;
    private View rightArrow;
    private CustomDialog tipDialog;
    // 选中的考试位置
    private int selectedIndex = -1;
    // 是否显示提示对话框
    private boolean tipEnabled = true;

    private String getGradeLevel(float gradeRate) {
        String desc;
        if (UserPreferences.isMember()) {
            desc = "超过" + CommonUtils.formatFloat(gradeRate) + "%同学";
        } else {
            desc = gradeRate <= 20.0f ? "成绩属于E档"
                    : (gradeRate <= 40.0f ? "成绩属于D档"
                    : (gradeRate <= 60.0f ? "成绩属于C档" : (gradeRate <= 80.0f ? "成绩属于B档"
                    : "成绩属于A档")));
        }

        return desc;
    }

    void updateChart(List<ExamInfo> examInfoList) {
        if (examList == null) {
            examList = new ArrayList<>();
        }
        examList.clear();

        if (examInfoList != null && examInfoList.size() > 0) {
            showDataView(true);

            // 最前面添加一项
            ExamInfo dummyInfomodel = examInfoList.get(0);
            examList.add(dummyInfomodel);

            examList.addAll(examInfoList);

            // 最后添加一项
            ExamInfo dummyLastInfomodel = examInfoList.get(examInfoList.size() - 1);
            examList.add(dummyLastInfomodel);
        } else {
            showDataView(false);

            ExamInfo examInfo = new ExamInfo();
            examInfo.setRealScore(500);
            examInfo.setBeatGradeRate(50);
            examInfo.setType(0);
            examInfo.setTime("");
            examList.add(examInfo);
            examList.add(examInfo);
        }
        // 默认选中最后一项
        if (selectedIndex < 1 || selectedIndex > examList.size() - 2) {
            selectedIndex = examList.size() - 2;
        }

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int i = 0; i < examList.size(); i++) {
            xVals.add(i + "");
            float val = examList.get(i).getBeatGradeRate();
            yVals.add(new Entry(val, i));
        }

        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.r01));
        set1.setValueFormatter(new ScoreRateFormatter(this));
        set1.setHighLightColor(getResources().getColor(R.color.r01));
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Float> sizes1 = new ArrayList<>();
        ArrayList<Float> sizes2 = new ArrayList<>();
        ArrayList<Integer> sizes3 = new ArrayList<>();
        for (int i = 0; i < examList.size(); i++) {
            colors.add(Color.WHITE);
            sizes1.add(5f);
            sizes2.add(3f);
            sizes3.add(getResources().getColor(R.color.r10));
        }
        set1.setCircleColors(colors);
        set1.setDrawCircles(true);
        set1.setLineWidth(2.0f);
        set1.setDrawCircleHole(true);
        set1.setDrawValues(true);
        set1.setDrawFilled(true);
        set1.setFillAlpha(255);
        set1.d(sizes1);
        set1.e(sizes2);
        int[] drawable = new int[2];
        drawable[0] = getResources().getColor(R.color.r13);
        drawable[1] = Color.WHITE;
        set1.c(drawable);
        set1.b(sizes3);

        set1.setValueTextSize(11.0f);
        set1.setDrawHighlightIndicators(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);

        LineData data = new LineData(xVals, dataSets);
        chart.setData(data);
        chart.setVisibleXRangeMaximum(6.0f);
        chart.getLegend().setEnabled(false);
        // 设置被选中的项
        tipEnabled = false;
        chart.highlightValue(new Highlight(selectedIndex, 0));
        tipEnabled = true;
    }

    /**
     * 显示会员提示对话框
     */
    private void showTipDialog(String preferenceName) {
        if (tipDialog == null) {
            CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_text, null);
            builder.setTitle("使用提醒").setCustomView(view)
                    .setPositiveButton(R.string.become_member, new RechargeDialogListener(this))
                    .setNegativeButton("不再提醒", new SchoolCodeSaveListener(this, preferenceName));

            TextView messageTextView = (TextView) view.findViewById(R.id.message);
            messageTextView.setText("你还不是会员，只能查看考试排名对应的等级，成为会员查看详细的排名趋势");
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

            tipDialog = builder.create();
        }

        tipDialog.show();
    }

    private void showDataView(boolean showGraph) {
        dataView.setVisibility(showGraph ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(showGraph ? View.GONE : View.VISIBLE);
    }

    private void initViews() {
        titleView = (TitleView) rootView.findViewById(R.id.title);
        titleView.setTitle("分数趋势");
        titleView.setStyle(2);

        // 事件卡片相关
        usingGuideLayout = (RelativeLayout) rootView.findViewById(R.id.using_guide);
        eventIcon = (ImageView) rootView.findViewById(R.id.iv_event_icon);
        eventName = (TextView) rootView.findViewById(R.id.tv_event_name);

        // 快捷入口
        queryScoreView = rootView.findViewById(R.id.query_score);
        queryScoreView.setOnClickListener(this);
        faultReviewView = rootView.findViewById(R.id.fault_review);
        faultReviewView.setOnClickListener(this);
        questionAnalyseView = rootView.findViewById(R.id.question_analyse);
        questionAnalyseView.setOnClickListener(this);


        // 分数趋势
        currentScoreText = (TextView) rootView.findViewById(R.id.tv_score_currscore);
        examDateText = (TextView) rootView.findViewById(R.id.tv_score_examdate);
        detailText = (TextView) rootView.findViewById(R.id.tv_score_detail);
        leftArrow = rootView.findViewById(R.id.iv_score_left_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow = rootView.findViewById(R.id.iv_score_right_arrow);
        rightArrow.setOnClickListener(this);
        rootView.findViewById(R.id.btn_score_rank).setOnClickListener(this);

        topContainer = (LinearLayout) rootView.findViewById(R.id.ll_score_top);
        dataView = rootView.findViewById(R.id.ll_score_data);
        noDataView = rootView.findViewById(R.id.ll_score_nodata);
        showDataView(false);
        initChart(true);

        loadScores();
    }

    /* 获取成绩 */
    private void loadScores() {
        refreshEventCard();

        ScoreRepository mRepository = new ScoreRepository();
        mRepository.fetchEventConfig().continueWith(new EventConfigCallback(ScoreTrendFragment.this), Task.UI_THREAD_EXECUTOR);
    }

    private void updateSelection() {
        LineDataSet set1 = chart.getLineData().getDataSetByIndex(0);

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Integer> circleColors1 = new ArrayList<>();
        ArrayList<Float> sizes = new ArrayList<>();
        ArrayList<Float> sizes2 = new ArrayList<>();

        for (int i = 0; i < examList.size(); i++) {

            if (i == selectedIndex) {
                colors.add(getResources().getColor(R.color.y04));
                sizes.add(7f);
                sizes2.add(5f);
                circleColors1.add(getResources().getColor(R.color.r01));
            } else {
                colors.add(Color.WHITE);
                sizes.add(5f);
                sizes2.add(3f);
                circleColors1.add(getResources().getColor(R.color.r10));
            }
        }

        set1.setCircleColors(colors);
        set1.d(sizes);
        set1.e(sizes2);
        set1.b(circleColors1);


        // 更新顶部信息显示
        ExamInfo examInfo = examList.get(selectedIndex);
        currentScoreText.setText(CommonUtils.formatFloat(examInfo.getRealScore()));
        examDateText.setText(ScoreUtils.examTypeName(examInfo.getType())
                + CommonUtils.formatIsoDate(examInfo.getTime()));
        detailText.setText(getGradeLevel(examInfo.getBeatGradeRate()));

        chart.centerViewTo(selectedIndex, 0.f, YAxis.AxisDependency.LEFT);
        chart.postInvalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_score, container, false);

            initViews();
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.query_score:  // 成绩查询
                MobclickAgent.onEvent(getActivity(), "click_query_score");
                intent.setClass(getActivity(), ScoreListActivity.class);
                startActivity(intent);
                break;
            case R.id.fault_review:  // 错题收藏
                MobclickAgent.onEvent(getActivity(), "click_errors_collection");
                intent.setClass(getActivity(), ErrorActivity.class);
                startActivity(intent);
                break;
            case R.id.question_analyse:  // 题库分析
                MobclickAgent.onEvent(getActivity(), "click_analysis_question");
                intent.setClass(getActivity(), AnalysisActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_score_left_arrow:  // 分数趋势，上一次考试
                if (selectedIndex > 1) {
                    selectedIndex--;
                    chart.highlightValue(new Highlight(selectedIndex, 0));
                }
                break;
            case R.id.iv_score_right_arrow:  // 分数趋势，下一次考试
                if (selectedIndex < examList.size() - 2) {
                    selectedIndex++;
                    chart.highlightValue(new Highlight(selectedIndex, 0));
                }
                break;
            case R.id.btn_score_rank:  // 进入成绩分析页面
                MobclickAgent.onEvent(getActivity(), "click_analysis");
                intent.setClass(getActivity(), AnalysisReportActivity.class);
                intent.putExtra("extra_exam", examList.get(selectedIndex));
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
        Logger.info("Entry selected", e.toString() + ", dataSetIndex: " + dataSetIndex);
        Logger.info("", "low: " + chart.getLowestVisibleXIndex() + ", high: "
                + chart.getHighestVisibleXIndex());

        // 首尾两项为补位数据，不可选中
        if (e.getXIndex() == 0 || e.getXIndex() == examList.size() - 1) {
            return;
        }
        selectedIndex = e.getXIndex();
        // 刷新箭头显示
        updateArrowState();
        updateSelection();

        // 非会员且未选择不再提醒时，弹出提示
        if (!UserPreferences.isMemberTipShown(TAG) && !UserPreferences.isMember() && tipEnabled) {
            showTipDialog(TAG);
        }
    }

    /**
     * 更新左右箭头的可点击状态
     */
    private void updateArrowState() {
        rightArrow.setEnabled(true);
        leftArrow.setEnabled(true);

        // 已选中最后一次，不可再右移
        if (selectedIndex == examList.size() - 2) {
            rightArrow.setEnabled(false);
        }

        // 已选中第一次，不可再左移
        if (selectedIndex == 1) {
            leftArrow.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected() {
        Logger.info("Nothing selected", "Nothing selected.");
    }

    public void initChart(boolean animate) {
        // remove old chart first
        if (chartContainer != null && chartContainer.getParent() != null) {
            topContainer.removeView(chartContainer);
        }

        // inflate new chart
        chartContainer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_linechartview,
                topContainer, false);
        topContainer.addView(chartContainer);

        chart = (LineChart) chartContainer.findViewById(R.id.linechart);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);

        // no description text
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDescription("");
        chart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setExtraOffsets(-App.getScreenWidth() / 10, 0.f, -App.getScreenWidth() / 10, 0.f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.h();
        leftAxis.setAxisMaxValue(120.f);
        leftAxis.setAxisMinValue(-5.f);
        leftAxis.setStartAtZero(false);
        leftAxis.setEnabled(false);

        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);

        // animate
        chart.animateY(1000, Easing.EasingOption.EaseInCubic);

        loadChartData(animate);
    }

    /**
     * 获取考试排名
     */
    public void loadRank() {
        ScoreRepository mRepository = new ScoreRepository();
        mRepository.fetchExamRankList().continueWith(new ScoreRefreshCallback(ScoreTrendFragment.this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 展示考试列表
     */
    public void loadChartData(boolean refreshOnLoad) {
        Task.callInBackground(new ExamListCallable(ScoreTrendFragment.this)).continueWith(
                new ExamListCallback(ScoreTrendFragment.this, refreshOnLoad), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 刷新事件卡片
     */
    public void refreshEventCard() {
        EventConfig config = UserPreferences.getEventConfig();
        ImageLoader.loadImage(getContext(), config.getIcon(),
                R.drawable.home_icon_new, eventIcon);
        eventName.setText(config.getName());

        usingGuideLayout.setOnClickListener(new AdClickListener(ScoreTrendFragment.this, config));
    }

}
