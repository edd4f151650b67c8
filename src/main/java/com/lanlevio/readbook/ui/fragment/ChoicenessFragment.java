/*
 * Builds the featured book feed as one RecyclerView whose rows come from a list of vlayout
 * sub-adapters: a banner, an icon row, promo images, several book grids and lists, a horizontal
 * limited-offer strip and per-page recommendation blocks. Requests go through getData to the
 * presenter, and the contract callbacks read the isShowLoadingBmsg, isLoadingMore and isRefresh
 * flags that the refresh and load-more listeners set; getDataComplete resets them. A full success
 * clears the adapter list and rebuilds the sections in a fixed order from mChoiceBean, while a
 * load-more success appends one more bottom block to the same list; both then wrap the list in a
 * new DelegateAdapter. mChoiceBean also serves as a cache: lazyLoad rebuilds from it without a
 * request, and load-more, the weight rotation and the expired-offer filter all change it in place.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.contract.ChoiceContract;
import com.lanlevio.readbook.presenter.ChoicePresenter;
import com.lanlevio.readbook.ui.ChoiceMoreModernAncientActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgIcon;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.TwinkleTextView;
import com.lanlevio.readbook.view.countdown.CountdownView;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the contract's view callbacks; mActivity, mContext, mReloadLL and getPresenter are
 * not declared here and come from the base fragment, which also drives the init, process and
 * lazyLoad hooks overridden below.
 */
public class ChoicenessFragment extends MVPBaseFragment<ChoiceContract.Presenter, ChoiceContract.View> implements ChoiceContract.View {
    /**
     * Single list that hosts every section; it is bound in init and gets a new DelegateAdapter
     * after each successful load.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    /**
     * Source of the pull-to-refresh and load-more gestures wired in initRefresh; both finish calls
     * are made in getDataComplete.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Handle returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Ordered section adapters: list order is the on-screen order, a full rebuild clears it,
     * load-more appends to its end, and each new DelegateAdapter is given the whole list.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Created once in initRecyclerView and passed to every DelegateAdapter built later, so the
     * layout manager outlives the adapters.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Replaced after each successful load; the weight section's change button calls
     * notifyDataSetChanged on the current instance.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Also the 1-based index into commendKinds used by initBottomModule; it is moved back by one
     * when a load-more fails or returns no kinds.
     */
    private int page = 1;//精选第一次进入为1，上拉刷新，后面页数递加
    /**
     * Reset to 1 on pull-to-refresh and sent as the third argument of getChoiceData.
     */
    private int num = 1;//只传1
    /**
     * Last full response; section binders read it at bind time, so in-place changes show after a
     * notify, and lazyLoad reuses it to rebuild without a request.
     */
    private ChoiceBean mChoiceBean;
    /**
     * Replaced each time the banner row binds; onResume and onStop start and stop whichever
     * instance is current.
     */
    private BmsgBanner mBmsgBanner;
    /**
     * Screen width in pixels, set once in init; every computed card and image width below starts
     * from it.
     */
    private int mScreenWidth;
    /**
     * Recreated on each bind of the icon row.
     */
    private BmsgIcon mBmsgIcon;
    /**
     * 15dp converted to pixels, the common margin, padding and gap for all sections.
     */
    private int mDp15;
    /**
     * True for a normal load so getDataPre shows the loading dialog; the refresh and load-more
     * listeners set it false because the refresh layout shows its own indicator, and
     * getDataComplete sets it back.
     */
    private boolean isShowLoadingBmsg = true;
    /**
     * Set by the load-more listener; it sends a success to the append branch and makes an error
     * move page back, and getDataComplete clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by the pull-to-refresh listener so a failed request only shows a toast and keeps the
     * current content instead of the reload view.
     */
    private boolean isRefresh = false;

