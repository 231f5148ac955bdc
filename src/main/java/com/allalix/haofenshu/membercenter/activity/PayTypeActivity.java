/*
 * Lets the user pick a payment method, Alipay or WeChat, from a two-row list and returns the
 * choice to the caller. The caller passes a page type, which looks up the last-used method in
 * UserPreferences. The adapter checks the row whose ID matches that stored method. Tapping a row
 * goes to PayTypeItemClickListener, which checks the row, puts its ID in EXTRA_VALUE_PAYTYPE and
 * finishes the activity with an OK result.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.entity.PayTypeInfo;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;

public class PayTypeActivity extends BaseActivity {
    /**
     * IDs returned to the caller. They are also compared with the stored last pay type, so a
     * stored value is shown as checked only while it equals one of these.
     */
    public static final int PAY_TYPE_ALIPAY = 11;
    public static final int PAY_TYPE_WECHAT = 14;
    public static final String EXTRA_VALUE_PAYTYPE = "value_paytype";
    public static final String EXTRA_PAGE_TYPE = "page_type";

    private TitleView titleView;
    private RecyclerView recyclerView;

    /**
     * Package-visible so PayTypeItemClickListener can check and read the tapped item.
     */
    PayTypeAdapter adapter;
    /**
     * Only a default. onCreate overwrites it with the intent extra, which is null when the caller
     * sent none, and that value then goes to getLastPayType.
     */
    private String pageType = "good_type_vip";

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new PayTypeBackListener(this));
        titleView.setTitle("支付方式");

        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PayTypeAdapter(this, buildPayTypes());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PayTypeItemClickListener(this));
    }

    /**
     * Parallel arrays whose index becomes the list position. The loop runs over icons.length, so
     * names and ids need at least that many entries. Position 0 is Alipay with ID 11, and position
     * 1 is WeChat with ID 14.
     */
    public ArrayList<PayTypeInfo> buildPayTypes() {
        ArrayList<PayTypeInfo> data = new ArrayList<PayTypeInfo>();
        String[] names = new String[] {"支付宝", "微信"};
        int[] ids = new int[] {PAY_TYPE_ALIPAY, PAY_TYPE_WECHAT};
        int[] icons = new int[] {R.drawable.alipay_icon, R.drawable.wechat_icon};
        for (int i = 0; i < icons.length; i++) {
            PayTypeInfo type = new PayTypeInfo();
            type.setId(ids[i]);
            type.setName(names[i]);
            type.setResId(icons[i]);
            data.add(type);
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_topmargin);
        // Must be read before initViews, because the adapter constructor looks up the last pay
        // type for this page.
        pageType = getIntent().getStringExtra(EXTRA_PAGE_TYPE);
        initViews();
    }

    class PayTypeAdapter extends BaseRecyclerAdapter<PayTypeInfo, PayTypeAdapter.PayTypeViewHolder> {
        /**
         * -1 matches neither pay type ID, so no box is checked until a real ID is set.
         */
        private int selectedType = -1;

        public PayTypeAdapter(Context context, ArrayList<PayTypeInfo> data) {
            super(context);
            this.data = data;
            selectedType = UserPreferences.getLastPayType(pageType);
        }

        @Override
        public PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_paytype, parent, false));
        }

        @Override
        public void onBindViewHolder(PayTypeViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            PayTypeInfo data = (PayTypeInfo) this.data.get(position);
            holder.nameText.setText(data.getName());
            // The IDs are distinct, so at most one row is checked. If the stored value matches no
            // ID, every box is clear.
            holder.checkBox.setChecked(data.getId() == selectedType);
            holder.iconView.setImageResource(data.getResId());
        }

        /**
         * Rebinds every row so the old box clears and the new one is checked.
         */
        public void setSelectedType(int type) {
            selectedType = type;
            notifyDataSetChanged();
        }

        /**
         * Maps a list position to its ID and selects that ID; for example, position 1 gives 14.
         */
        public void selectItem(int selectedIndex) {
            PayTypeInfo type = (PayTypeInfo) this.data.get(selectedIndex);
            setSelectedType(type.getId());
            notifyDataSetChanged();
        }

        public class PayTypeViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private CheckBox checkBox;
            private ImageView iconView;

            public PayTypeViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_paytype_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_paytype_check);
                iconView = (ImageView) itemView.findViewById(R.id.iv_paytype_icon);
            }
        }
    }
}
