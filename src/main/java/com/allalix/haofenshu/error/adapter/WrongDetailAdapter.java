/*
 * Shows one semester's wrong questions for a subject in a RecyclerView, in one of three modes:
 * practice, mastered or unmarked. The mode picks the row layout, whether a row has a mastered
 * button and what that button says. Tapping a row opens a detail screen through
 * OpenDetailListener, and tapping the button runs MasterToggleListener, whose MasterResultCallback
 * later removes the row from this adapter.
 */
package com.allalix.haofenshu.error.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.error.api.WrongQuestionApi;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.util.ImageLoader;

public class WrongDetailAdapter extends BaseRecyclerAdapter<WrongDetail, RecyclerView.ViewHolder> {

    /**
     * These fields are package-private and are read directly by the listener classes in this
     * package.
     */
    WrongQuestionApi repository = new WrongQuestionApi();
    String subjectId;
    String semesterId;
    /**
     * The mode is fixed at construction. Mode 0 uses the practice layout with no button, while
     * modes 1 and 2 use the review layout with a mark or unmark button.
     */
    int mode;
    public static final int TYPE_PRACTISE = 0;
    public static final int TYPE_MASTERED = 1;
    public static final int TYPE_UNMARKED = 2;


    public WrongDetailAdapter(Context context, int mode, String subjectId, String semesterId) {
        super(context);
        this.mode = mode;
        this.subjectId = subjectId;
        this.semesterId = semesterId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder always returns a DetailHolder.
        bindDetail((DetailHolder)holder,position);

    }

    public void bindDetail(DetailHolder holder, final int position){
        super.onBindViewHolder(holder, position);

        final WrongDetail detail = data.get(position);
        holder.nameView.setText(detail.getName());
        // The icon is loaded only when the question has a picture, rounded with the c13_a93 color
        // and the score placeholder.
        if (detail.getPicture() != null) {
            ImageLoader.loadRoundedImage(context,detail.getPicture(),
                    context.getResources().getColor(R.color.c13_a93),R.drawable.placeholder_score,
                    holder.subjectIcon);
        }

        if (mode == TYPE_MASTERED) {
            holder.masteredView.setText(R.string.mark_as_mastered);
            holder.masteredView.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.error_icon_mark_default), null, null, null);
        } else if (mode == TYPE_UNMARKED) {
            holder.masteredView.setText(R.string.unmark);
            holder.masteredView.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.error_icon_cancel_default), null, null, null);
        }
        // Listeners are created fresh on every bind and capture this bind's position.
        holder.itemView.setOnClickListener(new OpenDetailListener(this,position));
        // In mode 0 masteredView stays null, so only modes 1 and 2 attach the toggle.
        if (mode == 1 || mode == 2) {
            holder.masteredView.setOnClickListener(
                    new MasterToggleListener(this,detail,position,holder));
        }
    }

    public DetailHolder createHolder(ViewGroup parent, int viewType) {
        // Any mode other than 0 falls through to the review layout.
        if (mode == TYPE_PRACTISE) {
            return new DetailHolder(LayoutInflater.from(context).inflate(
                    R.layout.list_item_error_practise, parent, false));
        }
        return new DetailHolder(LayoutInflater.from(context).inflate(
                R.layout.list_item_error_review, parent, false));
    }


    /**
     * The holder is non-static so its constructor can read the adapter's mode to decide whether to
     * look up the mastered view.
     */
    public class DetailHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView masteredView;
        public ImageView subjectIcon;

        public DetailHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_exam_name);
            if (mode != 0) {
                masteredView = (TextView) itemView.findViewById(R.id.tv_mastered);
            }
            subjectIcon = (ImageView) itemView.findViewById(R.id.iv_subject);
        }

    }
}