    @Override
    protected void init(View unbinder) {
        // The parameter named unbinder is the root view being bound; binding must happen before
        // initRecyclerView and initRefresh touch the bound fields.
        this.unbinder = ButterKnife.bind(this, unbinder);
        // Measured once here; all later width and height calculations reuse these two values
        // instead of querying the screen per bind.
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        mDp15 = ScreenUtils.convertDpToPixelInt(mContext, 15);

        // The layout manager is set before any adapter exists, and the listeners are attached
        // afterwards.
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh resets paging to the first page; since isLoadingMore stays false, the
        // success goes through the full rebuild branch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isShowLoadingBmsg = false;
                isRefresh = true;
                page = 1;
                num = 1;
                getData();
            }
        });
        // Load-more advances page before the request; getDataError and the empty-response path in
        // getChoiceDataSuccess each move it back by one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isShowLoadingBmsg = false;
                isLoadingMore = true;
                page++;
                getData();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // DelegateAdapter requires a VirtualLayoutManager; each sub-adapter supplies its own
        // layout helper for its rows.
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // Starts empty; the first successful load fills it.
        adapters = new LinkedList<>();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Only a pending ad jump is handled here; the data load starts from lazyLoad.
        adJump();
    }

    private void adJump() {
        // A pending jump is stored under "adJump"; an empty value means there is nothing to open.
        String adJump = SharedPreferencesUtils.getSharedPreferences(mContext).getString("adJump", "");
        if (!TextUtils.isEmpty(adJump)) {
            // The value is split on "_" into a code and a target; for "1_42" splitAdJump is ["1",
            // "42"], switchIndex becomes 0 and BookCoverActivity opens with "42".
            String[] splitAdJump = adJump.split("_");
            int switchIndex = -1;
            // Maps the code string to a dense index; a code not listed leaves switchIndex at -1,
            // so the next switch starts nothing.
            switch (splitAdJump[0]) {
                case "1":
                    switchIndex = 0;
                    break;
                case "2":
                    switchIndex = 1;
                    break;
                case "4":
                    switchIndex = 2;
                    break;
                case "5":
                    switchIndex = 3;
                    break;
                case "6":
                    switchIndex = 4;
                    break;
            }

            // Every case except index 2 reads splitAdJump[1], so those codes need a second token
            // after the underscore.
            switch (switchIndex) {
                case 0://图书
                    BookCoverActivity.startMe(mContext, splitAdJump[1] + "");
                    break;
                case 1:
                    // The target token goes in as the first argument, with an empty second
                    // argument.
                    WebViewActivity.startMe(mContext, splitAdJump[1] + "","");
                    break;
                case 2://vip
                    // The only target that needs no second token.
                    PayListActivity.startMe(mContext);
                    break;
                case 3://有声
                    // Opens the voice cover page for the given id with
                    // VoiceCoverActivity.positive_type.
                    VoiceCoverActivity.startMe(mContext, splitAdJump[1] + "", VoiceCoverActivity.positive_type);
                    break;
                case 4://直播
                    // Opens the play page with the target token as its id.
                    PlayActivity2.startMe(mContext, splitAdJump[1] + "");
                    break;
            }
            // Cleared after handling, including for an unrecognised code, so a stored jump runs at
            // most once.
            SharedPreferencesUtils.getSharedPreferences(mContext).setString("adJump", "");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops banner switching while the fragment is stopped; skipped when the banner row has
        // not bound yet.
        if (mBmsgBanner != null) {
            mBmsgBanner.stopSwitchBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts switching on return; onStop and onResume act on the same current banner
        // instance.
        if (mBmsgBanner != null) {
            mBmsgBanner.startSwitchBanner();
        }
    }

    /**
     * 选择班级后，刷新精选数据
     */
    public void isUpdateDataSelectClass() {
        // The "isUpdateChoice" flag is cleared before fetching, so one class selection triggers
        // one fresh first-page load; with isLoadingMore false the result rebuilds all sections.
        if (SharedPreferencesUtils.getSharedPreferences(mContext).getInt("isUpdateChoice", 0) == 1) {
            SharedPreferencesUtils.getSharedPreferences(mContext).setInt("isUpdateChoice", 0);
            page = 1;
            getData();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Same flag check as isUpdateDataSelectClass, so whichever of the two runs first consumes
        // the flag.
        if (SharedPreferencesUtils.getSharedPreferences(mContext).getInt("isUpdateChoice", 0) == 1) {
            SharedPreferencesUtils.getSharedPreferences(mContext).setInt("isUpdateChoice", 0);
            page = 1;
            getData();
        } else {//防刷新，没有就加载
            // Rebuilds from the cached bean with no request; the full branch then reassigns the
            // same bean and adds a bottom block for every page loaded so far.
            if (mChoiceBean != null) {
                getChoiceDataSuccess(mChoiceBean);
            } else {
                // No cache yet, so this is the first network load and shows the loading dialog.
                getData();
            }
        }
    }

    private void getData() {
        // The first argument is always 1; page and num carry the current paging state.
        getPresenter().getChoiceData(1, page, num);
    }

    @Override
    public void getDataPre(Disposable disposayble) {
        // Hides any reload view left by an earlier failure before each request starts.
        mReloadLL.setVisibility(View.GONE);
        // Only plain loads show the dialog; refresh and load-more have set the flag false.
        if (isShowLoadingBmsg)
            showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the server's message; page is not moved back here.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String message) {
        // A failed load-more moves page back so the next pull asks for the same page again.
        if (isLoadingMore) {
            page--;
            ToastUtil.showToast(mContext, getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
        } else {
            // A failed refresh keeps the sections already on screen and only shows a toast.
            if (isRefresh) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
            } else {
                // A failed first load shows the reload view; tapping it calls getData again with
                // the current page, and each failure sets a new listener over the old one.
                mReloadLL.setVisibility(View.VISIBLE);
                mReloadLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }
        }
    }

    @Override
    public void getDataComplete() {
        // Relies on the flag still holding the value it had when getDataPre ran, so the dialog is
        // dismissed only when it was shown.
        if (isShowLoadingBmsg)
            dismissLoadingBmsg();
        // Both indicators are finished whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Flags return to their defaults; this must run after the success and error callbacks,
        // which read them.
        isShowLoadingBmsg = true;
        isLoadingMore = false;
        isRefresh = false;
    }

    @Override
    protected ChoiceContract.Presenter createPresenter() {
        // Presenter instance handed to the base fragment, which getData reaches through
        // getPresenter.
        return new ChoicePresenter();
    }

    @Override
    protected int layoutContentId() {
        // Layout holding the refresh layout and the bound RecyclerView.
        return R.layout.fragment_star;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in init.
        unbinder.unbind();
    }

    @Override
    public void getChoiceDataSuccess(ChoiceBean choiceBean) {
        // Load-more branch: the new kinds are appended and one block is added at the end instead
        // of rebuilding all sections.
        if (isLoadingMore) {//加载更多
            // A null response, a null list or an empty list counts as no more data: page moves
            // back and a toast is shown.
            if (choiceBean != null && choiceBean.commendKinds != null && choiceBean.commendKinds.size() != 0) {
                // Appended into the cache so a later rebuild from cache includes them;
                // initBottomModule then renders commendKinds.get(page - 1), which is the first
                // appended entry only when the list held exactly page - 1 entries before.
                mChoiceBean.commendKinds.addAll(choiceBean.commendKinds);
                // Adds the gray line, title, grid, line and list adapters for this page to the end
                // of the shared list.
                initBottomModule();
                delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                delegateAdapter.setAdapters(adapters);
                // The scroll that follows counts back from the end: with 100 rows and a first new
                // kind of 5 books, the target is 100 - (5 + 3) - 2 = 90, because five books add 8
                // rows (line, title, three grid items, line, two list items).
                recyclerView.setAdapter(delegateAdapter);
                //定位到新加载的的位置（先添加的，就是空间的头部，定位就直接定位到头部，不用的减1）
                recyclerView.scrollToPosition(delegateAdapter.getItemCount() - (choiceBean.commendKinds.get(0).list.size() + 3) - 2);
            } else {
                page--;
                ToastUtil.showToast(mContext, getResources().getString(R.string.noMoreData));
            }
        } else {
            // Full branch: the response replaces the cache; a null response returns and leaves the
            // current sections in place.
            mChoiceBean = choiceBean;
            if (mChoiceBean == null) return;

            // Cleared so a rebuild does not stack a second copy of each section.
            adapters.clear();

            // Each builder returns early when its data is missing, so that section drops out,
            // while the addGrayLine calls below are unconditional and their separators stay.
            initBanner();
            initIcon();
            initGifImage();

            // Separator before the favourites and limited-offer block.
            addGrayLine();
            initGirlLove();
            initLimitFree();

            // Title and list are separate adapters; a null list still leaves the title, and an
            // empty name still leaves the list.
            addDaShenTitle();
            initDaShen();
            addGrayLine();

            addWeightTitle();
            initWeight();
            addGrayLine();

            // Promo image placed after the weight grid, built from editorUnder.
            initOneImage();
            addGrayLine();

            // The shelf-on block uses three adapters: title, a grid of the first three books and a
            // text list of the rest.
            addShelfOnTitle();
            initShelfOnImage();
            initShelfOnText();
            addGrayLine();

            addModernTitle();
            initModern();
            addGrayLine();

            addAncientTitle();
            initAncient();
            addGrayLine();

            // Promo image placed after the ancient grid, built from olderUnder.
            initOneImage2();
            addGrayLine();

            addEditorTitle();
            initEditor();

            // One bottom module per page loaded so far, so a rebuild from cached data keeps them all.
            int loadedPage = page;
            // For loadedPage 3 the loop calls initBottomModule with page 1, 2 and 3, rendering
            // commendKinds 0, 1 and 2, then restores page to 3.
            for (page = 1; page <= loadedPage; page++) {
                initBottomModule();
            }
            page = loadedPage;

            // A fresh DelegateAdapter over the rebuilt list, bound to the same layout manager.
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    private void initBottomModule() {
        // No cache or no kinds means no bottom block is added.
        if (mChoiceBean == null || mChoiceBean.commendKinds == null) return;
        // With two kinds and page 3 the check fails and nothing is added.
        if (mChoiceBean.commendKinds.size() >= page) {//只有小于集合size，集合才存在
            // page is 1-based, the list 0-based.
            ChoiceBean.CommendKindsBean commendKindsBean = mChoiceBean.commendKinds.get(page - 1);
            addGrayLine();
            // addTitle adds nothing when commendWords is empty, so the block then starts with the
            // grid after the line.
            addTitle(commendKindsBean.commendWords, commendKindsBean.commendAddr);
            // The grid shows books 0–2 and the vertical list books 3–5; with 8 books, books 6 and
            // 7 are not shown.
            addHorizontalBook(commendKindsBean.list);
            addGrayLine();
            //当书籍大于3本时，在显示添加垂直列表（小于3本时全部在GridLayoutManager显示了，不然就是分别显示2个列表了）
            if (commendKindsBean.list.size() > 3)
                addVerticalBook(commendKindsBean.list.subList(3, commendKindsBean.list.size()));
        }
    }

    /**
     * 添加纵向列表
     */
    private void addVerticalBook(final List<ChoiceBean.CommendKindsBean.ListBean> list) {
        // A null list adds no adapter.
        if (list == null) return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Only right and bottom padding are set; the left inset comes from the item layout.
        linearLayoutHelper.setPadding(0, 0, mDp15, mDp15);
        // Row count is capped at three; the view type is read from a Constant field with a
        // post-increment, so each vertical block gets its own type value and the shared field
        // advances by one per call.
        adapters.add(new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear, list.size() > 3 ? 3 : list.size(), Constant.TYPE_RECYCLERVIEW_HORIZONTAL_TEXT_IMAGE2++) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // position is below the capped count, which never exceeds list.size(), so this
                // index is in range.
                final ChoiceBean.CommendKindsBean.ListBean listBean = list.get(position);
                ImageView iv_dashen_img = ((ImageView) holder.itemView.findViewById(R.id.iv_dashen_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_book_name = ((TextView) holder.itemView.findViewById(R.id.tv_book_name));//书籍名
                TextView tv_book_author = ((TextView) holder.itemView.findViewById(R.id.tv_book_author));//作者
                TextView tv_detail_category = ((TextView) holder.itemView.findViewById(R.id.tv_detail_category));//分类
                TextView tv_book_desc = ((TextView) holder.itemView.findViewById(R.id.tv_book_desc));//描述
                // Keeps the description to two lines regardless of the layout's setting.
                tv_book_desc.setMaxLines(2);

                //封面
                BmsgImageLoader.showImage(mContext, listBean.cover + "", iv_dashen_img, R.drawable.default_image_300_434);
                // String concatenation turns a null field into the text "null".
                tv_book_name.setText(listBean.bookName + "");//书籍名
                // Author line is the localized label, " / ", then the author name.
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + listBean.bookAuthor);//作者
                tv_detail_category.setText(listBean.bookTypeCh + "");//分类
                tv_book_desc.setText(listBean.bookIntroduce + "");//描述

                //标签
                if (listBean.audioId != 0) {
                    // A nonzero audioId shows the tag image; zero hides it, which matters because
                    // recycled rows keep the previous state.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                // Each row opens the book cover page for its own book id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(mContext, listBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 添加横向列表
     */
    private void addHorizontalBook(final List<ChoiceBean.CommendKindsBean.ListBean> list) {
        if (list == null) return;
        // Three columns with auto-expand off, so one or two books keep a third of the width each
        // instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // Left, right and bottom margins of 15dp; no top margin since the title row sits above.
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // Up to three cells; the view type comes from a second Constant field, also
        // post-incremented on each call.
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid22, list.size() > 3 ? 3 : list.size(), Constant.TYPE_RECYCLERVIEW_GRID_TEXT_IMAGE2++) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final ChoiceBean.CommendKindsBean.ListBean listBean = list.get(position);
                ImageView iv_img = ((ImageView) holder.itemView.findViewById(R.id.iv_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_title_small = ((TextView) holder.itemView.findViewById(R.id.tv_title_small));//作者
                TextView tv_title = ((TextView) holder.itemView.findViewById(R.id.tv_title));//书籍名

                //封面高度按宽度比例计算
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
                // Four 15dp gaps (two margins, two column gaps) are removed before splitting into
                // three; at 1080px with 45px per 15dp, (1080 - 180) / 3 = 300 and 300 * 434 / 300
                // = 434px. The cast requires the cover's parent in item_book_grid22 to be a
                // ConstraintLayout.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(layoutParams);
                //封面
                BmsgImageLoader.showImage(mContext, listBean.cover + "", iv_img, R.drawable.default_image_300_434);
                // Grid cells show only title and author, without category or description.
                tv_title.setText(listBean.bookName + "");
                tv_title_small.setText(listBean.bookAuthor + "");
                //标签
                if (listBean.audioId != 0) {
                    // Same audio tag rule as the other book lists.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a cell opens that book's cover page.
                        BookCoverActivity.startMe(mContext, listBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 添加标题
     */
    private void addTitle(final String title, final String commendAddr) {
        if (TextUtils.isEmpty(title)) return;
        // A single-row title; the view type 2 is the same value the other title helpers and
        // addGrayLine pass.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                // Fake bold draws the title heavier without a bold typeface.
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(title + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.more));
                moreTextView.setPadding(mDp15, mDp15, mDp15, mDp15);
                moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more link opens the detail page with the kind's title and
                        // commendAddr, CHOICE_70_MORE and 2.
                        VoiceClassDetailActivity.startMe(mContext, title + "", commendAddr, VoiceClassDetailActivity.CHOICE_70_MORE, 2);
                    }
                });
            }
        });
    }

    /**
     * 编辑推荐
     */
    private void initEditor() {
        // Editor picks are capped at five rows and use view type 6 with the same item layout as
        // the dashen list.
        if (mChoiceBean.editor == null) return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear, mChoiceBean.editor.size() > 5 ? 5 : mChoiceBean.editor.size(), 6) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Rows read the cached bean at bind time, so changes to editor show after a
                // notify.
                final ChoiceBean.EditorBean editorBean = mChoiceBean.editor.get(position);
                ImageView iv_dashen_img = ((ImageView) holder.itemView.findViewById(R.id.iv_dashen_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_book_name = ((TextView) holder.itemView.findViewById(R.id.tv_book_name));//书籍名
                TextView tv_book_author = ((TextView) holder.itemView.findViewById(R.id.tv_book_author));//作者
                TextView tv_detail_category = ((TextView) holder.itemView.findViewById(R.id.tv_detail_category));//分类
                TextView tv_book_desc = ((TextView) holder.itemView.findViewById(R.id.tv_book_desc));//描述
                tv_book_desc.setMaxLines(2);

                //标签
                if (editorBean.audioId != 0) {
                    // Same audio tag rule as the other lists.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                //封面
                BmsgImageLoader.showImage(mContext, editorBean.cover + "", iv_dashen_img, R.drawable.default_image_300_434);
                tv_book_name.setText(editorBean.bookName + "");//书籍名
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + editorBean.bookAuthor);//作者
                tv_detail_category.setText(editorBean.bookTypeCh + "");//分类
                // The description comes from commendDepict, not from bookIntroduce as in the
                // bottom vertical lists.
                tv_book_desc.setText(editorBean.commendDepict + "");//描述

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens that book's cover page.
                        BookCoverActivity.startMe(mContext, editorBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 编辑推荐标题
     */
    private void addEditorTitle() {
        // Skipped when editorName is empty; the bottom padding is 0 so the list follows closely.
        if (TextUtils.isEmpty(mChoiceBean.editorName)) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, 0);
                textView.setText(mChoiceBean.editorName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.more));
                moreTextView.setPadding(mDp15, mDp15, mDp15, 0);
                moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the analytics event before opening the editor list page.
                        MobclickAgent.onEvent(mContext, "1006", "书荒必选更多");
                        // The more page receives the editor section name and the CHOICE_EDITOR
                        // mode.
                        VoiceClassDetailActivity.startMe(mContext, mChoiceBean.editorName + "", VoiceClassDetailActivity.CHOICE_EDITOR);
                    }
                });
            }
        });
    }

    /**
     * 古代精选下方图片
     */
    private void initOneImage2() {
        // Promo image under the ancient section; a null olderUnder adds nothing, while a null
        // cover still adds the row.
        if (mChoiceBean.olderUnder == null) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                GifImageView itemView = ((GifImageView) holder.itemView.findViewById(R.id.gifImageView));
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

                // Width is the screen minus two 15dp margins and height is width * 55 / 330; at
                // 1080px and 45px per 15dp, width 990 and height 165.
                layoutParams.width = mScreenWidth - mDp15 * 2;
                layoutParams.height = layoutParams.width * 55 / 330;
                itemView.setLayoutParams(layoutParams);
                // A ".gif" suffix selects the GIF loader; anything else, including a null cover,
                // goes to the plain loader.
                if (mChoiceBean.olderUnder.cover != null && mChoiceBean.olderUnder.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, mChoiceBean.olderUnder.cover + "", itemView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, mChoiceBean.olderUnder.cover + "", itemView, R.drawable.default_image_698_114);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is handed to BannerUtils with the item's type, book id,
                        // description and link.
                        BannerUtils.bannerClickJump(mContext, mChoiceBean.olderUnder.type, mChoiceBean.olderUnder.bookId + "", mChoiceBean.olderUnder.commendDepict + "", mChoiceBean.olderUnder.commendHref + "");
                    }
                });
            }
        });
    }

    /**
     * 古代精选
     */
    private void initAncient() {
        // Up to three cells; view type 7 is also passed by initModern and initShelfOnImage, which
        // use the same layout.
        if (mChoiceBean.older == null) return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mChoiceBean.older.size() > 3 ? 3 : mChoiceBean.older.size(), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Cells read the cached older list at bind time.
                final ChoiceBean.OlderBean olderBean = mChoiceBean.older.get(position);
                ImageView iv_img = ((ImageView) holder.itemView.findViewById(R.id.iv_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_title_small = ((TextView) holder.itemView.findViewById(R.id.tv_title_small));//作者
                TextView tv_title = ((TextView) holder.itemView.findViewById(R.id.tv_title));//书籍名

                //封面高度按宽度比例计算
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                // Same height formula as addHorizontalBook, but the cast expects a LinearLayout
                // parent for the cover in item_book_grid2; a different parent type would throw
                // ClassCastException.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(layoutParams);

                //标签
                if (olderBean.audioId != 0) {
                    // Same audio tag rule as the other grids.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                //封面
                BmsgImageLoader.showImage(mContext, olderBean.cover + "", iv_img, R.drawable.default_image_300_434);
                tv_title.setText(olderBean.bookName + "");
                tv_title_small.setText(olderBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a cell opens that book's cover page.
                        BookCoverActivity.startMe(mContext, olderBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 古代精选
     */
    private void addAncientTitle() {
        // Skipped when olderName is empty.
        if (TextUtils.isEmpty(mChoiceBean.olderName)) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceBean.olderName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.more));
                moreTextView.setPadding(mDp15, mDp15, mDp15, mDp15);
                moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the analytics event, then opens the more page in ANCIENT mode.
                        MobclickAgent.onEvent(mContext, "1005", "古代精选更多");
                        ChoiceMoreModernAncientActivity.startMe(mContext, ChoiceMoreModernAncientActivity.ANCIENT);
                    }
                });
            }
        });
    }

    /**
     * 现代精选
     */
    private void initModern() {
        // Mirrors initAncient for the now list.
        if (mChoiceBean.now == null) return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mChoiceBean.now.size() > 3 ? 3 : mChoiceBean.now.size(), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final ChoiceBean.NowBean nowBean = mChoiceBean.now.get(position);
                ImageView iv_img = ((ImageView) holder.itemView.findViewById(R.id.iv_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_title_small = ((TextView) holder.itemView.findViewById(R.id.tv_title_small));//作者
                TextView tv_title = ((TextView) holder.itemView.findViewById(R.id.tv_title));//书籍名

                //封面高度按宽度比例计算
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                // Same cover height calculation as the other three-column grids.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(layoutParams);

                //标签
                if (nowBean.audioId != 0) {
                    // Same audio tag rule as the other grids.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                //封面
                BmsgImageLoader.showImage(mContext, nowBean.cover + "", iv_img, R.drawable.default_image_300_434);
                tv_title.setText(nowBean.bookName + "");
                tv_title_small.setText(nowBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a cell opens that book's cover page.
                        BookCoverActivity.startMe(mContext, nowBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 现代精选
     */
    private void addModernTitle() {
        // Title padding has no right inset here, while the more link keeps 15dp on all sides.
        if (TextUtils.isEmpty(mChoiceBean.nowName)) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mChoiceBean.nowName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.more));
                moreTextView.setPadding(mDp15, mDp15, mDp15, mDp15);
                moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "1004", "现代精选更多");
                        // Opens the same more page as the ancient section, in MORDER mode.
                        ChoiceMoreModernAncientActivity.startMe(mContext, ChoiceMoreModernAncientActivity.MORDER);
                    }
                });
            }
        });
    }

    /**
     * 新书上架
     */
    private void initShelfOnText() {
        // Needs at least four entries: the first three are shown by initShelfOnImage, and this
        // list covers the rest.
        if (mChoiceBean.shelfOn == null || mChoiceBean.shelfOn.size() < 4) return;
        // subList is a view over shelfOn from index 3; its raw List type is why bind casts each
        // element.
        final List mList = mChoiceBean.shelfOn.subList(3, mChoiceBean.shelfOn.size());
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, mDp15, mDp15, 0);
        // Capped at seven rows with view type 9; with twelve entries the sublist has nine and only
        // indexes 3–9 of shelfOn are shown.
        adapters.add(new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_choiceness_bottom_text, mList.size() >= 7 ? 7 : mList.size(), 9) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView categoryTextView = ((TextView) holder.itemView.findViewById(R.id.tv_category));//分类
                TextView nameTextView = ((TextView) holder.itemView.findViewById(R.id.tv_name));//简介
                // The row divider is hidden for every row.
                holder.itemView.findViewById(R.id.line).setVisibility(View.GONE);
                final ChoiceBean.ShelfOnBean shelfOnBean = (ChoiceBean.ShelfOnBean) mList.get(position);

                //分类
                categoryTextView.setText(shelfOnBean.bookTypeCh + "");
                //简介
                nameTextView.setText(shelfOnBean.shortIntroduce + "");

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The target index shelfOn.size() - 4 is the sublist's last index; with eight
                // entries it is row 4, which gets a 15dp bottom margin while rows 0–3 get 18dp.
                // With twelve entries the target is 8, past the seven rows, so all rows get 18dp.
                if (position == mChoiceBean.shelfOn.size() - 3 - 1) {//四本书下面显示不要多向下边距
                    layoutParams.setMargins(mDp15, 0, 0, mDp15);
                } else {
                    layoutParams.setMargins(mDp15, 0, 0, ScreenUtils.convertDpToPixelInt(mContext, 18));
                }
                // Margins are reset on every bind, so recycled rows do not keep the last-row
                // margin.
                holder.itemView.setLayoutParams(layoutParams);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a text row opens that book's cover page.
                        BookCoverActivity.startMe(mContext, shelfOnBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 新书上架
     */
    private void initShelfOnImage() {
        // Shows the first up to three shelfOn books; the zero bottom margin lets the text list
        // follow directly.
        if (mChoiceBean.shelfOn == null) return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mChoiceBean.shelfOn.size() > 3 ? 3 : mChoiceBean.shelfOn.size(), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Cells read the cached shelfOn list at bind time.
                final ChoiceBean.ShelfOnBean shelfOnBean = mChoiceBean.shelfOn.get(position);
                ImageView iv_img = ((ImageView) holder.itemView.findViewById(R.id.iv_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_title_small = ((TextView) holder.itemView.findViewById(R.id.tv_title_small));//作者
                TextView tv_title = ((TextView) holder.itemView.findViewById(R.id.tv_title));//书籍名

                //封面高度按宽度比例计算
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                // Same cover height calculation as the other three-column grids.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(layoutParams);

                //封面
                BmsgImageLoader.showImage(mContext, shelfOnBean.cover + "", iv_img, R.drawable.default_image_300_434);
                tv_title.setText(shelfOnBean.bookName + "");
                tv_title_small.setText(shelfOnBean.bookAuthor + "");
                //标签
                if (shelfOnBean.audioId != 0) {
                    // Same audio tag rule as the other grids.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a cell opens that book's cover page.
                        BookCoverActivity.startMe(mContext, shelfOnBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 新书上架
     */
    private void addShelfOnTitle() {
        // Skipped when shelfOnName is empty.
        if (TextUtils.isEmpty(mChoiceBean.shelfOnName)) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mChoiceBean.shelfOnName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.more));
                moreTextView.setPadding(mDp15, mDp15, mDp15, mDp15);
                moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "1002", "新书上架更多");
                        // Opens the detail page with the section name in CHOICE_SHELF_ON_MORE
                        // mode.
                        VoiceClassDetailActivity.startMe(mContext, mChoiceBean.shelfOnName + "", VoiceClassDetailActivity.CHOICE_SHELF_ON_MORE);
                    }
                });
            }
        });
    }

    /**
     * 一张动图
     */
    private void initOneImage() {
        // Requires both editorUnder and its cover, so the bind below can call endsWith without a
        // null check.
        if (mChoiceBean.editorUnder == null || mChoiceBean.editorUnder.cover == null) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                GifImageView itemView = ((GifImageView) holder.itemView.findViewById(R.id.gifImageView));
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

                // Same 330:55 sizing as initOneImage2.
                layoutParams.width = mScreenWidth - mDp15 * 2;
                layoutParams.height = layoutParams.width * 55 / 330;
                itemView.setLayoutParams(layoutParams);
                // A ".gif" suffix selects the GIF loader.
                if (mChoiceBean.editorUnder.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, mChoiceBean.editorUnder.cover + "", itemView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, mChoiceBean.editorUnder.cover + "", itemView, R.drawable.default_image_698_114);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is handed to BannerUtils with the item's type, id, description
                        // and link.
                        BannerUtils.bannerClickJump(mContext, mChoiceBean.editorUnder.type, mChoiceBean.editorUnder.bookId + "", mChoiceBean.editorUnder.commendDepict + "", mChoiceBean.editorUnder.commendHref + "");
                    }
                });
            }
        });
    }

    /**
     * 重磅推荐
     */
    private void initWeight() {
        // Up to nine cells, three rows of three, using view type 7 with the item_book_grid layout.
        if (mChoiceBean.weight == null) return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid, mChoiceBean.weight.size() > 9 ? 9 : mChoiceBean.weight.size(), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Position indexes the current order of weight, which the change button rotates.
                final ChoiceBean.WeightBean weightBean = mChoiceBean.weight.get(position);
                ImageView iv_img = ((ImageView) holder.itemView.findViewById(R.id.iv_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView2));//标签
                // The viewer-count label is made visible on every bind because the layout may hide
                // it.
                final TwinkleTextView showingPeopleNum = ((TwinkleTextView) holder.itemView.findViewById(R.id.showingPeopleNum));//观看人数
                showingPeopleNum.setVisibility(View.VISIBLE);
                TextView tv_title_small = ((TextView) holder.itemView.findViewById(R.id.tv_title_small));//简介
                TextView bookClass = ((TextView) holder.itemView.findViewById(R.id.bookClass));//分类
                bookClass.setVisibility(View.VISIBLE);
                //封面高度按宽度比例计算
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
                // Same cover height calculation as the other three-column grids.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(layoutParams);
                //标签
                if (weightBean.audioId != 0) {
                    // This layout's tag image has the id tagImageView2; the rule is the same
                    // nonzero-audioId check.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                //封面
                BmsgImageLoader.showImage(mContext, weightBean.cover + "", iv_img, R.drawable.default_image_300_434);
                tv_title_small.setText(weightBean.shortIntroduce + "");
                // The count string from the bean is followed by the localized suffix.
                showingPeopleNum.setText(weightBean.peopleNumString + mContext.getString(R.string.onLineShow));//观看人数
                bookClass.setText(weightBean.bookTypeCh + "");//分类

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a cell opens that book's cover page.
                        BookCoverActivity.startMe(mContext, weightBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 重磅推荐
     */
    private void addWeightTitle() {
        // Skipped when weightName is empty.
        if (TextUtils.isEmpty(mChoiceBean.weightName)) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mChoiceBean.weightName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.more));
                // The more link is relabelled and given an icon so it acts as a change button for
                // this section.
                moreTextView.setText(getResources().getString(R.string.changeOneChange));
                moreTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.btn_new, 0, 0, 0);
                moreTextView.setPadding(mDp15, mDp15, mDp15, mDp15);
                moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "1003", "重磅推荐换一换");
                        // Only lists longer than nine rotate; Collections.rotate moves index i to
                        // (i + 9) % size, so with twelve books the first nine shown become old
                        // indexes 3–11.
                        if (mChoiceBean.weight != null && mChoiceBean.weight.size() > 9) {
                            Collections.rotate(mChoiceBean.weight, 9);
                            // The whole delegate adapter is notified because the weight grid is
                            // one of its sub-adapters and rebinds read the rotated list by
                            // position.
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 大神推荐
     */
    private void initDaShen() {
        // Up to three rows with view type 6, the same layout as the editor list.
        if (mChoiceBean.dashen == null) return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear, mChoiceBean.dashen.size() > 3 ? 3 : mChoiceBean.dashen.size(), 6) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Rows read the cached dashen list at bind time.
                final ChoiceBean.DashenBean dashenBean = mChoiceBean.dashen.get(position);
                ImageView iv_dashen_img = ((ImageView) holder.itemView.findViewById(R.id.iv_dashen_img));//封面
                ImageView tagImageView = ((ImageView) holder.itemView.findViewById(R.id.tagImageView));//标签
                TextView tv_book_name = ((TextView) holder.itemView.findViewById(R.id.tv_book_name));//书籍名
                TextView tv_book_author = ((TextView) holder.itemView.findViewById(R.id.tv_book_author));//作者
                TextView tv_detail_category = ((TextView) holder.itemView.findViewById(R.id.tv_detail_category));//分类
                TextView tv_book_desc = ((TextView) holder.itemView.findViewById(R.id.tv_book_desc));//描述
                tv_book_desc.setMaxLines(2);

                //标签
                if (dashenBean.audioId != 0) {
                    // Same audio tag rule as the other lists.
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                //封面
                BmsgImageLoader.showImage(mContext, dashenBean.cover + "", iv_dashen_img, R.drawable.default_image_300_434);
                tv_book_name.setText(dashenBean.bookName + "");//书籍名
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + dashenBean.bookAuthor);//作者
                tv_detail_category.setText(dashenBean.bookTypeCh + "");//分类
                // Description comes from commendDepict, as in the editor list.
                tv_book_desc.setText(dashenBean.commendDepict + "");//描述

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens that book's cover page.
                        BookCoverActivity.startMe(mContext, dashenBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 大神推荐
     */
    private void addDaShenTitle() {
        // A plain title layout with no more link; skipped when dashenName is empty.
        if (TextUtils.isEmpty(mChoiceBean.dashenName)) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = ((TextView) holder.itemView.findViewById(R.id.textView));
                textView.getPaint().setFakeBoldText(true);
                // Right and bottom padding are 0 so the list sits right under the title.
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mChoiceBean.dashenName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 限时免费
     */
    private void initLimitFree() {
        // One row that hosts a nested horizontal list of offers.
        if (mChoiceBean.limitAndTehui == null) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapters.add(new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_recycler_norefresh, 1, 5) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The nested list lives inside this row's layout, not the fragment's main list.
                final RecyclerView recyclerView = ((RecyclerView) holder.itemView.findViewById(R.id.recyclerView));
                recyclerView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                recyclerView.setPadding(0, mDp15, 0, mDp15);
                // One span laid out horizontally gives a single sideways-scrolling row of cards.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

                //移除已过期的活动
                for (int i = 0; i < mChoiceBean.limitAndTehui.size(); i++) {
                    // An offer is dropped when its stamped currentTime is past a nonzero endTime;
                    // endTime 0 means no deadline and is kept.
                    ChoiceBean.LimitAndTehui limitAndTehuiItem = mChoiceBean.limitAndTehui.get(i);
                    if (limitAndTehuiItem.currentTime > limitAndTehuiItem.endTime && limitAndTehuiItem.endTime > 0) {
                        // Removes from the cached list itself, so the offer stays gone in later
                        // rebuilds from cache.
                        mChoiceBean.limitAndTehui.remove(limitAndTehuiItem);
                        // Steps back so the element shifted into the removed slot is checked next.
                        i--;
                    }

                }
                // A new nested adapter over the filtered list is set on each bind.
                recyclerView.setAdapter(new LimitFreeAdapter(mContext, mChoiceBean.limitAndTehui));
            }
        });
    }

    /**
     * Inner class so cards can read mScreenWidth, mDp15 and mContext from the fragment.
     */
    class LimitFreeAdapter extends RecyclerView.Adapter<LimitFreeViewHolder> {

        private Context context;
        /**
         * The same list object as mChoiceBean.limitAndTehui, passed in from initLimitFree.
         */
        private List<ChoiceBean.LimitAndTehui> limitTimeBeans;

        public LimitFreeAdapter(Context context,
                                List<ChoiceBean.LimitAndTehui> limitTimeBeans) {
            this.context = context;
            this.limitTimeBeans = limitTimeBeans;
        }

        @NonNull
        @Override
        public LimitFreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching; the RecyclerView adds the view itself.
            return new LimitFreeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_limit_free, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LimitFreeViewHolder holder, final int position) {
            final ChoiceBean.LimitAndTehui limitTimeBean = limitTimeBeans.get(position);
            // Stamps the bind time on the bean; the countdown below and the outer expiry filter
            // both read it.
            limitTimeBean.currentTime = System.currentTimeMillis();
            holder.titleText.setText(limitTimeBean.limitName + "");
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.linearLayout.getLayoutParams();
            // The last card also gets a right margin and 15dp extra width; at 1080px and 45px per
            // 15dp, cards are 810px and the last 855px.
            if (position == limitTimeBeans.size() - 1) {
                layoutParams.setMargins(mDp15, 0, mDp15, 0);
                layoutParams.width = mScreenWidth * 3 / 4 + mDp15;
            } else {
                layoutParams.setMargins(mDp15, 0, 0, 0);
                layoutParams.width = mScreenWidth * 3 / 4;
            }
            // Width and margins are set on every bind so recycled cards do not keep the last
            // card's values.
            holder.linearLayout.setLayoutParams(layoutParams);
            // endTime 0 means no deadline, so the label and the countdown are both hidden.
            if (limitTimeBean.endTime == 0) {
                holder.countDownTextView.setVisibility(View.GONE);
                holder.countDownNumTextView.setVisibility(View.GONE);
            } else {
                holder.countDownTextView.setVisibility(View.VISIBLE);
                holder.countDownNumTextView.setVisibility(View.VISIBLE);
                // The countdown runs for endTime minus now in milliseconds; an endTime 90000 ms
                // ahead gives 90 seconds.
                holder.countDownNumTextView.start(limitTimeBean.endTime - limitTimeBean.currentTime);
                holder.countDownNumTextView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // At zero the deadline is cleared and the list rebound, which hides the
                        // countdown; the outer filter's endTime > 0 check then keeps this offer.
                        limitTimeBean.endTime = 0;
                        LimitFreeAdapter.this.notifyDataSetChanged();
                    }
                });
            }

            // The book count (one to three) picks which slots show; another count matches no case
            // and leaves the slots as a recycled card last had them.
            switch (limitTimeBean.limit.size()) {
                case 1:
                    holder.bookInfoLL2.setVisibility(View.GONE);
                    holder.bookInfoLL3.setVisibility(View.GONE);
                    holder.bookInfoLL1.setVisibility(View.VISIBLE);
                    // Captured as final so the click listener uses this card's first book.
                    final ChoiceBean.LimitAndTehui.LimitBean limitBean = limitTimeBean.limit.get(0);
                    BmsgImageLoader.showImage(mContext, limitTimeBean.limit.get(0).cover, holder.bookImage1, R.drawable.default_image_300_434);
                    holder.bookName1.setText(limitTimeBean.limit.get(0).bookName + "");
                    holder.originalPrice1.setText(limitTimeBean.limit.get(0).bookPrice + "");
                    holder.freePrice1.setText(limitTimeBean.limit.get(0).freePrice + "");
                    holder.bookInfoLL1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is handed to BannerUtils with the book's type, id and link.
                            BannerUtils.bannerClickJump(mContext, limitBean.type, limitBean.bookId + "", limitBean.commendHref + "", limitBean.commendHref + "");
                        }
                    });
                    break;
                // Two books: the third slot is hidden and the first two are filled the same way as
                // in the one-book case.
                case 2:
                    holder.bookInfoLL3.setVisibility(View.GONE);
                    holder.bookInfoLL1.setVisibility(View.VISIBLE);
                    final ChoiceBean.LimitAndTehui.LimitBean limitBean1 = limitTimeBean.limit.get(0);
                    BmsgImageLoader.showImage(mContext, limitTimeBean.limit.get(0).cover, holder.bookImage1, R.drawable.default_image_300_434);
                    holder.bookName1.setText(limitTimeBean.limit.get(0).bookName + "");
                    holder.originalPrice1.setText(limitTimeBean.limit.get(0).bookPrice + "");
                    holder.freePrice1.setText(limitTimeBean.limit.get(0).freePrice + "");
                    holder.bookInfoLL1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BannerUtils.bannerClickJump(mContext, limitBean1.type, limitBean1.bookId + "", limitBean1.bookId + "", limitBean1.commendHref + "");
                        }
                    });

                    holder.bookInfoLL2.setVisibility(View.VISIBLE);
                    final ChoiceBean.LimitAndTehui.LimitBean limitBean2 = limitTimeBean.limit.get(1);
                    BmsgImageLoader.showImage(mContext, limitTimeBean.limit.get(1).cover, holder.bookImage2, R.drawable.default_image_300_434);
                    holder.bookName2.setText(limitTimeBean.limit.get(1).bookName + "");
                    holder.originalPrice2.setText(limitTimeBean.limit.get(1).bookPrice + "");
                    holder.freePrice2.setText(limitTimeBean.limit.get(1).freePrice + "");
                    holder.bookInfoLL2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BannerUtils.bannerClickJump(mContext, limitBean2.type, limitBean2.bookId + "", limitBean2.commendHref + "", limitBean2.commendHref + "");
                        }
                    });
                    break;
                // Three books: all three slots are shown and filled.
                case 3:
                    holder.bookInfoLL1.setVisibility(View.VISIBLE);
                    final ChoiceBean.LimitAndTehui.LimitBean limitBean3 = limitTimeBean.limit.get(0);
                    BmsgImageLoader.showImage(mContext, limitTimeBean.limit.get(0).cover, holder.bookImage1, R.drawable.default_image_300_434);
                    holder.bookName1.setText(limitTimeBean.limit.get(0).bookName + "");
                    holder.originalPrice1.setText(limitTimeBean.limit.get(0).bookPrice + "");
                    holder.freePrice1.setText(limitTimeBean.limit.get(0).freePrice + "");
                    holder.bookInfoLL1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BannerUtils.bannerClickJump(mContext, limitBean3.type, limitBean3.bookId + "", limitBean3.commendHref + "", limitBean3.commendHref + "");
                        }
                    });

                    holder.bookInfoLL2.setVisibility(View.VISIBLE);
                    final ChoiceBean.LimitAndTehui.LimitBean limitBean4 = limitTimeBean.limit.get(1);
                    BmsgImageLoader.showImage(mContext, limitTimeBean.limit.get(1).cover, holder.bookImage2, R.drawable.default_image_300_434);
                    holder.bookName2.setText(limitTimeBean.limit.get(1).bookName + "");
                    holder.originalPrice2.setText(limitTimeBean.limit.get(1).bookPrice + "");
                    holder.freePrice2.setText(limitTimeBean.limit.get(1).freePrice + "");
                    holder.bookInfoLL2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BannerUtils.bannerClickJump(mContext, limitBean4.type, limitBean4.bookId + "", limitBean4.commendHref + "", limitBean4.commendHref + "");
                        }
                    });

                    holder.bookInfoLL3.setVisibility(View.VISIBLE);
                    final ChoiceBean.LimitAndTehui.LimitBean limitBean5 = limitTimeBean.limit.get(2);
                    BmsgImageLoader.showImage(mContext, limitTimeBean.limit.get(2).cover, holder.bookImage3, R.drawable.default_image_300_434);
                    holder.bookName3.setText(limitTimeBean.limit.get(2).bookName + "");
                    holder.originalPrice3.setText(limitTimeBean.limit.get(2).bookPrice + "");
                    holder.freePrice3.setText(limitTimeBean.limit.get(2).freePrice + "");
                    holder.bookInfoLL3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BannerUtils.bannerClickJump(mContext, limitBean5.type, limitBean5.bookId + "", limitBean5.commendHref + "", limitBean5.commendHref + "");
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list reads as empty.
            return limitTimeBeans == null ? 0 : limitTimeBeans.size();
        }
    }

    /**
     * Inner class so the constructor can size views from mScreenWidth and mContext; this sizing
     * runs once per holder, and the adapter's bind may override the card width later.
     */
    class LimitFreeViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout linearLayout;
        private final LinearLayout bookInfoLL1;
        private final LinearLayout bookInfoLL2;
        private final LinearLayout bookInfoLL3;
        public final TextView countDownTextView;
        public final CountdownView countDownNumTextView;
        public final TextView titleText;
        public final ImageView bookImage1;
        public final ImageView bookImage2;
        public final ImageView bookImage3;
        public final TextView bookName1;
        public final TextView bookName2;
        public final TextView bookName3;
        public final TextView originalPrice1;
        public final TextView originalPrice2;
        public final TextView originalPrice3;
        public final TextView freePrice1;
        public final TextView freePrice2;
        public final TextView freePrice3;

        public LimitFreeViewHolder(View itemView) {
            super(itemView);

            this.linearLayout = itemView.findViewById(R.id.limitFreeLinearLayout);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            // Default card width is three quarters of the screen.
            layoutParams.width = mScreenWidth * 3 / 4;
            linearLayout.setLayoutParams(layoutParams);

            this.bookInfoLL1 = itemView.findViewById(R.id.bookInfoLL1);
            this.bookInfoLL2 = itemView.findViewById(R.id.bookInfoLL2);
            this.bookInfoLL3 = itemView.findViewById(R.id.bookInfoLL3);

            this.countDownTextView = itemView.findViewById(R.id.countDownTextView);
            this.countDownNumTextView = itemView.findViewById(R.id.countDownNumTextView);
            this.titleText = itemView.findViewById(R.id.titleText);

            this.bookImage1 = itemView.findViewById(R.id.bookImage1);
            this.bookImage2 = itemView.findViewById(R.id.bookImage2);
            this.bookImage3 = itemView.findViewById(R.id.bookImage3);

            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
            // Cover height comes from a third of the card minus 40dp, scaled by 223/154; at 810px
            // and 120px for 40dp, (810 - 120) / 3 = 230 and 230 * 223 / 154 = 333px.
            imageLayoutParams.height = ((layoutParams.width - ScreenUtils.convertDpToPixelInt(mContext, 40)) / 3) * 223 / 154;
            bookImage1.setLayoutParams(imageLayoutParams);

            // The same LayoutParams object is set on all three covers, so they share one size.
            bookImage2.setLayoutParams(imageLayoutParams);
            bookImage3.setLayoutParams(imageLayoutParams);

            this.bookName1 = itemView.findViewById(R.id.bookName1);
            this.bookName2 = itemView.findViewById(R.id.bookName2);
            this.bookName3 = itemView.findViewById(R.id.bookName3);
            // Book names are hidden in every slot; binding still sets their text.
            bookName1.setVisibility(View.GONE);
            bookName2.setVisibility(View.GONE);
            bookName3.setVisibility(View.GONE);

            this.originalPrice1 = itemView.findViewById(R.id.originalPrice1);
            this.originalPrice2 = itemView.findViewById(R.id.originalPrice2);
            this.originalPrice3 = itemView.findViewById(R.id.originalPrice3);

            // Draws the original prices struck through next to the offer price.
            originalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            this.freePrice1 = itemView.findViewById(R.id.freePrice1);
            this.freePrice2 = itemView.findViewById(R.id.freePrice2);
            this.freePrice3 = itemView.findViewById(R.id.freePrice3);
        }

    }

    /**
     * 女生最爱
     */
    private void initGirlLove() {
        // Three fixed cells; bind reads smallKinds.get(position) for positions 0–2, so the list
        // must hold at least three entries.
        if (mChoiceBean.smallKinds == null) return;
        OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
        //第一张图所占比例
        onePlusNLayoutHelper.setColWeights(new float[]{50f});
        // 15dp left, right and bottom margins around the whole block.
        onePlusNLayoutHelper.setMarginLeft(mDp15);
        onePlusNLayoutHelper.setMarginRight(mDp15);
        onePlusNLayoutHelper.setMarginBottom(mDp15);
        // Count is fixed at three: one large cell and two smaller ones beside it.
        adapters.add(new BaseDelegateAdapter(mContext, onePlusNLayoutHelper, R.layout.item_girl_love, 3, 4) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                TextView title = holder.itemView.findViewById(R.id.title);
                TextView subTitle = holder.itemView.findViewById(R.id.subTitle);
                GifImageView imageView = holder.itemView.findViewById(R.id.imageView);
                final ChoiceBean.SmallKindsBean smallKindsBean = mChoiceBean.smallKinds.get(position);
                // At 1080px and 45px per 15dp, (1080 - 180) / 2 = 450px per column.
                int itemWidth = (mScreenWidth - mDp15 * 4) / 2;//四边15，中间一个，先记算除去两个距离后，剩余宽度，再除以数量得出单位宽度
                // The first cell is the tall one: 450 * 223 / 154 = 651px high.
                if (position == 0) {
                    if (smallKindsBean.cover != null && smallKindsBean.cover.endsWith(".gif")) {
                        BmsgImageLoader.showBmsgImageGif(mContext, smallKindsBean.cover + "", imageView, R.drawable.default_image_300_434);
                    } else {
                        BmsgImageLoader.showImage(mContext, smallKindsBean.cover + "", imageView, R.drawable.default_image_300_434);
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemWidth * 223 / 154;
                    imageView.setLayoutParams(layoutParams);
                    title.setText(smallKindsBean.remark + "");
                    subTitle.setText(smallKindsBean.commendDepict + "");

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "1009", "精选-女生最爱");
                            BannerUtils.bannerClickJump(mContext, smallKindsBean.type, smallKindsBean.bookId + "", smallKindsBean.commendDepict + "", smallKindsBean.commendHref + "");
                        }
                    });
                } else if (position == 1) {
                    ((LinearLayout) holder.itemView).setPadding(mDp15, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    // Side cells are short: 450 * 99 / 224 = 198px high.
                    layoutParams.height = itemWidth * 99 / 224;
                    imageView.setLayoutParams(layoutParams);
                    //有声频道
                    //该页面特殊处理，直接跳相关页面
                    if (mChoiceBean.audio != null) {
                        if (mChoiceBean.audio.cover != null && mChoiceBean.audio.cover.endsWith(".gif")) {
                            BmsgImageLoader.showBmsgImageGif(mContext, mChoiceBean.audio.cover + "", imageView, R.drawable.default_image_324_144);
                        } else {
                            BmsgImageLoader.showImage(mContext, mChoiceBean.audio.cover + "", imageView, R.drawable.default_image_324_144);
                        }
                        title.setText(mChoiceBean.audio.remark + "");
                        subTitle.setText(mChoiceBean.audio.commendDepict + "");
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(mContext, "1010", "精选-有声频道");
                                // Switches the host's book stack pager to page 1; the cast expects
                                // the host activity to be a MainActivity.
                                if (getActivity() != null) {
                                    MainActivity mainActivity = (MainActivity) getActivity();
                                    if (mainActivity != null && mainActivity.mBookStackFragmen != null) {
                                        mainActivity.mBookStackFragmen.mViewPager.setCurrentItem(1);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    ((LinearLayout) holder.itemView).setPadding(mDp15, 0, 0, 0);
                    // The third cell uses smallKinds[2] with the small placeholder image.
                    if (smallKindsBean.cover != null && smallKindsBean.cover.endsWith(".gif")) {
                        BmsgImageLoader.showBmsgImageGif(mContext, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                    } else {
                        BmsgImageLoader.showImage(mContext, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemWidth * 99 / 224;
                    imageView.setLayoutParams(layoutParams);
                    title.setText(smallKindsBean.remark + "");
                    subTitle.setText(smallKindsBean.commendDepict + "");

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "1011", "精选-有声新推");
                            // The tap is handed to BannerUtils with the item's type, id,
                            // description and link.
                            BannerUtils.bannerClickJump(mContext, smallKindsBean.type, smallKindsBean.bookId + "", smallKindsBean.commendDepict + "", smallKindsBean.commendHref + "");
                        }
                    });
                }
            }
        });
    }

    /**
     * 添加分割线
     */
    private void addGrayLine() {
        // An 8dp gray separator built from the plain text row layout.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView itemView = ((TextView) holder.itemView.findViewById(R.id.textView));
                itemView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // New LinearLayout params replace the row's own, setting full width and the 8dp
                // height.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 8)));
            }
        });
    }

    /**
     * 专题gif
     */
    private void initGifImage() {
        // Needs at least one entry; only the first is shown.
        if (mChoiceBean.zhaunti == null || mChoiceBean.zhaunti.size() == 0)
            return;

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_gif, 1, 3) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The item's root view is the GIF view itself.
                GifImageView itemView = ((GifImageView) holder.itemView);
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

                layoutParams.bottomMargin = mDp15;

                // Width is the screen minus 30dp and height width * 228 / 660; at 1080px and 90px
                // for 30dp, 990 by 342.
                layoutParams.width = mScreenWidth - ScreenUtils.convertDpToPixelInt(mContext, 30);
                layoutParams.height = layoutParams.width * 228 / 660;
                itemView.setLayoutParams(layoutParams);

                // Uses the GIF loader whatever the cover's suffix.
                BmsgImageLoader.showBmsgImageGif(mContext, mChoiceBean.zhaunti.get(0).cover + "", itemView, R.drawable.default_image_750_250);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "1000", "精选-分类下-小banner");
                        // The entry is read at tap time, so it is the first zhaunti element then.
                        ChoiceBean.ZhauntiBean zhauntiBean = mChoiceBean.zhaunti.get(0);
                        BannerUtils.bannerClickJump(mContext, zhauntiBean.type, zhauntiBean.bookId + "", zhauntiBean.commendDepict + "", zhauntiBean.commendHref + "");
                    }
                });
            }
        });
    }

    /**
     * 分类列表
     */
    private void initIcon() {
        // A null icon list adds no row.
        if (mChoiceBean.icon == null) return;
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.include_choiceness_categroy_small, 1, 1) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                LinearLayout itemView = (LinearLayout) holder.itemView;
                // A new BmsgIcon is built into the row on each bind and started.
                mBmsgIcon = new BmsgIcon(mContext, 1, itemView, mChoiceBean.icon);
                mBmsgIcon.start();
            }
        });
    }

    /**
     * 大banner
     */
    private void initBanner() {
        if (mChoiceBean.banner == null) return;
        // Banner row with view type 0.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.banner_choice, 1, 0) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                RelativeLayout itemView = (RelativeLayout) holder.itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = mScreenWidth;
                // Full width with height 322/720 of it; at 1080px the banner is 483px high.
                layoutParams.height = mScreenWidth * 322 / 720;
                itemView.setLayoutParams(layoutParams);

                ViewPager viewPager = itemView.findViewById(R.id.view_pager);
                MagicIndicator magic_indicator = itemView.findViewById(R.id.magic_indicator);
                List<String> bannerData = new ArrayList<>();
                // Cover URLs are collected in banner order, so a clicked index maps back to the
                // same entry.
                for (ChoiceBean.BannerBean item : mChoiceBean.banner) {
                    bannerData.add(item.cover);
                }

                //移除banner全部handler
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }

                // The new banner becomes the one onStop and onResume control; start begins its
                // switching.
                mBmsgBanner = new BmsgBanner(true).get(mContext).setViewPager(viewPager)
                        .setMagicIndicator(magic_indicator)
                        .setImageList(bannerData)
                        .setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // The clicked index reads mChoiceBean.banner at tap time.
                                ChoiceBean.BannerBean bannerBean = mChoiceBean.banner.get(position);
                                BannerUtils.bannerClickJumpForBannerShare(mContext, bannerBean.type, bannerBean.bookId + "", bannerBean.commendDepict + "", bannerBean.commendHref + "", bannerBean.shareImg, bannerBean.bookName, bannerBean.commendDepict, bannerBean.friendCircle, bannerBean.commendHref);
                            }
                        })
                        .start();
            }
        });
    }
}
