/*
 * Shows income details for one book for a single month. The month lives only in dateText. init
 * sets it to the previous calendar month, and the picker can replace it with any chosen month.
 * Each change, and process at startup, calls getData, which sends the customer id, the month and
 * the book id to the presenter. The success callback writes each non-empty field into its view.
 * Tapping the total text shows or hides the detail panel.
 */
package com.lanlevio.readbook.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkMoneyDetailContract;
import com.lanlevio.readbook.presenter.WorkMoneyDetailPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

//作者专区---作品收入 详情
public class WorkMoneyDetailActivity extends MVPBaseActivity<WorkMoneyDetailContract.Presenter, WorkMoneyDetailContract.View> implements WorkMoneyDetailContract.View {
    /**
     * Returned by ButterKnife.bind.
     */
    private Unbinder unbinder;
    @BindView(R.id.workMoneyTotalText)
    TextView workMoneyTotalText;

    @BindView(R.id.phoneSubscribeNum)
    TextView phoneSubscribeNum;
    @BindView(R.id.showDay)
    TextView showDay;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.pcSubscribeNum)
    TextView pcSubscribeNum;
    @BindView(R.id.clickNum)
    TextView clickNum;
    @BindView(R.id.collectNum)
    TextView collectNum;

    @BindView(R.id.detailDataRL)
    RelativeLayout detailDataRL;
    @BindView(R.id.signText)
    TextView signText;
    @BindView(R.id.finishText)
    TextView finishText;
    @BindView(R.id.onShelfText)
    TextView onShelfText;

    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Same key string as WorkDataFragment.BOOK_ID, but a separate constant.
     */
    public static final String BOOK_ID = "bookId";

    public WorkMoneyDetailActivity() {
    }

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

    /**
     * Without the book-id extra, getData sends null as the book id.
     */
    public static void startMe(Context context, String bookId) {
        Intent intent = new Intent(context, WorkMoneyDetailActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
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
    protected WorkMoneyDetailContract.Presenter createPresenter() {
        return new WorkMoneyDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        // Same yyyy-MM format the picker callback uses, so both ways of setting the month produce
        // the same string shape.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
        setTitleBarVisiable(true);
        setTitle(getString(R.string.workMoneyDetail));
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.zuojia_button_rili_defaut);

        String dateString = mSimpleDateFormat.format(System.currentTimeMillis());
        // Steps back one month from the current yyyy-MM string. For example, month 07 becomes 6.
        // For a January value, month becomes 0, which is turned into 12 with the year lowered by
        // one.
        String[] dateStr = dateString.split("-");
        int month = Integer.parseInt(dateStr[1]) - 1;
        if (month == 0) {
            month = 12;
            dateStr[0] = "" + (Integer.parseInt(dateStr[0]) - 1);
        }
        // Months 1 to 9 get a leading zero so the text keeps the two-digit yyyy-MM shape; for
        // example, 6 becomes -06.
        if (month > 9) {
            dateText.setText(dateStr[0] +"-"+month);
        } else {
            dateText.setText(dateStr[0] +"-0"+month);
        }

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // The month sent is whatever dateText currently shows.
        getPresenter().getWorkMoneyDetailData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), dateText.getText().toString(), getIntent().getStringExtra(BOOK_ID));
    }

    //数据筛选
    private void showDataSelect() {
        // A picked month is used as-is, without the one-month step back that init applies.
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String dateString = mSimpleDateFormat.format(date);
                dateText.setText(dateString);
                getData();

            }
        }).setType(new boolean[]{true, true, false, false, false, false});
        pvTime.build().show();
    }

    @Override
    public void getWorkMoneyDetailDataSuccess(WorkMoneyAndWorkDataBean bean) {
        // TextUtils.isEmpty also treats null as empty. A missing field therefore leaves the
        // previous text on screen, for example after switching months. This first check tests
        // totalStr but displays preTaxAmountStr.
        if (!TextUtils.isEmpty(bean.totalStr)) {
            workMoneyTotalText.setText("" + bean.preTaxAmountStr);
        }
        if (!TextUtils.isEmpty(bean.dingyueAmountStr)) {
            showDay.setText("" + bean.dingyueAmountStr);  //----------订阅收入
        }
        if (!TextUtils.isEmpty(bean.rewardAmountStr)) {
            phoneSubscribeNum.setText("" + bean.rewardAmountStr);  //-----------打赏收入
        }
        if (!TextUtils.isEmpty(bean.quanqinAmountStr)) {
            pcSubscribeNum.setText("" + bean.quanqinAmountStr);  //---------全勤收益
        }
        if (!TextUtils.isEmpty(bean.tripartiteAmountStr)) {
            clickNum.setText("" + bean.tripartiteAmountStr);  //--------第三方渠道
        }
        if (!TextUtils.isEmpty(bean.freezeQuanqinAmountStr)) {
            collectNum.setText("" + bean.freezeQuanqinAmountStr);   //---------冻结/不可提 全勤收益
        }

        if (!TextUtils.isEmpty(bean.contractStr)) {
            signText.setText("" + bean.contractStr);     //签约作品数
        }
        if (!TextUtils.isEmpty(bean.endStr)) {
            finishText.setText("" + bean.endStr);     //完结作品数
        }
        if (!TextUtils.isEmpty(bean.onTheShelfStr)) {
            onShelfText.setText("" + bean.onTheShelfStr);     //上架作品数
        }
    }

    @OnClick({R.id.workMoneyTotalText})
    public void onViewClick(View v) {
        // A visible panel is hidden and gets the up arrow; a hidden panel is shown and gets the
        // down arrow.
        if (v.getId() == R.id.workMoneyTotalText) {
            if (detailDataRL.getVisibility() == View.VISIBLE) {
                detailDataRL.setVisibility(View.GONE);
                workMoneyTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            } else {
                detailDataRL.setVisibility(View.VISIBLE);
                workMoneyTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            }
        }
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Stays shown until getDataComplete hides it.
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
        return R.layout.fragment_work_money;
    }
}
