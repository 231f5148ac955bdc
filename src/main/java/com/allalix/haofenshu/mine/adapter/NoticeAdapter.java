/*
 * Shows push messages as a list of notices, each row with a title, a formatted timestamp, an
 * unread dot and one of two bottom separator lines. onCreateViewHolder inflates a row and caches
 * its views in NoticeHolder. onBindViewHolder casts the holder and hands it to bindItem, which
 * fills the row and attaches a NoticeClickListener carrying that row's message. The listener later
 * changes the same PushMsg object and asks this adapter to redraw, so the list items are state
 * shared between the two classes.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.receiver.PushMsg;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter {
    private static final String TAG = NoticeAdapter.class.getSimpleName();
    private static final boolean debugMode = App.DEBUG;

    /**
     * data is expected to hold PushMsg objects, because bindItem casts every item to PushMsg.
     */
    public NoticeAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast to NoticeHolder holds for every row.
        bindItem((NoticeHolder) holder, position);
    }

    public void bindItem(NoticeHolder holder, int position) {
        // Base binding runs first, and the row fields set below overwrite anything it touched.
        super.onBindViewHolder(holder, position);
        final PushMsg msg = (PushMsg) getItem(position);
        holder.titleView.setText(msg.getTitle());
        holder.timeView.setText(CommonUtils.formatDateTimeSeconds(msg.getTs()));
        final int read = msg.getRead();
        // read == 0 means unread and shows the dot. Any other value uses INVISIBLE, which keeps
        // the dot's space so row layout does not shift.
        if (read == 0) {
            holder.circleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.circleIcon.setVisibility(View.INVISIBLE);
        }
        // The two lines are mutually exclusive. With 5 items, position 4 shows only the outer line
        // and positions 0 to 3 show only the inner line.
        holder.innerBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.outerBottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        final String url = msg.getUrl();
        final String msgId = msg.getMsgId();
        // read is captured at bind time. After the listener marks the message and calls
        // notifyDataSetChanged, the rebind builds a new listener with the updated value.
        holder.itemView.setOnClickListener(new NoticeClickListener(this, read, msgId, msg, url));
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself.
     */
    public NoticeHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_notice_center,
                parent, false);
        NoticeHolder holder = new NoticeHolder(itemView);
        return holder;
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private ImageView circleIcon;
        private View innerBottomLine;
        private View outerBottomLine;

        public NoticeHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_notice_cotent);
            timeView = (TextView) itemView.findViewById(R.id.tv_notice_time);
            circleIcon = (ImageView) itemView.findViewById(R.id.iv_notice_circle);
            innerBottomLine = itemView.findViewById(R.id.line_inner_bottom);
            outerBottomLine = itemView.findViewById(R.id.line_outer_bottom);
        }
    }
}
