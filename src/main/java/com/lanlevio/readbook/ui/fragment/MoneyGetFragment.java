/*
 * Shows a paged list of the user's income records for one month, following the same request and
 * callback flow as the spending list. init wires the views and sets the current month. getData
 * sends the customer id, month, page and page size to the presenter. The presenter reports back
 * through getDataPre, getRewardConsumSuccess, the error callbacks and getDataComplete, which
 * together manage the loading state, the page counter and the load-more flag. Rows show the amount
 * with a plus sign, and the book name view is hidden in every row.
 */
package com.lanlevio.readbook.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.MoneyGetContract;
import com.lanlevio.readbook.presenter.MoneyGetPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MoneyGetFragment extends MVPBaseFragment<MoneyGetContract.Presenter, MoneyGetContract.View>
        implements MoneyGetContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_catalog)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Timestamp format for each row's createTime.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private SimpleDateFormat mSimpleDateFormatYearMoney;

    private RewardConsumAdapter mRewardConsumAdapter;
    /**
     * Month filter sent with every request; it starts as the current month and changes only
     * through updateData.
     */
    private String dataText;
    /**
     * Set by onLoadMore and cleared by getDataComplete; it chooses append over replace and enables
     * the page rollback on failure.
     */
    private boolean isLoadingMore;
    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;
    private int pageNum = 10;

    private Unbinder unbinder;

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected void init(View rootView) {
        mSimpleDateFormatYearMoney = new SimpleDateFormat("yyyy-MM");
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        unbinder = ButterKnife.bind(this, rootView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The null starting list gives zero rows until a response sets mList.
        mRewardConsumAdapter = new RewardConsumAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mRewardConsumAdapter);
        getCurrentMonth();
    }

    /**
     * Formats now as yyyy-MM, splits at the hyphen and joins year and month again, which gives the
     * same year-month text.
     */
    private void getCurrentMonth() {
        String[] timeStr = mSimpleDateFormatYearMoney.format(System.currentTimeMillis()).split("-");
        dataText = timeStr[0] + "-" + timeStr[1];
    }

    /**
     * Loads another month from page 1; the rows already shown stay until the reply replaces them.
     */
    public void updateData(String s) {
        dataText = s;
        page = 1;
        getData();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // The customer id comes from shared preferences and is empty when absent; the constant 1
        // is the one argument that differs from MoneyConsumeFragment's request.
        getPresenter().getRewardOrConsumRecord(
                SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""),
                dataText, 1, page, pageNum);

    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Hidden before each request, so only an empty refresh reply shows it again.
        noData.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // A failed load-more returns page to its previous value, e.g. 2 back to 1, so swiping
        // again repeats the same page. getDataComplete clears the flag, so this has to run before
        // it.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        // Same load-more rollback, for failures reported only as a message.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void getDataComplete() {
        // Ends whichever of the two animations is active and clears the load-more flag for the
        // next gesture.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoadingBmsg();
    }

    @Override
    protected MoneyGetContract.Presenter createPresenter() {
        return new MoneyGetPresenter();
    }

    @Override
    public void getRewardConsumSuccess(RewardConsumBean bean) {
        // Load-more appends a non-empty page to the current list, or adopts it when the adapter
        // has none. An empty page only shows the no-more-data toast and leaves the rows as they
        // are.
        if (isLoadingMore) {
            if (bean.record != null && bean.record.size() != 0) {
                if (mRewardConsumAdapter.mList == null) {
                    mRewardConsumAdapter.mList = bean.record;
                } else {
                    mRewardConsumAdapter.mList.addAll(bean.record);
                }
                mRewardConsumAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(mContext, getResources().getString(R.string.noMoreData));
            }
        } else {
            // A refresh with records replaces the list. A null or empty reply only shows the empty
            // view and, unlike MoneyConsumeFragment, keeps the previous rows in the adapter.
            if (bean != null && bean.record != null && bean.record.size() != 0) {
                mRewardConsumAdapter.mList = bean.record;
                mRewardConsumAdapter.notifyDataSetChanged();
            } else {
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts at page 1; the reply replaces rather than appends unless the load-more flag is
        // still set.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The flag is set before the page step, so both the append path and the rollback treat
        // this request as load-more.
        isLoadingMore = true;
        page++;
        getData();
    }

    /**
     * Adapter whose mList the fragment swaps or extends directly before calling
     * notifyDataSetChanged.
     */
    class RewardConsumAdapter extends RecyclerView.Adapter<RewardConsumViewHolder> {

        List<RewardConsumBean.RecordBean> mList;

        public RewardConsumAdapter(List<RewardConsumBean.RecordBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public RewardConsumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RewardConsumViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reward_consum, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RewardConsumViewHolder holder, int position) {
            RewardConsumBean.RecordBean recordBean = mList.get(position);
            // The book name is still bound even though the holder hides its view.
            holder.bookName.setText(recordBean.bookName + "");
            if (TextUtils.isEmpty(recordBean.propsName)){
                // When propsName is null or empty, the numeric articleId is shown as text.
                holder.content.setText(recordBean.articleId+"");
            }else {
                holder.content.setText(recordBean.propsName);
            }
            holder.tiem.setText(mSimpleDateFormat.format(recordBean.createTime));
            // A zero amount hides the amount and aligns the image to the parent's right edge. Any
            // other amount shows with a plus sign and the money suffix, e.g. 8 becomes "+8"
            // followed by that string.
            if (recordBean.amount == 0) {
                holder.money.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gifImageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                holder.money.setVisibility(View.VISIBLE);
                holder.money.setText("+" + recordBean.amount + getString(R.string.money));
            }
            // Concatenating with an empty string turns a null typeName into the text "null"
            // instead of passing null to setText.
            holder.type.setText(recordBean.typeName+"");
            ImageLoader.get().display(mContext, holder.gifImageView, recordBean.image);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Finds the row views once and hides both the yinpiaoNum view and the book name in every row
     * of this list.
     */
    class RewardConsumViewHolder extends RecyclerView.ViewHolder {
        GifImageView gifImageView;
        TextView bookName;
        TextView content;
        TextView tiem;
        TextView money;
        TextView type;

        public RewardConsumViewHolder(View itemView) {
            super(itemView);
            gifImageView = itemView.findViewById(R.id.propImage);
            bookName = itemView.findViewById(R.id.bookName);
            content = itemView.findViewById(R.id.commentContent);
            tiem = itemView.findViewById(R.id.commentTime);
            money = itemView.findViewById(R.id.moneyNum);
            type = itemView.findViewById(R.id.type);
            itemView.findViewById(R.id.yinpiaoNum).setVisibility(View.GONE);
            bookName.setVisibility(View.GONE);
        }
    }
}
