/*
 * Shows a table of works in one of three modes taken from the TYPE extra: earnings, data or the
 * daily-data constant, with earnings as the default. process requests the list through the
 * presenter with the stored customer id and the mode, and pull-to-refresh repeats that request.
 * getDataComplete hides the loading view and ends the refresh. getWorkDataSuccess hands the list
 * to WMWDAdapter, which draws a header row at position 0 and one row per work after it. Each row's
 * detail link opens the earnings detail screen in earnings mode, or the data screen in the other
 * modes.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.WorkDataFragment;
import com.lanlevio.readbook.base.WorkMoneyDetailActivity;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkMoneyAndWorkDataContract;
import com.lanlevio.readbook.presenter.WorkMoneyAndWorkDataPresenter;
import com.lanlevio.readbook.utils.LogUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 作品收益和作品数据
 */
public class WorkMoneyAndWorkDataActivity extends MVPBaseActivity<WorkMoneyAndWorkDataContract.Presenter, WorkMoneyAndWorkDataContract.View>
        implements WorkMoneyAndWorkDataContract.View, OnRefreshListener {
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noPayTotalWorkMoney)
    TextView noPayTotalWorkMoney;
    private WMWDAdapter wmwdAdapter;
    /**
     * Read once in init and used by the adapter and view holder to choose the columns, the
     * alignment and where the detail link goes.
     */
    private int type;//1:作品收益
    public static final String TYPE = "type";
    public static final int workMoneyType = 1;
    public static final int workDataType = 2;
    public static final int workDataEveryDayType = 3;

    public static void startMe(Context context, int wmwdType) {
        Intent intent = new Intent(context, WorkMoneyAndWorkDataActivity.class);
        intent.putExtra(TYPE, wmwdType);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.workmoneyandworkdata_layout;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (Config.LEFT == eventCode) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        // A missing extra falls back to the earnings mode.
        type = getIntent().getIntExtra(TYPE, workMoneyType);
        //标题栏
        setTitleBarVisiable(true);
        if (type == workMoneyType) {
            setTitle(getString(R.string.workMoneyDetail));
            // The unpaid total view is made visible only in earnings mode. getWorkDataSuccess
            // checks this visibility to decide whether to fill it.
            noPayTotalWorkMoney.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(R.string.workData));
        }
        // Converts 15 dp to pixels for this screen's density and uses it on all four sides; at
        // density 2 that is 30 pixels.
        int padding = ScreenUtils.convertDpToPixelInt(WorkMoneyAndWorkDataActivity.this, 15);
        refreshLayout.setPadding(padding, padding, padding, padding);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wmwdAdapter = new WMWDAdapter();
        recyclerView.setAdapter(wmwdAdapter);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in init.
        unbinder.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load; later loads come from onRefresh.
        getData();
    }

    private void getData() {
        String customerIdString = SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", "");
        getPresenter().getWorkData(customerIdString, type);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String toastStr) {
        ToastUtil.showToast(this, toastStr);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
        // Stops the refresh header started by a pull in onRefresh.
        refreshLayout.finishRefresh();
    }

    @Override
    protected WorkMoneyAndWorkDataContract.Presenter createPresenter() {
        return new WorkMoneyAndWorkDataPresenter();
    }

    /**
     * Refresh calls the same request as the first load. The refresh header is stopped in
     * getDataComplete.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void getWorkDataSuccess(List<WorkMoneyAndWorkDataBean> list) {
        // An empty result clears the adapter data and shows the no-data view.
        if (list == null || list.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            wmwdAdapter.mList = null;
            wmwdAdapter.notifyDataSetChanged();
            return;
        }
        noData.setVisibility(View.GONE);
        if (noPayTotalWorkMoney.getVisibility() == View.VISIBLE && list != null && list.size() > 0) {
            // The total is taken from the amounts field of the first item in the list.
            noPayTotalWorkMoney.setText(list.get(0).amounts + "");
        }
        wmwdAdapter.mList = list;
        wmwdAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the list in mList, which getWorkDataSuccess sets directly before calling
     * notifyDataSetChanged.
     */
    class WMWDAdapter extends RecyclerView.Adapter<WMWDViewHolder> {
        List<WorkMoneyAndWorkDataBean> mList;

        @Override
        @NonNull
        public WMWDViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(WorkMoneyAndWorkDataActivity.this).inflate(R.layout.item_work_money_work_data, parent, false);
            return new WMWDViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull WMWDViewHolder holder, int position) {
            // Position 0 is the header row built from string resources. Position p above 0 shows
            // mList.get(p - 1); for example, with three works there are four rows, and row 2 shows
            // the second work. Holders are recycled between header and data rows, so each branch
            // sets size, color, padding and the third column's visibility again.
            LogUtils.e("position" + position);
            if (position == 0) {
                holder.textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.textView1.setTextColor(getResources().getColor(R.color.c_333333));
                holder.textView2.setTextColor(getResources().getColor(R.color.c_333333));
                holder.textView3.setTextColor(getResources().getColor(R.color.c_333333));
                holder.textView4.setTextColor(getResources().getColor(R.color.c_333333));
                holder.rootView.setPadding(0, 0, 0, 0);
                holder.textView1.setText(getString(R.string.bookNum));
                holder.textView2.setText(getString(R.string.work));
                // Data mode hides the third column in the header and the rows. The other modes
                // show it, with the status text in the data rows.
                if (type == workDataType) {
                    holder.textView3.setVisibility(View.GONE);
                } else {
                    holder.textView3.setVisibility(View.VISIBLE);
                    holder.textView3.setText(getString(R.string.states));
                }
                holder.textView4.setText(getString(R.string.operation));
            } else {
                holder.textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.textView1.setTextColor(getResources().getColor(R.color.c_666666));
                holder.textView2.setTextColor(getResources().getColor(R.color.c_666666));
                holder.textView3.setTextColor(getResources().getColor(R.color.c_666666));
                // Data rows get 10 dp of top padding, while the header's padding is cleared to
                // zero.
                holder.rootView.setPadding(0, (int) ScreenUtils.convertDpToPixel(WorkMoneyAndWorkDataActivity.this, 10f), 0, 0);
                final WorkMoneyAndWorkDataBean workMoneyAndWorkDataBean = mList.get(position - 1);
                holder.textView1.setText(workMoneyAndWorkDataBean.bookId + "");
                holder.textView2.setText(workMoneyAndWorkDataBean.bookName + "");
                if (type == workDataType) {
                    holder.textView3.setVisibility(View.GONE);
                } else {
                    holder.textView3.setVisibility(View.VISIBLE);
                    holder.textView3.setText(workMoneyAndWorkDataBean.sts + "");
                }
                holder.textView4.setText(getString(R.string.showDetail));
                holder.textView4.setTextColor(getResources().getColor(R.color.c_bd84ef));
                holder.textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Earnings mode opens the earnings detail; the data and daily-data modes
                        // open the data screen.
                        if (type == workMoneyType) {
                            WorkMoneyDetailActivity.startMe(WorkMoneyAndWorkDataActivity.this, workMoneyAndWorkDataBean.bookId + "");
                        } else {
                            WorkDataFragment.startMe(WorkMoneyAndWorkDataActivity.this, workMoneyAndWorkDataBean.bookId + "");
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One extra row is counted for the header. Null data gives zero rows, so not even the
            // header is shown.
            return mList == null ? 0 : mList.size() + 1;
        }
    }

    class WMWDViewHolder extends RecyclerView.ViewHolder {
        TextView textView1, textView2, textView3, textView4;
        LinearLayout rootView;

        public WMWDViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);
            textView3 = itemView.findViewById(R.id.textView3);
            textView4 = itemView.findViewById(R.id.textView4);
            rootView = itemView.findViewById(R.id.rootView);
            // In earnings mode the first column is left-aligned; other modes keep the layout's
            // gravity. This runs once per holder, when it is created.
            if (type==workMoneyType){
                textView1.setGravity(Gravity.LEFT);
            }
        }
    }
}
