/*
 * Shows the voice membership page: a fixed six-item benefits grid, a list of price plans loaded
 * through the presenter, and a payment flow through WeChat or Alipay. init binds the views and
 * sets up both lists, and process starts the first load. getVoiceVipDataSuccess stores the bean
 * and attaches the price adapter, which reads mVoiceVipBean directly. Tapping a plan opens a
 * payment-method sheet that records mAmount and asks the presenter for an order, and the order
 * callbacks pass it to the payment SDK and store mOrderId. A handler message posted three seconds
 * later then asks the presenter for the payment result, and paySuccess reloads the page.
 */
package com.lanlevio.readbook.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.VoiceVipBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.lanlevio.readbook.contract.VoiceVipContract;
import com.lanlevio.readbook.pay.alipay.AlipayUtils;
import com.lanlevio.readbook.presenter.VoiceVipPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

/**
 * Implements the view callbacks the presenter uses to report loading state, page data, order info
 * and payment results.
 */
public class VoiceVipActivity extends MVPBaseActivity<VoiceVipContract.Presenter,VoiceVipContract.View> implements VoiceVipContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cardRecyclerView)
    RecyclerView cardRecyclerView;
    @BindView(R.id.changTingVipTextView)
    TextView changTingVipTextView;
    @BindView(R.id.activeTextView)
    TextView activeTextView;
    @BindView(R.id.saveTextView)
    TextView saveTextView;
    @BindView(R.id.appAd)
    TextView appAd;
    @BindView(R.id.luckLL)
    LinearLayout luckLL;
    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Null until the first successful load; the price adapter reads it, and the benefit click
     * falls back to a plain page while it is null.
     */
    private VoiceVipBean mVoiceVipBean;

    /**
     * 微信支付
     */
    private IWXAPI weChatApi;
    private int selectPosition;
    /**
     * Amount of the plan last chosen in the payment sheet; onNewIntent checks it together with
     * mOrderId, and the pay-result query sends it.
     */
    private String mAmount;
    /**
     * Order id from the last WeChat order response or Alipay SDK success; empty until one of those
     * arrives.
     */
    private String mOrderId;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, VoiceVipActivity.class));
    }

    /**
     * Single handler for the bound click views; a view with no case here, such as centerTitle or
     * luckLL, reaches default and does nothing.
     */
    @OnClick({R.id.back, R.id.luck,R.id.luckLL, R.id.tiaoKuan, R.id.closeLuck, R.id.payVoiceVipRecorder,R.id.centerTitle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tiaoKuan:
                WebViewActivity.startMe(this, "https://m.audiobooks.example/audio/vipAgreement", "");
                break;
            case R.id.closeLuck:
                luckLL.setVisibility(View.GONE);
                break;
            case R.id.payVoiceVipRecorder:
                // Purchase records need a login; when AppUtils reports no login this returns
                // without navigating.
                if (!AppUtils.isLoginWithOpenLoginActivity(this)) {
                    return;
                }
                VoiceClassDetailActivity.startMe(this, "购买记录", 10);
                break;
            case R.id.luck:
                luckLL.setVisibility(View.GONE);
                WebViewActivity.startMe(this, "https://m.audiobooks.example/activity/VIPLuckDraw", "");
                break;
                default: break;
        }
    }


    /**
     * Makes the lucky-draw popup visible and scales it from 0 to full size on both axes together,
     * using the animator's default duration.
     */
    private void showLuckView() {
        luckLL.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(luckLL,"scaleX",0.0f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(luckLL,"scaleY",0.0f,1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX,scaleY);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in init.
        unbinder.unbind();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_voice_vip;
    }

    @Override
    protected void handleTitleBarEvent(int layoutId, View view) {

    }

    @Override
    protected VoiceVipContract.Presenter createPresenter() {
        return new VoiceVipPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created and registered before any order arrives, because getWechatOrderInfoSuccess sends
        // the pay request through this object.
        weChatApi = WXAPIFactory.createWXAPI(this,null);
        weChatApi.registerApp("YOUR_WECHAT_APP_ID");
        // Content is laid out under the status bar, so the back button's top margin is raised by
        // the status bar height to keep it below it.
        baseRoot.setFitsSystemWindows(false);
        // Binding has to come before the bound fields used just below.
        unbinder = ButterKnife.bind(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) back.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        back.setLayoutParams(layoutParams);

        String changTingVipText = changTingVipTextView.getText().toString();
        SpannableString spannableString = new SpannableString(changTingVipText);
        // Enlarges everything from the third character onward to 1.5 times; for the text "AB12"
        // only "12" is enlarged.
        spannableString.setSpan(new RelativeSizeSpan(1.5f),2,changTingVipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changTingVipTextView.setText(spannableString);

        // Three columns, so the six benefit items form two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(new VoiceVipAdapter());
        // This list gets its adapter only after data loads, in getVoiceVipDataSuccess.
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }
    /**
     * Loads the page for the saved customer id, passing "" when none is saved; used on start, on
     * reload, after paySuccess and from onNewIntent.
     */
    private void getData(){
        getPresenter().getVoiceVipData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString",""));
    }

    @Override
    public void getDataPre(Disposable disposable) {
        showLoadingBmsg();
    }

    /**
     * Always toasts the numeric code first; code 3033 schedules another pay-result query three
     * seconds later, and any other code also toasts the message.
     */
    @Override
    public void getDataException(BaseModel model) {
        ToastUtil.showToast(VoiceVipActivity.this, ""+model.getCode());
        if(model.getCode() == 3033){
            delayedGetPayResultFormBmsg();
        }else {
            ToastUtil.showToast(VoiceVipActivity.this, model.getMsg());
        }
    }

    @Override
    public void getDataError(String message) {
        ToastUtil.showToast(VoiceVipActivity.this, ""+message);
        // Shows the reload layout, whose click repeats getData; the next successful load hides it
        // again.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    public void getVoiceVipDataSuccess(VoiceVipBean voiceVipBean) {
        mReloadLL.setVisibility(View.GONE);
        mVoiceVipBean = voiceVipBean;
        // A new adapter is attached on each load because it reads mVoiceVipBean at bind time, so
        // this must follow the assignment above.
        cardRecyclerView.setAdapter(new VoiceVipPriceAdapter());

        activeTextView.setText(""+ voiceVipBean.dayNum);
        saveTextView.setText(""+ voiceVipBean.jieYue);
        appAd.setText(""+ voiceVipBean.word);
        // The popup appears only when luckDrawSts is exactly "Y".
        if("Y".equals(mVoiceVipBean.luckDrawSts)){
            showLuckView();
        }
    }

    @Override
    public void paySuccess() {
        getData();
    }

    @Override
    public void getWechatOrderInfoSuccess(WeChatBean weChatBean) {
        // Stores payPage as 1 before handing off to WeChat.
        SharedPreferencesUtils.getSharedPreferences(this).setInt("payPage",1);

        // Copies the server's prepay fields into the SDK request; the app id matches the one
        // registered in init.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = weChatBean.partnerid;
        request.prepayId = weChatBean.prepayid;
        request.packageValue = weChatBean.packageValue;
        request.nonceStr = weChatBean.noncestr;
        request.timeStamp = weChatBean.timestamp;
        request.sign= weChatBean.sign;
        mOrderId = weChatBean.orderId;
        weChatApi.sendReq(request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(TextUtils.isEmpty(mOrderId) || TextUtils.isEmpty(mAmount)){
            ToastUtil.showToast(VoiceVipActivity.this,"网络异常,请稍后查看支付结果");
            getData();
        }else {
            showLoadingBmsg();
            delayedGetPayResultFormBmsg();
        }
    }

    @Override
    public void getAlipayOrderInfoSuccess(AlipayBean alipayBean) {
        // An empty orderInfo stops here with a failure toast, before the Alipay SDK is called.
        if(TextUtils.isEmpty(alipayBean.orderInfo)) {
            ToastUtil.showToast(this, getResources().getString(R.string.getAlipayOrderInfoFailure));
            return;
        }
        AlipayUtils.pay(this, alipayBean.orderInfo, new AlipayUtils.AlipayCallBack() {
            @Override
            public void paySuccess() {
                // Only an SDK success records the order id and starts the delayed result query; a
                // failure just toasts.
                showLoadingBmsg();
                mOrderId = alipayBean.orderId;
                delayedGetPayResultFormBmsg();
            }

            @Override
            public void payFailure() {
                ToastUtil.showToast(VoiceVipActivity.this,getResources().getString(R.string.payFailure));
            }
        });
    }
    private void delayedGetPayResultFormBmsg(){
        // Posts message 1 after 3000 ms; handleMessage does not check the message's what value, so
        // any message it receives triggers the query.
        handler.sendEmptyMessageDelayed(1,3000);
    }
    /**
     * Built without a looper argument during construction, so it uses the main thread's looper and
     * handleMessage runs on the UI thread; it hides loading and queries with the saved customer
     * id, mAmount and mOrderId.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingBmsg();
            //向后台获取支付结果
                getPresenter().getPayResult(SharedPreferencesUtils.getSharedPreferences(VoiceVipActivity.this).getString("customerIdString",""),mAmount,mOrderId);
        }
    };
    /**
     * Fixed benefit grid: res and strings are parallel arrays indexed by position, and
     * getItemCount returns 6 to match their length.
     */
    class VoiceVipAdapter extends RecyclerView.Adapter<VoiceVipViewHolder>{
        int[] res = new int[]{R.drawable.changting_icon_tingshu,R.drawable.changting_icon_tingju,R.drawable.changting_icon_zhekou,R.drawable.changting_icon_fudai,R.drawable.changting_icon_share,R.drawable.changting_icon_biaoshi};
        String[] strings = new String[]{"免费听书","免费听剧","福利折扣","会员福袋","会员共享","尊贵标识"};
        @NonNull
        @Override
        public VoiceVipViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new VoiceVipViewHolder(LayoutInflater.from(VoiceVipActivity.this).inflate(R.layout.item_voice_vip,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceVipViewHolder holder, int position) {
            final int itemPosition = position;
            holder.textView.setText(""+strings[position]);
            holder.imageView.setImageResource(res[position]);
            // Only item 3 shows the yearHave badge; the else branch resets it because holders are
            // recycled.
            if(position == 3){
                holder.yearHave.setVisibility(View.VISIBLE);
            }else {
                holder.yearHave.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item 3 opens the lucky-draw page; every other item opens the free-month
                    // page, with share fields taken from mVoiceVipBean once it has loaded.
                    if(itemPosition == 3){
                        WebViewActivity.startMe(VoiceVipActivity.this, "https://m.audiobooks.example/activity/VIPLuckDraw", "");
                    }else {
                        if(mVoiceVipBean != null){
                            // Each field is prefixed with "" so a null field is passed as the text
                            // "null".
                            WebViewActivity.startMeForBanner(VoiceVipActivity.this, "https://m.audiobooks.example/app/freeMonth",  "","" + mVoiceVipBean.shareCover, "" + mVoiceVipBean.biaoTi, "" + mVoiceVipBean.shareTitle, "" + mVoiceVipBean.friendInfo, "" + mVoiceVipBean.shareUrl);
                        }else {
                            WebViewActivity.startMe(VoiceVipActivity.this,"https://m.audiobooks.example/app/freeMonth","");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return 6;
        }
    }
    class VoiceVipViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public ImageView imageView;
        public ImageView yearHave;
        public VoiceVipViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.changTing_beijing);
            yearHave = view.findViewById(R.id.yearHave);
        }
    }
    /**
     * One row per plan in mVoiceVipBean.list; getItemCount returns 0 until both the bean and its
     * list are non-null.
     */
    class VoiceVipPriceAdapter extends RecyclerView.Adapter<VoiceVipPriceViewHolder>{
        @NonNull
        @Override
        public VoiceVipPriceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new VoiceVipPriceViewHolder(LayoutInflater.from(VoiceVipActivity.this).inflate(R.layout.item_voice_vip2,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceVipPriceViewHolder holder, final int position) {
            final VoiceVipBean.ListBean listBean = mVoiceVipBean.list.get(position);
            holder.textView.setText(""+listBean.typeName);
            // Only the last plan in the list shows the huo icon.
            if(position == mVoiceVipBean.list.size() -1){
                holder.huo.setVisibility(View.VISIBLE);
            }else {
                holder.huo.setVisibility(View.GONE);
            }
            // Enlarges the text between the ¥ sign and the first slash; amountName "30/month"
            // gives "¥30/month" with span 1 to 3, so "30" is enlarged, which needs a slash in
            // amountName.
            String price = "¥"+listBean.amountName;
            SpannableString spannableString= new SpannableString(price);
            spannableString.setSpan(new RelativeSizeSpan(1.5f),1,price.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.price.setText(spannableString);

            // INVISIBLE hides an empty original price but keeps its space, so rows stay aligned.
            if(TextUtils.isEmpty(listBean.originalAmount)){
                holder.originalPrice.setVisibility(View.INVISIBLE);
            }else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText("¥"+listBean.originalAmount);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A login is required before any payment method is offered.
                    if(!AppUtils.isLoginWithOpenLoginActivity(VoiceVipActivity.this)){
                        return;
                    }
                    selectPosition = position;
                    String[] items = {"微信","支付宝"};
                    // Sheet index 0 is WeChat and index 1 is Alipay.
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(VoiceVipActivity.this,items,null);
                    actionSheetDialog.isTitleShow(false).show();
                    actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Recorded before the order request, so the later pay-result query and
                            // the onNewIntent check see it.
                            mAmount = listBean.amount;
                            switch (position){
                                case 0: getPresenter().getWechatPayOrder(SharedPreferencesUtils.getSharedPreferences(VoiceVipActivity.this).getString("customerIdString",""),""+listBean.amount,""+ listBean.amountId);
                                    break;
                                case 1: getPresenter().getAlipayInderInfo(SharedPreferencesUtils.getSharedPreferences(VoiceVipActivity.this).getString("customerIdString",""),""+ mAmount,""+ listBean.amountId);
                                    break;
                                default:break;
                            }
                            actionSheetDialog.dismiss();
                        }
                    });

                }
            });
        }

        @Override
        public int getItemCount() {
            if(mVoiceVipBean != null && mVoiceVipBean.list != null){
                return mVoiceVipBean.list.size();
            }else {
                return 0;
            }
        }
    }
    class VoiceVipPriceViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public TextView price;
        public TextView originalPrice;
        public ImageView huo;
        public VoiceVipPriceViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            price = view.findViewById(R.id.price);
            originalPrice = view.findViewById(R.id.originalPrice);
            huo = view.findViewById(R.id.huo);
            // Set once per holder, so every original price bound to it is drawn struck through.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
