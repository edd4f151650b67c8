/*
 * Builds a star profile screen as one RecyclerView whose rows come from a list of vlayout
 * sub-adapters. getData reads the saved customer id and asks the presenter for the selected star's
 * data; starCustomerId is empty until a star is picked. getStarDataSuccess stores the StarBean,
 * and showBannerAndContent discards and rebuilds every section from it in a fixed order, which the
 * scroll after a vote depends on. Picking a star, voting, pull-to-refresh and the reload panel all
 * loop back through getData, while liking a comment patches the shown comment list in place. Every
 * section's bind code reads the shared starBean field, so it must be set before the adapter is
 * attached.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.StarCommentFragment;
import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.StarContract;
import com.lanlevio.readbook.presenter.StarPresenter;
import com.lanlevio.readbook.ui.MostExpectRoleWorkActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @describe 明星页面
 */
public class StarActivity extends MVPBaseActivity<StarContract.Presenter, StarContract.View>
        implements StarContract.View, OnRefreshListener {
    /**
     * Holds the ButterKnife binding created at the start of init.
     */
    private Unbinder unbinder;
    /**
     * Pull-to-refresh container; this activity is its listener, and getDataComplete ends its
     * refresh animation.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The single outer list; each section of the page is one or more rows of it.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    /**
     * Lays out the sub-adapters; it is passed to each new DelegateAdapter built in
     * showBannerAndContent.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Ordered section adapters; the order of this list is the order on screen, and it is cleared
     * and refilled on every successful load.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * Screen width in pixels, read once in init and used to size the star avatar slots.
     */
    private int screenWidth;

    /**
     * Latest response; every section reads this field when it binds, so replacing it and then
     * rebuilding keeps rows and data in step.
     */
    private StarBean starBean;
    // 这里type只用做Vlayout的分割数
    private int bannerType = 0;
    private int starType = 1;
    private int textType = 2;
    private int workType = 3;
    private int commentType = 4;
    // 是否刷新
    private boolean isRefresh;
    // 当前选中的明星id
    private String starCustomerId = "";
    // 当前删选出来的明星的位置
    private int selectStarPosition;
    /**
     * The reader-expect grid adapter, stored here when initReaderExpect builds it.
     */
    private BaseDelegateAdapter mBaseDelegateAdapter;
    // 投票条目的位置
    private int votePosition;
    // 是否需要定位
    private boolean isNeedLocation;
    // 此刻的评论列表
    private CommentAdapter mCommentAdapter;
    /**
     * Index of the last comment whose like button was tapped; clickNiuSuccess uses it to update
     * that entry.
     */
    private int clickNiuPosition;

    /**
     * Opens the screen with no extras, so the first request goes out with an empty star id.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, StarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the left title-bar button is handled, and it closes the screen.
        switch (eventCode) {
            case Config.LEFT:
                StarActivity.this.finish();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come first so refreshLayout and recyclerView are non-null in the lines
        // below.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("明星");
        // Cached once; the banner and book cover sizing read the width again on each bind instead
        // of using this field.
        screenWidth = ScreenUtils.getScreenWidth(this);
        refreshLayout.setOnRefreshListener(this);
        // Must run before any data arrives: it creates the adapters list that showBannerAndContent
        // clears and refills.
        initRecyclerView();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Marks this load as a pull-to-refresh so getDataPre skips the loading dialog, because the
        // refresh header already shows progress.
        isRefresh = true;
        getData();
    }

    private void initRecyclerView() {
        // The outer list uses vlayout's manager, which the DelegateAdapter needs in order to place
        // each section with its own layout helper.
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new java.util.LinkedList<>();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // First load of the page; later loads come from refresh, star changes, votes and the
        // reload panel.
        getData();
    }

    private void getData() {
        // The customer id is read from preferences on every request, so a value saved after the
        // screen opened is used; an empty string is sent when none is stored.
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getSharedPreferences(this);
        String customerId = preferences.getString("customerIdString", "");
        // starCustomerId is "" on the first load and the picked star's id after changeStar.
        getPresenter().getStartData(customerId, starCustomerId);
    }

    @Override
    protected StarContract.Presenter createPresenter() {
        return new StarPresenter();
    }

    /**
     * Presenter callback for a successful load; it replaces the data and rebuilds the whole page.
     */
    @Override
    public void getStarDataSuccess(final StarBean starBean) {
        // Stored before the rebuild because each section's onBindViewHolder reads this field, not
        // a copy.
        this.starBean = starBean;
        showBannerAndContent();

    }

    /**
     * Runs before a request: it hides any reload panel left from an earlier failure and shows the
     * loading dialog only for non-refresh loads.
     */
    @Override
    public void getDataPre(Disposable disposable) {
        mReloadLL.setVisibility(View.GONE);
        if (!isRefresh) {
            showLoadingBmsg();
        }
    }

    /**
     * Adds the top carousel as a one-row section that fills its images from starBean.banner each
     * time it binds.
     */
    private void initBanner() {
        adapters.add(new BaseDelegateAdapter(StarActivity.this,
                new LinearLayoutHelper(), R.layout.item_book_stack_banner, 1, bannerType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Banner banner = (Banner) holder.itemView;
                // The banner spans the screen width with a height of 322/720 of it; on a
                // 1080-pixel screen that is 1080 × 483 (1080 · 322 / 720 = 483).
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) banner.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.width = ScreenUtils.getScreenWidth(StarActivity.this);
                layoutParams.height = ScreenUtils.getScreenWidth(StarActivity.this) * 322 / 720;
                banner.setLayoutParams(layoutParams);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                List<String> bannerList = new ArrayList<>();
                // One cover URL per banner entry, in the same order as starBean.banner, so the
                // click position below maps back to the same entry.
                for (BannerContentBean bannerContentBean : starBean.banner) {
                    bannerList.add(bannerContentBean.cover);
                }
                banner.setImages(bannerList);
                //设置轮播时间
                banner.isAutoPlay(true);
                banner.setDelayTime(4000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes starBean.banner directly; the ids are turned into
                        // strings with + "", so a null field becomes the text "null".
                        BannerContentBean bannerContentBean = starBean.banner.get(position);
                        BannerUtils.bannerClickJump(StarActivity.this, bannerContentBean.type, bannerContentBean.bookId + "",
                                bannerContentBean.chapterId + "", bannerContentBean.commendHref + "");

                    }
                });
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }
        });
    }

    /**
     * Adds the star switcher row: five avatar slots plus a "more" button, with every slot except
     * the selected one masked.
     */
    private void initStarList() {
        adapters.add(new BaseDelegateAdapter(StarActivity.this, new SingleLayoutHelper(),
                R.layout.item_star_list, 1, starType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The five slots are fixed in the layout; entry i of starInfoList goes to slot i +
                // 1.
                ImageView iv1 = holder.itemView.findViewById(R.id.imageView1);
                ImageView iv2 = holder.itemView.findViewById(R.id.imageView2);
                ImageView iv3 = holder.itemView.findViewById(R.id.imageView3);
                ImageView iv4 = holder.itemView.findViewById(R.id.imageView4);
                ImageView iv5 = holder.itemView.findViewById(R.id.imageView5);
                // 蒙版
                View cover1 = holder.itemView.findViewById(R.id.cover1);
                View cover2 = holder.itemView.findViewById(R.id.cover2);
                View cover3 = holder.itemView.findViewById(R.id.cover3);
                View cover4 = holder.itemView.findViewById(R.id.cover4);
                View cover5 = holder.itemView.findViewById(R.id.cover5);
                // 父容器
                RelativeLayout parentImageView1 = holder.itemView.findViewById(R.id.imageView1LL);
                RelativeLayout parentImageView2 = holder.itemView.findViewById(R.id.imageView2LL);
                RelativeLayout parentImageView3 = holder.itemView.findViewById(R.id.imageView3LL);
                RelativeLayout parentImageView4 = holder.itemView.findViewById(R.id.imageView4LL);
                RelativeLayout parentImageView5 = holder.itemView.findViewById(R.id.imageView5LL);
                // 更多 imageView
                TextView iv_more = holder.itemView.findViewById(R.id.imageView6);
                // 要是数据不为空则显示图片，要不是图片
                if (null != starBean.starInfoList && starBean.starInfoList.size() == 5) {
                    // Covers are loaded only when exactly five stars arrive; with any other count
                    // the slots keep whatever image the layout or a reused view already had.
                    ImageLoader.get().display(StarActivity.this, iv1, starBean.starInfoList.get(0).cover + "");
                    ImageLoader.get().display(StarActivity.this, iv2, starBean.starInfoList.get(1).cover + "");
                    ImageLoader.get().display(StarActivity.this, iv3, starBean.starInfoList.get(2).cover + "");
                    ImageLoader.get().display(StarActivity.this, iv4, starBean.starInfoList.get(3).cover + "");
                    ImageLoader.get().display(StarActivity.this, iv5, starBean.starInfoList.get(4).cover + "");
                }
                // The mask marks unselected stars: the cover over the selected slot is removed and
                // the other four are shown. selectStarPosition starts at 0, so the first slot is
                // unmasked until another is picked; values outside 0–4 leave the covers unchanged.
                switch (selectStarPosition) {
                    case 0:
                        cover1.setVisibility(View.GONE);
                        cover2.setVisibility(View.VISIBLE);
                        cover3.setVisibility(View.VISIBLE);
                        cover4.setVisibility(View.VISIBLE);
                        cover5.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        cover1.setVisibility(View.VISIBLE);
                        cover2.setVisibility(View.GONE);
                        cover3.setVisibility(View.VISIBLE);
                        cover4.setVisibility(View.VISIBLE);
                        cover5.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        cover1.setVisibility(View.VISIBLE);
                        cover2.setVisibility(View.VISIBLE);
                        cover3.setVisibility(View.GONE);
                        cover4.setVisibility(View.VISIBLE);
                        cover5.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        cover1.setVisibility(View.VISIBLE);
                        cover2.setVisibility(View.VISIBLE);
                        cover3.setVisibility(View.VISIBLE);
                        cover4.setVisibility(View.GONE);
                        cover5.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        cover1.setVisibility(View.VISIBLE);
                        cover2.setVisibility(View.VISIBLE);
                        cover3.setVisibility(View.VISIBLE);
                        cover4.setVisibility(View.VISIBLE);
                        cover5.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Six equal slots (five stars plus "more") share the width left after 13dp on each
                // side; on a 1080-pixel screen at 3× density that is (1080 − 78) / 6 = 167 pixels,
                // used for both width and height.
                int width = (screenWidth - (int)
                        ScreenUtils.convertDpToPixel(StarActivity.this, 13) * 2) / 6;
                // The same LayoutParams object is set on all six views, so all of them take this
                // square size.
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) parentImageView1.getLayoutParams();
                para.width = width;
                para.height = width;
                parentImageView1.setLayoutParams(para);
                parentImageView2.setLayoutParams(para);
                parentImageView3.setLayoutParams(para);
                parentImageView4.setLayoutParams(para);
                parentImageView5.setLayoutParams(para);
                iv_more.setLayoutParams(para);
                // Each avatar passes its slot index to changeStar, which reloads the page for that
                // star.
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStar(0);
                    }
                });
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStar(1);
                    }
                });
                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStar(2);
                    }
                });
                iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStar(3);
                    }
                });
                iv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStar(4);
                    }
                });
                // "More" leaves this screen for the full star list instead of changing the star
                // here.
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StarListActivity.startMe(StarActivity.this);
                    }
                });

            }
        });
    }

    /**
     * Ignores taps that come before data arrives or land on a slot with no star, such as slot 4
     * when only three stars came back. Otherwise it records the star's id and slot and reloads;
     * the rebuilt page then shows that star with its slot unmasked.
     */
    private void changeStar(int position) {
        if (null == starBean || null == starBean.starInfoList || position >= starBean.starInfoList.size()) {
            return;
        }
        starCustomerId = starBean.starInfoList.get(position).starCustomerId + "";
        selectStarPosition = position;
        getData();
    }

    /**
     * Adds an 8dp band in color c_F2F2F2 as a separator between the star switcher and the
     * reader-expect title.
     */
    private void addGrayLine() {
        adapters.add(new BaseDelegateAdapter(StarActivity.this,
                new SingleLayoutHelper(), R.layout.item_text, 1, textType) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // Fresh LayoutParams fix the row at full width and 8dp high, whatever text or size
                // the layout gave it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) ScreenUtils.convertDpToPixel(StarActivity.this, 8));
                textView.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * Adds the star's profile card: a large photo, one text block of details and works, and a tap
     * target that opens the star's own page.
     */
    private void initStarInfo() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // vlayout's setMargin takes left, top, right, bottom: here 30dp, 15dp, 15dp and 2dp.
        singleLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(this, 30), (int) ScreenUtils.convertDpToPixel(this, 15), (int) ScreenUtils.convertDpToPixel(this, 15), (int) ScreenUtils.convertDpToPixel(this, 2));

        adapters.add(new BaseDelegateAdapter(StarActivity.this, singleLayoutHelper,
                R.layout.item_star_info, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView startPic = holder.itemView.findViewById(R.id.startPic);
                startPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BmsgImageLoader.showImage(StarActivity.this, starBean.starInfo.bigImgAddr, startPic);
                // Wraps each work name in 《》 and appends two spaces, so ["A", "B"] gives "《A》  《B》
                // ".
                StringBuilder worksNamesStr = new StringBuilder("");
                for (String worksName : starBean.worksNames) {
                    worksNamesStr.append("《" + worksName + "》" + "  ");
                }
                // Profession, birthday and constellation go on the first line and the joined works
                // list goes on a second line after "\n".
                holder.setText(R.id.text, "职业 : " + starBean.starInfo.professional + " 生日 : " +
                        starBean.starInfo.birthDay + " 星座 : " + starBean.starInfo.constellation + "\n代表作 : " + worksNamesStr.toString());
                // Tapping the card opens the page of the star that is currently shown, by its
                // starCustomerId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StarPageActivity.startMe(StarActivity.this, starBean.starInfo.starCustomerId + "");
                    }
                });
            }
        });
    }

    /**
     * Adds the header for the reader-expect grid, with the star's real name in the title and a
     * "more" link.
     */
    private void addReaderExpectTitle() {
        adapters.add(new BaseDelegateAdapter(StarActivity.this,
                new LinearLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // 去掉条目的下划线
                View viewLine = holder.itemView.findViewById(R.id.line);
                viewLine.setVisibility(View.GONE);
                holder.setText(R.id.text_allBook, "读者最期待" + starBean.starInfo.realName + "演绎的作品");
                holder.setText(R.id.text_more, getString(R.string.more));
                // "More" opens the full list of expected works, passing both the star's id and
                // name.
                holder.itemView.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MostExpectRoleWorkActivity.startMe(StarActivity.this,
                                starBean.starInfo.starCustomerId + "", starBean.starInfo.realName);
                    }
                });
            }
        });
    }

    /**
     * Adds a three-column grid of the books readers most want this star to play in, each with a
     * vote button.
     */
    private void initReaderExpect() {
        // Margins are 10dp left, 10dp top, 15dp right and none at the bottom, with a 15dp gap
        // between columns.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(this, 10),
                (int) ScreenUtils.convertDpToPixel(this, 10),
                (int) ScreenUtils.convertDpToPixel(this, 15), 0);
        gridLayoutHelper.setHGap((int) ScreenUtils.convertDpToPixel(this, 15));
        mBaseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_star_work,
                (starBean.books.size() > 3 ? 3 : starBean.books.size()), workType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                // 每张书图的宽度
                int imageViewWidth = (ScreenUtils.getScreenWidth(StarActivity.this) -
                        ScreenUtils.convertDpToPixelInt(StarActivity.this, 15) * 4) / 3;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = imageViewWidth;
                layoutParams.height = imageViewWidth * 127 / 90;
                imageView.setLayoutParams(layoutParams);
                TextView voteAction = holder.itemView.findViewById(R.id.voteAction);
                // position is the cell's index within this grid, so it indexes starBean.books
                // directly.
                ImageLoader.get().display(StarActivity.this, imageView, starBean.books.get(position).cover + "");
                holder.setText(R.id.tv_title, starBean.books.get(position).bookName);
                holder.setText(R.id.tv_title_small, starBean.books.get(position).voteNum + "票");
                holder.setText(R.id.mainRole, starBean.books.get(position).role + " : " + starBean.books.get(position).roleName);
                // The book's vote field is used as the button label, and the click handler below
                // tests that same text.
                voteAction.setText(starBean.books.get(position).vote + "");
                voteAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the user is not logged in, the helper opens the login screen and
                        // the tap stops here.
                        if (!AppUtils.isLoginWithOpenLoginActivity(StarActivity.this)) {
                            return;
                        }
                        // A vote is sent only while the label reads "投票"; any other label is taken
                        // as today's limit for this star being reached, and a toast explains it.
                        if ("投票".equals(starBean.books.get(position).vote)) {
                            votePosition = position;

                            // The vote carries the customer id, the book id and the star id;
                            // voteSuccess then reloads the page and scrolls back to this section.
                            getPresenter().vote(SharedPreferencesUtils.getSharedPreferences(StarActivity.this)
                                            .getString("customerIdString", ""),
                                    starBean.books.get(position).bookId + "", starBean.starInfo.starCustomerId+"");
                        } else {
                            ToastUtil.showToast(StarActivity.this, "给此明星投票今日已达上限，可给其他明星投票哦");
                        }
                    }
                });
                // Tapping the cell outside the vote button opens that book's cover page.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(StarActivity.this, starBean.books.get(position).bookId + "");
                    }
                });
            }
        };

        // Added after the header, so the grid appears directly under "读者最期待…".
        adapters.add(mBaseDelegateAdapter);

    }

    private void showBannerAndContent() {
        // Clearing first stops each reload from appending a second copy of every section.
        adapters.clear();
        // When starBean is null no section is added, and an empty adapter is still attached below.
        if (null != starBean) {
            // 加入轮播条
            initBanner();
            // 设置明星信息
            initStarInfo();
            // 切换明星单独作为一个条目
            initStarList();
            // 间隔灰色分割线
            addGrayLine();
            // 读者最期待作品的标题
            addReaderExpectTitle();
            // 读者最期待的作品
            initReaderExpect();
            // 灰色宽分割线
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    new SingleLayoutHelper(), R.layout.item_text, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = holder.itemView.findViewById(R.id.textView);
                    textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                    // Same 8dp c_F2F2F2 separator as addGrayLine, here between the book grid and
                    // the pager.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) ScreenUtils.convertDpToPixel(StarActivity.this, 8));
                    textView.setLayoutParams(layoutParams);

                }
            });
            // 知书展示
            adapters.add(new BaseDelegateAdapter(StarActivity.this, new SingleLayoutHelper(),
                    R.layout.item_viewpager, 1, bannerType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The pager is the row's root view; a new pager adapter on each bind picks up
                    // the current themLists, and a null list gives a count of zero.
                    UltraViewPager mUltraViewPager = (UltraViewPager) holder.itemView;
                    UltraPagerAdapter adapter = new UltraPagerAdapter();
                    adapter.mList = starBean.themLists;
                    mUltraViewPager.setAdapter(adapter);
                }
            });
            // 此刻话题
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    new LinearLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Header for the current topic; its "show all" link opens that topic by
                    // starBean.topic.topicId.
                    holder.setText(R.id.text_allBook, getString(R.string.currentTalk));
                    TextView text_more = holder.itemView.findViewById(R.id.text_more);
                    // Passing 0 for all four sides removes every compound drawable from the "more"
                    // text, leaving plain text.
                    text_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    text_more.setText(getString(R.string.showAll));
                    text_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThisTalkActivity.startMe(StarActivity.this, starBean.topic.topicId + "");
                        }
                    });

                }
            });
            // 话题
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            // Margins are 13dp left and 10dp top, right and bottom around the topic text.
            layoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(this, 13),
                    (int) ScreenUtils.convertDpToPixel(this, 10), (int) ScreenUtils.convertDpToPixel(this, 10),
                    (int) ScreenUtils.convertDpToPixel(this, 10));
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    layoutHelper, R.layout.item_text, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The topic text is shown in c_bd84ef and opens the same topic page as the
                    // header link.
                    TextView textView = holder.itemView.findViewById(R.id.textView);
                    textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                    textView.setText(starBean.topic.topic);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThisTalkActivity.startMe(StarActivity.this,
                                    starBean.topic.topicId + "");
                        }
                    });
                }
            });
            // 评论列表
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    new LinearLayoutHelper(), R.layout.item_commend_area, 1, commentType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // This row's root is a nested RecyclerView that lists the topic's comments.
                    RecyclerView recyclerView = (RecyclerView) holder.itemView;
                    // The layout manager and divider are added only on the first bind of this view.
                    if (recyclerView.getLayoutManager() == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(StarActivity.this));
                        recyclerView.addItemDecoration(new DividerItemDecoration(StarActivity.this, DividerItemDecoration.VERTICAL));
                    }
                    // A new CommentAdapter is made on each bind, and the field always points at
                    // the newest one, which is the adapter clickNiuSuccess updates. It holds
                    // starBean.comment itself, so changes to entries appear on the next bind.
                    mCommentAdapter = new CommentAdapter(StarActivity.this, starBean.comment);
                    recyclerView.setAdapter(mCommentAdapter);
                }
            });
            // 发表评论
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    new LinearLayoutHelper(), R.layout.item_text_image, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = holder.itemView.findViewById(R.id.textView);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                    textView.setText(getString(R.string.talkYour));
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the prompt is 16sp.
                    textView.setTextSize(2, 16);
                    textView.setPadding(0, (int) ScreenUtils.convertDpToPixel(StarActivity.this, 10),
                            0, (int) ScreenUtils.convertDpToPixel(StarActivity.this, 10));
                    LinearLayout textViewLL = holder.itemView.findViewById(R.id.textViewLL);
                    textViewLL.setGravity(Gravity.CENTER);
                    // Tapping the prompt requires login; after that it opens the comment dialog.
                    holder.itemView.findViewById(R.id.textViewLL).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 请求登录
                            if (!AppUtils.isLoginWithOpenLoginActivity(StarActivity.this)) {
                                return;
                            }
                            // The dialog fragment collects the text, and its callback sends it
                            // with the current topic id. Success only shows a toast; the page is
                            // not reloaded, so the new comment is not listed yet.
                            StarCommentFragment starCommentFragment = new StarCommentFragment();
                            starCommentFragment.show(getFragmentManager(), "StarCommentFragment");
                            // The listener is attached after show() and runs only when the dialog
                            // reports entered content.
                            starCommentFragment.setOnClickListener(new StarCommentFragment.OnClickListener() {
                                @Override
                                public void onClick(String content) {
                                    getPresenter().publishThisComment(SharedPreferencesUtils
                                            .getSharedPreferences(StarActivity.this).getString("customerIdString", ""),
                                            content, starBean.topic.topicId + "");
                                }
                            });
                        }
                    });
                }
            });
            // 更多 往期话题
            LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
            // Header row for past topics; "show all" opens the hot-topic list, with 10dp top, 13dp
            // right and 10dp bottom padding.
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    layoutHelper1, R.layout.item_all_book_text_more, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.setText(R.id.text_allBook, getString(R.string.moreAgoTalk));
                    TextView text_more = holder.itemView.findViewById(R.id.text_more);
                    text_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    text_more.setText(getString(R.string.showAll));
                    text_more.setPadding(0, (int) ScreenUtils.convertDpToPixel(StarActivity.this, 10),
                            (int) ScreenUtils.convertDpToPixel(StarActivity.this, 13), (int) ScreenUtils.convertDpToPixel(StarActivity.this, 10));
                    text_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HotTalkActivity.startMe(StarActivity.this);
                        }
                    });
                }
            });
            // 往期话题
            LinearLayoutHelper linearLayoutHelper3 = new LinearLayoutHelper();
            // Past-topic rows have margins of 13dp left, 5dp top, 0 right and 5dp bottom.
            linearLayoutHelper3.setMargin((int) ScreenUtils.convertDpToPixel(this, 13),
                    (int) ScreenUtils.convertDpToPixel(this, 5), 0, (int) ScreenUtils.convertDpToPixel(this, 5));
            linearLayoutHelper3.setDividerHeight(2);
            // One row per past topic; a null oldTopic gives zero rows, so bind never indexes a
            // null list.
            adapters.add(new BaseDelegateAdapter(StarActivity.this,
                    linearLayoutHelper3, R.layout.item_text, starBean.oldTopic == null
                    ? 0 : starBean.oldTopic.size(), textType) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = holder.itemView.findViewById(R.id.textView);
                    // Each title is kept to one line and cut with an ellipsis at the end.
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setPadding(0, (int) ScreenUtils.convertDpToPixel(StarActivity.this, 10),
                            0, (int) ScreenUtils.convertDpToPixel(StarActivity.this, 10));
                    holder.setText(R.id.textView, starBean.oldTopic.get(position).topic);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThisTalkActivity.startMe(StarActivity.this,
                                    starBean.oldTopic.get(position).topicId + "");
                        }
                    });
                    // Adds a 1dp c_F2F2F2 separator under the text once per item view: the tag
                    // lookup finds a line left by an earlier bind of a reused view, so lines do
                    // not pile up.
                    LinearLayout lineParent = (LinearLayout) textView.getParent();
                    if (lineParent.findViewWithTag("oldTopicLine") == null) {
                        View line = new View(StarActivity.this);
                        line.setTag("oldTopicLine");
                        line.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.convertDpToPixelInt(StarActivity.this, 1));
                        line.setLayoutParams(layoutParams1);
                        lineParent.addView(line);
                    }
                }
            });
        }
        // A new DelegateAdapter replaces the old one on each load, so the RecyclerView rebinds
        // every row from the new starBean.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // 是否需要定位
        if (isNeedLocation) {
            // The flag is cleared before scrolling, so only the load that a vote started jumps to
            // position 4, the reader-expect title, and its new vote counts.
            isNeedLocation = false;
            recyclerView.scrollToPosition(4);
        }

    }

    // 获取当前评论列表数据
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        /**
         * Shows at most three of the topic's comments in the nested list; like and reply actions
         * go through the activity's presenter.
         */
        private Context mContext;
        /**
         * The list passed in, not a copy; clickNiuSuccess changes entries through this field.
         */
        private List<StarBean.CommentBean> mList;

        public CommentAdapter(Context mContext, List<StarBean.CommentBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
            // The like icon is red when isFabulous is 1 and plain for any other value.
            final StarBean.CommentBean commentsBean = mList.get(position);
            holder.niuComment.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    commentsBean.isFabulous == 1 ? R.drawable.icon_red_niu : R.drawable.icon_niu,
                    0, 0, 0);
            // 赋值
            ImageLoader.get().display(mContext, holder.userHeadImage, commentsBean.image);
            holder.commentContent.setText(commentsBean.commentContent);
            holder.timeAgo.setText(commentsBean.updateTime);
            // The book-comment label is always hidden in this list.
            holder.bookCommentText.setVisibility(View.GONE);
            holder.niuComment.setText(commentsBean.saveNumber + "");
            holder.commentCount.setText(commentsBean.replayNum + "");
            //跳转到评论详情页面
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 请求登录
                    if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) {
                        return;
                    }
                    // After a login check, tapping a comment opens its reply page by commentId.
                    CommentReplyActivity.startMe(mContext, commentsBean.commentId + "");
                }
            });
            // The VIP badge is looked up by resource name, so vip 2 resolves the drawable
            // icon_vip2.
            int vip = getResources().getIdentifier("icon_vip" + commentsBean.vip,
                    "drawable", mContext.getPackageName());
            holder.vip.setImageResource(vip);
            // 如果显示行数为无限行，不能判断行数
            CommentFoldUtils.fold(holder.commentContent, holder.open);
            // The pin badge appears only when isTop is exactly "Y"; INVISIBLE keeps its space in
            // the layout for any other value, null included.
            if ("Y".equals(commentsBean.isTop)) {
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.INVISIBLE);
            }

            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles on the label text: open2 switches to unlimited lines and shows
                    // close, and any other text goes back to 3 lines and shows open2.
                    if (holder.open.getText().equals(getString(R.string.open2))) {
                        holder.open.setText(getString(R.string.close));
                        holder.commentContent.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        holder.open.setText(getString(R.string.open2));
                        holder.commentContent.setMaxLines(3);
                    }
                }
            });
            holder.userName.setText(commentsBean.nikeName + "");
            // 点赞
            holder.niuComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 请求登录
                    if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) {
                        return;
                    }
                    // Records this row's bind-time position so clickNiuSuccess can mark it; the
                    // request passes 1 as its third argument.
                    clickNiuPosition = position;
                    SharedPreferencesUtils preferenses = SharedPreferencesUtils
                            .getSharedPreferences(mContext);
                    getPresenter().clickNiu(preferenses.getString("customerIdString", ""),
                            commentsBean.commentId + "",
                            1);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Caps the list at three: five comments show three, two show two, and a null list
            // shows none.
            return mList == null ? 0 : (mList.size() <= 3 ? mList.size() : 3);
        }

    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userHeadImage;
        ImageView vip;
        ImageView top;
        TextView commentContent;
        TextView open;
        TextView userName;
        TextView timeAgo;
        TextView commentCount;
        TextView niuComment;
        TextView bookCommentText;
        ConstraintLayout rootView;


        /**
         * Looks up every view of item_comment once per holder; the pin badge starts INVISIBLE and
         * bind sets it per comment.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            userHeadImage = itemView.findViewById(R.id.userHeadImage);
            vip = itemView.findViewById(R.id.vipImage);
            top = itemView.findViewById(R.id.top);
            commentContent = itemView.findViewById(R.id.commentContentText);
            open = itemView.findViewById(R.id.open);
            userName = itemView.findViewById(R.id.userName);
            timeAgo = itemView.findViewById(R.id.timeAgo);
            commentCount = itemView.findViewById(R.id.commentCount);
            niuComment = itemView.findViewById(R.id.niuComment);
            bookCommentText = itemView.findViewById(R.id.bookCommendText);
            rootView = itemView.findViewById(R.id.rootView);
            top.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * 知书pagerAdapter
     */
    class UltraPagerAdapter extends PagerAdapter {
        /**
         * Set by the pager row's bind before setAdapter; getCount treats null as empty.
         */
        List<StarBean.ThemListsBean> mList;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its ImageView itself, so an identity check matches page to
            // key.
            return view == object;
        }

        /**
         * Inflates one image page, loads the entry's cover, adds it to the container and returns
         * the view as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = (ImageView) LayoutInflater.from(StarActivity.this)
                    .inflate(R.layout.item_imageview, container, false);
            ImageLoader.get().display(StarActivity.this, view, mList.get(position).cover);
            container.addView(view);
            // 点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarBean.ThemListsBean themListsBean = mList.get(position);
                    // A tap forwards the entry's type and link fields to the same jump helper the
                    // banner uses.
                    BannerUtils.bannerClickJump(StarActivity.this,
                            mList.get(position).type, themListsBean.commendHref + "",
                            themListsBean.commendHref + "", themListsBean.url + "");
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }

    @Override
    public void getDataException(BaseModel model) {
        // The server answered with an error model; only its message is shown, and the page keeps
        // its current content.
        ToastUtil.showToast(this, model.getMsg());
    }

    @Override
    public void getDataError(String info) {
        // Shows the reload panel; tapping it repeats getData with the current star id.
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
        // Cleared so the next load that is not a pull-to-refresh shows the loading dialog again.
        isRefresh = false;
        // Ends the pull-to-refresh animation, whichever kind of load just finished.
        refreshLayout.finishRefresh();
        if (!isRefresh) {
            dismissLoadingBmsg();
        }
    }

    /**
     * Applies a like to the row at clickNiuPosition without reloading: isFabulous becomes 1, so
     * the icon turns red, and saveNumber goes up by one (7 becomes 8). It depends on
     * mCommentAdapter being the adapter bound when the tap happened.
     */
    @Override
    public void clickNiuSuccess() {
        //改变和list
        mCommentAdapter.mList.get(clickNiuPosition).isFabulous = 1;
        mCommentAdapter.mList.get(clickNiuPosition).saveNumber = mCommentAdapter.mList.get(clickNiuPosition).saveNumber + 1;
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * A vote changes counts in the grid, so the page is reloaded and isNeedLocation makes the
     * rebuild scroll back to the grid header.
     */
    @Override
    public void voteSuccess(VoteBean voteBean) {
        // 刷新界面
        isNeedLocation = true;
        getData();
    }

    @Override
    public void publishThisCommentSuccess() {
        ToastUtil.showToast(StarActivity.this, getString(R.string.commentSuccess));
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
