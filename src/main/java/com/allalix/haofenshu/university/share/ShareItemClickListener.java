/*
 * Handles a tap on an item in the share dialog: it stores the tapped SHARE_MEDIA on the
 * ShareHelper, passes it to the supplied callback and logs a click_share analytics event with the
 * media name. The media is stored first because setShareContent later shares to whatever was
 * stored here.
 */
package com.allalix.haofenshu.university.share;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.university.adapter.ShareAdapter;

import java.util.HashMap;
import java.util.Map;

class ShareItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ShareHelper outer;
    final ShareHelper.ShareCallback callback;
    final ShareAdapter adapter;

    ShareItemClickListener(final ShareHelper outer, final ShareHelper.ShareCallback callback,
                           final ShareAdapter adapter) {
        this.outer = outer;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null callback is rejected at tap time, not when the dialog is built, so
        // showShareDialog(null) fails only once an item is tapped.
        if (callback == null) {
            throw new NullPointerException("this ShareClickCallBack not be empty");
        }

        outer.shareMedia = (SHARE_MEDIA) adapter.getItem(position);
        callback.onMediaSelected(outer.shareMedia);

        Map<String, String> params = new HashMap<>();
        // The media's toString() is the value recorded under share_media.
        params.put("share_media", adapter.getItem(position).toString());
        MobclickAgent.onEvent(outer.activity, "click_share", params);
    }
}
