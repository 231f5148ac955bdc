/*
 * Syncs the VIP page with a tapped row: it moves the adapter's check mark, stores the row's item
 * in selectedMembership for submitOrder, and shows its cost formatted with scale 2 plus 元.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;
import com.allalix.haofenshu.util.CommonUtils;

class VipItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final VipRechargeFragment owner;

    VipItemClickListener(VipRechargeFragment vipRechargeFragment) {
        this.owner = vipRechargeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter redraws only if the position differs, so a repeat tap on the checked row
        // just rewrites the same price.
        owner.adapter.setSelectedPosition(position);
        owner.selectedMembership = (GoodListHttpRst.MembershipEntity) owner.adapter.getItem(position);
        owner.payAmountText.setText(CommonUtils.formatFloatWithScale(owner.selectedMembership.getCost(), 2) + "元");
    }
}
