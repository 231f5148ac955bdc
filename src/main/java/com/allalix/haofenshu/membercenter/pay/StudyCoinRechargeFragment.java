/*
 * Study-coin purchase page: it lists the goods handed to newInstance, lets the user pick one and a
 * payment method, then asks MemberService for a payment order and routes it to WeChat or Alipay.
 * newInstance puts the list into the arguments and onCreate reads it back. onCreateView binds the
 * views, and onActivityCreated builds the adapter, selects the first item and restores the method
 * last saved under "good_type_xuebi". The pay button leads to submitOrder, whose reply
 * StudyCoinPaymentCallback handles by calling buildPayReq or startAlipay. The package-private
 * fields are the state shared with those helper classes.
 */
package com.allalix.haofenshu.membercenter.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.membercenter.activity.PayTypeActivity;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;
import com.allalix.haofenshu.membercenter.entity.PaymentHttpRst;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.ListLayoutManager;

import java.util.ArrayList;

import bolts.Task;

public class StudyCoinRechargeFragment extends BaseFragment implements View.OnClickListener {
    private static final int requestCode = 1;
    public static final String argStudyCoin = "arg_studycoin";
    /**
     * Request code for PayTypeActivity; onActivityResult accepts only results that carry this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_PAY_TYPE = 2;

    private View rootView;
    private RecyclerView recyclerView;
    private TextView agreementText;
    private TextView payTypeText;

    /**
     * Package-private because StudyCoinItemClickListener and StudyCoinPaymentCallback read and
     * write these fields directly.
     */
    StudyCoinGoodsAdapter adapter;
    TextView payAmountText;
    GoodListHttpRst.MembershipEntity selectedMembership;
    View payButton;

    /**
     * Created lazily in onClick the first time WeChat is chosen, then reused by
     * StudyCoinPaymentCallback.
     */
    IWXAPI wxApi;
    /**
     * 11 means Alipay and 14 means WeChat; any other value, including this initial -1, makes the
     * pay button ask the user to choose.
     */
    int payType = -1;
    /**
     * Receives the what 1 message that StudyCoinAlipayRunnable sends from its worker thread.
     */
    Handler payHandler = new PayHandler(this);
    /**
     * Replaced by the argument list in onCreate; without arguments it stays empty and get(0) in
     * onActivityCreated throws.
     */
    private ArrayList<GoodListHttpRst.MembershipEntity> membershipList = new ArrayList();

