/*
 * Shows the user's balances, read from shared preferences, and a banner image whose address
 * arrives as the MONEY_IMAGE extra. Buttons open RewardRecordActivity2, PayListActivity or
 * RechargeRecordActivity. init binds the views, sets the title, registers with EventBus and loads
 * the banner, and process then fills the four balance lines. A main-thread MessageEvent with code
 * 1 closes the screen, and MobclickAgent is told of each resume and pause.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.contract.MyFinanceContract;
import com.lanlevio.readbook.presenter.MyFinancePresenter;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.core.tool.image.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFinanceActivity extends MVPBaseActivity<MyFinanceContract.Presenter, MyFinanceContract.View> implements MyFinanceContract.View {
    @BindView(R.id.totalBalance)
    TextView totalBalance;
    @BindView(R.id.rechargeBalance)
    TextView rechargeBalance;
    @BindView(R.id.giveBalance)
    TextView giveBalance;
    @BindView(R.id.matijinBalance)
    TextView matijinBalance;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.banner)
    ImageView banner;

    /**
     * Extra key shared by startMe, which writes it, and init, which reads the banner address from
     * it.
     */
    public static final String MONEY_IMAGE = "moneyImage";

    public static void startMe(Context context, String moneyImage) {
        Intent intent = new Intent(context, MyFinanceActivity.class);
        intent.putExtra(MONEY_IMAGE, moneyImage);
        context.startActivity(intent);
    }

    private Unbinder unbinder;

    @Override
    protected MyFinanceContract.Presenter createPresenter() {
        return new MyFinancePresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_my_finance;
    }

    /**
     * Returns true whatever argument is passed.
     */
    @Override
    protected boolean setFitsSystemWindows(boolean fitsSystemWindows) {
        return true;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the title bar's Config.LEFT event is handled, and it closes the screen.
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.myFinance));
        // Registration is needed for updateUserInfo to receive MessageEvent posts.
        EventBus.getDefault().register(this);
        ImageLoader.get().display(this, banner, getIntent().getStringExtra(MONEY_IMAGE));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        setMoneyBalance();
    }

    /**
     * Writes each line as "label : value", using "0" when the key is absent. For example, a stored
     * totalMoney of "12.5" shows as the balance label followed by " : 12.5". It runs from process
     * only, so the lines are not refreshed on resume.
     */
    private void setMoneyBalance() {
        totalBalance.setText(getResources().getString(R.string.moneyBalance) + " : " + SharedPreferencesUtils.getSharedPreferences(this).getString(Constant.totalMoney, "0"));
        rechargeBalance.setText(getResources().getString(R.string.rechargeBalance) + " : " + SharedPreferencesUtils.getSharedPreferences(this).getString(Constant.rechargeMoney, "0"));
        giveBalance.setText(getResources().getString(R.string.giveBalance) + " : " + SharedPreferencesUtils.getSharedPreferences(this).getString(Constant.giveMoney, "0"));
        matijinBalance.setText(getResources().getString(R.string.matijin) + " : " + SharedPreferencesUtils.getSharedPreferences(this).getString(Constant.matijin, "0"));
    }

    /**
     * Delivered on the main thread. A null event or any code other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(MessageEvent event) {
        if (event != null && event.getCode() == 1) {
            finish();
        }
    }

    @OnClick({R.id.consumptionRecorder, R.id.pay, R.id.payRecorder})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.consumptionRecorder:
                RewardRecordActivity2.startMe(this);
                break;
            case R.id.pay:
                PayListActivity.startMe(this);
                break;
            case R.id.payRecorder:
                RechargeRecordActivity.startMe(this);
                break;
            default:
                break;
        }
    }

    /**
     * Tells MobclickAgent of resume and pause so it can track the time spent on this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
