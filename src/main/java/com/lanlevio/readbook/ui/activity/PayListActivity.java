/*
 * Shows the recharge amounts a server returns, lets the user pick one and a payment mode (Alipay
 * or WeChat), places the order and then polls the server until it reports the result. The flow is
 * init, then process, then getData, which asks the presenter for the list. Its answer arrives in
 * getPayListSuccess, which builds a stack of delegate adapters: header, amount grid, section
 * title, mode selector, explanation and a fixed pay button. The pay button requests an order for
 * the selected amount; the Alipay or WeChat SDK then runs the payment. After the SDK returns, the
 * handler polls getPayResult every 3 seconds until paySuccess finishes the screen. The adapters
 * and callbacks all share payModel, selectItemPosition, orderId and modelCode.
 */
package com.lanlevio.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.PayListBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.lanlevio.readbook.contract.PayListContract;
import com.lanlevio.readbook.pay.alipay.AlipayUtils;
import com.lanlevio.readbook.presenter.PayListPresenter;
import com.lanlevio.readbook.utils.LogUtils;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's view, so the presenter's network results come back through the
 * getDataPre, getDataException, getDataError, getDataComplete and success callbacks below.
 */
public class PayListActivity extends MVPBaseActivity<PayListContract.Presenter, PayListContract.View> implements PayListContract.View {

    /**
     * Payment mode values held in payModel; they pick the amount list, the explanation text and
     * the order request that are used.
     */
    public final static int alipayType = 1;
    public final static int wechatPayType = 2;

    /**
     * View type codes passed to each BaseDelegateAdapter; allType is also sent as the list type in
     * getData.
     */
    public final static int allType = 0;
    public final static int gridType = 1;
    public final static int payType = 2;
    public final static int textType = 0;

    @BindView(R.id.payRecyclerView)
    RecyclerView recyclerView;

    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter mDelegateAdapter;

    private Unbinder unbinder;
    /**
     * Index into whichever amount list payModel selects; it starts at 0, so the first amount is
     * preselected.
     */
    private int selectItemPosition;
    /**
     * Read at bind time and at click time, so changing it and rebinding switches every
     * mode-dependent item.
     */
    private int payModel = alipayType;
    private IWXAPI weChatApi;
    private PayListBean mPayListBean;
    /**
     * An empty value means no order is waiting for a result; onNewIntent polls only when it holds
     * an order id.
     */
    private String orderId = "";
    /**
     * -1 means no poll is in progress; a 3033 code from the server keeps it at 3033 so
     * getDataComplete leaves the loading view up.
     */
    private int modelCode = -1;
    /**
     * Order here is display order, because the DelegateAdapter lays out the sub-adapters in list
     * order.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for the analytics SDK, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, PayListActivity.class);
        context.startActivity(intent);
    }

    /**
     * resultId is the request code the caller gets back in onActivityResult.
     */
    public static void startMeForResult(Activity activity, int resultId) {
        Intent intent = new Intent(activity, PayListActivity.class);
        activity.startActivityForResult(intent, resultId);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_alipay;
    }

    @Override
    protected void handleTitleBarEvent(int eventId, View view) {
        // Title bar event 0 closes the screen; other event ids are ignored.
        if (eventId == 0) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // orderId is set when a WeChat order is sent or after Alipay reports success. A new intent
        // with an order id shows the loading view and schedules a result poll; without one it does
        // nothing.
        if (!TextUtils.isEmpty(orderId)) {
            loadingViewRoot.setVisibility(View.VISIBLE);
            delayedGetPayResultFormBmsg();
        }
    }

