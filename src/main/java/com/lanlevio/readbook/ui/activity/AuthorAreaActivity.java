/*
 * Shows the author area screen: a banner image, up to three notice titles and a fixed menu of
 * author functions, all filled from one AuthorAreaBean fetched through the presenter. onResume and
 * pull-to-refresh both request that data with the customer id kept in shared preferences. The view
 * callbacks below show a loading view before a request, put a successful result on screen, toast
 * any error, and hide the loading view and end the refresh on completion. init must run first,
 * since it binds the views, computes padding sizes and attaches the notice adapter; the menu
 * adapter is attached only once data arrives.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.contract.AuthorAreaContract;
import com.lanlevio.readbook.presenter.AuthorAreaPresenter;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Implements OnRefreshListener so that a pull-to-refresh sends the same request that onResume
 * sends.
 */
public class AuthorAreaActivity extends MVPBaseActivity<AuthorAreaContract.Presenter, AuthorAreaContract.View> implements AuthorAreaContract.View, OnRefreshListener {

    @BindView(R.id.bannerImage)
    ImageView bannerImage;

    /**
     * Menu labels filled in init; ListAdapter reads each row's label and click target from here by
     * position, while its row count comes from its own list, so both arrays must keep the same
     * length and order.
     */
    private String[] arrayString;

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    /**
     * 公告列表
     */
    @BindView(R.id.gongGaoRecyclerView)
    RecyclerView gongGaoRecyclerView;

    private GongGaoAdapter mGongGaoAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Unbinder bind;

    /**
     * Pixel sizes for 10dp and 13dp, set in init and used as row padding; notice rows get dp10 / 2
     * above and below.
     */
    private int dp10;
    /**
     * Null until the first successful load and replaced by each later one; read by the banner
     * click handler and by the menu rows.
     */
    private AuthorAreaBean mAuthorAreaBean;
    private int dp13;

    /**
     * Feeds notice titles into the upper list; getAuthorAreaDataSuccess assigns mList directly,
     * and it is null before the first load.
     */
    class GongGaoAdapter extends RecyclerView.Adapter<GongGaoViewHolder> {

        List<AuthorAreaBean.GonggaoBean> mList;

