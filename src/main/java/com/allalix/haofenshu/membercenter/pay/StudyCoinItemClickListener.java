/*
 * Keeps the study-coin page in step when a row is tapped: the adapter's checked row, the
 * fragment's selectedMembership (which submitOrder later sends) and the shown price, formatted
 * with scale 2 plus a 元 suffix.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;
import com.allalix.haofenshu.util.CommonUtils;

class StudyCoinItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final StudyCoinRechargeFragment owner;

    StudyCoinItemClickListener(StudyCoinRechargeFragment vipRechargeFragment) {
        this.owner = vipRechargeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // setSelectedPosition redraws only when the position changes, so tapping the checked row
        // leaves the list as is.
        owner.adapter.setSelectedPosition(position);
        owner.selectedMembership = (GoodListHttpRst.MembershipEntity) owner.adapter.getItem(position);
        owner.payAmountText.setText(CommonUtils.formatFloatWithScale(owner.selectedMembership.getCost(), 2) + "元");
    }
}