    @Override
    protected PayListContract.Presenter createPresenter() {
        return new PayListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Creates the WeChat API with no app id, then registers the app id used later in each
        // PayReq.
        weChatApi = WXAPIFactory.createWXAPI(this, null);
        weChatApi.registerApp("YOUR_WECHAT_APP_ID");

        unbinder = ButterKnife.bind(this);

        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.pay));

        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // The customer id comes from shared preferences under "customerIdString", with an empty
        // string when none is stored.
        getPresenter().getPayList(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), allType);
    }

    @Override
    public void getDataPre(Disposable d) {
        // Shows the loading view only if it is hidden, so repeated requests during a poll don't
        // toggle it.
        if (loadingViewRoot.getVisibility() == View.GONE) {
            loadingViewRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDataException(BaseModel model) {
        // A 3033 code keeps modelCode at 3033 and schedules another poll 3 seconds later, so
        // polling repeats while the server returns 3033. Any other code resets the state and hides
        // the loading view. The toast appends the code to the message: message "wait" with code
        // 3033 shows "wait3033".
        modelCode = model.getCode();
        if (model.getCode() == 3033) {
            LogUtils.e("delayed");
            delayedGetPayResultFormBmsg();
        } else {
            modelCode = -1;
            loadingViewRoot.setVisibility(View.GONE);
        }
        ToastUtil.showToast(this, model.getMsg() + model.getCode());
    }

    @Override
    public void getDataError(String message) {
        // Only shows the message; it does not change the loading view or stop polling.
        ToastUtil.showToast(this, message);
    }

    @Override
    public void getDataComplete() {
        // Only a run that is not polling hides the loading view; once a 3033 code sets modelCode
        // it stays set until paySuccess or another error code resets it to -1, so completions
        // during polling leave the loading view visible.
        if (modelCode == -1) {
            loadingViewRoot.setVisibility(View.GONE);
        }
    }

    private void delayedGetPayResultFormBmsg() {
        // Each call queues a single poll 3000 ms later; the handler ignores the message code 1.
        handler.sendEmptyMessageDelayed(1, 3000);
    }


    // Asks the server for the result of the current order
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.e("start get bmsg info");
            // Sends the customer id, the amount at selectItemPosition in the list for the current
            // payModel, and the stored orderId.
            getPresenter().getPayResult(SharedPreferencesUtils.getSharedPreferences(PayListActivity.this).getString("customerIdString", ""), payModel == alipayType ? mPayListBean.aliAmountList.get(selectItemPosition).amount : mPayListBean.wechatAmountList.get(selectItemPosition).amount, orderId);
        }
    };

    @Override
    public void getPayListSuccess(PayListBean payListBean) {
        // A null list shows the toast "error" and builds no adapters, leaving the screen empty.
        if (payListBean == null) {
            getDataError("error");
            return;
        }
        // Kept for later use by the poll handler, the explanation item and the pay button.
        mPayListBean = payListBean;
        // Header row with a 5 dp bottom margin.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(0, 0, 0, (int) ScreenUtils.convertDpToPixel(this, 5));
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_text, 1, allType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.text_allBook);
                textView.setText(getString(R.string.payNum));
            }
        });
        // Two-column grid with 20 dp side margins and 20 dp gaps between cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(this, 20), 0, (int) ScreenUtils.convertDpToPixel(this, 20), 0);
        gridLayoutHelper.setHGap((int) ScreenUtils.convertDpToPixel(this, 20));
        gridLayoutHelper.setVGap((int) ScreenUtils.convertDpToPixel(this, 20));
        // The cell count is read once, from the list for the mode active when the list arrives.
        int itemNum = payModel == alipayType ? payListBean.aliAmountList.size() : payListBean.wechatAmountList.size();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_pay_list_money, itemNum, gridType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                RelativeLayout rl = holder.itemView.findViewById(R.id.payListMoneyRoot);
                TextView num = holder.itemView.findViewById(R.id.payMoneyNum);
                TextView money = holder.itemView.findViewById(R.id.realMoney);
                TextView give = holder.itemView.findViewById(R.id.giveMoney);
                ImageView hotImageView = holder.itemView.findViewById(R.id.hotImageView);

                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped index, then rebinds the grid. The grid starts at
                        // adapter position 1 because the header takes position 0, so with 6
                        // amounts, positions 1 to 6 rebind and the highlight moves.
                        selectItemPosition = position;
                        mDelegateAdapter.notifyItemRangeChanged(1, getItemCount());
                    }
                });

                // The selected cell gets the gradient background and white text; the others get
                // the gray background and dark text.
                if (position == selectItemPosition) {
                    rl.setBackground(getResources().getDrawable(R.drawable.rect_gradient_69a8eb_bd84ef));
                    num.setTextColor(0xffffffff);
                    money.setTextColor(0xffffffff);
                } else {
                    rl.setBackground(getResources().getDrawable(R.drawable.rect_bg_gray_no_broder));
                    num.setTextColor(getResources().getColor(R.color.c_333333));
                    money.setTextColor(getResources().getColor(R.color.c_333333));
                }
                give.setText("" + payListBean.aliAmountList.get(position).giveMoney);

                // Price label is the ticket value followed by the currency word; the line below
                // adds the currency symbol before the amount.
                holder.setText(R.id.payMoneyNum, payModel == alipayType ? payListBean.aliAmountList.get(position).ticket + getResources().getString(R.string.money) : payListBean.wechatAmountList.get(position).ticket + getResources().getString(R.string.money));
                holder.setText(R.id.realMoney, payModel == alipayType ? getResources().getString(R.string.moneyFlag) + payListBean.aliAmountList.get(position).amount : getResources().getString(R.string.moneyFlag) + payListBean.wechatAmountList.get(position).amount);
                if (payModel == alipayType) {
                    // A giveMoney of "0" hides the bonus text with INVISIBLE, so the cell keeps
                    // its height.
                    if ("0".equals(payListBean.aliAmountList.get(position).giveMoney)
                            ) {
                        give.setVisibility(View.INVISIBLE);
                    } else {
                        give.setVisibility(View.VISIBLE);
                        holder.setText(R.id.giveMoney, payModel == alipayType ? getResources().getString(R.string.give) + payListBean.aliAmountList.get(position).giveMoney + getResources().getString(R.string.money) : getResources().getString(R.string.give) + payListBean.wechatAmountList.get(position).giveMoney + getResources().getString(R.string.money));
                    }

                    // Only an isHot value of "Y" shows the hot badge.
                    if ("Y".equals(payListBean.aliAmountList.get(position).isHot)) {
                        hotImageView.setVisibility(View.VISIBLE);
                    } else {
                        hotImageView.setVisibility(View.GONE);
                    }
                } else {
                    if ("0".equals(payListBean.wechatAmountList.get(position).giveMoney)
                            ) {
                        give.setVisibility(View.INVISIBLE);
                    } else {
                        give.setVisibility(View.VISIBLE);
                        holder.setText(R.id.giveMoney, payModel == alipayType ? getResources().getString(R.string.give) + payListBean.aliAmountList.get(position).giveMoney + getResources().getString(R.string.money) : getResources().getString(R.string.give) + payListBean.wechatAmountList.get(position).giveMoney + getResources().getString(R.string.money));
                    }

                    if ("Y".equals(payListBean.wechatAmountList.get(position).isHot)) {
                        hotImageView.setVisibility(View.VISIBLE);
                    } else {
                        hotImageView.setVisibility(View.GONE);
                    }
                }
            }
        };
        adapters.add(baseDelegateAdapter);

        // Section title above the payment mode selector.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_all_book_text, 1, allType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ((TextView) holder.itemView).setText(getString(R.string.payMode));
            }
        });

        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_select_pay_mode, 1, payType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Only the Alipay radio button is listened to: checked selects Alipay, unchecked
                // selects WeChat. notifyDataSetChanged then rebinds the grid labels and the
                // explanation for that mode.
                RadioButton button = holder.itemView.findViewById(R.id.aliPayButton);
                button.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        payModel = isChecked ? alipayType : wechatPayType;
                        mDelegateAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        // A 60 dp bottom margin puts space below the explanation, the last scrolling item.
        singleLayoutHelper1.setMargin(0, 0, 0, (int) ScreenUtils.convertDpToPixel(this, 60));
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper1, R.layout.item_pay_explain, 1, allType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Shows the server's explanation text for the current mode, aliWord or weChatWord.
                holder.setText(R.id.text1, payModel == alipayType ? mPayListBean.aliWord : mPayListBean.weChatWord);
            }
        });

        // The pay button is pinned to the bottom-right corner with zero offset, outside the
        // scrolling items.
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.BOTTOM_RIGHT, 0, 0);
        fixLayoutHelper.setSketchMeasure(true);
        adapters.add(new BaseDelegateAdapter(this, fixLayoutHelper, R.layout.item_pay_list_pay, 1, allType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears any earlier order id, so onNewIntent cannot poll for an old order
                        // before the new order arrives.
                        orderId = "";
                        if (payModel == alipayType) {
                            // Both branches send the customer id, the selected amount and its
                            // amountId; only the presenter method differs by mode.
                            getPresenter().getAlipayInderInfo(SharedPreferencesUtils.getSharedPreferences(PayListActivity.this).getString("customerIdString", ""), payModel == alipayType ? mPayListBean.aliAmountList.get(selectItemPosition).amount : mPayListBean.wechatAmountList.get(selectItemPosition).amount, payModel == alipayType ? mPayListBean.aliAmountList.get(selectItemPosition).amountId : mPayListBean.wechatAmountList.get(selectItemPosition).amountId);
                        } else {
                            getPresenter().getWechatPayOrder(SharedPreferencesUtils.getSharedPreferences(PayListActivity.this).getString("customerIdString", ""), payModel == alipayType ? mPayListBean.aliAmountList.get(selectItemPosition).amount : mPayListBean.wechatAmountList.get(selectItemPosition).amount, payModel == alipayType ? mPayListBean.aliAmountList.get(selectItemPosition).amountId : mPayListBean.wechatAmountList.get(selectItemPosition).amountId);
                        }
                    }
                });
            }

        });

        // Combines the sub-adapters into one RecyclerView adapter driven by the virtual layout
        // manager set up in init.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mDelegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(mDelegateAdapter);
    }


    @Override
    public void getAlipayOrderInfoSuccess(AlipayBean bean) {
        // An empty orderInfo shows a failure toast and never starts the Alipay SDK.
        if (TextUtils.isEmpty(bean.orderInfo)) {
            ToastUtil.showToast(this, getResources().getString(R.string.getAlipayOrderInfoFailure));
            return;
        }
        // The order id is stored only when the SDK reports success, and polling starts from there.
        // On failure orderId stays empty, so a later new intent will not poll.
        AlipayUtils.pay(PayListActivity.this, bean.orderInfo, new AlipayUtils.AlipayCallBack() {
            @Override
            public void paySuccess() {
                LogUtils.e("pay Success");
                loadingViewRoot.setVisibility(View.VISIBLE);
                orderId = bean.orderId;
                delayedGetPayResultFormBmsg();
            }

            @Override
            public void payFailure() {
                ToastUtil.showToast(PayListActivity.this, getResources().getString(R.string.payFailure));
            }
        });
    }

    @Override
    public void paySuccess() {
        // Ends the poll state, broadcasts MessageEvent(1) on the default EventBus for other
        // screens, then closes this screen.
        modelCode = -1;
        ToastUtil.showToast(this, getResources().getString(R.string.paySuccess));
        EventBus.getDefault().post(new MessageEvent(1));
        finish();
    }

    @Override
    public void getWechatOrderInfoSuccess(WeChatBean bean) {
        // Fills the WeChat pay request from the server's prepay fields.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.partnerid;
        request.prepayId = bean.prepayid;
        request.packageValue = bean.packageValue;
        request.nonceStr = bean.noncestr;
        request.timeStamp = bean.timestamp;
        request.sign = bean.sign;
        // The order id is stored before sendReq so that onNewIntent can start polling when the
        // activity is brought back.
        orderId = bean.orderId;
        weChatApi.sendReq(request);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued poll, so the handler does not call the presenter after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
