/*
 * RecyclerView adapter for the score table of one exam. setExamInfo stores the exam and uses its
 * subject list as the data. getItemCount then adds a summary row, so row 0 shows the exam totals
 * and row i shows data.get(i - 1). Each row shows the score, the class average, medal icons and,
 * for members only, the grade average. Non-members see a placeholder instead; its click listener
 * opens a reminder dialog, built on first use, whose buttons lead to recharge or store a
 * do-not-remind flag. Membership is read from UserPreferences on every bind.
 */
package com.allalix.haofenshu.score.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.entity.ScoreMedal;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

public class ScoreDetailAdapter extends BaseRecyclerAdapter<ScoreData, RecyclerView.ViewHolder> {

	/**
	 * Simple name of the runtime class, which both VIP click listeners use as the UserPreferences
	 * key for the do-not-remind flag.
	 */
	final String className = getClass().getSimpleName();

	private ExamInfo examInfo;
	/**
	 * Built on the first call to showMemberDialog and reused after that.
	 */
	private CustomDialog reminderDialog;

	public ScoreDetailAdapter(Context context) {
		super(context);
	}

	void showMemberDialog(final String tipKey) {

		// The dialog and its listeners are built only once, so the negative button saves the
		// tipKey from the first call. Both VIP listeners pass className, so that key does not
		// vary.
		if (reminderDialog == null) {

			CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(
					context);

			View vView = LayoutInflater.from(context).inflate(
					R.layout.alert_dialog_text, null);
			builder.setTitle("使用提醒")
					.setCustomView(vView)
					.setPositiveButton(R.string.become_member,
							new BecomeMemberListener(ScoreDetailAdapter.this))
					.setNegativeButton("不再提醒",
							new ReminderDismissListener(ScoreDetailAdapter.this,
									tipKey));

			TextView message = (TextView) vView.findViewById(R.id.message);
			message.setText("只有会员才能查看年级平均分，是否要成为会员");
			message.setGravity(Gravity.LEFT);
			message.setMovementMethod(ScrollingMovementMethod.getInstance()); // 内容过长时可以滚动
			reminderDialog = builder.create();
		}

		reminderDialog.show();
	}

	@Override
	public int getItemCount() {
		// Position 0 is the summary row. For example, an exam with 3 subjects gives 4 rows, with
		// rows 1–3 mapping to data 0–2.
		return examInfo != null ? super.getItemCount() + 1 : super.getItemCount();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createScoreDetailHolder(viewGroup, i);
	}

	/**
	 * 显示分数的增长或下降
	 * 
	 * @param change
	 *            分数差
	 * @param textView
	 *            分数文本
	 * @param ivState
	 *            趋势图标
	 */
	public void showScoreChange(float change, TextView textView,
			ImageView ivState) {

		// 根据情况修改增长幅度和趋势图标颜色
		if (change > 0) { // 分数上升
			textView.setTextColor(context.getResources().getColor(R.color.r01));
			ivState.setImageResource(R.drawable.rise_icon_default);
			textView.setText(CommonUtils.formatFloat(change));
		} else if (change < 0) {
			textView.setTextColor(context.getResources().getColor(R.color.g01));
			ivState.setImageResource(R.drawable.fall_icon_default);
			// The sign is shown only by the icon and the color, so a change of -2.5 displays as
			// formatFloat(2.5) with the fall icon.
			textView.setText(CommonUtils.formatFloat(Math.abs(change)));
		} else {
			// A change of exactly zero shows a literal "0" with the flat icon.
			textView.setTextColor(context.getResources().getColor(R.color.r09));
			ivState.setImageResource(R.drawable.flat_icon_default);
			textView.setText("0");
		}
	}

