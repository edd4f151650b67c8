/*
 * Shows the user's recharge records in a paged list with pull-to-refresh and load-more. getData
 * asks the presenter for page `page` of `pageNum` records for the stored customer id, and the
 * results arrive through getDataPre, getRechargeRecordSuccess or an error callback, then
 * getDataComplete. page and isLoadingMore decide whether a result is appended or replaces the
 * list, and failed load-mores roll page back. When a replacing load returns nothing, the list is
 * swapped for the noData view. Rows reuse the item_reward_consum layout, with the parts not used
 * here hidden.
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

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.RechargeRecordBean;
import com.lanlevio.readbook.contract.RechargeRecordContract;
import com.lanlevio.readbook.presenter.RechargeRecordPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.NoLastLineDividerItemDecoration;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RechargeRecordActivity extends MVPBaseActivity<RechargeRecordContract.Presenter, RechargeRecordContract.View> implements RechargeRecordContract.View ,OnLoadMoreListener, OnRefreshListener {

    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)

    SmartRefreshLayout refreshLayout;

    private RechargeRecordAdapter mRechargeRecordAdapter;

    /**
     * The number of records requested per page.
     */
    private int pageNum = 10;

    /**
     * A 1-based page index. onRefresh resets it to 1, onLoadMore raises it, and a failed load-more
     * lowers it again.
     */
    private int page = 1;

    /**
     * True from onLoadMore until getDataComplete. It selects append or replace in the success
     * handler and turns on the page rollback in the error callbacks.
     */
    private boolean isLoadingMore;
    /**
     * Created in init and used by the adapter to format each record's time, so it has to exist
     * before the first row is bound.
     */
    private SimpleDateFormat mSdr;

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
     * Opens this screen with no extras.
     */
    public static void startMe(Context context){
        Intent intent =new Intent(context,RechargeRecordActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void handleTitleBarEvent(int id, View v) {
        // 0: left title button
        if(id==0){
            finish();
        }
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder= ButterKnife.bind(this);
        // Uses the default locale and time zone. For example, a createTime of 0 formats as
        // "1970-01-01 00:00:00" on a device set to UTC.
        mSdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        setTitleBarVisiable(true);
        setTitle(getString(R.string.payRecorder));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new NoLastLineDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts with a null list, which getItemCount treats as empty until data arrives.
        mRechargeRecordAdapter =new RechargeRecordAdapter(null);
        recyclerView.setAdapter(mRechargeRecordAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads the first page once init has wired the views.
        getData();
    }

    private void getData() {
        // Reads the customer id on every call, with an empty string when none is stored.
        getPresenter().getRechargeRecordData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString",""),page,pageNum);
    }

    @Override
    public void getDataPre(Disposable mD) {
        // Shows the loading overlay; getDataComplete hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes onLoadMore's increment so the same page is requested again on the next load-more.
        if(isLoadingMore) page--;
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String errorMsg) {
        if(isLoadingMore) page--;
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void getDataComplete() {
        // Clears the load-more flag and stops whichever spinner started the request.
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected RechargeRecordContract.Presenter createPresenter() {
        return new RechargeRecordPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in init.
        unbinder.unbind();
    }

    @Override
    public void getRechargeRecordSuccess(RechargeRecordBean rechargeRecordBean) {


        // During a load-more with an existing list, a non-empty page is appended. A null, missing
        // or empty page only shows a "no more data" toast.
        if(isLoadingMore && mRechargeRecordAdapter.mList != null){
            if(rechargeRecordBean != null && rechargeRecordBean.record != null && rechargeRecordBean.record.size()>0){
                mRechargeRecordAdapter.mList.addAll(rechargeRecordBean.record);
                mRechargeRecordAdapter.notifyDataSetChanged();
            }else{
                ToastUtil.showToast(this,getString(R.string.noMoreData));
            }
        }else{

            // On the first load or a refresh, a non-empty page replaces the list. Otherwise the
            // whole refresh layout is hidden and the noData view is shown.
            if(rechargeRecordBean !=null && rechargeRecordBean.record!=null &&rechargeRecordBean.record.size()!=0){
                mRechargeRecordAdapter.mList=rechargeRecordBean.record;
                mRechargeRecordAdapter.notifyDataSetChanged();
            }else {
                refreshLayout.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Both steps happen before getData, so the request uses the new page and the success
        // handler appends.
        page++;
        isLoadingMore=true;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        page=1;
        getData();

    }

    /**
     * The activity appends to or replaces mList itself and then calls notifyDataSetChanged.
     */
    class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordViewHolder>{

        List<RechargeRecordBean.Data> mList;

        public RechargeRecordAdapter(List<RechargeRecordBean.Data> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public RechargeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new RechargeRecordViewHolder(LayoutInflater.from(RechargeRecordActivity.this).inflate(R.layout.item_reward_consum,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RechargeRecordViewHolder holder, int position) {
            RechargeRecordBean.Data data = mList.get(position);
            // The row's title view shows the recharge type, and its content view shows the sts
            // field.
            holder.bookName.setText(""+data.rechargeType);

            holder.content.setText(""+ data.sts);

            // Long.valueOf turns createTime into a Long, which SimpleDateFormat.format(Object)
            // reads as milliseconds since the epoch.
            holder.tiem.setText(mSdr.format(Long.valueOf(data.createTime)));
            // Shows the amount after a yuan sign, for example "¥30" for an amount of 30.
            holder.yinpiao.setText("¥"+data.amount);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Holds the shared item layout's views; several of them are hidden because recharge rows do
     * not use them.
     */
    class RechargeRecordViewHolder extends RecyclerView.ViewHolder{

        GifImageView gifImageView;

        TextView bookName;

        TextView content;

        TextView tiem;
        TextView money;
        TextView type;
        TextView yinpiao;

        public RechargeRecordViewHolder(View itemView) {
            super(itemView);
            gifImageView=itemView.findViewById(R.id.propImage);
            bookName=itemView.findViewById(R.id.bookName);
            content=itemView.findViewById(R.id.commentContent);
            tiem=itemView.findViewById(R.id.commentTime);
            money=itemView.findViewById(R.id.moneyNum);
            type=itemView.findViewById(R.id.type);
            yinpiao=itemView.findViewById(R.id.yinpiaoNum);
            // Hides the image, type and money views and removes the time view's padding, so the
            // shared layout shows only title, content, time and amount.
            gifImageView.setVisibility(View.GONE);
            type.setVisibility(View.GONE);
            money.setVisibility(View.GONE);
            tiem.setPadding(0,0,0,0);

        }
    }

}
