/*
 * Click handler for an account row's clear button. When the adapter's context is a LoginActivity,
 * it removes the row at the holder's current position from the adapter and passes the removed
 * Account to LoginActivity.selectAccount.
 */
package com.allalix.haofenshu.start.accountpop;

import android.view.View;

import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.start.activity.LoginActivity;

class AccountItemClickListener implements View.OnClickListener {

    final AccountPopupAdapter adapter;
    final AccountPopupAdapter.AccountViewHolder holder;

    AccountItemClickListener(AccountPopupAdapter adapter, AccountPopupAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof LoginActivity) {
            // The position is read when the click happens rather than when the row was bound, so
            // it follows rows that moved after earlier removals.
            Account account = (Account)adapter.removeItem(holder.getLayoutPosition());
            if (account != null) {
                // 选中条目，消失，等等
                LoginActivity activity = (LoginActivity)adapter.context;
                activity.selectAccount(account);
            }
        }
    }
}