    /**
     * Carries the goods list in the fragment's arguments so it survives recreation; the list must
     * hold at least one item.
     */
    public static StudyCoinRechargeFragment newInstance(ArrayList<GoodListHttpRst.MembershipEntity> list) {
        StudyCoinRechargeFragment fragment = new StudyCoinRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(StudyCoinRechargeFragment.argStudyCoin, list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Single-choice adapter: selectedPosition starts at 0, so the first row is checked before any
     * tap.
     */
    class StudyCoinGoodsAdapter extends BaseRecyclerAdapter {
        private int selectedPosition;

        public StudyCoinGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGoodHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGoodHolder((StudyCoinGoodViewHolder) holder, position);
        }

        public void bindGoodHolder(final StudyCoinGoodViewHolder vh, int position) {
            super.onBindViewHolder(vh, position);
            // Only the row at selectedPosition is checked; setSelectedPosition redraws every row,
            // so the old one unchecks.
            vh.checkBox.setChecked(selectedPosition == position);
            vh.titleText.setText(((GoodListHttpRst.MembershipEntity) data.get(position)).getName());

            // Top line only on the first row and bottom line only on the last. With three items,
            // row 0 gets the top line, row 2 the bottom line and row 1 neither; a single item gets
            // both.
            vh.bottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            vh.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        public StudyCoinGoodViewHolder createGoodHolder(ViewGroup parent, int viewType) {
            return new StudyCoinGoodViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recharge, parent, false));
        }

        /**
         * Skips notifyDataSetChanged when the position is unchanged, so the call with 0 in
         * onActivityCreated does nothing on a fresh adapter.
         */
        public void setSelectedPosition(int position) {
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        public class StudyCoinGoodViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView discountText;
            public CheckBox checkBox;
            public View bottomLine;
            public View topLine;

            public StudyCoinGoodViewHolder(View itemView) {
                super(itemView);
                this.titleText = (TextView) itemView.findViewById(R.id.tv_item_recharge);
                this.discountText = (TextView) itemView.findViewById(R.id.tv_item_youhui);
                this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_recharge);
                this.bottomLine = itemView.findViewById(R.id.v_bottom_line);
                this.topLine = itemView.findViewById(R.id.v_top_line);
            }
        }
    }

    /**
     * Label for the pay-method row; any code other than 11 or 14 clears it.
     */
    private void updatePayTypeText() {
        if (payType == 11) {
            payTypeText.setText("支付宝");
        } else if (payType == 14) {
            payTypeText.setText("微信");
        } else {
            payTypeText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            membershipList = getArguments().getParcelableArrayList(argStudyCoin);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the VIP page; only the agreement prefix text set below differs.
        rootView = inflater.inflate(R.layout.fragment_vip, container, false);

        payTypeText = (TextView) rootView.findViewById(R.id.tv_vip_paytype);
        payAmountText = (TextView) rootView.findViewById(R.id.tv_vip_payrmb);
        agreementText = (TextView) rootView.findViewById(R.id.tv_tiaokuan);
        ((TextView) rootView.findViewById(R.id.tv_agree_vip)).setText("充值即表示同意");
        payButton = rootView.findViewById(R.id.tv_pay_queren);
        payButton.setOnClickListener(this);
        rootView.findViewById(R.id.rl_vip_pay).setOnClickListener(this);

        agreementText.setText(Html.fromHtml("《<u>好分数条款</u>》"));
        agreementText.setOnClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        return rootView;
    }

    private void submitOrder() {
        MobclickAgent.onEvent(getActivity(), "click_mine_vip_pay_xuebi");
        // The dialog stays up until StudyCoinPaymentCallback dismisses it.
        showLoadingDialog(getString(R.string.progressloading));

        // This page sends 2 as the first argument where the VIP page sends 1, plus the selected
        // item's number and payType. The continuation runs on the UI thread because it touches
        // views and shows toasts.
        new MemberService().getPayment(2, selectedMembership.getNo(), payType)
                .continueWith(new StudyCoinPaymentCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Copies the server's WeChat fields one to one and tags the request with extData "xuebi",
     * where the VIP page uses "vip". A null info yields null, which the callback reports as a
     * network error.
     */
    PayReq buildPayReq(PaymentHttpRst.WeChatInfo info) {
        PayReq req = null;

        if (info != null) {
            req = new PayReq();
            req.appId = info.getAppid();
            req.partnerId = info.getPartnerid();
            req.prepayId = info.getPrepayid();
            req.nonceStr = info.getNoncestr();
            req.timeStamp = info.getTimestamp();
            req.packageValue = info.getPackageX();
            req.sign = info.getSign();
            req.extData = "xuebi";
        }
        return req;
    }

    /**
     * Starts a new, unreferenced thread per call; the result comes back through payHandler, not
     * through this method.
     */
    final void startAlipay(String orderInfo) {
        StudyCoinAlipayRunnable payRunnable = new StudyCoinAlipayRunnable(this, orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so recyclerView and payAmountText are already bound.
        adapter = new StudyCoinGoodsAdapter(getActivity());
        adapter.setData(membershipList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new ListLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StudyCoinItemClickListener(this));

        // Needs a non-empty list: the first item is preselected to match the adapter's initial
        // position 0, and its cost is shown at once.
        selectedMembership = membershipList.get(0);
        adapter.setSelectedPosition(0);

        payAmountText.setText(CommonUtils.formatFloatWithScale(selectedMembership.getCost(), 2) + "元");

        // Uses the same key as saveLastPayType in onActivityResult and the page_type extra, so
        // this page remembers its own choice apart from the VIP page.
        payType = UserPreferences.getLastPayType("good_type_xuebi");
        updatePayTypeText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button the payment callback disabled before leaving for WeChat, so
        // returning to the page allows another attempt.
        payButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed choice changes payType, and it is saved at once for the next visit; a
        // missing extra gives -1.
        if (requestCode == REQUEST_CODE_PAY_TYPE && resultCode == Activity.RESULT_OK) {
            payType = data.getIntExtra("value_paytype", -1);
            UserPreferences.saveLastPayType(payType, "good_type_xuebi");
            updatePayTypeText();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_vip_pay: {
                Intent payType = new Intent(getActivity(), PayTypeActivity.class);
                payType.putExtra("page_type", "good_type_xuebi");
                startActivityForResult(payType, REQUEST_CODE_PAY_TYPE);
                break;
            }

            case R.id.tv_pay_queren:
                // 11: 支付宝, 14: 微信
                if (payType == 11) {
                    // Alipay needs no client-side check before ordering.
                    submitOrder();
                    break;
                }
                if (payType == 14) {
                    // Kept across clicks; StudyCoinPaymentCallback relies on it being set for
                    // payType 14.
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    }

                    // The order is requested only when WeChat is installed and supports the API.
                    if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                        submitOrder();
                    } else {
                        Toast.makeText(getActivity(), "请安装最新版本微信", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Reached for any payType other than 11 and 14.
                Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_tiaokuan:
                // Opens the terms page in the in-app web view.
                Intent toWebView = new Intent(getActivity(), WebViewActivity.class);
                toWebView.putExtra("url", "http://m.score.example/#/recharge");
                startActivity(toWebView);
                break;
        }
    }
}
