/*
 * Shows a paged list of records for one selected month, fetched through a presenter and drawn by
 * an inner RecyclerView adapter. init sets up the formatters and views and puts the current month
 * in dataText. process sends the first request, and every later request goes through getData using
 * the shared page and dataText fields. The presenter calls getDataPre before a request, then a
 * success, exception or error callback, then getDataComplete. The isLoadingMore flag set by
 * onLoadMore decides whether a successful page is appended to the list or replaces it, and a
 * failed load-more rolls page back; row GIFs are cached on disk under an MD5 of their image URL
 * and downloaded when absent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.RewardRecordContract;
import com.lanlevio.readbook.presenter.RewardRecordPresenter;
import com.lanlevio.readbook.utils.DownloadUtils;
import com.lanlevio.readbook.utils.FileUtils;
import com.lanlevio.readbook.utils.MD5Utils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.NoLastLineDividerItemDecoration;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RewardRecordActivity extends MVPBaseActivity<RewardRecordContract.Presenter, RewardRecordContract.View> implements RewardRecordContract.View, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.titleChapter)
    RelativeLayout titleChapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_catalog)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    // 分页加载
    private int pageNum = 10;
    // 当前加载的页码
    private int page = 1;

    /**
     * Full timestamp format, used only to render each row's createTime.
     */
    private SimpleDateFormat mSdr;
    private RewardConsumAdapter mRewardConsumAdapter;
    /**
     * Year-month pattern used both for the default month and for the month picker result.
     */
    private SimpleDateFormat mSimpleDateFormat2;

    //记录是否需要加载
    private boolean isLoadingMore;
    private Unbinder bind;
    /**
     * Month filter sent with every request; init replaces this empty default before process makes
     * the first call.
     */
    private String dataText = "";

    /**
     * Starts this screen with a plain intent; no extras are passed or read.
     */
    public static void startMe(Context mContext) {
        mContext.startActivity(new Intent(mContext, RewardRecordActivity.class));
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Title bar events: Config.LEFT closes the screen and Config.RIGHT_IMAGE, the right calendar
        // icon, opens the month picker.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_IMAGE) {
            showDataSelect();
        }
    }

    private void showDataSelect() {
        // The setType flags enable only the year and month columns, so the picker returns a month
        // rather than a day.
        TimePickerView pvTime = new TimePickerBuilder(RewardRecordActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker result keeps the zero-padded month, for example "-07", unlike the
                // value init builds.
                String format = mSimpleDateFormat2.format(date);
                dataText = format;
                // A new month restarts at the first page. isLoadingMore is false here, so the
                // result replaces the list instead of being appended.
                page = 1;
                getData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .build();

        pvTime.show();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must exist before the default month is computed at the end of init.
        mSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
        // ButterKnife has to bind before titleChapter and refreshLayout are used below.
        bind = ButterKnife.bind(this);
        setTitleBarVisiable(true);//是否显示标题
        titleChapter.setVisibility(View.GONE);
        mSdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // mRightImageView comes from the base activity, and tapping it reaches handleTitleBarEvent
        // as Config.RIGHT_IMAGE.
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.zuojia_button_rili_defaut);
        setTitle(getString(R.string.consumRecord));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new NoLastLineDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with a null list, which getItemCount reports as zero rows until the
        // first success.
        mRewardConsumAdapter = new RewardConsumAdapter(null);
        recyclerView.setAdapter(mRewardConsumAdapter);
        // Default month: a formatted month of "07" is parsed to 7, so dataText becomes the year
        // followed by "-7", with no leading zero.
        String format = mSimpleDateFormat2.format(System.currentTimeMillis());
        String[] split = format.split("-");
        String s = "" + Integer.parseInt(split[1]);
        dataText = split[0] + "-" + s;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // First request, using page 1 and the current month.
        getData();

    }

    private void getData() {
        // The customer id is read from preferences under "customerIdString" and falls back to an
        // empty string, which is then sent as is.
        String customerIdString = SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", "");
        getPresenter().getRewardOrConsumRecord(customerIdString, dataText, page, pageNum);

    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Re-shows the list and hides the empty-state text that an earlier empty result may have
        // left, so this request's results can appear; loadingViewRoot is hidden again in
        // getDataComplete.
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel loginBeanBaseModel) {
        // Undoes the increment from onLoadMore so the next pull asks for the same page again: page
        // 3 fails, drops back to 2, and the next load-more requests 3.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, loginBeanBaseModel.getMsg());
    }

    @Override
    public void getDataError(String errorMesage) {
        // The same rollback as in getDataException, for failures that arrive only as a message
        // string.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, errorMesage);
    }

    @Override
    public void getDataComplete() {
        // Runs after either outcome. Clearing the flag here makes the next refresh or month pick
        // replace the list, and both spinners are stopped because the callback does not say which
        // gesture started the request.
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected RewardRecordContract.Presenter createPresenter() {
        return new RewardRecordPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four bound view fields through the ViewBinding's unbind.
        bind.unbind();
    }

    @Override
    public void getRewardConsumSuccess(RewardConsumBean rewardConsumBean) {
        // When isLoadingMore is set and a list is shown, the page is appended to it. Otherwise
        // (first load, refresh, a new month or no list yet) it replaces the list.
        if (isLoadingMore && mRewardConsumAdapter.mList != null) {
            // An empty load-more page leaves the list untouched and only shows a toast, while page
            // keeps its incremented value.
            if (rewardConsumBean.record.size() > 0) {
                mRewardConsumAdapter.mList.addAll(rewardConsumBean.record);
                mRewardConsumAdapter.notifyDataSetChanged();
            }else {
                ToastUtil.showToast(this,getString(R.string.noMoreData));
            }
        } else {
            // An empty first page hides the whole refresh layout and shows noData; getDataPre
            // reverses this on the next request.
            if (rewardConsumBean.record.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            } else {
                // The bean's list is kept by reference, so later load-more pages are added into
                // that same list.
                mRewardConsumAdapter.mList = rewardConsumBean.record;
                mRewardConsumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; getDataException and getDataError decrement it if the
        // request fails.
        page++;
        isLoadingMore = true;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the chosen month and restarts at page 1. isLoadingMore is already false,
        // so the result replaces the list.
        page = 1;
        getData();
    }

    class RewardConsumAdapter extends RecyclerView.Adapter<RewardConsumViewHolder> {
        /**
         * Null until the first non-empty result arrives.
         */
        List<RewardConsumBean.RecordBean> mList;

        public RewardConsumAdapter(List<RewardConsumBean.RecordBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public RewardConsumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RewardConsumViewHolder(LayoutInflater.from(RewardRecordActivity.this).inflate(R.layout.item_reward_consum, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RewardConsumViewHolder holder, int position) {
            final RewardConsumBean.RecordBean rewardConsumRecordBean = mList.get(position);
            // The book name is wrapped in 《 》 title marks.
            holder.bookName.setText("《"+rewardConsumRecordBean.bookName + "》");
            holder.content.setText(rewardConsumRecordBean.propsName);
            holder.tiem.setText(mSdr.format(rewardConsumRecordBean.createTime));
            // A zero amount hides the price and pins the gift image to the right edge. The other
            // branch restores both for recycled holders.
            if (rewardConsumRecordBean.amount == 0) {
                holder.money.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gifImageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                holder.money.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) holder.gifImageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                // For example, an amount of 5 is shown as "-5" followed by the money string
                // resource.
                holder.money.setText("-" + rewardConsumRecordBean.amount + getString(R.string.money));
            }
            // Concatenating with "" shows a null typeName as the text "null" instead of throwing.
            holder.type.setText("" + rewardConsumRecordBean.typeName);
            // The image is first loaded through ImageLoader, and any cached GIF is then set as the
            // view's background.
            ImageLoader.get().display(RewardRecordActivity.this, holder.gifImageView, rewardConsumRecordBean.image);
            try {
                // The cache path is the gif directory plus the MD5 of the image URL plus ".gif".
                // If that file is not there, GifDrawable throws IOException, which is caught and
                // printed.
                GifDrawable gifDrawable = new GifDrawable(FileUtils.getGifPath(RewardRecordActivity.this) + MD5Utils.md5(rewardConsumRecordBean.image) + ".gif");
                holder.gifImageView.setBackgroundDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
            File file = new File(FileUtils.getGifPath(RewardRecordActivity.this) + MD5Utils.md5(rewardConsumRecordBean.image) + ".gif");
            // When a cached copy exists, it is decoded and set as the background.
            if (file.exists()) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(FileUtils.getGifPath(RewardRecordActivity.this) + MD5Utils.md5(rewardConsumRecordBean.image) + ".gif");
                    holder.gifImageView.setBackgroundDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Otherwise the GIF is downloaded to the same cache path. A new DownloadUtils is
                // created on each bind, so binding the row again before the download ends starts
                // another download.
                final DownloadUtils downloadUtils = new DownloadUtils();
                downloadUtils.download(rewardConsumRecordBean.image, FileUtils.getGifPath(RewardRecordActivity.this) + MD5Utils.md5(rewardConsumRecordBean.image) + ".gif");
                downloadUtils.setOnDownloadListener(new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadConnect(int totalLength) {

                    }

                    @Override
                    public void onDownloadUpdate(int totalCompleted) {

                    }

                    @Override
                    public void onDownloadComplete(String mGiftZipPath) {
                        // When the download ends, the holder may have been recycled for another
                        // row or detached. NO_POSITION, an out-of-range position or a different
                        // record object at that position drops the GIF instead of painting it on
                        // the wrong row.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION || pos >= mList.size() || mList.get(pos) != rewardConsumRecordBean) {
                            return;
                        }
                        try {
                            GifDrawable gifDrawable = new GifDrawable(FileUtils.getGifPath(RewardRecordActivity.this) + MD5Utils.md5(rewardConsumRecordBean.image) + ".gif");
                            holder.gifImageView.setBackgroundDrawable(gifDrawable);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadError(Exception e) {

                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }
    }

    class RewardConsumViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up by id once per holder and reused on every bind.
         */
        GifImageView gifImageView;
        TextView bookName;
        TextView content;
        TextView tiem;
        TextView money;
        TextView type;

        public RewardConsumViewHolder(View view) {
            super(view);
            gifImageView = view.findViewById(R.id.propImage);
            bookName = view.findViewById(R.id.bookName);
            content = view.findViewById(R.id.commentContent);
            tiem = view.findViewById(R.id.commentTime);
            money = view.findViewById(R.id.moneyNum);
            type = view.findViewById(R.id.type);
            // The row layout's yinpiaoNum view is hidden for every row on this screen.
            View yinpiaoNum = view.findViewById(R.id.yinpiaoNum);
            yinpiaoNum.setVisibility(View.GONE);
        }

    }

}
