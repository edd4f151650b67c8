/*
 * Shows monthly statistics for one book as an activity screen: H5, app and PC subscriptions,
 * clicks, collections and rewards. The book id arrives as an intent extra from startMe. The month
 * is held only as the text of dateText. init fills dateText with the current month, and process
 * then calls getData. The right title-bar icon opens a year-month picker that rewrites dateText
 * and asks the presenter again. The presenter calls back into getDataPre and getDataComplete to
 * show and hide the loading overlay, and into getWorkDataSuccess to fill the six counters.
 */
package com.lanlevio.readbook.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkDataContract;
import com.lanlevio.readbook.presenter.WorkDataPresenter;
import com.lanlevio.readbook.ui.activity.WorkDataEveryDayActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

//作家专区---数据tab
public class WorkDataFragment extends MVPBaseActivity<WorkDataContract.Presenter, WorkDataContract.View> implements WorkDataContract.View{
    /**
     * Views are injected by ButterKnife.bind in init, so they are null before that call.
     */
    @BindView(R.id.phoneSubscribeNum)
    TextView phoneNum;
    @BindView(R.id.appNum)
    TextView appNum;
    @BindView(R.id.pcSubscribeNum)
    TextView pcNum;
    @BindView(R.id.clickNum)
    TextView clickNum;
    @BindView(R.id.collectNum)
    TextView collectNum;
    @BindView(R.id.rewardNum)
    TextView rewardNum;
    @BindView(R.id.showDay)
    TextView showDay;
    @BindView(R.id.dateText)
    TextView dateText;


    private Unbinder unbinder;

    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Intent extra key; startMe writes it, and both getData and the daily-view click read it back.
     */
    public static final String BOOK_ID = "bookId";

    public WorkDataFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session; onPause closes it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Without this extra, getStringExtra(BOOK_ID) returns null, and null is what reaches the
     * presenter and the daily screen.
     */
    public static void startMe(Context context, String bookId) {
        Intent intent = new Intent(context, WorkDataFragment.class);
        intent.putExtra(BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Any event code other than LEFT and RIGHT_IMAGE is ignored.
        switch (eventCode) {
            case Config.LEFT:
                finish();
                break;
            case Config.RIGHT_IMAGE:
                showDataSelect();
                break;
        }
    }

    @Override
    protected int layoutContentId() {
        return getLayoutId();
    }

    @Override
    protected WorkDataContract.Presenter createPresenter() {
        return new WorkDataPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because every later line and every callback uses the injected
        // views.
        unbinder = ButterKnife.bind(this);
        // The pattern gives a four-digit year, a dash and a two-digit month; this one string is
        // both displayed and sent as the month parameter.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
        setTitleBarVisiable(true);
        setTitle(getString(R.string.workData));
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.zuojia_button_rili_defaut);

        // DateFormat.format accepts the millisecond count as a Number, so the screen opens on the
        // current month.
        String dateString = mSimpleDateFormat.format(System.currentTimeMillis());
        dateText.setText(dateString);

        showDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The daily screen receives the month exactly as currently shown, including any
                // month picked earlier.
                WorkDataEveryDayActivity.startMe(WorkDataFragment.this, getIntent().getStringExtra(BOOK_ID), dateText.getText().toString());
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }



    private void getData() {
        // Customer id comes from shared preferences and falls back to an empty string when no
        // value is stored; the month is whatever dateText shows at call time.
        getPresenter().getWorkDetailData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), dateText.getText().toString(), getIntent().getStringExtra(BOOK_ID));

    }

    //数据筛选
    private void showDataSelect() {
        // The type flags show only the year and month wheels, which matches the yyyy-MM format.
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String dateString = mSimpleDateFormat.format(date);
                // The text is set before getData because getData reads the month back from
                // dateText.
                dateText.setText(dateString);
                getData();
            }
        }).setType(new boolean[]{true, true, false,false,false,false});
        pvTime.build().show();
    }


    @Override
    public void getWorkDataSuccess(WorkMoneyAndWorkDataBean bean) {
        // Concatenating with an empty string passes text to setText, whatever the field's type,
        // instead of a number that setText would read as a resource id.
        phoneNum.setText(""+bean.h5Num);  //H5订阅
         pcNum.setText(""+bean.pCNum);
        clickNum.setText(""+bean.click);
        collectNum.setText(""+bean.collectNum);
        rewardNum.setText(""+bean.reward);
        appNum.setText(""+bean.appNum);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // The overlay stays visible until getDataComplete hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel message) {
        // Shows the message carried by the server's response model.
        ToastUtil.showToast(this, message.getMsg());
    }

    @Override
    public void getDataError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    protected int getLayoutId() {
        return R.layout.fragment_work_data;
    }
}
