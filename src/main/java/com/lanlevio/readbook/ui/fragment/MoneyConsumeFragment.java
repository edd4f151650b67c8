/*
 * Shows a paged list of the user's spending records for one month. The list reloads on
 * pull-to-refresh, on load-more and when the host passes a new month. init wires the views and
 * sets the month. Every request then goes through getData to the presenter with the stored
 * customer id, the month, the page and the page size. The presenter answers through the view
 * callbacks: getDataPre shows loading, getRewardConsumSuccess fills or extends the adapter, the
 * two error callbacks undo a load-more page step, and getDataComplete stops the animations. All of
 * these callbacks share the page, month and load-more flag.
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
import com.lanlevio.readbook.contract.MoneyConsumeContract;
import com.lanlevio.readbook.presenter.MoneyConsumePresenter;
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

public class MoneyConsumeFragment extends MVPBaseFragment<MoneyConsumeContract.Presenter, MoneyConsumeContract.View>
        implements MoneyConsumeContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_catalog)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Full timestamp format that onBindViewHolder applies to each record's createTime.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Year-month format, used only to derive the starting month.
     */
    private SimpleDateFormat mSimpleDateFormatYearMoney;
    private Unbinder unbinder;
    private RewardConsumAdapter mRewardConsumAdapter;
    /**
     * Month filter sent with every request; it starts as the current month and is replaced only by
     * updateData.
     */
    private String dataText;
    /**
     * Set by onLoadMore and cleared by getDataComplete; it decides whether a reply is appended or
     * replaces the list, and whether a failure steps page back.
     */
    private boolean isLoadingMore;
    /**
     * Page number of the next request, counted from 1; a load-more from page 3 asks for page 4.
     */
    private int page = 1;
    private int pageNum = 10;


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
        // The null starting list makes getItemCount report zero rows until a response sets mList.
        mRewardConsumAdapter = new RewardConsumAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mRewardConsumAdapter);
        // Needs mSimpleDateFormatYearMoney, so it has to stay after the formatter is built.
        getCurrentMonth();
    }

    /**
     * Formats the current time as yyyy-MM, splits it at the hyphen and joins the two parts again,
     * so dataText holds the same year-month text.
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

    private void getData() {
        // The customer id is read from shared preferences on each call, with an empty string when
        // none is stored; the constant 2 is the one argument that differs from MoneyGetFragment's
        // request.
        getPresenter().getRewardOrConsumRecord(
                SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""),
                dataText, 2, page, pageNum);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // The empty view is hidden before each request, so it reappears only if this reply turns
        // out empty.
        noData.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes the page step taken by onLoadMore so that the next load-more asks for the same
        // page again, e.g. page 4 fails and page returns to 3. getDataComplete clears the flag, so
        // this only works if this callback runs before it.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        // Same load-more rollback, for a failure that carries only a message.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void getDataComplete() {
        // Stops both the refresh and the load-more animation, whichever was running, and clears
        // the flag for the next gesture.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoadingBmsg();
    }

    @Override
    protected MoneyConsumeContract.Presenter createPresenter() {
        return new MoneyConsumePresenter();
    }

    @Override
    public void getRewardConsumSuccess(RewardConsumBean bean) {
        // Only the load-more branch appends. It uses bean.record without checking bean for null,
        // and it adds into the list the adapter already holds, or takes the response list when
        // the adapter holds none.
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
            // Refresh branch: a non-empty page replaces the adapter list. A null bean or an empty
            // page shows the empty view and clears the list, so getItemCount drops to zero.
            if (bean != null && bean.record != null && bean.record.size() != 0) {
                mRewardConsumAdapter.mList = bean.record;
                mRewardConsumAdapter.notifyDataSetChanged();
            } else {
                noData.setVisibility(View.VISIBLE);
                mRewardConsumAdapter.mList = null;
                mRewardConsumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts at page 1; the reply replaces the list as long as no load-more
        // flag is still set.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The flag is set before the request so that the reply is appended and a failure can step
        // page back.
        isLoadingMore = true;
        page++;
        getData();
    }

    /**
     * Adapter over mList, which the fragment replaces or extends directly before calling
     * notifyDataSetChanged itself.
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
            holder.bookName.setText("《" + recordBean.bookName + "》");
            // When propsName is null or empty, the row shows the numeric articleId as text
            // instead.
            if (TextUtils.isEmpty(recordBean.propsName)) {
                holder.content.setText("" + recordBean.articleId);
            } else {
                holder.content.setText(recordBean.propsName);
            }
            holder.tiem.setText(mSimpleDateFormat.format(recordBean.createTime));
            // A zero amount hides the amount text and aligns the image to the parent's right edge.
            // Any other amount is shown with a minus sign and the money suffix, e.g. 5 becomes
            // "-5" followed by that string.
            if (recordBean.amount == 0) {
                holder.money.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gifImageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                holder.money.setVisibility(View.VISIBLE);
                holder.money.setText("-" + recordBean.amount + getString(R.string.money));
            }
            holder.type.setText("" + recordBean.typeName);
            ImageLoader.get().display(mContext, holder.gifImageView, recordBean.image);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Looks up the row views once per holder and hides the yinpiaoNum view in every row of this
     * list.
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
        }
    }
}
