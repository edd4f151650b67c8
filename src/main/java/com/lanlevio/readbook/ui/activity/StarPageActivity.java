/*
 * Loads one star's page from StarPagePresenter, using the star id from the intent, and shows it as
 * a stack of vlayout sections in a single RecyclerView. Each response goes through getStarPageBean
 * to showContent. showContent clears the section list, adds one BaseDelegateAdapter per section in
 * display order and installs a new DelegateAdapter, so every reload rebuilds the page instead of
 * patching it. A pull-to-refresh sets isRefresh to skip the loading overlay, and a successful vote
 * sets isNeedLocation so the reload scrolls back to the voting section. The presenter calls
 * getDataPre first and getDataComplete last around each request.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.StarPageBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.StarPageContract;
import com.lanlevio.readbook.presenter.StarPagePresenter;
import com.lanlevio.readbook.ui.MostExpectRoleWorkActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

/**
 * 明星主页: one star's profile, the books readers most want the star to play (with votes), the
 * star's works and the star's themes, built from StarIndexHandler in the sections the star area
 * uses.
 */
public class StarPageActivity extends MVPBaseActivity<StarPageContract.Presenter, StarPageContract.View>
        implements StarPageContract.View, OnRefreshListener {

    /**
     * Intent extra key: startMe stores the star id under it and getData reads it back.
     */
    public static final String STAR_CUSTOMER_ID = "starCustomerId";

    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    /**
     * Created once in init and shared by every DelegateAdapter that showContent builds.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Sections in display order; showContent clears and refills this list on each response.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;

    private StarPageBean starPageBean;
    // vlayout 的分割数
    private int starType = 0;
    private int textType = 1;
    /**
     * View types passed to each section's adapter. Both cover grids use workType because they
     * inflate the same item_star_work layout. The star info, the titles and the theme pager each
     * have their own type.
     */
    private int workType = 2;
    private int pagerType = 3;
    // 是否刷新
    private boolean isRefresh;
    // 投票后重新加载时定位到最期待作品
    private boolean isNeedLocation;

    /**
     * The id travels as a string extra; callers such as StarListActivity convert a numeric id with
     * + "".
     */
    public static void startMe(Context context, String starCustomerId) {
        Intent intent = new Intent(context, StarPageActivity.class);
        intent.putExtra(STAR_CUSTOMER_ID, starCustomerId);
        context.startActivity(intent);
    }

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

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before the rest of init, which uses refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.starPage));
        refreshLayout.setOnRefreshListener(this);
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Empty until the first response; recyclerView gets no adapter before showContent runs.
        adapters = new LinkedList<>();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // Every load reads the same id from the launching intent, including a refresh and the
        // reload after a vote.
        getPresenter().getStarPageData(getIntent().getStringExtra(STAR_CUSTOMER_ID));
    }

    @Override
    protected StarPageContract.Presenter createPresenter() {
        return new StarPagePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before the request so that getDataPre sees it and leaves the loading overlay hidden;
        // the refresh header shows progress instead.
        isRefresh = true;
        getData();
    }

    @Override
    public void getStarPageBean(StarPageBean starPageBean) {
        this.starPageBean = starPageBean;
        // A null bean or a missing starInfo keeps the current title, and showContent then builds
        // an empty page.
        if (starPageBean != null && starPageBean.starInfo != null) {
            setTitle(starPageBean.starInfo.realName);
        }
        showContent();
    }

    private void showContent() {
        // Cleared first so that a reload does not stack a second copy of every section.
        adapters.clear();
        if (null != starPageBean && null != starPageBean.starInfo) {
            // 明星信息
            initStarInfo();
            // 读者最期待作品
            addTitle("读者最期待" + starPageBean.starInfo.realName + "演绎的作品", true);
            // This section and its heading are added whenever starInfo exists, even with no books.
            // The works and theme sections below appear only when their lists are non-empty.
            initReaderExpect();
            // 代表作品
            if (starPageBean.works != null && starPageBean.works.size() > 0) {
                addTitle("代表作", false);
                initWorks();
            }
            // 主题
            if (starPageBean.theme != null && starPageBean.theme.size() > 0) {
                addTitle(starPageBean.themeWord, false);
                initTheme();
            }
        }
        // A fresh DelegateAdapter is given the rebuilt section list and set on the view, replacing
        // whatever the previous response showed.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        if (isNeedLocation) {
            isNeedLocation = false;
            // Position 1 is the title of the most expected works, below the star info.
            recyclerView.scrollToPosition(1);
        }
    }

    private void initStarInfo() {
        // A single full-width item with margins of 30 dp left, 15 dp top, 15 dp right and 2 dp
        // bottom.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(this, 30), (int) ScreenUtils.convertDpToPixel(this, 15), (int) ScreenUtils.convertDpToPixel(this, 15), (int) ScreenUtils.convertDpToPixel(this, 2));
        // One item of type starType. showContent adds this section only when starInfo is non-null,
        // which the bind below relies on.
        adapters.add(new BaseDelegateAdapter(StarPageActivity.this, singleLayoutHelper,
                R.layout.item_star_info, 1, starType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView startPic = holder.itemView.findViewById(R.id.startPic);
                startPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BmsgImageLoader.showImage(StarPageActivity.this, starPageBean.starInfo.bigImgAddr, startPic);
                // Name and pinyin on one line, with the profile below.
                holder.setText(R.id.text, starPageBean.starInfo.realName + "  " + starPageBean.starInfo.pinYin
                        + "\n" + starPageBean.starInfo.starProfile);
            }
        });
    }

    /**
     * Adds a one-line heading section. showMore is true only for the most-expected heading, whose
     * more link opens MostExpectRoleWorkActivity for this star; other headings hide the link.
     */
    private void addTitle(final String title, final boolean showMore) {
        adapters.add(new BaseDelegateAdapter(StarPageActivity.this,
                new LinearLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The divider in this title layout is always hidden on this page.
                holder.itemView.findViewById(R.id.line).setVisibility(View.GONE);
                holder.setText(R.id.text_allBook, title);
                TextView textMore = holder.itemView.findViewById(R.id.text_more);
                // When the link is not wanted, it is hidden and the method returns early, so no
                // listener is set.
                if (!showMore) {
                    textMore.setVisibility(View.GONE);
                    return;
                }
                textMore.setVisibility(View.VISIBLE);
                textMore.setText(getString(R.string.more));
                textMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MostExpectRoleWorkActivity.startMe(StarPageActivity.this,
                                starPageBean.starInfo.starCustomerId + "", starPageBean.starInfo.realName);
                    }
                });
            }
        });
    }

    /**
     * A three-column grid with 10 dp left and top margins, 15 dp right, no bottom margin and 15 dp
     * between columns. Each grid section gets its own helper.
     */
    private GridLayoutHelper newGridLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(this, 10),
                (int) ScreenUtils.convertDpToPixel(this, 10),
                (int) ScreenUtils.convertDpToPixel(this, 15), 0);
        gridLayoutHelper.setHGap((int) ScreenUtils.convertDpToPixel(this, 15));
        return gridLayoutHelper;
    }

    /**
     * Sizes a cover as the star area does: three per row, 90:127.
     */
    private void sizeCover(ImageView imageView) {
        // Example: if 15 dp is 45 px on a 1080 px wide screen, the width is (1080 - 180) / 3 = 300
        // and the height is 300 * 127 / 90 = 423 after integer division.
        int imageViewWidth = (ScreenUtils.getScreenWidth(StarPageActivity.this) -
                ScreenUtils.convertDpToPixelInt(StarPageActivity.this, 15) * 4) / 3;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageViewWidth;
        layoutParams.height = imageViewWidth * 127 / 90;
        imageView.setLayoutParams(layoutParams);
    }

    private void initReaderExpect() {
        // books may be null; the item count below is then 0, so onBindViewHolder is never called
        // for this section.
        final List<StarPageBean.Book> books = starPageBean.books;
        adapters.add(new BaseDelegateAdapter(this, newGridLayoutHelper(), R.layout.item_star_work,
                books == null ? 0 : books.size(), workType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // position is below the count given when the section was built, so books is
                // non-null and the index is in range.
                final StarPageBean.Book book = books.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                sizeCover(imageView);
                ImageLoader.get().display(StarPageActivity.this, imageView, book.cover + "");
                holder.setText(R.id.tv_title, book.bookName);
                holder.setText(R.id.tv_title_small, book.voteNum + "票");
                holder.setText(R.id.mainRole, book.role + " : " + book.roleName);
                TextView voteAction = holder.itemView.findViewById(R.id.voteAction);
                voteAction.setVisibility(View.VISIBLE);
                // The label comes from the server in book.vote; the click handler compares it to
                // decide whether a vote may be sent.
                voteAction.setText(book.vote + "");
                voteAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user gets neither a vote nor a toast.
                        if (!AppUtils.isLoginWithOpenLoginActivity(StarPageActivity.this)) {
                            return;
                        }
                        // As in the star area, a vote is sent only while the label reads "投票".
                        if ("投票".equals(book.vote)) {
                            // The voter is the customerIdString kept in shared preferences, or
                            // empty if absent; a successful vote comes back through voteSuccess.
                            getPresenter().vote(SharedPreferencesUtils.getSharedPreferences(StarPageActivity.this)
                                            .getString("customerIdString", ""),
                                    book.bookId + "", starPageBean.starInfo.starCustomerId + "");
                        } else {
                            ToastUtil.showToast(StarPageActivity.this, "给此明星投票今日已达上限，可给其他明星投票哦");
                        }
                    }
                });
                // A tap on the item outside the vote label opens the book's cover page; the label
                // handles its own clicks.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(StarPageActivity.this, book.bookId + "");
                    }
                });
            }
        });
    }

    private void initWorks() {
        // works is non-null and non-empty here, because showContent checks it before calling.
        final List<StarPageBean.WorksBean> works = starPageBean.works;
        adapters.add(new BaseDelegateAdapter(this, newGridLayoutHelper(), R.layout.item_star_work,
                works.size(), workType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                StarPageBean.WorksBean worksBean = works.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                sizeCover(imageView);
                ImageLoader.get().display(StarPageActivity.this, imageView, worksBean.cover + "");
                holder.setText(R.id.tv_title, worksBean.worksName);
                // Works share item_star_work and its view type with the voting grid, so a recycled
                // holder can still carry a vote count, role text and a visible vote button; these
                // lines blank and hide them.
                holder.setText(R.id.tv_title_small, "");
                holder.setText(R.id.mainRole, "");
                holder.itemView.findViewById(R.id.voteAction).setVisibility(View.GONE);
            }
        });
    }

    private void initTheme() {
        adapters.add(new BaseDelegateAdapter(StarPageActivity.this, new SingleLayoutHelper(),
                R.layout.item_viewpager, 1, pagerType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The item layout's root is the UltraViewPager itself, hence the cast.
                UltraViewPager mUltraViewPager = (UltraViewPager) holder.itemView;
                // A new pager adapter is created on each bind and reads starPageBean.theme as it
                // stands at that moment.
                ThemePagerAdapter adapter = new ThemePagerAdapter();
                adapter.mList = starPageBean.theme;
                mUltraViewPager.setAdapter(adapter);
            }
        });
    }

    /**
     * The star's themes; a tap jumps as a banner of the same type does.
     */
    class ThemePagerAdapter extends PagerAdapter {
        List<StarPageBean.ThemeBean> mList;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The root of item_imageview is cast to ImageView; that view is both the page added to
            // the container and the key returned.
            ImageView view = (ImageView) LayoutInflater.from(StarPageActivity.this)
                    .inflate(R.layout.item_imageview, container, false);
            ImageLoader.get().display(StarPageActivity.this, view, mList.get(position).cover);
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The theme is looked up at tap time, by the position captured when the page
                    // was built.
                    StarPageBean.ThemeBean themeBean = mList.get(position);
                    // BannerUtils picks the jump by type; commendHref fills two of the arguments.
                    BannerUtils.bannerClickJump(StarPageActivity.this, themeBean.type,
                            themeBean.commendHref + "", themeBean.commendHref + "", themeBean.url + "");
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem.
            container.removeView((View) object);
        }
    }

    @Override
    public void voteSuccess(VoteBean voteBean) {
        // 刷新票数
        isNeedLocation = true;
        // Reloads the whole page so that vote counts and labels come from the server.
        // isNeedLocation then brings the view back to the voting section once showContent rebuilds
        // it.
        getData();
    }

    @Override
    public void getDataPre(Disposable d) {
        // A previous failure may have left the reload panel showing; each new request hides it.
        mReloadLL.setVisibility(View.GONE);
        if (!isRefresh) {
            showLoadingBmsg();
        }
    }

    @Override
    public void getDataException(BaseModel model) {
        // Only a toast is shown: unlike getDataError, the reload panel stays hidden and the
        // current sections remain.
        ToastUtil.showToast(this, model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        // mReloadLL comes from the base activity; tapping it retries with the same id.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        // Cleared only at the end, after getDataPre has read it for this request.
        isRefresh = false;
        // finishRefresh and dismissLoadingBmsg both run whatever started the request: the first
        // load, a refresh or a reload after a vote.
        refreshLayout.finishRefresh();
        dismissLoadingBmsg();
    }
}
