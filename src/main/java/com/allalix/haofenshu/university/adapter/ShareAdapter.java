/*
 * Shows one icon and label per share platform in a RecyclerView. Resources are not mapped in code
 * but found by name from each SHARE_MEDIA value, so adding a platform means adding matching string
 * and drawable resources.
 */
package com.allalix.haofenshu.university.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;

public class ShareAdapter extends BaseRecyclerAdapter<SHARE_MEDIA, RecyclerView.ViewHolder> {
    public ShareAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShareHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShareItem((ShareViewHolder) holder, position);
    }

    public void bindShareItem(ShareViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SHARE_MEDIA item = data.get(position);
        // Names are built from the item's toString(); e.g. a value whose toString() is X needs a
        // string share_text_X and a drawable share_icon_X in this package. getIdentifier returns 0
        // when no such resource exists.
        int shareText = context.getResources().getIdentifier("share_text_" + item.toString(), "string", context.getPackageName());
        int shareIcon = context.getResources().getIdentifier("share_icon_" + item.toString(), "drawable", context.getPackageName());
        holder.shareIcon.setImageResource(shareIcon);
        holder.shareText.setText(shareText);
    }

    public ShareViewHolder createShareHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item_share, parent, false));
    }

    /**
     * Holds the icon and label views, looked up once when the row is inflated from
     * grid_item_share.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView shareIcon;
        public TextView shareText;

        public ShareViewHolder(View itemView) {
            super(itemView);
            shareIcon = (ImageView) itemView.findViewById(R.id.iv_share);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
        }
    }

}
