/*
 * Shows one work's statistics as a list with one row per day. startMe puts the book id and update
 * time into the Intent, and getData reads them back, adds the customer id from shared preferences
 * and asks the presenter to load. Both the first load in process and each pull-to-refresh go
 * through getData. The presenter then calls back: getDataPre shows the loading overlay, success
 * swaps the adapter's list, exception and error show a toast, and getDataComplete stops the
 * refresh and hides the overlay.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkDataEveryDayContract;
import com.lanlevio.readbook.presenter.WorkDataEveryDayPresenter;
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
 * 简介：每日数据--对应作品
 */
public class WorkDataEveryDayActivity extends MVPBaseActivity<WorkDataEveryDayContract.Presenter, WorkDataEveryDayContract.View> implements WorkDataEveryDayContract.View, OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    /**
     * Intent extra keys are written by startMe and read by getData. Both sides must use the same
     * constant, or getStringExtra returns null.
     */
    public static final String bookIdFlag = "bookId";
    /**
     * The key string is used exactly as written on both sides, so its spelling, including case,
     * must stay in sync.
     */
    public static final String updateTimeFlag = "updateTIme";
    private ShowDayAdapter mShowDayAdapter;


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session call, paired with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Static entry point that callers use to open this screen with the two extras getData expects.
     */
    public static void startMe(Context context, String bookId,String updateTime) {
        Intent intent = new Intent(context, WorkDataEveryDayActivity.class);
        intent.putExtra(bookIdFlag, bookId);
        intent.putExtra(updateTimeFlag,updateTime);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the left title-bar button is handled; other event codes are ignored.
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come before the next lines, because refreshLayout and recyclerView are
        // null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.showDay));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new android.support.v7.widget.DividerItemDecoration(this, android.support.v7.widget.DividerItemDecoration.VERTICAL));
        mShowDayAdapter = new ShowDayAdapter();
        recyclerView.setAdapter(mShowDayAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Initial load, using the same path as pull-to-refresh.
        getData();
    }

    private void getData() {
        // The customer id comes from shared preferences, so an id that was never stored gives the
        // default value rather than null.
        getPresenter().getWorkData(getIntent().getStringExtra(bookIdFlag),
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                getIntent().getStringExtra(updateTimeFlag));
    }

    @Override
    public void getWorkDataEveryDaySuccess(List<WorkMoneyAndWorkDataBean> mList) {
        // Replaces the adapter's list reference outright, so a refresh shows only the newest
        // result instead of appending to the old one. notifyDataSetChanged then redraws every row.
        mShowDayAdapter.mList = mList;
        mShowDayAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // The Disposable is not kept. Only the overlay is shown here, and getDataComplete hides it
        // again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void getDataComplete() {
        // Ends the pull-to-refresh animation and the overlay together, so one callback covers both
        // the first load and a refresh.
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected WorkDataEveryDayContract.Presenter createPresenter() {
        return new WorkDataEveryDayPresenter();
    }
    @Override
    protected int layoutContentId() {
        // Whatever layout is returned here must contain the recyclerView and refreshLayout ids
        // that init binds.
        return R.layout.activity_most_expect_role_work;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    class ShowDayAdapter extends RecyclerView.Adapter<ShowDayViewHolder> {
        List<WorkMoneyAndWorkDataBean> mList;

        @Override
        public void onBindViewHolder(@NonNull ShowDayViewHolder holder, int position) {
            // position comes from getItemCount, so mList is non-null whenever this runs.
            final WorkMoneyAndWorkDataBean workDataBean = mList.get(position);
            // Appending "" turns each field into text whatever its type. A null reference field
            // would show as "null".
            holder.dateText.setText(workDataBean.updateTime + "");
            holder.pcNum.setText(workDataBean.pCNum + "");
            holder.clickNum.setText(workDataBean.click + "");
            holder.collectNum.setText(workDataBean.collectNum + "");
            holder.rewardNum.setText(workDataBean.reward + "");
            holder.phoneNum.setText(workDataBean.phoneNum + "");
            holder.app.setText(workDataBean.appNum + "");
        }

        @NonNull
        @Override
        public ShowDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still lets the row use its layout params.
            return new ShowDayViewHolder(LayoutInflater.from(WorkDataEveryDayActivity.this).inflate(R.layout.fragment_work_data, parent, false));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until the first successful load assigns mList.
            return mList == null ? 0 : mList.size();
        }
    }

    class ShowDayViewHolder extends RecyclerView.ViewHolder {
        private final TextView phoneNum;
        private final TextView pcNum;
        private final TextView clickNum;
        private final TextView collectNum;
        private final TextView rewardNum;
        private final TextView operationText;
        private final TextView dateText;
        private final TextView app;
        private final TextView showDay;

        public ShowDayViewHolder(View itemView) {
            super(itemView);
            phoneNum = itemView.findViewById(R.id.phoneSubscribeNum);
            pcNum = itemView.findViewById(R.id.pcSubscribeNum);
            clickNum = itemView.findViewById(R.id.clickNum);
            collectNum = itemView.findViewById(R.id.collectNum);
            rewardNum = itemView.findViewById(R.id.rewardNum);
            operationText = itemView.findViewById(R.id.operationText);
            dateText = itemView.findViewById(R.id.dateText);
            app = itemView.findViewById(R.id.appNum);
            showDay = itemView.findViewById(R.id.showDay);
            // The row layout has two views this screen does not use. They are hidden once, when
            // the holder is created. Because onBindViewHolder never changes them, they stay hidden
            // when rows are recycled.
            showDay.setVisibility(View.GONE);
            operationText.setVisibility(View.GONE);
        }
    }
}
