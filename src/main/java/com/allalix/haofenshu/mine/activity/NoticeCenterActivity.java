/*
 * Lists stored push notices in a RecyclerView and listens for new unread-message broadcasts while
 * the screen is alive. The adapter is built from the list returned by PushMsgCache.
 * NoticePushReceiver is registered for PushMsgReceiver.ACTION_ADD_UNREAD_MSG in onCreate and
 * unregistered in onDestroy. The title's right-hand text leads, through NoticeClearListener, to a
 * confirm dialog whose positive button runs NoticeClearDialogListener.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.mine.adapter.NoticeAdapter;
import com.allalix.haofenshu.receiver.PushMsgReceiver;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

public class NoticeCenterActivity extends BaseActivity {

    private final String tag = "NoticeCenterActivity";
    private TitleView titleView;
    public static final int PAGE_SIZE = 25;
    private RecyclerView recyclerView;
    NoticeAdapter adapter;
    /**
     * Created once with the activity, so the same instance is passed to registerReceiver and
     * unregisterReceiver. Unregistering a different instance would throw.
     */
    private BroadcastReceiver receiver = new NoticePushReceiver(this);

    /**
     * Package-private and final so the listener classes that hold this activity can open the
     * dialog. The negative button is given no listener.
     */
    final void showClearCacheDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(R.string.clearcache_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new NoticeClearDialogListener(this));

        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticecenter);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.mine_notice_center);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new NoticeBackListener(this));
        titleView.setRightText("清空", new NoticeClearListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the cached messages as they are at creation time. Later additions reach
        // the screen only through the receiver, which is handed this activity.
        adapter = new NoticeAdapter(NoticeCenterActivity.this, PushMsgCache.getInstance().getAllMsgs());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(findViewById(R.id.empty));
        adapter.setOnItemClickListener(new NoticeItemClickListener(this));

        // Only the unread-message action is filtered, so no other broadcast reaches
        // NoticePushReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PushMsgReceiver.ACTION_ADD_UNREAD_MSG);
        registerReceiver(receiver, filter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
