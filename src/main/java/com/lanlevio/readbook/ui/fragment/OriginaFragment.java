/*
 * Builds a scrolling page of book sections from one presenter response and adds one more section
 * for each further page loaded. Each section is a vlayout sub-adapter with its own layout helper.
 * Sections are appended to `adapters` in the order they appear on screen, and that list is then
 * wrapped in a new `DelegateAdapter` on the `RecyclerView`. Pull-to-refresh reloads page 1.
 * Load-more advances `page`, appends the response's recommendation kinds to the cached bean, and
 * adds the section for the new page. The `page`, `isLoadingMore` and `isShowLoadingBmsg` fields
 * are shared by the request callbacks, and `getDataComplete` resets the two flags after each
 * request.
 */
package com.lanlevio.readbook.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.BmsgDelegateAdapter;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.boostack.OriginalBmsgBean;
import com.lanlevio.readbook.contract.OriginalContract;
import com.lanlevio.readbook.presenter.OriginalPresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgIcon;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * View side of `OriginalContract`. `createPresenter` supplies the presenter, and the presenter's
 * data and status callbacks land in the `getData*` and `getOriginalSuccess` methods below.
 */
public class OriginaFragment extends MVPBaseFragment<OriginalContract.Presenter, OriginalContract.View> implements OriginalContract.View {
    /**
     * Hosts every section through `virtualLayoutManager`. It is bound by ButterKnife in `init`, so
     * it is null until then.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the ButterKnife binding so `onDestroy` can release the views.
     */
    private Unbinder unbinder;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Cached response from the last full load. Load-more appends its `commendKinds` here. Every
     * bind callback reads from this object when the row is drawn, so in-place changes such as the
     * rotation of `todayUpdate` show after a data-set refresh.
     */
    private OriginalBmsgBean mOriginalBmsgBean;
    /**
     * Screen width in pixels. Every image size below is derived from it.
     */
    private int mScreenWidth;
    /**
     * Holds the today-update sub-adapter. A new one is assigned on each full rebuild.
     */
    private BmsgDelegateAdapter mBmsgDelegateAdapter;
    /**
     * 15dp converted to pixels once. It is reused for paddings, margins and grid gaps.
     */
    private int mDp15;
    /**
     * Current banner controller. It is created when the banner row is bound, so it stays null
     * until then. `onResume` and `onStop` start and stop its switching.
     */
    private BmsgBanner mBmsgBanner;
    /**
     * Wrapper adapter for the `RecyclerView`. It is replaced, not updated, after each data change.
     * The "change" button of the today-update title calls `notifyDataSetChanged` on whichever
     * instance is current.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * True from `onLoadMore` until `getDataComplete`. It makes `getOriginalSuccess` append instead
     * of rebuild, and makes `getDataError` roll `page` back.
     */
    private boolean isLoadingMore;
    /**
     * Ordered section adapters: the list order is the on-screen order. A full load clears it, and
     * load-more only appends to it.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * False only for a pull-to-refresh request, so the refresh header replaces the loading dialog.
     * `getDataComplete` sets it back to true.
     */
    private boolean isShowLoadingBmsg = true;
    /**
     * 1-based page number. `initBottomModule` also uses it as index + 1 into `commendKinds` to
     * choose the section to add.
     */
    private int page = 1;
    /**
     * Sent as the third request argument. It is never changed in this class.
     */
    private int pageNum = 1;

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void init(View rootView) {
        // Binding must come first, because `initRecyclerView` and `initRefresh` dereference the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        // For example, at a density of 3 this gives 45 pixels, which the size examples below use.
        mDp15 = ScreenUtils.convertDpToPixelInt(mContext, 15);
        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        // `VirtualLayoutManager` lets each sub-adapter carry its own single, grid or linear layout
        // helper.
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Starts empty and is filled by `getOriginalSuccess`.
        adapters = new LinkedList<>();
    }

