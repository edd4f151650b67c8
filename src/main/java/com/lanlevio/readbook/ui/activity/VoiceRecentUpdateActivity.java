/*
 * Shows a paged list of recently updated chapters. process requests page 1 through the presenter,
 * pull-to-refresh requests page 1 again, and load-more sets isLoadingMore and requests the next
 * page. The presenter answers with getRecentUpdateSuccess, which replaces the adapter's list on a
 * first page and appends to it on a load-more, and with getDataComplete, which ends the spinners
 * and clears isLoadingMore. On a failed load-more the page counter is stepped back so the same
 * page is requested again. Tapping a row opens the player for that chapter, and each row's type
 * label is coloured from textColorArray.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.VoiceRecentUpdateBean;
import com.lanlevio.readbook.contract.VoiceRecentUpdateContract;
import com.lanlevio.readbook.presenter.VoiceRecentUpdatePresenter;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoiceRecentUpdateActivity extends MVPBaseActivity<VoiceRecentUpdateContract.Presenter, VoiceRecentUpdateContract.View>
        implements VoiceRecentUpdateContract.View, OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;

    /**
     * One-based page index sent with each request; starts at 1 so process fetches the first page.
     */
    private int page = 1;
    /**
     * Number of items requested per page.
     */
    private int pageNum = 20;
    /**
     * True from onLoadMore until getDataComplete; decides whether a success appends and whether an
     * error rolls page back.
     */
    private boolean isLoadingMore;

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init and used by the adapter when binding rows.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private VoiceRecentUpdateAdapter mVoiceRecentUpdateAdapter;
    //颜色
    private int[] textColorArray = new int[4];

    /**
     * Starts this screen; no extras are passed.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, VoiceRecentUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected VoiceRecentUpdateContract.Presenter createPresenter() {
        return new VoiceRecentUpdatePresenter();
    }


    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.recentUpdate));
        // Filled in order so that index type - 1 in onBindViewHolder picks the colour; for example
        // type 3 uses c_f58b81.
        textColorArray[0] = getResources().getColor(R.color.c_bd84ef);
        textColorArray[1] = getResources().getColor(R.color.c_63bbca);
        textColorArray[2] = getResources().getColor(R.color.c_f58b81);
        textColorArray[3] = getResources().getColor(R.color.c_99b9f5);

        // Formats updateTime as year, month and day followed by Chinese unit characters, using the
        // default locale.
        mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVoiceRecentUpdateAdapter = new VoiceRecentUpdateAdapter();
        recyclerView.setAdapter(mVoiceRecentUpdateAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in init.
        unbinder.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Initial load; page is still 1 here.
        getData();
    }

    private void getData() {
        getPresenter().getRecentUpdateData(page, pageNum);
    }


    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes the increment from onLoadMore so a retry asks for the same page: if page 3 fails,
        // page returns to 2 and the next load-more asks for 3 again. isLoadingMore itself is reset
        // only in getDataComplete.
        if (isLoadingMore) page--;
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String str) {
        if (isLoadingMore) page--;
        ToastUtil.showToast(this, str);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Resetting here makes the next result count as a first page unless another load-more
        // starts.
        isLoadingMore = false;
    }

    @Override
    public void getRecentUpdateSuccess(List<VoiceRecentUpdateBean> mVoiceRecentUpdateBeans) {
        // A load-more with no items keeps the current list and only reports that there is no more
        // data.
        if (isLoadingMore) {
            if (mVoiceRecentUpdateBeans == null || mVoiceRecentUpdateBeans.size() == 0) {
                ToastUtil.showToast(VoiceRecentUpdateActivity.this, getResources().getString(R.string.noMoreData));
            } else {
                // If no earlier page set the list it is still null, so this page becomes the list.
                if (mVoiceRecentUpdateAdapter.mVoiceRecentUpdateBeans == null) {
                    mVoiceRecentUpdateAdapter.mVoiceRecentUpdateBeans = mVoiceRecentUpdateBeans;
                } else {
                    // Appends in place to whatever list the adapter holds, which may be the list
                    // object a previous callback passed in.
                    mVoiceRecentUpdateAdapter.mVoiceRecentUpdateBeans.addAll(mVoiceRecentUpdateBeans);
                }
                mVoiceRecentUpdateAdapter.notifyDataSetChanged();
                noData.setVisibility(View.GONE);
            }
        } else {
            // On a first load or refresh, a non-empty page replaces the whole list and hides
            // noData; an empty one clears the list and shows noData.
            if (mVoiceRecentUpdateBeans != null && mVoiceRecentUpdateBeans.size() != 0) {
                mVoiceRecentUpdateAdapter.mVoiceRecentUpdateBeans = mVoiceRecentUpdateBeans;
                mVoiceRecentUpdateAdapter.notifyDataSetChanged();
                noData.setVisibility(View.GONE);
            } else {
                mVoiceRecentUpdateAdapter.mVoiceRecentUpdateBeans = null;
                mVoiceRecentUpdateAdapter.notifyDataSetChanged();
                noData.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page; the result replaces the list as long as isLoadingMore is false.
        page = 1;
        getData();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so the callbacks treat the result as a load-more.
        isLoadingMore = true;
        page++;
        getData();
    }

    /**
     * Inner class so it can use the activity's date format, colours and context directly.
     */
    class VoiceRecentUpdateAdapter extends RecyclerView.Adapter<VoiceRecentUdpateViewHolder> {

        /**
         * Stays null until the first non-empty page, and is null again after an empty refresh.
         * getItemCount reports 0 while it is null.
         */
        List<VoiceRecentUpdateBean> mVoiceRecentUpdateBeans;

        @NonNull
        @Override
        public VoiceRecentUdpateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceRecentUdpateViewHolder(LayoutInflater.from(VoiceRecentUpdateActivity.this).inflate(R.layout.item_voice_recent_update_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceRecentUdpateViewHolder holder, int position) {
            // Called only for positions below getItemCount, so the list is non-null here.
            final VoiceRecentUpdateBean voiceRecentUpdateBean = mVoiceRecentUpdateBeans.get(position);
            holder.content.setText(voiceRecentUpdateBean.chapterName);
            // Appends the localized update suffix to the formatted date.
            holder.time.setText(mSimpleDateFormat.format(voiceRecentUpdateBean.updateTime) + getString(R.string.update));
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // chapterId is turned into a string by concatenation before being passed to
                    // the player.
                    PlayActivity2.startMe(VoiceRecentUpdateActivity.this, voiceRecentUpdateBean.chapterId + "");
                }
            });
            // Concatenation turns a null typeName into the text null.
            holder.typeName.setText(voiceRecentUpdateBean.typeName + "");

            // type 1..4 picks one of the four label colors
            if (voiceRecentUpdateBean.type > 0 && voiceRecentUpdateBean.type < 5) {
                // Other types leave the text colour as it is, which for a recycled row is the
                // colour from its previous binding.
                holder.typeName.setTextColor(textColorArray[voiceRecentUpdateBean.type - 1]);
            }
        }

        @Override
        public int getItemCount() {
            return mVoiceRecentUpdateBeans == null ? 0 : mVoiceRecentUpdateBeans.size();
        }
    }

    /**
     * Holds the four child views, looked up once per inflated item_voice_recent_update_more row.
     */
    class VoiceRecentUdpateViewHolder extends RecyclerView.ViewHolder {
        public TextView typeName;
        public TextView content;
        public TextView time;
        public LinearLayout rootView;

        public VoiceRecentUdpateViewHolder(View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.typeName);
            // The contentText and timeText ids back the content and time fields.
            content = itemView.findViewById(R.id.contentText);
            time = itemView.findViewById(R.id.timeText);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }


}
