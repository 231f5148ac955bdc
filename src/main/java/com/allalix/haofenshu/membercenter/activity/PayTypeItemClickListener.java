/*
 * Completes PayTypeActivity when a row is tapped. It checks the row in the adapter and returns the
 * row's pay type ID under EXTRA_VALUE_PAYTYPE with result code -1, which is Android's RESULT_OK.
 * It then finishes the activity; for example, tapping position 0 returns 11.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.entity.PayTypeInfo;

class PayTypeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final PayTypeActivity activity;

    PayTypeItemClickListener(PayTypeActivity payTypeActivity) {
        this.activity = payTypeActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.adapter.selectItem(position);
        Intent data = new Intent();
        data.putExtra(PayTypeActivity.EXTRA_VALUE_PAYTYPE, ((PayTypeInfo) activity.adapter.getItem(position)).getId());
        activity.setResult(-1, data);
        activity.finish();
    }
}