    /**
     * Left empty: loading starts in `lazyLoad` instead.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

    }

    private void initRefresh() {
        // A pull-to-refresh always restarts at page 1 and skips the loading dialog, because the
        // header already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isShowLoadingBmsg = false;
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. It is rolled back in getOriginalSuccess
                // when the response has no more kinds, and in getDataError when the request fails.
                page++;
                // Makes `getOriginalSuccess` take its append branch for this response.
                isLoadingMore = true;
                getData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after `super.onDestroy()`. The bound views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner exists only after its row has been bound, hence the null check.
        if (mBmsgBanner != null) {
            mBmsgBanner.stopSwitchBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBmsgBanner != null) {
            mBmsgBanner.startSwitchBanner();
        }
    }

    /**
     * 标记需要更新时重新加载数据
     */
    public void isUpdateDataSelectClass() {
        // When the shared-preferences flag "isUpdateOriginal" is 1, it is cleared before the
        // request so a second call does not reload again. `page` restarts at 1. `isLoadingMore` is
        // left unchanged, so normally the response rebuilds the whole list.
        if (SharedPreferencesUtils.getSharedPreferences(mContext).getInt("isUpdateOriginal", 0) == 1) {
            SharedPreferencesUtils.getSharedPreferences(mContext).setInt("isUpdateOriginal", 0);
            page = 1;
            getData();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // There are three cases. If the update flag is set, page 1 is reloaded. If a cached
        // response exists, the list is rebuilt from it without a request. Otherwise the current
        // page is fetched.
        if (SharedPreferencesUtils.getSharedPreferences(mContext).getInt("isUpdateOriginal", 0) == 1) {
            SharedPreferencesUtils.getSharedPreferences(mContext).setInt("isUpdateOriginal", 0);
            page = 1;
            getData();
        } else {
            if (mOriginalBmsgBean != null) {
                // Here `isLoadingMore` is false, so this takes the rebuild branch. That branch
                // recreates the bottom sections for pages 1 through the current `page`.
                getOriginalSuccess(mOriginalBmsgBean);
            } else {
                getData();
            }
        }
    }

    private void getData() {
        // Passes a fixed first argument, the current `page` and `pageNum`. The result comes back
        // through `getOriginalSuccess` or the error callbacks.
        getPresenter().getOriginalData(9, page, pageNum);
    }

    // 获取资源之前
    @Override
    public void getDataPre(Disposable d) {
        // Hides the reload view left over from an earlier network error before the new request
        // starts.
        mReloadLL.setVisibility(View.GONE);
        if (isShowLoadingBmsg) {
            showLoadingBmsg();
        }
    }

    // 服务器请求异常的时候调用
    @Override
    public void getDataException(BaseModel baseModel) {
        // Only a toast with the server message is shown here. `page` and the reload view are left
        // as they are.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    // 网络异常的时候调用
    @Override
    public void getDataError(String e) {
        // The listener is re-set on each network error. A failed load-more rolls its page back,
        // and a tap retries it as a load-more of the same page.
        final boolean wasLoadingMore = isLoadingMore;
        // Example: a load-more of page 2 fails, so `page` drops back to 1. A tap on the reload
        // view raises it to 2 again and sets `isLoadingMore`, so the retried response is appended.
        // The flag is copied into a final local because `getDataComplete` clears the field before
        // any tap.
        if (wasLoadingMore) {
            page--;
        }
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wasLoadingMore) {
                    page++;
                    isLoadingMore = true;
                }
                getData();
            }
        });

    }

    // 请求结束后调用
    @Override
    public void getDataComplete() {
        // The dialog is dismissed only when it was shown, which is never the case for a
        // pull-to-refresh.
        if (isShowLoadingBmsg) {
            dismissLoadingBmsg();
        }
        // Both indicators are finished whichever one started the request, so neither stays
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Restores the defaults so the next request, unless it is a refresh or load-more, shows
        // the dialog and rebuilds.
        isShowLoadingBmsg = true;
        isLoadingMore = false;
    }

    @Override
    protected OriginalContract.Presenter createPresenter() {
        return new OriginalPresenter();
    }

    @Override
    public void getOriginalSuccess(OriginalBmsgBean originalBmsgBean) {
        // Append path for load-more. It extends the cached response instead of replacing it.
        if (isLoadingMore) {
            // A non-empty kind list is appended to the cached bean. A null or empty response rolls
            // `page` back, shows "no more data" and returns, leaving the list untouched.
            if (originalBmsgBean != null && originalBmsgBean.commendKinds != null && originalBmsgBean.commendKinds.size() != 0) {
                mOriginalBmsgBean.commendKinds.addAll(originalBmsgBean.commendKinds);
            } else {
                page--;
                ToastUtil.showToast(mContext, getResources().getString(R.string.noMoreData));
                return;
            }
            // `initBottomModule` reads `commendKinds.get(page - 1)`. Example: after a first load
            // holding one kind, a page-2 response's first kind lands at index 1 and is shown. Any
            // further kinds in the same response are appended but not shown here.
            initBottomModule();
            // The existing sub-adapters are reused, and only the wrapper is recreated and
            // re-attached to the `RecyclerView`.
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
            // Book count of the first kind in this response.
            int i = originalBmsgBean.commendKinds.get(0).list.size();
            // Scrolls to the total item count minus (i + 3) minus 2. Example: 60 items with i = 6
            // gives 60 - 9 - 2 = 49.
            recyclerView.scrollToPosition(delegateAdapter.getItemCount() - (i + 3) - 2);
            return;
        }
        // Full rebuild. The response is cached and the adapters are cleared so no section appears
        // twice.
        mOriginalBmsgBean = originalBmsgBean;
        adapters.clear();
        // The calls run in screen order. Each builder returns early without adding anything when
        // its data is null or its title is empty. Only `addGrayLine` always adds a row.
        initBanner();         // 轮播
        initIcon();           // 9大图标
        addGrayLine();        // 分区
        addMonthTitle();      // 月度榜单title
        initMonthImage();     // 月度榜单图片推荐
        initMonthText();      // 月度榜单文字推荐
        addGrayLine();        // 分区
        initSmallKinds();     // 小分类
        addGrayLine();        // 分区
        addEditorTitle();     // 编辑力荐 textView
        initEditor();         // 编辑力荐 图书推荐
        addGrayLine();        // 分区
        initOneImage();       // 一个大广告图
        addGrayLine();        // 分区
        addDuJiaTitle();      // 独家 textView
        initDuJia();          // 独家 图书
        addGrayLine();        // 分区
        addTodayUpdateTitle();// 今日更新 textView
        initTodayUpdate();    // 今日更新 图片带新的章节
        // One bottom module per page loaded so far, so a rebuild from cached data keeps them all.
        int loadedPage = page;
        // Temporarily moves `page` through 1..loadedPage because `initBottomModule` reads the
        // field. Example: with page 3, the kinds at index 0, 1 and 2 are added, and `page` is then
        // restored to 3.
        for (page = 1; page <= loadedPage; page++) {
            initBottomModule();   // 底部模块
        }
        page = loadedPage;
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Adds the section for kind `page - 1`: a divider, a title with a "more" link, a grid of up to
     * 3 books, another divider, and a list of the following books. Nothing is added when the list
     * has fewer kinds than `page`. For example, page 2 with one kind fails `1 >= 2`.
     */
    private void initBottomModule() {
        if (mOriginalBmsgBean.commendKinds == null) {
            return;
        }
        // This size check keeps `get(page - 1)` in range.
        if (mOriginalBmsgBean.commendKinds.size() >= page) {
            ChoiceBean.CommendKindsBean commendKindsBean = mOriginalBmsgBean.commendKinds.get(page - 1);
            addGrayLine();
            addTitle(commendKindsBean.commendWords, commendKindsBean.commendAddr); // 标题
            addHorizontalBook(commendKindsBean.list);
            addGrayLine();
            if (commendKindsBean.list.size() > 3) {
                // Books from index 3 onward go to the vertical list, which shows at most 3 of
                // them. Example: 8 books give a grid of indices 0–2 and, from the 5-book sublist,
                // indices 3–5. `subList` is a view backed by the kind's list.
                List<ChoiceBean.CommendKindsBean.ListBean> list = commendKindsBean.list.subList(3, commendKindsBean.list.size());
                addVerticalBook(list);
            }
        }
    }

    private void addVerticalBook(final List<ChoiceBean.CommendKindsBean.ListBean> list) {
        // A null list adds no row.
        if (list == null) {
            return;
        }
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(0, 0, mDp15, mDp15);
        // At most 3 rows. The view type is read from a static counter in `Constant` and then
        // incremented, so each call gets a value one higher than the previous call.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_book_linear, list.size() > 3 ? 3 : list.size(), Constant.TYPE_RECYCLERVIEW_HORIZONTAL_TEXT_IMAGE2++) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // `position` runs from 0 to the item count minus 1, so it always falls within
                // `list`.
                final ChoiceBean.CommendKindsBean.ListBean listBean = list.get(position);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_book_name);
                TextView author = (TextView) holder.itemView.findViewById(R.id.tv_book_author);
                TextView bookType = (TextView) holder.itemView.findViewById(R.id.tv_detail_category);
                TextView attribute = (TextView) holder.itemView.findViewById(R.id.tv_book_desc);
                // Limits the introduction to two lines.
                attribute.setMaxLines(2);
                // Concatenating with "" turns a null field into the text "null" instead of
                // throwing.
                BmsgImageLoader.showImage(mContext, listBean.cover + "", imageView, R.drawable.default_image_300_434);
                textView.setText(listBean.bookName + "");
                author.setText(getResources().getString(R.string.author) + " / " + listBean.bookAuthor);
                bookType.setText(listBean.bookTypeCh + "");
                attribute.setText(listBean.bookIntroduce + "");
                // Both branches set the visibility because recycled holders keep the state from
                // their previous item.
                if (listBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the book cover screen with the book id as a string.
                        BookCoverActivity.startMe(mContext, listBean.bookId + "");
                    }
                });
            }

        };
        adapters.add(baseDelegateAdapter);
    }

    private void addHorizontalBook(final List<ChoiceBean.CommendKindsBean.ListBean> list) {
        if (list == null) {
            return;
        }
        // Three columns with a 15dp gap. Auto-expand is off, so a short last row keeps the column
        // width instead of stretching.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        layoutHelper.setHGap(mDp15);
        layoutHelper.setAutoExpand(false);
        // Shows the first 3 books at most, with a view type taken from, and advancing, its own
        // static counter.
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_book_grid22, list.size() > 3 ? 3 : list.size(), Constant.TYPE_RECYCLERVIEW_GRID_TEXT_IMAGE2++) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceBean.CommendKindsBean.ListBean listBean = list.get(position);
                ImageView img = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView textSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView textTitle = holder.itemView.findViewById(R.id.tv_title);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                // Column width is the screen minus two 15dp margins and two gaps, divided by 3,
                // then scaled by 434/300 for the cover shape. Example: 1080 pixels with 45-pixel
                // gaps gives (1080 - 180) / 3 = 300, and 300 * 434 / 300 = 434. The division by 3
                // happens first, in integer math.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                img.setLayoutParams(layoutParams);
                BmsgImageLoader.showImage(mContext, listBean.cover + "", img, R.drawable.default_image_300_434);
                textTitle.setText(listBean.bookName + "");
                textSmall.setText(listBean.bookAuthor + "");
                if (listBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, listBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void addTitle(final String title, final String commendAddr) {
        // An empty title adds no row, so the section shows without a header.
        if (TextUtils.isEmpty(title))
            return;
        // A single title row with a "more" link. It uses the fixed view type 2 shared with the
        // other single-row items.
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView editorName = holder.itemView.findViewById(R.id.textView);
                editorName.getPaint().setFakeBoldText(true);
                editorName.setPadding(mDp15, mDp15, mDp15, mDp15);
                editorName.setText(title + "");
                editorName.setTextColor(getResources().getColor(R.color.c_333333));
                editorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "more" link passes the title and the kind's address to the detail
                        // list screen.
                        VoiceClassDetailActivity.startMe(mContext, title + "", commendAddr, VoiceClassDetailActivity.CHOICE_70_MORE, 1);
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initTodayUpdate() {
        // Returns when either the cached bean or its today-update list is null.
        if (mOriginalBmsgBean == null || mOriginalBmsgBean.todayUpdate == null) {
            return;
        }
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setPadding(mDp15, 0, mDp15, 0);
        layoutHelper.setHGap(mDp15);
        layoutHelper.setAutoExpand(false);
        // Shows at most 6 entries in a three-column grid. Each bind reads `todayUpdate` afresh, so
        // after a rotation the grid shows the new first six.
        mBmsgDelegateAdapter = new BmsgDelegateAdapter(mContext, layoutHelper, R.layout.item_book_grid2_only_original_today_update, mOriginalBmsgBean.todayUpdate.size() >= 6 ? 6 : mOriginalBmsgBean.todayUpdate.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalBmsgBean.TodayUpdateBean todayUpdateBean = mOriginalBmsgBean.todayUpdate.get(position);
                ImageView img = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView textSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView textTitle = holder.itemView.findViewById(R.id.tv_title);
                TextView today = holder.itemView.findViewById(R.id.todayUpdate);
                TextView updateChapter = holder.itemView.findViewById(R.id.updateChapter);
                // Shows the updated chapter's name, which the other grids do not show.
                updateChapter.setText(todayUpdateBean.articleName + "");
                updateChapter.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                img.setLayoutParams(layoutParams);
                if (todayUpdateBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(mContext, todayUpdateBean.cover + "", img, R.drawable.default_image_300_434);
                textTitle.setText(todayUpdateBean.bookName + "");
                textSmall.setText(todayUpdateBean.bookAuthor + "");
                // The update-time label is filled in only when `showTime` has text, with the
                // "update" prefix from resources.
                if (!TextUtils.isEmpty(todayUpdateBean.showTime)) {
                    today.setVisibility(View.VISIBLE);
                    today.setText(getResources().getString(R.string.update) + " : " + todayUpdateBean.showTime);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, todayUpdateBean.bookId + "");
                    }
                });
            }

        };
        adapters.add(mBmsgDelegateAdapter);
    }

    private void addTodayUpdateTitle() {
        // The title row and its "change" button are skipped when the section name is empty.
        if (TextUtils.isEmpty(mOriginalBmsgBean.todayUpdateName))
            return;
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView editorName = holder.itemView.findViewById(R.id.textView);
                editorName.getPaint().setFakeBoldText(true);
                editorName.setPadding(mDp15, mDp15, 0, mDp15);
                editorName.setText(mOriginalBmsgBean.todayUpdateName + "");
                editorName.setTextColor(getResources().getColor(R.color.c_333333));
                editorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = holder.itemView.findViewById(R.id.more);
                // Reuses the "more" slot as a "change" button with its own text and a leading
                // icon.
                more.setText(getResources().getString(R.string.changeOneChange));
                more.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_new, 0, 0, 0);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only lists longer than 9 entries rotate. `Collections.rotate` by 9 moves
                        // the entry at index i to (i + 9) mod size. Example: with 12 entries, the
                        // old index 3 becomes index 0, so the grid then shows the old entries 3–8.
                        // The whole wrapper is refreshed so the grid rebinds.
                        if (mOriginalBmsgBean.todayUpdate != null && mOriginalBmsgBean.todayUpdate.size() > 9) {
                            Collections.rotate(mOriginalBmsgBean.todayUpdate, 9);
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initDuJia() {
        // A null exclusive list adds nothing. The title may still have been added by
        // `addDuJiaTitle`.
        if (mOriginalBmsgBean.duJia == null) {
            return;
        }
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setMargin(mDp15, 0, mDp15, 0);
        layoutHelper.setHGap(mDp15);
        layoutHelper.setAutoExpand(false);
        // A three-column grid of up to 9 covers, using the same cover-height formula as the other
        // grids.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_book_grid, mOriginalBmsgBean.duJia.size() >= 9 ? 9 : mOriginalBmsgBean.duJia.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalBmsgBean.DuJiaBean duJiaBean = mOriginalBmsgBean.duJia.get(position);
                ImageView img = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView textSmall = holder.itemView.findViewById(R.id.tv_title_small);
                View bookType = holder.itemView.findViewById(R.id.bookClass);
                // The category badge is hidden for this section.
                bookType.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                img.setLayoutParams(layoutParams);
                if (duJiaBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(mContext, duJiaBean.cover + "", img, R.drawable.default_image_300_434);
                // Only the short introduction is shown under the cover.
                textSmall.setText(duJiaBean.shortIntroduce + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, duJiaBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);

    }

    private void addDuJiaTitle() {
        // Skipped when the section name is empty.
        if (TextUtils.isEmpty(mOriginalBmsgBean.duJiaName))
            return;
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView editorName = holder.itemView.findViewById(R.id.textView);
                editorName.getPaint().setFakeBoldText(true);
                editorName.setPadding(mDp15, mDp15, 0, mDp15);
                editorName.setText(mOriginalBmsgBean.duJiaName + "");
                editorName.setTextColor(getResources().getColor(R.color.c_333333));
                editorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "more" link passes the section name and the exclusive-list mode
                        // constant, with no address.
                        VoiceClassDetailActivity.startMe(mContext, mOriginalBmsgBean.duJiaName + "", VoiceClassDetailActivity.DU_JIA_MORE);
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initOneImage() {
        // Needs both the object and its cover, because the cover's extension decides how the image
        // is loaded.
        if (mOriginalBmsgBean.editorUnder == null || mOriginalBmsgBean.editorUnder.cover == null) {
            return;
        }
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                GifImageView imageView = holder.itemView.findViewById(R.id.gifImageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Full width minus the two 15dp margins, at a 330:55 shape. Example: 1080 - 90 =
                // 990 wide, and 990 * 55 / 330 = 165 high.
                layoutParams.width = mScreenWidth - mDp15 * 2;
                layoutParams.height = layoutParams.width * 55 / 330;
                imageView.setLayoutParams(layoutParams);
                // A cover ending in ".gif" goes to the animated loader, and any other cover goes
                // to the normal one.
                if (mOriginalBmsgBean.editorUnder.cover.endsWith(".gif"))
                    BmsgImageLoader.showBmsgImageGif(mContext, mOriginalBmsgBean.editorUnder.cover, imageView, R.drawable.default_image_698_114);
                else
                    BmsgImageLoader.showImage(mContext, mOriginalBmsgBean.editorUnder.cover, imageView, R.drawable.default_image_698_114);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is routed through `BannerUtils` with the item's type, book id,
                        // description and link, just like banner clicks.
                        BannerUtils.bannerClickJump(mContext, mOriginalBmsgBean.editorUnder.type, mOriginalBmsgBean.editorUnder.bookId + "", mOriginalBmsgBean.editorUnder.commendDepict + "", mOriginalBmsgBean.editorUnder.commendHref);
                    }
                });

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    private void initEditor() {
        // A null editor list adds no rows, while its title row may still appear.
        if (mOriginalBmsgBean.editor == null) {
            return;
        }

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(0, 0, mDp15, mDp15);
        // A linear list of at most 5 recommended books.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_book_linear, mOriginalBmsgBean.editor.size() >= 5 ? 5 : mOriginalBmsgBean.editor.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalBmsgBean.EditorBean editorBean = mOriginalBmsgBean.editor.get(position);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_book_name);
                TextView author = (TextView) holder.itemView.findViewById(R.id.tv_book_author);
                TextView bookType = (TextView) holder.itemView.findViewById(R.id.tv_detail_category);
                // The category field is hidden in this list.
                bookType.setVisibility(View.GONE);
                TextView attribute = (TextView) holder.itemView.findViewById(R.id.tv_book_desc);


                if (editorBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(mContext, editorBean.cover + "", imageView, R.drawable.default_image_300_434);
                textView.setText(editorBean.bookName + "");
                author.setText(getResources().getString(R.string.author) + " / " + editorBean.bookAuthor);
                attribute.setText(editorBean.shortIntroduce + "");
                // The editor note row is shown when text exists and hidden otherwise.
                if (!TextUtils.isEmpty(editorBean.commendDepict)) {
                    LinearLayout editorTalkLL = holder.itemView.findViewById(R.id.editorTalkLL);
                    editorTalkLL.setVisibility(View.VISIBLE);
                    TextView editorTalkText = holder.itemView.findViewById(R.id.editorTalkText);
                    editorTalkText.setText(editorBean.commendDepict + "");
                } else {
                    holder.itemView.findViewById(R.id.editorTalkLL).setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, editorBean.bookId + "");
                    }
                });
            }

        };
        adapters.add(baseDelegateAdapter);
    }

    private void addEditorTitle() {
        // Skipped when the editor section name is empty. This header uses the plain text layout,
        // so it has no "more" link.
        if (TextUtils.isEmpty(mOriginalBmsgBean.editorName))
            return;
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView editorName = holder.itemView.findViewById(R.id.textView);
                editorName.getPaint().setFakeBoldText(true);
                editorName.setPadding(mDp15, mDp15, 0, 0);
                editorName.setText(mOriginalBmsgBean.editorName + "");
                editorName.setTextColor(getResources().getColor(R.color.c_333333));
                editorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        };
        adapters.add(adapter);
    }

    private void initSmallKinds() {
        if (mOriginalBmsgBean.smallKinds == null) {
            return;
        }
        // Two columns, showing at most 4 small category tiles.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_girl_love, mOriginalBmsgBean.smallKinds.size() > 4 ? 4 : mOriginalBmsgBean.smallKinds.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView title = holder.itemView.findViewById(R.id.title);
                TextView subTitle = holder.itemView.findViewById(R.id.subTitle);
                subTitle.setVisibility(View.GONE);
                GifImageView imageView = holder.itemView.findViewById(R.id.imageView);
                final OriginalBmsgBean.SmallKindsBean smallKindsBean = mOriginalBmsgBean.smallKinds.get(position);
                // The null check comes before `endsWith`. A null cover falls to the normal loader
                // as the text "null".
                if (smallKindsBean.cover != null && smallKindsBean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                } else {
                    BmsgImageLoader.showImage(mContext, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                }
                title.setText(smallKindsBean.remark + "");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Tile width is the screen minus three 15dp spaces, halved. The height follows a
                // 155:69 shape. Example: (1080 - 135) / 2 = 472 in integer math, and 472 * 69 /
                // 155 = 210.
                layoutParams.width = (mScreenWidth - mDp15 * 3) / 2;
                layoutParams.height = layoutParams.width * 69 / 155;
                imageView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tile clicks go through `BannerUtils` with the tile's type, book id,
                        // description and link.
                        BannerUtils.bannerClickJump(mContext, smallKindsBean.type, smallKindsBean.bookId + "", smallKindsBean.commendDepict + "", smallKindsBean.commendHref + "");
                    }
                });

            }
        };
        adapters.add(adapter);
    }

    private void initMonthText() {
        // A null monthly list adds neither the image grid nor this text list.
        if (mOriginalBmsgBean.monthBang == null) {
            return;
        }
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMargin(0, mDp15, mDp15, 0);
        // 前3本由图片展示, 其余最多7本以文字展示
        int size = mOriginalBmsgBean.monthBang.size();
        if (size >= 3) {
            // Example: 12 entries give 9, capped to 7. Five entries give 2, and two entries give
            // 0.
            size = size - 3 >= 7 ? 7 : size - 3;
        } else {
            size = 0;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_choiceness_bottom_text, size, 9) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView classification = (TextView) holder.itemView.findViewById(R.id.tv_category);
                TextView bookName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                View line = holder.itemView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
                // Offset by 3 because the first three entries are already shown as images by
                // `initMonthImage`.
                final OriginalBmsgBean.MonthBangBean monthBangBean = mOriginalBmsgBean.monthBang.get(position + 3);
                classification.setText(monthBangBean.bookTypeCh + "");
                bookName.setText(monthBangBean.bookName + "");
                // The bottom margin is set on every bind because recycled rows keep earlier
                // margins: 15dp in one case and 18dp otherwise.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (position == mOriginalBmsgBean.monthBang.size() - 3 - 1) {
                    layoutParams.setMargins(mDp15, 0, 0, mDp15);
                } else {
                    layoutParams.setMargins(mDp15, 0, 0, ScreenUtils.convertDpToPixelInt(mContext, 18));
                }
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, monthBangBean.bookId + "");
                    }
                });

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    private void initMonthImage() {
        if (mOriginalBmsgBean.monthBang == null) {
            return;
        }
        // Three columns for the top three monthly entries.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mOriginalBmsgBean.monthBang.size() > 3 ? 3 : mOriginalBmsgBean.monthBang.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalBmsgBean.MonthBangBean monthBangBean = mOriginalBmsgBean.monthBang.get(position);
                ImageView img = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView textSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView textTitle = holder.itemView.findViewById(R.id.tv_title);
                // This layout's image sits in a `LinearLayout`, unlike the other grids, and the
                // cast must match that parent or it throws.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                img.setLayoutParams(layoutParams);
                if (monthBangBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(mContext, monthBangBean.cover + "", img, R.drawable.default_image_300_434);
                textTitle.setText(monthBangBean.bookName + "");
                textSmall.setText(monthBangBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, monthBangBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    private void addMonthTitle() {
        // Skipped when the monthly section name is empty.
        if (TextUtils.isEmpty(mOriginalBmsgBean.monthBangName))
            return;
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView monthBangName = holder.itemView.findViewById(R.id.textView);
                monthBangName.getPaint().setFakeBoldText(true);
                monthBangName.setPadding(mDp15, mDp15, 0, mDp15);
                monthBangName.setText(mOriginalBmsgBean.monthBangName + "");
                monthBangName.setTextColor(getResources().getColor(R.color.c_333333));
                monthBangName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            }
        };
        adapters.add(adapter);
    }

    private void addGrayLine() {
        // Added without any data check. The plain text row is recolored and given a fixed 8dp
        // height so it serves as a section divider.
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // New `LinearLayout` parameters replace whatever the inflated view had, so the
                // height is always 8dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 8));
                textView.setLayoutParams(layoutParams);
            }
        };
        adapters.add(adapter);
    }

    private void initIcon() {
        // Skipped when the icon list is null.
        if (mOriginalBmsgBean.icon == null) {
            return;
        }
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.include_choiceness_categroy_small, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout linearLayout = (LinearLayout) holder.itemView;
                // A new `BmsgIcon` is built and started on each bind, with 9, the row's layout and
                // the icon list.
                BmsgIcon bmsgIcon = new BmsgIcon(mContext, 9, linearLayout, mOriginalBmsgBean.icon);
                bmsgIcon.start();
            }
        };
        adapters.add(adapter);
    }

    private void initBanner() {
        // Skipped when the banner list is null.
        if (mOriginalBmsgBean.banner == null) {
            return;
        }
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout viewGroup = (RelativeLayout) holder.itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewGroup.getLayoutParams();
                layoutParams.width = mScreenWidth;
                // Full width at a 720:322 shape. Example: 1080 * 322 / 720 = 483 pixels high.
                layoutParams.height = mScreenWidth * 322 / 720;
                viewGroup.setLayoutParams(layoutParams);
                ViewPager viewPager = viewGroup.findViewById(R.id.view_pager);
                MagicIndicator magicIndicator = viewGroup.findViewById(R.id.magic_indicator);
                // Covers are collected in list order, so a clicked position indexes the same entry
                // in `banner`.
                final List<String> listImage = new ArrayList<>();
                for (OriginalBmsgBean.BannerBean bannerBean : mOriginalBmsgBean.banner) {
                    listImage.add(bannerBean.cover);
                }

                // On a rebind, every pending message of the previous banner's handler is dropped,
                // and the handler is cleared before the replacement is created.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }
                mBmsgBanner = new BmsgBanner(true)
                        .get(mContext)
                        .setViewPager(viewPager)
                        .setMagicIndicator(magicIndicator)
                        .setImageList(listImage)
                        .setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // `position` indexes `banner` directly, matching the order in
                                // which `listImage` was filled.
                                OriginalBmsgBean.BannerBean bannerBean = mOriginalBmsgBean.banner.get(position);
                                BannerUtils.bannerClickJump(mContext, bannerBean.type, bannerBean.bookId + "", bannerBean.commendDepict + "", bannerBean.commendHref + "");
                            }
                        }).start();
            }
        };
        adapters.add(adapter);
    }
}
