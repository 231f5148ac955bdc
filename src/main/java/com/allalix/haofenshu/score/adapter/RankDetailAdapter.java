/*
 * RecyclerView adapter that lists one row per ScoreData with its subject name, grade rank and
 * class rank. createRankDetailHolder creates the rows and bindRankDetail fills them. Only the last
 * row shows its bottom divider.
 */
package com.allalix.haofenshu.score.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;

public class RankDetailAdapter extends BaseRecyclerAdapter<ScoreData, RecyclerView.ViewHolder> {

	public RankDetailAdapter(Context context, ExamInfo examInfo) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createRankDetailHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

		// The cast is valid because createRankDetailHolder builds every holder.
		bindRankDetail((RankDetailHolder) viewHolder, i);
	}

	public void bindRankDetail(RankDetailHolder viewHolder, int i) {
		// Reads data.get(i) directly, so position i maps one-to-one to the data list with no
		// header offset.
		super.onBindViewHolder(viewHolder, i);

		viewHolder.nameView.setText(data.get(i).getSubject()); // 科目名称
		viewHolder.gradeRankView.setText(String.valueOf(data.get(i)
				.getGradeRank())); // 年级排名
		viewHolder.classRankView.setText(String.valueOf(data.get(i)
				.getClassRank())); // 班级排名

		// 仅最后一项显示底部分割线
		viewHolder.bottomLine.setVisibility(i == getItemCount() - 1 ? View.VISIBLE
				: View.GONE);

	}

	public RankDetailHolder createRankDetailHolder(ViewGroup viewGroup, int i) {

		// The view is inflated against the parent but not attached, because RecyclerView attaches
		// item views itself.
		View converView = LayoutInflater.from(context).inflate(
				R.layout.list_item_rankdetail, viewGroup, false);
		RankDetailHolder viewHolder = new RankDetailHolder(converView);

		return viewHolder;
	}

	public class RankDetailHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public TextView gradeRankView;
		public TextView classRankView;

		public View bottomLine;

		public RankDetailHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView
					.findViewById(R.id.tv_rankdetail_name);
			gradeRankView = (TextView) itemView
					.findViewById(R.id.tv_grade_rank_index);
			classRankView = (TextView) itemView
					.findViewById(R.id.tv_class_rank_index);
			// Visibility is set on every bind because holders are reused across positions; with 3
			// items, only position 2 shows the line.
			bottomLine = (View) itemView.findViewById(R.id.v_bottom_line);
		}

	}
}
