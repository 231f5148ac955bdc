/*
 * Shows the medal wall: a four-page ViewPager of medal counts kept in step with a radio-button tab
 * row, above a list of exams with per-subject scores and medal icons. onCreateView inflates the
 * layout and wires the tabs. onActivityCreated then sets the pager adapter and page listener,
 * checks the first tab and calls loadExams. Each load pairs a Callable run by bolts Task in the
 * background with a Continuation on the UI thread. ExamListContinuation calls loadExamScores once
 * per exam. Each pager page calls loadMedalCounts when it is instantiated.
 */
package com.allalix.haofenshu.score.classrank;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreMedal;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

public class MedalWallFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls so the views and listeners are built only once.
     */
    private View rootView;
    /**
     * The following fields are package-private so the listener and continuation classes in this
     * package can reach them.
     */
    ViewPager pager;
    RadioGroup radioGroup;
    LinearLayout examContainer;
    /**
     * Set in onActivityCreated; the continuations inflate exam and subject rows with it, so loads
     * must not start before that.
     */
    LayoutInflater inflater;

    public static MedalWallFragment newInstance() {
        return new MedalWallFragment();
    }

    private void loadExams() {
        // Each load runs its callable off the UI thread, then hands the result to a continuation
        // on the executor Task.UI_THREAD_EXECUTOR, which is where the views are touched.
        Task.callInBackground(new ExamListCallable(this)).continueWith(new ExamListContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Each exam gets its own background load. The loads are independent, so exam rows can fill in
     * any order.
     */
    public void loadExamScores(ViewGroup container, ExamInfo exam) {
        Task.callInBackground(new ScoreListCallable(this, exam)).continueWith(new ExamScoreContinuation(this, container, exam), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * position selects the summary as MedalCountCallable maps it; counts must be in the order the
     * cache returns its values.
     */
    public void loadMedalCounts(int position, List<TextView> counts) {
        Task.callInBackground(new MedalCountCallable(this, position)).continueWith(new MedalCountContinuation(this, counts), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Picks the copper, silver or gold icon by comparing value with the ProgressMedal values. Any
     * other value leaves the image as inflated. The progress help listener is attached either way.
     */
    public void setProgressMedalIcon(int value, ImageView imageView) {
        if (value == ProgressMedal.TONG.getValue()) {
            imageView.setImageResource(R.drawable.copper_small_icon);
        } else if (value == ProgressMedal.YIN.getValue()) {
            imageView.setImageResource(R.drawable.silver_small_icon);
        } else if (value == ProgressMedal.JIN.getValue()) {
            imageView.setImageResource(R.drawable.gold_small_icon);
        }
        imageView.setOnClickListener(new ScoreHelpClickListener(this));
    }

    /**
     * Same pattern for the four ScoreMedal values; the listener attached here opens the
     * score-medal dialog.
     */
    public void setScoreMedalIcon(int value, ImageView imageView) {
        if (value == ScoreMedal.SHEN.getValue()) {
            imageView.setImageResource(R.drawable.shen_small_icon);
        } else if (value == ScoreMedal.BA.getValue()) {
            imageView.setImageResource(R.drawable.ba_small_icon);
        } else if (value == ScoreMedal.YOU.getValue()) {
            imageView.setImageResource(R.drawable.you_small_icon);
        } else if (value == ScoreMedal.LIANG.getValue()) {
            imageView.setImageResource(R.drawable.liang_small_icon);
        }
        imageView.setOnClickListener(new MedalHelpClickListener(this));
    }

    /**
     * Pages 0 and 1 use the score layout with four counts, ordered shen, ba, you and liang. Pages
     * 2 and 3 use the progress layout with three counts, ordered gold, silver and copper.
     */
    public class MedalPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            List<TextView> views = new ArrayList<TextView>();
            if (position == 0 || position == 1) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_medal_wall_score,
                        container, false);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_medal_pager_title);
                tvTitle.setText(position == 0 ? "总成绩勋章汇总" : "单科成绩勋章汇总");

                TextView tvShenCount = (TextView) view.findViewById(R.id.tv_shen_count);
                TextView tvBaCount = (TextView) view.findViewById(R.id.tv_ba_count);
                TextView tvYouCount = (TextView) view.findViewById(R.id.tv_you_count);
                TextView tvLiangCount = (TextView) view.findViewById(R.id.tv_liang_count);

                views.add(tvShenCount);
                views.add(tvBaCount);
                views.add(tvYouCount);
                views.add(tvLiangCount);
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_medal_wall_progress,
                        container, false);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_medal_pager_title);
                tvTitle.setText(position == 2 ? "总分进步勋章汇总" : "单科进步勋章汇总");

                TextView tvGoldCount = (TextView) view.findViewById(R.id.tv_gold_count);
                TextView tvSilverCount = (TextView) view.findViewById(R.id.tv_sliver_count);
                TextView tvCopperCount = (TextView) view.findViewById(R.id.tv_copper_count);

                views.add(tvGoldCount);
                views.add(tvSilverCount);
                views.add(tvCopperCount);
            }

            // A page is inflated anew each time it is instantiated, so a page rebuilt after
            // destroyItem loads its counts again.
            loadMedalCounts(position, views);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page object returned by instantiateItem is the page view itself.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        MedalPagerAdapter adapter = new MedalPagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // The adapter is set before the first button is checked. That check fires
        // MedalTabListener, which selects page 0.
        RadioButton button = (RadioButton) radioGroup.getChildAt(0);
        button.setChecked(true);
        loadExams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without inflating or wiring it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_medal, container, false);
            pager = (ViewPager) rootView.findViewById(R.id.pager);
            radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
            examContainer = (LinearLayout) rootView.findViewById(R.id.ly_exam_container);
            radioGroup.setOnCheckedChangeListener(new MedalTabListener(this));
        }
        return rootView;

    }

}
