/*
 * Lists the user's chosen colleges in a RecyclerView, each row offering only a cancel action.
 * Binding fills name, badge and 985/211 tags from a CollegeTargetInfo; the button's click goes
 * through ChosenClickListener to a confirmation dialog, whose OK runs CancelConfirmListener and
 * its request. All rows share one layout and holder type.
 */
package com.allalix.haofenshu.university.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.view.CustomDialog;

import java.util.List;

public class ChosenUniversityAdapter extends BaseRecyclerAdapter<CollegeTargetInfo, RecyclerView.ViewHolder> {
    public ChosenUniversityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChosenHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChosenHolder((ChosenViewHolder) holder, position);
    }

    public void bindChosenHolder(final ChosenViewHolder chosenViewHolder, final int position) {
        super.onBindViewHolder(chosenViewHolder, position);
        // data is the item list inherited from BaseRecyclerAdapter; position must lie inside it.
        final CollegeTargetInfo info = data.get(position);
        chosenViewHolder.name.setText(info.getName());
        ImageLoader.loadImage(context, info.getBadge(), R.drawable.bitmap_badge, chosenViewHolder.icon);
        List<String> label = info.getLabel();
        // Both branches set visibility because holders are recycled; a row without the 985 label
        // must hide a tag left visible by an earlier row. A null label list hides both tags.
        if (label != null && label.contains("985")) {
            chosenViewHolder.tag985.setVisibility(View.VISIBLE);
        } else {
            chosenViewHolder.tag985.setVisibility(View.GONE);
        }
        if (label != null && label.contains("211")) {
            chosenViewHolder.tag211.setVisibility(View.VISIBLE);
        } else {
            chosenViewHolder.tag211.setVisibility(View.GONE);
        }
        // Every row in this list is a target, so the button always reads 取消目标 in colour r09.
        chosenViewHolder.targetButton.setText("取消目标");
        chosenViewHolder.targetButton.setTextColor(context.getResources().getColor(R.color.r09));
        // A new listener replaces the previous one on each bind, so a recycled holder never acts
        // on its old college.
        chosenViewHolder.targetButton.setOnClickListener(new ChosenClickListener(this, info, chosenViewHolder));
        // The last row swaps the inner divider for the outer one; e.g. with 5 items, row 4 shows
        // only the outer line and rows 0 to 3 only the inner.
        chosenViewHolder.innerBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        chosenViewHolder.outerBottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    public ChosenViewHolder createChosenHolder(ViewGroup parent, int viewType) {
        return new ChosenViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_university_list, parent, false));
    }

    /**
     * OK starts the cancel request through CancelConfirmListener; cancel has no listener attached.
     */
    void showCancelTargetDialog(final CollegeTargetInfo info, final int position) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(context);
        builder.setMessage("真的不再把该大学设为目标大学吗？");
        builder.setPositiveButton(android.R.string.ok, new CancelConfirmListener(this, info, position))
                .setNegativeButton(android.R.string.cancel, null);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Non-static inner class, so each holder refers to its adapter; it looks up the row's child
     * views once at creation.
     */
    public class ChosenViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView targetButton;
        ImageView tag985;
        ImageView tag211;
        View innerBottomLine;
        View outerBottomLine;

        public ChosenViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_university_icon);
            name = (TextView) itemView.findViewById(R.id.tv_university_name);
            targetButton = (TextView) itemView.findViewById(R.id.tv_university_target_btn);
            tag985 = (ImageView) itemView.findViewById(R.id.iv_985);
            tag211 = (ImageView) itemView.findViewById(R.id.iv_211);
            innerBottomLine = itemView.findViewById(R.id.line_inner_bottom);
            outerBottomLine = itemView.findViewById(R.id.line_outer_bottom);
        }
    }
}
