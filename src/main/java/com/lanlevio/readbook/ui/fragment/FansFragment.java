/*
 * Shows a paged, ranked list of a book's fans and the reward items they gave, with pull-to-refresh
 * and load-more. The first load happens in lazyLoad. Each request sends the stored customer id,
 * the bookId argument, the page, the page size and a fixed type to the presenter. The page and
 * isLoadingMore fields tie the callbacks together: onLoadMore raises both, getRewardSuccess
 * appends or replaces according to the flag, failures step the page back, and getDataComplete
 * clears the flag and hides the loading view.
 */
package com.lanlevio.readbook.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.FansFragmentContract;
import com.lanlevio.readbook.presenter.FansFragmentPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FansFragment extends MVPBaseFragment<FansFragmentContract.Presenter, FansFragmentContract.View> implements FansFragmentContract.View, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.rewardRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    private int page = 1;

    private int pageNum = 10;

    /**
     * Fixed value sent as the last request parameter.
     */
    private int type = 2;

    private FinsAdapter mFinsAdapter;


    /**
     * True from onLoadMore until getDataComplete; it tells getRewardSuccess to append rather than
     * replace.
     */
    private boolean isLoadingMore;

    @Override
    protected void init(View loaderView) {
        unbinder = ButterKnife.bind(this, loaderView);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter starts with no list; getRewardSuccess sets it.
        recyclerView.setAdapter(mFinsAdapter = new FinsAdapter(null));

    }

    @Override
    protected void lazyLoad() {
        // The first load happens here rather than in init.
        super.lazyLoad();

        getData();
    }


    private void getData() {

        // The customer id is an empty string when none is stored; the "bookId" key must be in the
        // arguments.
        getPresenter().getRewardData(SharedPreferencesUtils.getSharedPreferences(mContext).
                getString("customerIdString", ""), getArguments().getString("bookId"), page, pageNum, type);
    }

    @Override
    public void getDataPre(Disposable d) {
        loadingViewRoot.setVisibility(View.VISIBLE);

    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoing the increment lets the next load-more request the same page again; for example,
        // a failed page 4 sets page back to 3.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, baseModel.getMsg());

    }

    @Override
    public void getDataError(String error) {
        if (isLoadingMore) {
            page--;
        }

        ToastUtil.showToast(mContext, error);

    }

    @Override
    public void getDataComplete() {
        // Stops both indicators whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        isLoadingMore = false;
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.item_recyclerview;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected FansFragmentContract.Presenter createPresenter() {
        return new FansFragmentPresenter();
    }

    @Override
    public void getRewardSuccess(RewardBean rewardBean) {
        if (isLoadingMore) {
            if (rewardBean.fans.size() == 0) {
                ToastUtil.showToast(mContext, getString(R.string.noMoreData));
            } else {
                if (mFinsAdapter.mList == null) {
                    mFinsAdapter.mList = rewardBean.fans;
                } else {
                    mFinsAdapter.mList.addAll(rewardBean.fans);
                }
                mFinsAdapter.notifyDataSetChanged();
            }
        } else {
            mFinsAdapter.mList = rewardBean.fans;

            mFinsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadingMore = true;

        // With page 2 shown, this requests page 3 with the same page size.
        page += 1;

        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isLoadingMore stays false here, so the response replaces the list.
        page = 1;

        getData();
    }

    class FinsViewHolder extends RecyclerView.ViewHolder {
        ImageView crown;
        CircleImageView headImageView;
        TextView nickNameTextView;
        TextView timeTextView;
        TextView propNum;
        ImageView propImage;

        public FinsViewHolder(View itemView) {
            super(itemView);
            crown = itemView.findViewById(R.id.crown);

            headImageView = itemView.findViewById(R.id.headImageView);
            nickNameTextView = itemView.findViewById(R.id.nickNameTextView);
            propNum = itemView.findViewById(R.id.propNum);
            propImage = itemView.findViewById(R.id.propImage);
            timeTextView = itemView.findViewById(R.id.timeTextView);
        }
    }

    /**
     * Rows are read from mList, which the fragment replaces or extends directly before notifying.
     */
    class FinsAdapter extends RecyclerView.Adapter<FinsViewHolder> {
        List<RewardBean.FansBean> mList;

        public FinsAdapter(List<RewardBean.FansBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public FinsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FinsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reward_fins, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FinsViewHolder holder, int position) {

            RewardBean.FansBean fansBean = mList.get(position);

            // The first three rows of the combined list each get a crown with its own image. Later
            // rows hide it with INVISIBLE, so the layout keeps its space.
            if (position <= 2) {
                holder.crown.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        holder.crown.setImageResource(R.drawable.dashang_icon_one);
                        break;
                    case 1:
                        holder.crown.setImageResource(R.drawable.dashang_icon_two);
                        break;
                    case 2:
                        holder.crown.setImageResource(R.drawable.dashang_icon_thire);
                        break;
                }
            } else {
                holder.crown.setVisibility(View.INVISIBLE);

            }

            ImageLoader.get().display(mContext, holder.headImageView, fansBean.image);

            // Names longer than two characters are cut to their first three: a five-character name
            // shows three characters and a two-character name shows in full.
            holder.nickNameTextView.setText((fansBean.nikeName.length() > 2 ? fansBean.nikeName.substring(0, 3) : fansBean.nikeName));
            // The raw updateTime value is shown as text with no date formatting.
            holder.timeTextView.setText(fansBean.updateTime + "");


            // When the image address contains the text checked here, a local money icon is used in
            // place of a remote image. Both branches show the count and the icon.
            if (fansBean.propsImgAddr.contains("银票")) {
                holder.propNum.setVisibility(View.VISIBLE);
                holder.propImage.setVisibility(View.VISIBLE);
                holder.propNum.setText(fansBean.totalNum + "");
                holder.propImage.setImageResource(R.drawable.dashang_icon_money);
            } else {

                holder.propNum.setVisibility(View.VISIBLE);
                holder.propImage.setVisibility(View.VISIBLE);
                holder.propNum.setText(fansBean.totalNum + "");

                // Loads the prop image from its address through the shared ImageLoader.
                ImageLoader.get().display(mContext, holder.propImage, fansBean.propsImgAddr);
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }
}
