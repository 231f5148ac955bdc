/*
 * Shows the analysed questions of one subject as a scrollable list, with a header giving score
 * totals and a fold-out grid for jumping to a question. onCreate reads the mode, subject name and
 * group id from the arguments. onCreateView builds the views once and then calls loadQuestions,
 * which takes either all questions or only wrong questions from AnalysisQuestionCache. The same
 * list then feeds both the question adapter and the navigation adapter. Small listener classes in
 * this package keep a reference back to this fragment and drive panel hiding on scroll, navigation
 * jumps and opening question details.
 */
package com.allalix.haofenshu.analysis.report;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.AnalysisListActivity;
import com.allalix.haofenshu.analysis.adapter.QuestionAdapter;
import com.allalix.haofenshu.analysis.adapter.QuestionNaviAdapter;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.AnalysisQuestionCache;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.GridSpanLayoutManager;
import com.allalix.haofenshu.view.NaviScrollView;

import java.util.ArrayList;
import java.util.List;

public class AnalysisListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in onCreate; the "index" key carries the
     * mode.
     */
    private static final String KEY_INDEX = "index";

    private static final String KEY_SUBJECT_NAME = "subject_name";

    private static final String KEY_GROUP_ID = "group_id";

    /**
     * Milliseconds for the navigation fold and unfold animators.
     */
    private static final int ANIMATION_DURATION = 300;

    private View rootView;

    Activity activity;

    RecyclerView questionList;

    private QuestionAdapter questionAdapter;

    private LinearLayout panel;

    private RecyclerView naviList;

    NaviScrollView naviView;

    private QuestionNaviAdapter naviAdapter;

    private TextView examNameView;

    private TextView scoreView;

    ImageView foldButton;

    private View maskView;

    /**
     * Shared with QuestionClickListener, which passes it to the detail screen; after loadQuestions
     * it holds only question entries, or null.
     */
    List<AnalysisQuestion> questions = new ArrayList<>();

    String subjectName;

    /**
     * 0 lists all questions and shows scored and total points; any other value lists wrong
     * questions and shows points lost.
     */
    private int mode;

    private String groupId;

    /**
     * Stores the values in a Bundle so they survive fragment recreation and are read back in
     * onCreate.
     */
    public static AnalysisListFragment newInstance(int mode, String subjectName, String groupId) {
        AnalysisListFragment fragment = new AnalysisListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, mode);
        args.putString(KEY_SUBJECT_NAME, subjectName);
        args.putString(KEY_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until rootView exists; expects activity to be an AnalysisListActivity, whose
     * subtitle fills the exam name.
     */
    private void initViews() {
        if (rootView != null) {
            examNameView = (TextView) rootView.findViewById(R.id.tv_exam_name);
            AnalysisListActivity analysisActivity = (AnalysisListActivity) activity;
            examNameView.setText(analysisActivity.getSubtitle());
            scoreView = (TextView) rootView.findViewById(R.id.tv_score);
            questionList = (RecyclerView) rootView.findViewById(R.id.lv_content);
            questionList.setLayoutManager(new LinearLayoutManager(getActivity()));
            questionAdapter = new QuestionAdapter(activity, mode);
            questionList.setAdapter(questionAdapter);
            questionList.setOnScrollListener(new PanelToggleListener(this));
            questionAdapter.setOnItemClickListener(new QuestionClickListener(this));
            // The empty view is added to the content frame and handed to the adapter, which
            // decides when it shows; its text is set to the no-data message.
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_nodata_text, null);
            ((FrameLayout) rootView.findViewById(R.id.fl_content)).addView(emptyView);
            ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText(R.string.nodata_error);
            questionAdapter.setEmptyView(emptyView);
            panel = (LinearLayout) rootView.findViewById(R.id.ll_panel);
            setupPanelTransition();
            naviView = (NaviScrollView) rootView.findViewById(R.id.sv_navi);
            naviList = (RecyclerView) rootView.findViewById(R.id.rv_navi);
            // Navigation grid with five cells per row; tapping a cell jumps the question list
            // through NaviItemClickListener.
            naviList.setLayoutManager(new GridSpanLayoutManager(activity, 5));
            naviAdapter = new QuestionNaviAdapter(activity);
            naviList.setAdapter(naviAdapter);
            naviAdapter.setOnItemClickListener(new NaviItemClickListener(this));
            foldButton = (ImageView) rootView.findViewById(R.id.iv_fold);
            foldButton.setOnClickListener(this);
            // The title bar and the fold button share one click path in onClick.
            rootView.findViewById(R.id.rl_title).setOnClickListener(this);
            maskView = rootView.findViewById(R.id.v_mask);
        }
    }

    /**
     * Slides the panel up by its own measured height so it leaves the screen, speeding up as it
     * goes; PanelToggleListener calls this on downward scrolling.
     */
    final void hidePanel() {
        panel.animate().translationY(-panel.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * Returns the panel to its laid-out position, slowing as it settles.
     */
    final void showPanel() {
        panel.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Gives the panel a LayoutTransition so children that appear or disappear animate a "height"
     * property over ANIMATION_DURATION. The show animator switches the fold icon to up when it
     * starts, and the hide animator switches it to down when it ends.
     */
    private void setupPanelTransition() {
        LayoutTransition transition = new LayoutTransition();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(naviView, "height", 1.0f).setDuration(ANIMATION_DURATION);
        showAnimator.addListener(new FoldShowListener(this));
        transition.setAnimator(LayoutTransition.APPEARING, showAnimator);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(naviView, "height", 0.0f).setDuration(ANIMATION_DURATION);
        hideAnimator.addListener(new FoldHideListener(this));
        transition.setAnimator(LayoutTransition.DISAPPEARING, hideAnimator);
        panel.setLayoutTransition(transition);
    }

    /**
     * Reads the list from the cache, uses its first entry for the header score, then strips that
     * entry so the adapters get only questions. Example in wrong-question mode: a summary score of
     * 100 and a real score of 82 give a lost-score text built from 18.
     */
    public void loadQuestions() {
        if (mode == 0) {
            questions = AnalysisQuestionCache.getInstance().getQuestions(groupId, subjectName);
        } else {
            questions = AnalysisQuestionCache.getInstance().getWrongQuestions(groupId, subjectName);
        }
        if (questions != null && questions.size() > 0) {
            // The first entry carries the totals shown in the header.
            AnalysisQuestion summary = questions.get(0);
            if (mode == 0) {
                scoreView.setText(String.format(activity.getString(R.string.question_score),
                        CommonUtils.formatFloat(summary.getRealScore()), CommonUtils.formatFloat(summary.getScore())));
            } else {
                scoreView.setText(String.format(activity.getString(R.string.total_lose_score),
                        CommonUtils.formatFloat(
                                summary.getScore() - summary.getRealScore())));
            }
            // With only the summary entry there are no questions, so the list becomes null and the
            // panel is hidden; when more entries remain, the summary is removed and the panel is
            // shown.
            if (questions.size() > 1) {
                questions.remove(0);
                panel.setVisibility(View.VISIBLE);
            } else {
                questions = null;
                panel.setVisibility(View.GONE);
            }
        }
        // Both adapters receive the same list object, so navigation cell i and question i refer to
        // the same entry; a null or empty list reaches them as it is.
        questionAdapter.setData(questions);
        naviAdapter.setData(questions);
    }

    /**
     * The mask view is shown and hidden together with the given view.
     */
    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title:
            case R.id.iv_fold:
                // Toggles on current visibility: a gone navi view is shown and the tap is logged
                // to analytics, while any other state hides it.
                if (naviView.getVisibility() == View.GONE) {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "click_analysis_questions_detail_navigation");
                    showView(naviView);
                } else {
                    hideView(naviView);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set as newInstance does; without a Bundle these reads throw.
        mode = getArguments().getInt(KEY_INDEX);
        subjectName = getArguments().getString(KEY_SUBJECT_NAME);
        groupId = getArguments().getString(KEY_GROUP_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the views and adapters when the view is recreated, but
        // loadQuestions runs every time, so the list and header reload from the cache.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_listview_panel, container, false);
            activity = getActivity();
            initViews();
        }
        loadQuestions();
        return rootView;
    }
}
