/*
 * Lists colleges in a RecyclerView with an optional trailing footer row. Each item row shows name,
 * badge, 985/211 tags and a button whose text and colour follow the college's isTarget flag; its
 * click goes to TargetToggleListener, which either opens the cancel dialog here or sends a
 * set-target request. The footer adds one row to the count without an entry in data, so positions
 * below the footer map one-to-one onto data.
 */
package com.allalix.haofenshu.university.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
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

public class UniversityAdapter extends BaseRecyclerAdapter<CollegeTargetInfo, RecyclerView.ViewHolder> {

    /**
     * When true the count includes one extra footer row at the end.
     */
    private boolean showFooter = false;
    /**
     * Stored for callers through isFooterLoaded; setting it rebinds the last row.
     */
    private boolean footerLoaded = false;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    OnDataChangedListener changeListener;

    public UniversityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // E.g. 10 colleges give 11 rows with the footer shown and 10 without.
        int count = super.getItemCount();
        return (showFooter ? count + 1 : count);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer, and only when showFooter is on.
        if (!showFooter || position != getItemCount() - 1) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.recyclerview_footer, parent, false));
        } else {
            return new UniversityViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_university_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only item rows read data, so data.get(position) never sees the footer position; footer
        // rows get nothing more here.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            final UniversityViewHolder uniholder = (UniversityViewHolder) holder;
            final CollegeTargetInfo info = data.get(position);
            uniholder.name.setText(info.getName());
            ImageLoader.loadImage(context, info.getBadge(), R.drawable.bitmap_badge, uniholder.icon);
            List<String> label = info.getLabel();
            if (label != null && label.contains("985")) {
                uniholder.tag985.setVisibility(View.VISIBLE);
            } else {
                uniholder.tag985.setVisibility(View.GONE);
            }
            if (label != null && label.contains("211")) {
                uniholder.tag211.setVisibility(View.VISIBLE);
            } else {
                uniholder.tag211.setVisibility(View.GONE);
            }
            // Button text and colour are set in both states because holders are recycled; isTarget
            // 1 shows 取消目标 in r09, any other value 设为目标 in r01.
            if (info.getIsTarget() == 1) {
                uniholder.targetButton.setText("取消目标");
                uniholder.targetButton.setTextColor(context.getResources().getColor(R.color.r09));
            } else {
                uniholder.targetButton.setText("设为目标");
                uniholder.targetButton.setTextColor(context.getResources().getColor(R.color.r01));
            }
            // A fresh listener per bind ties the click to this row's college and holder, replacing
            // any listener from the holder's previous row.
            uniholder.targetButton.setOnClickListener(new TargetToggleListener(this, info, uniholder));
            // getItemCount() includes the footer, so with the footer shown no item row is last and
            // each keeps its inner line; without it, e.g. 5 items, only row 4 shows the outer
            // line.
            uniholder.innerBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            uniholder.outerBottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Confirmation before removing a target; OK hands the college and position to
     * CancelTargetDialogListener, cancel has no listener.
     */
    void showCancelTargetDialog(final CollegeTargetInfo info, final int position) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(context);
        builder.setMessage("真的不再把该大学设为目标大学吗？");
        builder.setPositiveButton(android.R.string.ok,
                new CancelTargetDialogListener(this, info, position))
                .setNegativeButton(android.R.string.cancel, null);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown by SetTargetCallback on result code 9923. The message sits in a custom view with left
     * gravity and a scrolling movement method so long text can scroll inside the TextView; neither
     * button has a listener.
     */
    final void showTargetFullDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.tip)
                .setCustomView(view)
                .setPositiveButton(android.R.string.ok,
                        null)
                .setNegativeButton(android.R.string.cancel,
                        null);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(R.string.target_college_over);
        message.setGravity(Gravity.LEFT);
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    public class UniversityViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView targetButton;
        ImageView tag985;
        ImageView tag211;
        View innerBottomLine;
        View outerBottomLine;

        public UniversityViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_university_icon);
            name = (TextView) view.findViewById(R.id.tv_university_name);
            targetButton = (TextView) view.findViewById(R.id.tv_university_target_btn);
            tag985 = (ImageView) view.findViewById(R.id.iv_985);
            tag211 = (ImageView) view.findViewById(R.id.iv_211);
            innerBottomLine = view.findViewById(R.id.line_inner_bottom);
            outerBottomLine = view.findViewById(R.id.line_outer_bottom);
        }
    }

    /**
     * The footer holder keeps no views of its own; the footer layout is shown as inflated.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setChangeListener(OnDataChangedListener listener) {
        this.changeListener = listener;
    }

    /**
     * Only a real change triggers notifyDataSetChanged, since toggling adds or removes a row and
     * shifts the count.
     */
    public void setShowFooter(boolean showFooter) {
        if (showFooter != this.showFooter) {
            this.showFooter = showFooter;
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds position getItemCount() - 1, which is the footer when it is shown and otherwise the
     * last college row.
     */
    public void setFooterLoaded(boolean loaded) {
        footerLoaded = loaded;
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isFooterLoaded() {
        return footerLoaded;
    }

    public interface OnDataChangedListener {
        public void onDataChanged();
    }
}
