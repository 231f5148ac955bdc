/*
 * Shows the university forecast tab: one cached exam score at a time with left and right arrows, a
 * button that opens the forecast page for the shown score, a dialog for a custom score, and a
 * short list of target colleges. The view is inflated once and kept. On each resume, the college
 * list is filled from the local cache and then refreshed from the network through
 * CollegeListCallback, while scores are reread from ExamRankCache. currentIndex picks the shown
 * exam in examList and is pulled back into range on every reload.
 */
package com.allalix.haofenshu.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.university.activity.UniversityForecastActivity;
import com.allalix.haofenshu.university.activity.UniversityListActivity;
import com.allalix.haofenshu.university.collegelist.CollegeApi;
import com.allalix.haofenshu.university.entity.CollegeListInfo;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.ListLayoutManager;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * The fragment is itself the click listener for its arrows, forecast buttons and see-all row, and
 * onClick dispatches on the view id.
 */
public class UniversityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read by CollegeListCallback and UniversityItemClickListener; it is null until initViews runs
     * in the first onCreateView.
     */
    TargetAdapter adapter;

    /**
     * Kept across view recreation, so inflation and listener wiring happen only once.
     */
    private View rootView;
    /**
     * Captured in the first onCreateView; the dialog listeners read it for context and analytics.
     */
    Activity activity;
    private RecyclerView universityList;
    private TextView scoreView;
    private TextView examDateView;
    private View forecastButton;
    private View leftArrow;
    private View rightArrow;
    private View noScoreLayout;
    private View scoreLayout;
    /**
     * Reloaded in loadScores; when it is null or empty, the no-score layout is shown instead of
     * the score layout.
     */
    private List<ExamInfo> examList;
    /**
     * -1 means no exam has been chosen; loadScores moves any out-of-range value to the last entry.
     */
    private int currentIndex = -1;
    private static final String TAG = UniversityFragment.class.getSimpleName();
    private static final boolean DEBUG = App.DEBUG;

    /**
     * Needs rootView and activity set first, because the adapter is built with activity; with no
     * rootView it does nothing, and adapter stays null.
     */
    private void initViews() {
        if (rootView != null) {
            noScoreLayout = rootView.findViewById(R.id.ll_university_forecast_no_score);
            scoreLayout = rootView.findViewById(R.id.ll_university_forecast_score);
            examDateView = (TextView) rootView.findViewById(R.id.tv_score_examdate);
            leftArrow = rootView.findViewById(R.id.iv_score_left_arrow);
            leftArrow.setOnClickListener(this);
            rightArrow = rootView.findViewById(R.id.iv_score_right_arrow);
            rightArrow.setOnClickListener(this);
            scoreView = (TextView) rootView.findViewById(R.id.tv_university_forecast_score);
            forecastButton = rootView.findViewById(R.id.tv_university_forecast_btn);
            forecastButton.setOnClickListener(this);
            rootView.findViewById(R.id.rl_university_seeall).setOnClickListener(this);
            rootView.findViewById(R.id.tv_custom_forecast).setOnClickListener(this);
            universityList = (RecyclerView) rootView.findViewById(R.id.list_university);
            universityList.setFocusable(false);
            universityList.setLayoutManager(new ListLayoutManager(getActivity()));
            adapter = new TargetAdapter(activity);
            universityList.setAdapter(adapter);
            adapter.setOnItemClickListener(new UniversityItemClickListener(this));
        }
    }

    /**
     * Auto-dismiss is off, and ForecastInputListener dismisses only for a valid score, so a
     * rejected score leaves the dialog up. Touching outside does not cancel it; a cancel is
     * reported through ChangeScoreCancelListener, and the close button has no listener of its own.
     */
    private void showCustomForecastDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_input, null);
        EditText input = (EditText) view.findViewById(R.id.et_alert_dialog_content);
        builder.setCanceledOnTouchOutside(false);
        builder.setAutoDismiss(false);
        builder.setCustomView(view)
                .setPositiveButton(R.string.begin_forecast, new ForecastInputListener(this, input))
                .setNegativeButton(R.string.close, null)
                .setOnCancelListener(new ChangeScoreCancelListener(this))
                .setCancelable(true);
        builder.create().show();
    }

    /**
     * Enables both arrows, then disables whichever end is reached. With one exam, index 0 is both
     * first and last, so both arrows end up disabled. examList must be non-null.
     */
    private void updateArrows() {
        rightArrow.setEnabled(true);
        leftArrow.setEnabled(true);
        if (currentIndex == examList.size() - 1) {
            rightArrow.setEnabled(false);
        }
        if (currentIndex == 0) {
            leftArrow.setEnabled(false);
        }
    }

    /**
     * Requests target colleges for the stored school region, or for a fixed fallback when none is
     * stored. The result is handled on the UI thread so the callback may touch the adapter.
     */
    public void loadTargets() {
        CollegeApi api = new CollegeApi();
        String regionId = UserPreferences.getUserString("schoolregioncode");
        //区域代码为空时使用默认值
        regionId = TextUtils.isEmpty(regionId) ? "001011" : regionId;
        Task<CollegeListInfo> task = api.fetchRegionColleges(regionId);
        task.continueWith(new CollegeListCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Rereads the exam list on every call, so scores added since the last resume appear; the shown
     * index is kept when it is still valid.
     */
    public void loadScores() {
        examList = ExamRankCache.getInstance()
                .getAllExamInfos(false);
        if (examList != null && examList.size() > 0) {
            noScoreLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
            // For example, with 3 exams and currentIndex -1, the index becomes 2; if the list
            // shrank from 5 to 3 while the index was 4, it also becomes 2; an index of 1 is left
            // as is.
            if (currentIndex < 0 || examList.size() <= currentIndex) {
                currentIndex = examList.size() - 1;
            }
            showCurrentScore();
        } else {
            noScoreLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Callers must make sure examList holds an entry at currentIndex. The score text set here is
     * read back by the forecast button, so the formatted value, not the raw float, reaches the
     * URL.
     */
    public void showCurrentScore() {
        updateArrows();
        scoreView.setText(CommonUtils.formatFloat(examList.get(currentIndex).getRealScore()));
        // The exam type name is followed directly by the formatted date, with no separator.
        examDateView.setText(ScoreUtils.examTypeName(examList.get(currentIndex).getType()) + CommonUtils
                .formatIsoDate(examList.get(currentIndex).getTime()));
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        Intent intent = new Intent();
        switch (viewID) {
            case R.id.iv_score_left_arrow:
                // Stepping stops at either end, matching the arrow states that updateArrows sets.
                if (currentIndex > 0) {
                    --currentIndex;
                    showCurrentScore();
                }
                break;
            case R.id.iv_score_right_arrow:
                if (currentIndex < examList.size() - 1) {
                    ++currentIndex;
                    showCurrentScore();
                }
                break;
            case R.id.tv_university_forecast_btn:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_university_forecast");
                intent.setClass(activity, UniversityForecastActivity.class);
                // Reads the displayed text rather than the exam object, so the URL carries the
                // value exactly as shown.
                String score = scoreView.getText().toString().trim();
                String regionId = UserPreferences.getUserString("schoolregioncode");
                //区域代码为空时使用默认值
                regionId = TextUtils.isEmpty(regionId) ? "001011" : regionId;
                // The path holds the score, the fixed segment 2, the grade rank of the shown exam
                // and then the region; this needs a valid currentIndex in examList.
                intent.putExtra("url", "http://m.scores.example/#/university/forecast/" + score + "/2/" +
                        examList.get(currentIndex).getGradeRank() + "/" + regionId);
                startActivity(intent);
                break;
            case R.id.tv_custom_forecast:
                showCustomForecastDialog();
                break;
            case R.id.rl_university_seeall: {
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_university_all");
                intent.setClass(getActivity(), UniversityListActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Returns the same view on every call after the first, so the adapter and the shown index
     * survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_university, container, false);
            activity = getActivity();
            initViews();
        }

        return rootView;
    }

    /**
     * Shows cached targets at once, then starts the network refresh, then reloads scores. The
     * adapter already exists here because onCreateView runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //初始化时先读取本地的数据
        List<CollegeTargetInfo> targets = UniversityTargetCache
                .getInstance().loadTargets();
        adapter.setData((ArrayList<CollegeTargetInfo>) targets);
        loadTargets();
        loadScores();
    }

    /**
     * Always lists three rows: loaded targets fill the first rows, and any row without data is an
     * add row. For example, with one target, row 0 is a college and rows 1 and 2 are add rows;
     * with five targets, only the first three show.
     */
    class TargetAdapter extends BaseRecyclerAdapter {
        public static final int TYPE_TARGET = 1;
        public static final int TYPE_ADD = 2;

        public TargetAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Null data makes all three rows add rows.
            return data == null || data.size() <= position ? TYPE_ADD
                    : TYPE_TARGET;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder builds only TargetViewHolder.
            bindTargetHolder((TargetViewHolder) holder, position);
        }

        /**
         * Runs the base bind first, then fills name, badge and percent for target rows only; add
         * rows get just the divider setting.
         */
        public void bindTargetHolder(TargetViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (getItemViewType(position) == TYPE_TARGET) {
                holder.nameView.setText(
                        ((CollegeTargetInfo) data.get(position)).getName());
                ImageLoader.loadImage(UniversityFragment.this.getContext(),
                        ((CollegeTargetInfo) data.get(position)).getBadge(),
                        R.drawable.bitmap_badge, holder.iconView);
                String percent = ((CollegeTargetInfo) data.get(position)
                ).getPercent();
                // Empty text or the literal string null shows as 0%.
                percent = TextUtils.isEmpty(percent) || percent.equals("null")
                        ? "0" : percent;
                holder.percentView.setText(percent + "%");
            }
            // Hides the divider on the last row, index 2, and shows it on every other row.
            holder.dividerView.setVisibility(position == getItemCount() - 1 ?
                    View.GONE : View.VISIBLE);
        }

        /**
         * Picks the row layout by view type; any type other than the two constants returns null.
         */
        public TargetViewHolder createItemHolder(ViewGroup parent, int
                viewType) {
            TargetViewHolder holder = null;
            switch (viewType) {
                case TYPE_TARGET:
                    holder = new TargetViewHolder(LayoutInflater.from
                            (context).inflate(R.layout
                            .list_item_university_target, parent, false),
                            viewType);
                    break;
                case TYPE_ADD:
                    holder = new TargetViewHolder(LayoutInflater.from
                            (context).inflate(R.layout
                            .list_item_university_add, parent, false),
                            viewType);
                    break;
            }
            return holder;
        }

        /**
         * Add rows look up only the divider, so their icon, name and percent fields stay null;
         * binding touches those fields only for target rows.
         */
        public class TargetViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView nameView;
            TextView percentView;

            View dividerView;

            public TargetViewHolder(View itemView, int viewType) {
                super(itemView);

                if (viewType == TYPE_TARGET) {
                    iconView = (ImageView) itemView.findViewById(R.id.iv_university_icon);
                    nameView = (TextView) itemView.findViewById(R.id.tv_university_name);
                    percentView = (TextView) itemView.findViewById(R.id.tv_university_percent);
                }

                dividerView = itemView.findViewById(R.id.line_inner_bottom);
            }
        }
    }

}
