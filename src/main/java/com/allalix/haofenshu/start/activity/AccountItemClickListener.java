/*
 * Fills the login screen's account and password inputs from the saved Account tapped in the
 * activity's accountAdapter list, then closes the account popup, working directly on
 * LoginActivity's fields.
 */
package com.allalix.haofenshu.start.activity;

import android.view.View;

import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;

class AccountItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final LoginActivity onItemClick;

    AccountItemClickListener(LoginActivity loginActivity1)
    {
        onItemClick = loginActivity1;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // The position indexes the adapter's list, and the item is cast to the saved Account that
        // holds both credentials.
        Account account = (Account)onItemClick.accountAdapter.getItem(i);
        onItemClick.accountInput.setText(account.getAccount());
        onItemClick.pwdInput.setText(account.getPassword());
        onItemClick.accountPopup.dismiss();
    }
}