        @NonNull
        @Override
        public GongGaoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            GongGaoViewHolder mGongGaoViewHolder = new GongGaoViewHolder(LayoutInflater.from(AuthorAreaActivity.this).inflate(R.layout.item_text, viewGroup, false));
            return mGongGaoViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull GongGaoViewHolder mGongGaoViewHolder, int i) {
            final AuthorAreaBean.GonggaoBean mGonggaoBean = mList.get(i);
            // Rows are recycled, so padding is reset on every bind; with dp10 at 30 px this gives
            // 15 px above and below.
            mGongGaoViewHolder.textView.setPadding(0, dp10 / 2, 0, dp10 / 2);
            mGongGaoViewHolder.textView.setText("" + mGonggaoBean.title);
            // The listener sits on the textViewLL container rather than on the text, and opens the
            // notice's url in the web view.
            mGongGaoViewHolder.textViewLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startMe(AuthorAreaActivity.this, "" + mGonggaoBean.url, "");
                }
            });
        }

        @Override
        public int getItemCount() {
            // No list gives zero rows; otherwise at most three are shown, so five notices yield 3
            // rows and two notices yield 2.
            return mList == null ? 0 : mList.size() > 3 ? 3 : mList.size();
        }
    }

    /**
     * Shared by both adapters over the item_text layout; it holds the text view and its textViewLL
     * container.
     */
    class GongGaoViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public LinearLayout textViewLL;

        public GongGaoViewHolder(@NonNull View v) {
            super(v);
            textView = v.findViewById(R.id.textView);
            textView.setMaxLines(1);
            textView.setTextColor(getResources().getColor(R.color.c_333333));
            textViewLL = v.findViewById(R.id.textViewLL);
            // The cast requires textView's parent to be a LinearLayout; stretching the text to the
            // parent width puts the menu rows' compound arrow at the far right edge.
            LinearLayout.LayoutParams layoutParamsTextView = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParamsTextView.width = LinearLayout.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(layoutParamsTextView);
        }
    }

    /**
     * Lists the author menu; a new instance is attached on each successful load, so the labels
     * with counts show the latest totals.
     */
    class ListAdapter extends RecyclerView.Adapter<GongGaoViewHolder> {
        String[] list = {"基本信息", "新建作品", "作品列表", "稿费明细", "作品数据", "退稿箱", "草稿箱"};

        @NonNull
        @Override
        public GongGaoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            GongGaoViewHolder mGongGaoViewHolder = new GongGaoViewHolder(LayoutInflater.from(AuthorAreaActivity.this).inflate(R.layout.item_text, viewGroup, false));
            return mGongGaoViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull GongGaoViewHolder mGongGaoViewHolder, final int i) {
            mGongGaoViewHolder.textView.setPadding(dp13, dp13, dp13, dp13);
            mGongGaoViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_c333, 0);
            // Only the 草稿箱 and 退稿箱 rows show a count, read from mAuthorAreaBean, which is set
            // before this adapter is attached; for example a caoGao of 4 gives 草稿箱(4).
            if ("草稿箱".equals(arrayString[i])) {
                mGongGaoViewHolder.textView.setText(arrayString[i] + "(" + mAuthorAreaBean.caoGao + ")");
            } else if ("退稿箱".equals(arrayString[i])) {
                mGongGaoViewHolder.textView.setText(arrayString[i] + "(" + mAuthorAreaBean.tuiGao + ")");
            } else {
                mGongGaoViewHolder.textView.setText(arrayString[i]);
            }
            mGongGaoViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target screen is chosen by matching the label text, so a label changed
                    // in arrayString without a matching case here leaves its row doing nothing.
                    switch (arrayString[i]) {
                        case "基本信息":
                            AuthorBaseInfoActivity.startMe(AuthorAreaActivity.this);
                            break;
                        case "新建作品":
                            NewWorkActivity.startMe(AuthorAreaActivity.this);
                            break;
                        case "作品列表":
                            WorkListActivity.startMe(AuthorAreaActivity.this);
                            break;
                        case "作品数据":
                            // These two labels open the same screen and differ only by the number
                            // passed; the two box labels below do likewise with 5 and 1.
                            WorkMoneyAndWorkDataActivity.startMe(AuthorAreaActivity.this, 2);
                            break;
                        case "稿费明细":
                            WorkMoneyAndWorkDataActivity.startMe(AuthorAreaActivity.this, 1);
                            break;
                        case "草稿箱":
                            DraftBoxOrBackChapterBoxActivity.startMe(AuthorAreaActivity.this, 5);
                            break;
                        case "退稿箱":
                            DraftBoxOrBackChapterBoxActivity.startMe(AuthorAreaActivity.this, 1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.length;
        }
    }

    /**
     * Launches this screen from any Context with no extras, since the data is fetched on resume.
     */
    public static void startMe(Context mContext) {
        mContext.startActivity(new Intent(mContext, AuthorAreaActivity.class));
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the left title-bar action is handled, and it closes the screen.
        if (eventCode == Config.LEFT)
            finish();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_author_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because every later step in init touches bound views; the
        // Unbinder kept here is released in onDestroy.
        bind = ButterKnife.bind(this);
        dp10 = (int) ScreenUtils.convertDpToPixel(this, 10);
        dp13 = (int) ScreenUtils.convertDpToPixel(this, 13);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.authorArea));
        refreshLayout.setOnRefreshListener(this);
        gongGaoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGongGaoAdapter = new GongGaoAdapter();
        gongGaoRecyclerView.setAdapter(mGongGaoAdapter);
        arrayString = new String[]{"基本信息", "新建作品", "作品列表", "稿费明细", "作品数据", "退稿箱", "草稿箱"};
        // The menu list gets its layout manager and dividers now but no adapter until data
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick({R.id.bannerImage, R.id.more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bannerImage:
                // data not loaded yet or no banner returned
                if (mAuthorAreaBean == null || mAuthorAreaBean.banner == null) {
                    break;
                }
                // Type 1 opens a book's cover page by bookId, type 2 opens commendHref in the web
                // view, and any other type does nothing.
                if (mAuthorAreaBean.banner.type == 1) {
                    BookCoverActivity.startMe(AuthorAreaActivity.this, "" + mAuthorAreaBean.banner.bookId);
                } else if (mAuthorAreaBean.banner.type == 2) {
                    WebViewActivity.startMe(AuthorAreaActivity.this, "" + mAuthorAreaBean.banner.commendHref, "");
                }
                break;
            case R.id.more:
                AuhtorAreaNoticeActivity.startMe(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners; calling unbind a second time would throw.
        bind.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetching on every resume refreshes the counts after returning from the screens opened
        // here.
        getPresenter().getAuthorAreaData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public AuthorAreaBean getAuthorAreaBean() {
        return mAuthorAreaBean;
    }

    @Override
    public void getAuthorAreaDataSuccess(AuthorAreaBean mAuthorAreaBean) {
        this.mAuthorAreaBean = mAuthorAreaBean;
        //banner广告
        LinearLayout.LayoutParams layoutParamsIv = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        // The banner spans the screen width less 10dp on each side, at a 660:288 aspect; a 1080 px
        // screen at density 3 gives width 1080 - 60 = 1020 and height 1020 * 288 / 660 = 445 after
        // integer division.
        layoutParamsIv.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.convertDpToPixelInt(this, 10) * 2;
        layoutParamsIv.height = layoutParamsIv.width * 288 / 660;
        bannerImage.setLayoutParams(layoutParamsIv);
        // Without a banner the image keeps its new size but no picture is loaded, and taps on it
        // are ignored.
        if (mAuthorAreaBean.banner != null)
            ImageLoader.get().display(this, bannerImage, "" + mAuthorAreaBean.banner.cover);
        //公告
        mGongGaoAdapter.mList = mAuthorAreaBean.gonggao;
        // The adapter now shares the bean's list and redraws all rows; a null list shows no
        // notices.
        mGongGaoAdapter.notifyDataSetChanged();
        //资料中心列表
        recyclerView.setAdapter(new ListAdapter());
    }

    @Override
    public void getDataPre(Disposable d) {
        // loadingViewRoot comes from the base activity and stays visible until getDataComplete
        // hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        // Also stops the pull-to-refresh spinner, since a refresh and a resume end in this same
        // callback.
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected AuthorAreaContract.Presenter createPresenter() {
        return new AuthorAreaPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same request as in onResume, so a successful result rebuilds the screen the same way.
        getPresenter().getAuthorAreaData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }
}