	/**
	 * 显示进步勋章
	 * 
	 * @param progressMedal
	 *            进步勋章
	 * @param ivMedal
	 *            勋章图标
	 */
	public void showProgressMedal(int progressMedal, ImageView ivMedal) {

		// Any value other than the three medals hides the icon with INVISIBLE, which keeps its
		// layout space.
		if (progressMedal == ProgressMedal.TONG.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.copper_small_icon);
		} else if (progressMedal == ProgressMedal.YIN.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.silver_small_icon);
		} else if (progressMedal == ProgressMedal.JIN.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.gold_small_icon);
		} else {
			ivMedal.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

		// The cast holds because createScoreDetailHolder creates every holder.
		bindScoreDetail((ScoreDetailHolder) viewHolder, i);
	}

	public void bindScoreDetail(ScoreDetailHolder viewHolder, int i) {
		super.onBindViewHolder(viewHolder, i);

		// The summary row reads its figures from examInfo, not from the data list.
		if (i == 0) {
			viewHolder.nameView.setText("总分");
			float totalScore = examInfo.getRealScore();
			float totalClass = examInfo.getClassAvg();
			float totalGrade = examInfo.getGradeAvg();
			viewHolder.scoreView.setText(CommonUtils.formatFloat(totalScore));
			viewHolder.classScoreView.setText(CommonUtils
					.formatFloat(totalClass));
			if (UserPreferences.isMember()) { // 会员可以查看
				viewHolder.gradeScoreView.setText(CommonUtils
						.formatFloat(totalGrade));

				// The listener is cleared explicitly because a recycled holder may still carry a
				// VIP listener from an earlier non-member bind.
				viewHolder.gradeScoreView.setOnClickListener(null); // 不附加事件
			} else {
				viewHolder.gradeScoreView.setText("VIP可见");

				viewHolder.gradeScoreView
						.setOnClickListener(new ScoreVipClickListener(ScoreDetailAdapter.this));
			}

			// 显示进步勋章
			showProgressMedal(examInfo.getProgressMedal(),
					viewHolder.progressMedalView);

			// 显示分数勋章
			showScoreMedal(examInfo.getScoreMedal(), viewHolder.rankMedalView);
		} else {
			// The index is offset by one because position 0 is the summary row.
			ScoreData scoreData = data.get(i - 1);
			viewHolder.nameView.setText(scoreData.getSubject()); // 科目名称
			float totalScore = scoreData.getRealScore();
			float totalClass = scoreData.getClassAvg();
			float totalGrade = scoreData.getGradeAvg();
			viewHolder.scoreView.setText(CommonUtils.formatFloat(totalScore)); // 分数
			viewHolder.classScoreView.setText(CommonUtils
					.formatFloat(totalClass)); // 班平均分
			if (UserPreferences.isMember()) { // 会员可以查看
				viewHolder.gradeScoreView.setText(CommonUtils
						.formatFloat(totalGrade)); // 年级平均分
				viewHolder.gradeScoreView.setOnClickListener(null); // 不附加事件
			} else {
				viewHolder.gradeScoreView.setText("VIP可见");
				viewHolder.gradeScoreView
						.setOnClickListener(new SubjectVipClickListener(ScoreDetailAdapter.this));
			}

			// 显示进步勋章
			showProgressMedal(scoreData.getProgressMedal(),
					viewHolder.progressMedalView);

			// 显示分数勋章
			showScoreMedal(scoreData.getScoreMedal(), viewHolder.rankMedalView);
		}

		// 显示底部分割线
		viewHolder.bottomLine.setVisibility(i == getItemCount() - 1 ? View.GONE
				: View.VISIBLE);

	}

	/**
	 * 设置考试数据，并以其各科详情作为列表数据
	 * 
	 */
	public void setExamInfo(ExamInfo examInfo) {

		this.examInfo = examInfo;

		if (examInfo != null) {
			// The list returned by getDetailList is passed straight to setData.
			setData(examInfo.getDetailList());
		} else {
			// A null exam clears the data list as well as examInfo, so no rows remain.
			setData(new ArrayList<ScoreData>());
		}
	}

	/**
	 * 显示分数勋章
	 * 
	 * @param scoreMedal
	 *            分数勋章
	 * @param ivMedal
	 *            勋章图标
	 */
	public void showScoreMedal(int scoreMedal, ImageView ivMedal) {

		// NONE and any unrecognised value both hide the icon with INVISIBLE.
		if (scoreMedal == ScoreMedal.NONE.getValue()) {
			ivMedal.setVisibility(View.INVISIBLE);
		} else if (scoreMedal == ScoreMedal.SHEN.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.shen_small_icon);
		} else if (scoreMedal == ScoreMedal.BA.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.ba_small_icon);
		} else if (scoreMedal == ScoreMedal.YOU.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.you_small_icon);
		} else if (scoreMedal == ScoreMedal.LIANG.getValue()) {
			ivMedal.setVisibility(View.VISIBLE);
			ivMedal.setImageResource(R.drawable.liang_small_icon);
		} else {
			ivMedal.setVisibility(View.INVISIBLE);
		}
	}

	public ScoreDetailHolder createScoreDetailHolder(ViewGroup viewGroup, int i) {

		// The view is inflated without attaching, because RecyclerView adds the item view itself.
		View converView = LayoutInflater.from(context).inflate(
				R.layout.list_item_scoredetail, viewGroup, false);
		ScoreDetailHolder viewHolder = new ScoreDetailHolder(converView);

		return viewHolder;
	}

	public class ScoreDetailHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public TextView scoreView;
		public TextView classScoreView;
		public TextView gradeScoreView;

		public ImageView progressMedalView;
		public ImageView rankMedalView;
		public View bottomLine;

		public ScoreDetailHolder(View itemView) {
			super(itemView);

			nameView = (TextView) itemView
					.findViewById(R.id.tv_scoredetail_name);
			scoreView = (TextView) itemView.findViewById(R.id.tv_score);
			classScoreView = (TextView) itemView
					.findViewById(R.id.tv_scoredetail_class_score);
			gradeScoreView = (TextView) itemView
					.findViewById(R.id.tv_scoredetail_grade_score);
			bottomLine = (View) itemView.findViewById(R.id.v_bottom_line);

			progressMedalView = (ImageView) itemView
					.findViewById(R.id.iv_progress_medal);
			// The medal listeners are attached once per holder and read only the adapter's
			// context, so a rebind does not need to reset them.
			progressMedalView.setOnClickListener(new ProgressMedalClickListener(this, ScoreDetailAdapter.this));

			rankMedalView = (ImageView) itemView
					.findViewById(R.id.iv_rank_medal);
			rankMedalView.setOnClickListener(new RankMedalClickListener(this, ScoreDetailAdapter.this));
		}

	}
}
