/*
 * VIP purchase page: it shows the membership options passed to newInstance, lets the user pick one
 * and a payment method, then requests a payment order and hands it to WeChat or Alipay. Setup runs
 * in order: newInstance stores the list in the arguments, onCreate reads it, onCreateView binds
 * views, and onActivityCreated builds the adapter, preselects the first option and restores the
 * method saved under "good_type_vip". submitOrder's reply goes to VipPaymentCallback, which calls
 * buildPayReq or startAlipay. Alipay results return through PayResultHandler. Package-private
 * fields are shared with these helpers.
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

public class VipRechargeFragment extends BaseFragment implements View.OnClickListener {
    private static final int requestCode = 1;
    public static final String argMembership = "arg_membership";
    /**
     * Request code for PayTypeActivity; only results with this code and RESULT_OK change payType.
     */
    private static final int REQUEST_CODE_PAY_TYPE = 1;

    private View rootView;
    private RecyclerView recyclerView;
    private TextView agreementText;
    private TextView payTypeText;

    /**
     * Package-private so VipItemClickListener, VipPaymentCallback and PayResultHandler can reach
     * them directly.
     */
    VipGoodsAdapter adapter;
    TextView payAmountText;
    GoodListHttpRst.MembershipEntity selectedMembership;
    View payButton;

    /**
     * Created lazily in onClick the first time WeChat is chosen, then used by VipPaymentCallback.
     */
    IWXAPI wxApi;
    /**
     * 11 is Alipay and 14 is WeChat; any other value, starting with -1, makes the pay button
     * prompt for a choice.
     */
    int payType = -1;
    /**
     * Bound to the looper of the constructing thread; turns VipAlipayRunnable's result into a
     * dialog and re-enables the button.
     */
    Handler payHandler = new PayResultHandler(this);
    /**
     * Overwritten in onCreate; with no arguments it stays empty and onActivityCreated throws on
     * get(0).
     */
    private ArrayList<GoodListHttpRst.MembershipEntity> membershipList = new ArrayList();

    /**
     * Passes the options through the arguments so they survive recreation; at least one option is
     * required.
     */
    public static VipRechargeFragment newInstance(ArrayList<GoodListHttpRst.MembershipEntity> list) {
        VipRechargeFragment fragment = new VipRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(VipRechargeFragment.argMembership, list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Single-choice adapter whose selectedPosition starts at 0, so the first option is checked
     * from the start.
     */
    class VipGoodsAdapter extends BaseRecyclerAdapter {
        private int selectedPosition;

        public VipGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGoodHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGoodHolder((VipGoodViewHolder) holder, position);
        }

        public void bindGoodHolder(final VipGoodViewHolder vh, int position) {
            super.onBindViewHolder(vh, position);
            // Exactly one row, the one at selectedPosition, shows a checked box.
            vh.checkBox.setChecked(selectedPosition == position);
            vh.titleText.setText(((GoodListHttpRst.MembershipEntity) data.get(position)).getName());

            // For four options, row 0 shows the top line, row 3 the bottom line and rows 1 and 2
            // neither; one option shows both.
            vh.bottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            vh.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        public VipGoodViewHolder createGoodHolder(ViewGroup parent, int viewType) {
            return new VipGoodViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recharge, parent, false));
        }

        /**
         * Redraws everything only on a real change, which makes the initial call with 0 a no-op.
         */
        public void setSelectedPosition(int position) {
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        public class VipGoodViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView discountText;
            public CheckBox checkBox;
            public View bottomLine;
            public View topLine;

            public VipGoodViewHolder(View itemView) {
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
     * Empties the label for any code other than 11 or 14.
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
            membershipList = getArguments().getParcelableArrayList(argMembership);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout with the study-coin page; only the agreement prefix differs.
        rootView = inflater.inflate(R.layout.fragment_vip, container, false);

        payTypeText = (TextView) rootView.findViewById(R.id.tv_vip_paytype);
        payAmountText = (TextView) rootView.findViewById(R.id.tv_vip_payrmb);
        agreementText = (TextView) rootView.findViewById(R.id.tv_tiaokuan);
        ((TextView) rootView.findViewById(R.id.tv_agree_vip)).setText("成为VIP即表示同意");
        payButton = rootView.findViewById(R.id.tv_pay_queren);
        payButton.setOnClickListener(this);
        rootView.findViewById(R.id.rl_vip_pay).setOnClickListener(this);

        agreementText.setText(Html.fromHtml("《<u>好分数条款</u>》"));
        agreementText.setOnClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        return rootView;
    }

    private void submitOrder() {
        MobclickAgent.onEvent(getActivity(), "click_mine_vip_pay");
        // VipPaymentCallback closes this dialog when the reply arrives.
        showLoadingDialog(getString(R.string.progressloading));

        // Sends 1 as the first argument where the study-coin page sends 2. The continuation is
        // pinned to the UI thread because it updates views.
        new MemberService().getPayment(1, selectedMembership.getNo(), payType)
                .continueWith(new VipPaymentCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Maps each WeChat field from the server into a PayReq tagged with extData "vip"; null info
     * gives null, which the callback turns into a network-error toast.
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
            req.extData = "vip";
        }
        return req;
    }

    /**
     * Each call starts a fresh thread; the outcome arrives later in PayResultHandler.
     */
    final void startAlipay(String orderInfo) {
        VipAlipayRunnable payRunnable = new VipAlipayRunnable(this, orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on onCreateView having bound recyclerView and payAmountText.
        adapter = new VipGoodsAdapter(getActivity());
        adapter.setData(membershipList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new ListLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VipItemClickListener(this));

        // Needs at least one option; the first is selected to match the adapter's starting
        // position, and its price is shown immediately.
        selectedMembership = membershipList.get(0);
        adapter.setSelectedPosition(0);

        payAmountText.setText(CommonUtils.formatFloatWithScale(selectedMembership.getCost(), 2) + "元");

        // The same "good_type_vip" key is written in onActivityResult and sent as page_type,
        // keeping this choice separate from the study-coin page.
        payType = UserPreferences.getLastPayType("good_type_vip");
        updatePayTypeText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable from VipPaymentCallback once the user comes back from WeChat.
        payButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // payType changes only on a confirmed choice and is persisted immediately; a missing extra
        // yields -1.
        if (requestCode == REQUEST_CODE_PAY_TYPE && resultCode == Activity.RESULT_OK) {
            payType = data.getIntExtra("value_paytype", -1);
            UserPreferences.saveLastPayType(payType, "good_type_vip");
            updatePayTypeText();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_vip_pay: {
                Intent payType = new Intent(getActivity(), PayTypeActivity.class);
                payType.putExtra("page_type", "good_type_vip");
                startActivityForResult(payType, REQUEST_CODE_PAY_TYPE);
                break;
            }

            case R.id.tv_pay_queren:
                // 11: 支付宝, 14: 微信
                if (payType == 11) {
                    // No client-side check is needed before an Alipay order.
                    submitOrder();
                    break;
                }
                if (payType == 14) {
                    // Built once and kept; VipPaymentCallback expects it to exist for payType 14.
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    }

                    // An order is requested only when WeChat is installed and supports the API.
                    if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                        submitOrder();
                    } else {
                        Toast.makeText(getActivity(), "请安装最新版本微信", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Any payType other than 11 or 14 ends here.
                Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_tiaokuan:
                // Shows the terms page in the in-app web view.
                Intent toWebView = new Intent(getActivity(), WebViewActivity.class);
                toWebView.putExtra("url", "http://m.score.example/#/recharge");
                startActivity(toWebView);
                break;
        }
    }
}
