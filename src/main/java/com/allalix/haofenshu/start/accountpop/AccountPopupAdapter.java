/*
 * RecyclerView adapter for the saved-account popup on the login screen. Each row shows an account
 * name, hides its divider when it is the last row, and gives its clear button an
 * AccountItemClickListener. Creating and binding are split into the public newViewHolder and
 * bindItem, so LoginActivity can inflate a row just to measure it.
 */
package com.allalix.haofenshu.start.accountpop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;

public class AccountPopupAdapter extends BaseRecyclerAdapter<Account, RecyclerView.ViewHolder> {

    public AccountPopupAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds AccountViewHolder instances.
        bindItem((AccountViewHolder) holder, position);
    }

    public void bindItem(AccountViewHolder holder, int position) {
        // The base adapter's binding runs first; data and context are fields inherited from
        // BaseRecyclerAdapter.
        super.onBindViewHolder(holder, position);
        holder.accountText.setText(data.get(position).getAccount());
        // Example: with three accounts, positions 0 and 1 show the line and position 2, the last,
        // hides it.
        holder.bottomLine.setVisibility(getItemCount() - 1 == position ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row.
        holder.clearButton.setOnClickListener(new AccountItemClickListener(this, holder));
    }

    public AccountViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_loginpop, parent, false));
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView accountText;
        ImageView clearButton;
        View bottomLine;

        public AccountViewHolder(View itemView) {
            super(itemView);
            accountText = (TextView) itemView.findViewById(R.id.tv_pop_account);
            clearButton = (ImageView) itemView.findViewById(R.id.iv_pop_account_clear);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }
    }

}
