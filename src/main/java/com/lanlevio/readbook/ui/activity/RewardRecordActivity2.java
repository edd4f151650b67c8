/*
 * Shows a user's money records in two tabs, received and consumed, each backed by its own fragment
 * in a ViewPager. A page-change listener keeps the last selected tab index in a field. The title
 * bar's right calendar icon opens a year-month picker, and the chosen month is formatted as
 * "yyyy-MM" and handed to whichever tab's fragment is currently selected. The presenter callbacks
 * only toggle the loading view and show error toasts, and the consumption-success callback does
 * nothing.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.RewardRecordContract;
import com.lanlevio.readbook.presenter.RewardRecordPresenter;
import com.lanlevio.readbook.ui.fragment.MoneyConsumeFragment;
import com.lanlevio.readbook.ui.fragment.MoneyGetFragment;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RewardRecordActivity2 extends MVPBaseActivity<RewardRecordContract.Presenter, RewardRecordContract.View>
        implements RewardRecordContract.View {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles by index: 0 is received and 1 is consumed. setViewPager pairs them with the
     * fragments list by index, so both must stay in the same order.
     */
    private String[] titleRes = new String[2];
    private ArrayList<Fragment> fragments;
    /**
     * Created in init. The picker callback formats with it, so init must have run before the
     * picker can open.
     */
    private SimpleDateFormat mSimpleDateFormat2;
    /**
     * Starts at 0, which matches the ViewPager's first page, so a month picked before any swipe
     * goes to the received tab.
     */
    private int selelctPosition;
    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder bind;

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void startMe(Context context) {
        // No extras are passed; the screen needs no input.
        Intent intent = new Intent(context, RewardRecordActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Any event code other than LEFT or RIGHT_IMAGE is ignored.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_IMAGE) {
            showDataSelect();
        }
    }

    private void showDataSelect() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year and month columns are enabled, so only those parts of the date
                // matter, and they become e.g. "yyyy-03" for month three.
                String format = mSimpleDateFormat2.format(date);
                // The casts rely on the order set in init: position 0 is MoneyGetFragment, and
                // every other position is sent to index 1, MoneyConsumeFragment.
                if (selelctPosition == 0) {
                    ((MoneyGetFragment) fragments.get(0)).updateData(format);
                } else {
                    ((MoneyConsumeFragment) fragments.get(1)).updateData(format);
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build()
                .show();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_money_recorder;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
        // Must run before tabLayout and viewPager are used below, since binding is what fills
        // them.
        bind = ButterKnife.bind(this);
        //标题
        setTitle(getResources().getString(R.string.moneyRecorder));
        setTitleBarVisiable(true);
        // Showing the right image makes the RIGHT_IMAGE title-bar event reachable, which opens the
        // month picker.
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.zuojia_button_rili_defaut);
        titleRes[0] = getResources().getString(R.string.get);//顶部标题
        titleRes[1] = getResources().getString(R.string.consume);
        fragments = new ArrayList<>();
        fragments.add(new MoneyGetFragment());//到账
        fragments.add(new MoneyConsumeFragment());//消费
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager, titleRes, this, fragments);
        // Only onPageSelected matters. It keeps selelctPosition in sync for the picker callback.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selelctPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void getDataPre(Disposable d) {
        // Shown when a request starts and hidden again in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel model) {
        // Shows the server-supplied message from the response model.
        ToastUtil.showToast(this, model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected RewardRecordContract.Presenter createPresenter() {
        return new RewardRecordPresenter();
    }

    @Override
    public void getRewardConsumSuccess(RewardConsumBean rewardConsumBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is only set in init, so this assumes init ran before the activity is destroyed.
        bind.unbind();
    }
}
