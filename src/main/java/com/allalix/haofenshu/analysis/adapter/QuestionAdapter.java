/*
 * Adapter for a list of questions topped by one fixed header row. Position 0 is always the header
 * and position n shows data item n minus 1. getItemCount therefore adds one, getItemViewType maps
 * positions to the two view types, and onCreateViewHolder builds the matching holder. Each
 * question row shows its name, the score obtained out of the full score, and a rounded picture.
 */
package com.allalix.haofenshu.analysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;

public class QuestionAdapter extends BaseRecyclerAdapter<AnalysisQuestion, RecyclerView.ViewHolder>{

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_HEADER = 2;

    public QuestionAdapter(Context context, int sheetIndex) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == TYPE_QUESTION) {
            final View view = LayoutInflater.from(context).inflate(R.layout.list_item_question, parent, false);
            holder = new QuestionViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            final View view = LayoutInflater.from(context).inflate(R.layout.question_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            // Any type id other than the two above is rejected with a RuntimeException.
            throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs for every row, the header included.
        super.onBindViewHolder(holder, position);

        if (!isHeaderPosition(position)) {
            QuestionViewHolder holder1 = (QuestionViewHolder) holder;
            // The header takes position 0, so position 3 shows data item 2.
            AnalysisQuestion question = (AnalysisQuestion) data.get(position - 1);
            holder1.nameText.setText(question.getName());
            holder1.scoreText.setText(String.format(context.getString(R.string.question_score), CommonUtils.formatFloat(question.getRealScore()), CommonUtils.formatFloat(question.getScore())));
            // Colour r01 marks a question that lost marks, and r07 one with full marks.
            if (position != 0 && question.getRealScore() != question.getScore()) {
                holder1.scoreText.setTextColor(context.getResources().getColor(R.color.r01));
            } else {
                holder1.scoreText.setTextColor(context.getResources().getColor(R.color.r07));
            }

            ImageLoader.loadRoundedImage(context, question.getPicture(),
                    context.getResources().getColor(R.color.c13_a93),
                    R.drawable.placeholder_score, holder1.pictureView);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return super.getItemCount() + 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal 2 equals TYPE_HEADER.
        return isHeaderPosition(position) ? 2 : TYPE_QUESTION;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView scoreText;
        public ImageView pictureView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_question_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_subject);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
