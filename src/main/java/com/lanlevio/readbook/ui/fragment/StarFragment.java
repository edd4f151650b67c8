/*
 * Builds one scrolling page about a single star from a StarBean that the presenter loads. The page
 * has a banner, a profile card, a five-avatar picker, up to three works to vote on, an image
 * pager, the current topic with up to three comments, a row for posting a comment, and past
 * topics. Each section is its own BaseDelegateAdapter in the adapters list, chained by a
 * DelegateAdapter on a VirtualLayoutManager, and every section reads the shared starBean field
 * when it binds. Every successful load goes through getStarDataSuccess, which stores the bean and
 * rebuilds all sections. Picking an avatar, pulling to refresh and a successful vote all reload
 * this way, while a like only patches the comment adapter in place.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.StarCommentFragment;
import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.StarContract;
import com.lanlevio.readbook.presenter.StarPresenter;
import com.lanlevio.readbook.ui.MostExpectRoleWorkActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.CommentReplyActivity;
import com.lanlevio.readbook.ui.activity.HotTalkActivity;
import com.lanlevio.readbook.ui.activity.StarListActivity;
import com.lanlevio.readbook.ui.activity.StarPageActivity;
import com.lanlevio.readbook.ui.activity.ThisTalkActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.base.MVPBaseFragment;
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
 * Acts as the presenter's view callbacks and as the pull-to-refresh listener, so a refresh gesture
 * and every presenter response land back in this class.
 */
public class StarFragment extends MVPBaseFragment<StarContract.Presenter, StarContract.View> implements StarContract.View, OnRefreshListener {

    /**
     * Holds the ButterKnife binding made in init; onDestroyView releases it, so the bound views
     * must not be touched after that.
     */
    private Unbinder unbinder;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initRecyclerView and reused by every DelegateAdapter built in
     * showBannerAndContent.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Ordered list of section adapters; the order of add calls in showBannerAndContent is the
     * top-to-bottom order on screen.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;

    /**
     * These five values are passed as the last BaseDelegateAdapter constructor argument; several
     * sections share textType, and the banner and the image pager share bannerType.
     */
    private int bannerType = 0;
    private int starType = 1;
    private int textType = 2;
    private int workType = 3;
    private int commentType = 4;

    /**
     * Last bean delivered by the presenter. It outlives the view, so lazyLoad can redraw from it
     * without a request, and every bind closure reads it at bind time, not at build time.
     */
    private StarBean starBean;//接受服务器数据
    private DelegateAdapter delegateAdapter;
    /**
     * Index of the comment whose like button was pressed last; clickNiuSuccess uses it to patch
     * that row.
     */
    private int clickNiuPosition;
    /**
     * Replaced on every bind of the comment section, so it always points at the adapter currently
     * shown.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * Measured once in init and used to size the avatar slots.
     */
    private int screenWidth;

    /**
     * Book index of the last vote request, stored when the vote button sends one.
     */
    private int votePosition;
    /**
     * Sent with every data request; it stays empty until changeStar stores the picked avatar's id.
     */
    private String starCustomerId = "";//明星的customerId
    /**
     * Avatar index 0 to 4 whose grey cover is hidden; it starts at 0, so the first avatar shows as
     * chosen before any pick.
     */
    private int selectStarPosition;

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void init(View rootView) {
        // Binding must come first because the next lines read refreshLayout and rely on mContext
        // being usable.
        unbinder = ButterKnife.bind(this, rootView);
        // The cast means this fragment expects mContext to be an Activity.
        screenWidth = ScreenUtils.getScreenWidth((Activity) mContext);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Only sets up the layout manager and an empty adapter list; sections are built later,
        // when data arrives.
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // First visit loads from the presenter; later visits redraw from the cached bean so no
        // request is made.
        if (starBean == null) {
            getData();
        } else {
            getStarDataSuccess(starBean);
        }
    }

    private void getData() {
        // The user id comes from shared preferences under "customerIdString" with an empty
        // default, paired with the currently picked star id.
        getPresenter().getStartData(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), starCustomerId);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Shown before the request starts; getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // The server's message from the model is shown as a toast, with no retry.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void getDataComplete() {
        // Stops the refresh spinner as well, since onRefresh also goes through getData.
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected StarContract.Presenter createPresenter() {
        return new StarPresenter();
    }

    private void initRecyclerView() {
        // A VirtualLayoutManager is required so the DelegateAdapter can lay out each section with
        // its own helper.
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
    }

    private void showBannerAndContent() {
        // The old sections are dropped before rebuilding, so a reload never stacks duplicate
        // sections.
        adapters.clear();
        // With a null bean nothing is added, and the code below installs an empty DelegateAdapter,
        // leaving the list blank.
        if (starBean != null) {
            //添加Banner 内容布局
            adapters.add(new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_book_stack_banner, 1, bannerType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    // The inflated item view is itself the Banner, so no child lookup is needed.
                    Banner banner = (Banner) baseHolder.itemView;
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) banner.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(mActivity);
                    // Height keeps a 720:322 ratio to the screen width; for a 1080 px screen, 1080
                    // * 322 / 720 = 483 px.
                    layoutParams.height = ScreenUtils.getScreenWidth(mActivity) * 322 / 720;
                    banner.setLayoutParams(layoutParams);
                    banner.setImageLoader(new GlideImageLoader());
                    List<String> images = new ArrayList<>();
                    // Covers are added in banner order, so the click position below indexes the
                    // same entry in starBean.banner.
                    for (BannerContentBean bannerBean : starBean.banner) {
                        images.add(bannerBean.cover);
                    }
                    banner.setImages(images);
                    banner.isAutoPlay(true);//自动轮播
                    banner.setDelayTime(4000);//间隔时间
                    banner.setIndicatorGravity(BannerConfig.CENTER);//指示器居中
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Reads the bean at click time; ids are turned into strings by
                            // concatenation before being handed to BannerUtils.
                            BannerContentBean bannerBean = starBean.banner.get(position);
                            BannerUtils.bannerClickJump(mContext, bannerBean.type, bannerBean.bookId + "", bannerBean.chapterId + "", bannerBean.commendHref + "");
                        }
                    });
                    banner.start();
                }
            });

            //明星简介
            SingleLayoutHelper singleLayoutHelper2 = new SingleLayoutHelper();
            // vlayout margins in left, top, right, bottom order: 30, 15, 15 and 2 dp.
            singleLayoutHelper2.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 30), (int) ScreenUtils.convertDpToPixel(mContext, 15), (int) ScreenUtils.convertDpToPixel(mContext, 15), (int) ScreenUtils.convertDpToPixel(mContext, 2));
            adapters.add(new BaseDelegateAdapter(mContext, singleLayoutHelper2, R.layout.item_star_info, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    ImageView starPic = (ImageView) baseHolder.itemView.findViewById(R.id.startPic);
                    ImageLoader.get().display(mContext, starPic, starBean.starInfo.bigImgAddr);
                    StringBuilder stringBuilder = new StringBuilder("");
                    // Each work name is wrapped in Chinese title brackets and followed by two
                    // spaces, then appended to the profile text.
                    for (String s : starBean.worksNames) {
                        stringBuilder.append("《" + s + "》  ");
                    }
                    baseHolder.setText(R.id.text, "职业 : " + starBean.starInfo.professional + " 生日 : " + starBean.starInfo.birthDay + " 星座 : " + starBean.starInfo.constellation + "\n代表作 : " + stringBuilder.toString());
                    baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere on the profile card opens the star's own page for
                            // the current star id.
                            StarPageActivity.startMe(mContext, starBean.starInfo.starCustomerId + "");
                        }
                    });
                }
            });

            //明星列表
            adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_star_list, 1, starType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    ImageView i1 = (ImageView) baseHolder.itemView.findViewById(R.id.imageView1);
                    ImageView i2 = (ImageView) baseHolder.itemView.findViewById(R.id.imageView2);
                    ImageView i3 = (ImageView) baseHolder.itemView.findViewById(R.id.imageView3);
                    ImageView i4 = (ImageView) baseHolder.itemView.findViewById(R.id.imageView4);
                    ImageView i5 = (ImageView) baseHolder.itemView.findViewById(R.id.imageView5);
                    View cover1 = baseHolder.itemView.findViewById(R.id.cover1);
                    View cover2 = baseHolder.itemView.findViewById(R.id.cover2);
                    View cover3 = baseHolder.itemView.findViewById(R.id.cover3);
                    View cover4 = baseHolder.itemView.findViewById(R.id.cover4);
                    View cover5 = baseHolder.itemView.findViewById(R.id.cover5);
                    RelativeLayout imageView1LL = (RelativeLayout) baseHolder.itemView.findViewById(R.id.imageView1LL);
                    RelativeLayout imageView2LL = (RelativeLayout) baseHolder.itemView.findViewById(R.id.imageView2LL);
                    RelativeLayout imageView3LL = (RelativeLayout) baseHolder.itemView.findViewById(R.id.imageView3LL);
                    RelativeLayout imageView4LL = (RelativeLayout) baseHolder.itemView.findViewById(R.id.imageView4LL);
                    RelativeLayout imageView5LL = (RelativeLayout) baseHolder.itemView.findViewById(R.id.imageView5LL);
                    TextView i6 = (TextView) baseHolder.itemView.findViewById(R.id.imageView6);

                    // Avatars load only when the list has exactly five entries; any other size
                    // leaves all five slots without images.
                    if (starBean.starInfoList != null && starBean.starInfoList.size() == 5) {
                        ImageLoader.get().display(mContext, i1, starBean.starInfoList.get(0).cover + "");
                        ImageLoader.get().display(mContext, i2, starBean.starInfoList.get(1).cover + "");
                        ImageLoader.get().display(mContext, i3, starBean.starInfoList.get(2).cover + "");
                        ImageLoader.get().display(mContext, i4, starBean.starInfoList.get(3).cover + "");
                        ImageLoader.get().display(mContext, i5, starBean.starInfoList.get(4).cover + "");
                    }

                    //未选中的明星显示灰色遮罩
                    switch (selectStarPosition) {
                        // Only the selected slot's cover is GONE and the other four stay VISIBLE;
                        // a value outside 0 to 4 leaves the covers as inflated.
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
                    }

                    // Six equal slots share the screen minus 13 dp on each side; at 1080 px and
                    // density 3, (1080 - 39 * 2) / 6 = 167 px each.
                    int imageWidth = ((screenWidth - (int) ScreenUtils.convertDpToPixel(mContext, 13) * 2)) / 6;
                    // The same LayoutParams instance is then assigned to all five avatar frames
                    // and the sixth text slot, so all six get the same square size.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1LL.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageWidth;
                    imageView1LL.setLayoutParams(layoutParams);
                    imageView2LL.setLayoutParams(layoutParams);
                    imageView3LL.setLayoutParams(layoutParams);
                    imageView4LL.setLayoutParams(layoutParams);
                    imageView5LL.setLayoutParams(layoutParams);
                    i6.setLayoutParams(layoutParams);

                    // Each avatar passes its fixed index to changeStar, which reloads the page for
                    // that star.
                    i1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeStar(0);
                        }
                    });
                    i2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeStar(1);
                        }
                    });
                    i3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeStar(2);
                        }
                    });
                    i4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeStar(3);
                        }
                    });
                    i5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeStar(4);
                        }
                    });
                    // The sixth slot opens the full star list instead of switching stars.
                    i6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StarListActivity.startMe(mContext);
                        }
                    });

                }
            });

            //灰色分割条
            adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    TextView textView = (TextView) baseHolder.itemView.findViewById(R.id.textView);
                    // This section is only an 8 dp grey bar that separates the blocks above and
                    // below it.
                    textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 8));
                    textView.setLayoutParams(layoutParams);
                }
            });

            //最期待的剧
            LinearLayoutHelper allTextLinearLayoutHelper = new LinearLayoutHelper();
            // Header row for the works grid; its divider line is hidden and its title includes the
            // star's real name.
            adapters.add(new BaseDelegateAdapter(mContext, allTextLinearLayoutHelper, R.layout.item_all_book_text_more, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    baseHolder.itemView.findViewById(R.id.line).setVisibility(View.GONE);
                    baseHolder.setText(R.id.text_allBook, "读者最期待" + starBean.starInfo.realName + "演绎的作品");
                    baseHolder.setText(R.id.text_more, getString(R.string.more));
                    baseHolder.itemView.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "more" link opens the full list of works for this star, passing
                            // both its id and its real name.
                            MostExpectRoleWorkActivity.startMe(mContext, starBean.starInfo.starCustomerId + "", starBean.starInfo.realName);
                        }
                    });
                }
            });

            //明星作品
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            // Margins of 10, 10, 15 and 0 dp, with a 15 dp gap between the three columns.
            gridLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 15), 0);
            gridLayoutHelper.setHGap((int) ScreenUtils.convertDpToPixel(mContext, 15));
            // Shows at most three books: a list of 5 gives 3 cells and a list of 2 gives 2.
            mBaseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_star_work, starBean.books.size() > 3 ? 3 : starBean.books.size(), workType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
                    super.onBindViewHolder(baseHolder, position);

                    ImageView img = (ImageView) baseHolder.itemView.findViewById(R.id.iv_img);
                    // Cell width is the screen minus four 15 dp gaps, split three ways; at 1080 px
                    // and density 3, (1080 - 180) / 3 = 300 px.
                    int imageWidth = (ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.convertDpToPixelInt(mContext, 15) * 4) / 3;
                    ConstraintLayout.LayoutParams imgLayoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                    imgLayoutParams.width = imageWidth;
                    // Keeps a 90:127 cover ratio; for a 300 px width, 300 * 127 / 90 = 423 px
                    // high.
                    imgLayoutParams.height = imageWidth * 127 / 90;
                    img.setLayoutParams(imgLayoutParams);

                    final TextView voteAction = (TextView) baseHolder.itemView.findViewById(R.id.voteAction);
                    ImageLoader.get().display(mContext, img, starBean.books.get(position).cover + "");
                    baseHolder.setText(R.id.tv_title, starBean.books.get(position).bookName);
                    baseHolder.setText(R.id.tv_title_small, starBean.books.get(position).voteNum + "票");
                    baseHolder.setText(R.id.mainRole, starBean.books.get(position).role + " : " + starBean.books.get(position).roleName);
                    // The server's vote field is used directly as the button label and also serves
                    // as the button's state.
                    voteAction.setText(starBean.books.get(position).vote + "");
                    voteAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns early unless AppUtils.isLoginWithOpenLoginActivity reports
                            // true, so voting needs a logged-in user.
                            if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) return;
                            // A vote is sent only while the label equals the literal "投票"; any
                            // other label shows the daily-limit toast instead.
                            if ("投票".equals(starBean.books.get(position).vote)) {
                                // Remembered before the request; a successful vote then reloads
                                // the whole page through voteSuccess.
                                votePosition = position;
                                getPresenter().vote(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), starBean.books.get(position).bookId + "", starBean.starInfo.starCustomerId + "");
                            } else {
                                ToastUtil.showToast(mContext, "给此明星投票今日已达上限，可给其他明星投票哦");
                            }
                        }
                    });
                    // Tapping the rest of the cell opens the book's cover page by book id.
                    baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BookCoverActivity.startMe(mContext, starBean.books.get(position).bookId + "");
                        }
                    });
                }
            };
            adapters.add(mBaseDelegateAdapter);

            //灰色分割条
            adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    TextView textView = (TextView) baseHolder.itemView.findViewById(R.id.textView);
                    textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 8));
                    textView.setLayoutParams(layoutParams);
                }
            });

            //明星轮播图
            adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_viewpager, 1, bannerType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
                    super.onBindViewHolder(baseHolder, position);
                    // The inflated item view is the pager itself.
                    UltraViewPager star_ultraViewPager = (UltraViewPager) baseHolder.itemView;
                    // A new pager adapter is made on each bind, and its list is the bean's
                    // themLists at that moment.
                    UltraPagerAdapter adapter = new UltraPagerAdapter();
                    adapter.mList = starBean.themLists;
                    star_ultraViewPager.setAdapter(adapter);
                }
            });

            //话题
            adapters.add(new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    /* 当前话题 */
                    baseHolder.setText(R.id.text_allBook, getString(R.string.currentTalk));
                    TextView moreText = (TextView) baseHolder.itemView.findViewById(R.id.text_more);
                    // Clears every compound drawable so the "show all" text appears without an
                    // icon.
                    moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    moreText.setText(getString(R.string.showAll));
                    moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //本段讨论
                            ThisTalkActivity.startMe(mContext, starBean.topic.topicId + "");
                        }
                    });
                }
            });

            LinearLayoutHelper singleLayoutHelper3 = new LinearLayoutHelper();
            // Topic text is inset 13 dp on the left and 10 dp on the other sides.
            singleLayoutHelper3.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 13), (int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 10));
            adapters.add(new BaseDelegateAdapter(mContext, singleLayoutHelper3, R.layout.item_text, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    TextView textView = (TextView) baseHolder.itemView.findViewById(R.id.textView);
                    textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                    // Both the topic text and the header's "show all" link open the same topic by
                    // topicId.
                    textView.setText(starBean.topic.topic);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThisTalkActivity.startMe(mContext, starBean.topic.topicId + "");
                        }
                    });
                }
            });

            adapters.add(new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_commend_area, 1, commentType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    // The item is a nested RecyclerView that lists the topic's comments.
                    RecyclerView commentRecyclerView = (RecyclerView) baseHolder.itemView;
                    commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    commentRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                    // Stored in the field so clickNiuSuccess can update the row that was liked.
                    mCommentAdapter = new CommentAdapter(mContext, starBean.comment);
                    commentRecyclerView.setAdapter(mCommentAdapter);
                }
            });
            /*   我要发文 */
            adapters.add(new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_text_image, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    TextView textView = (TextView) baseHolder.itemView.findViewById(R.id.textView);
                    // Centers and restyles a shared text layout so it reads as a call-to-action
                    // button.
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                    textView.setText(getString(R.string.talkYour));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setPadding(0, (int) ScreenUtils.convertDpToPixel(mContext, 10), 0, (int) ScreenUtils.convertDpToPixel(mContext, 10));
                    LinearLayout textViewLL = (LinearLayout) baseHolder.itemView.findViewById(R.id.textViewLL);
                    textViewLL.setGravity(Gravity.CENTER);
                    baseHolder.itemView.findViewById(R.id.textViewLL).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only logged-in users can open the comment dialog.
                            if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) return;
                            // The listener is set right after show; the dialog's callback then
                            // sends the text for the current topic id.
                            StarCommentFragment starCommentFragment = new StarCommentFragment();
                            starCommentFragment.show(((Activity) mContext).getFragmentManager(), "StarCommentFragment");
                            starCommentFragment.setOnClickListener(new StarCommentFragment.OnClickListener() {
                                @Override
                                public void onClick(String text) {
                                    // A successful post only shows a toast; the comment list is
                                    // not reloaded.
                                    getPresenter().publishThisComment(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), text, starBean.topic.topicId + "");
                                }
                            });
                        }
                    });
                }
            });

            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            adapters.add(new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_all_book_text_more, 1, textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    /* 更多往期 */
                    baseHolder.setText(R.id.text_allBook, getString(R.string.moreAgoTalk));
                    TextView moreText = (TextView) baseHolder.itemView.findViewById(R.id.text_more);
                    moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    moreText.setText(getString(R.string.showAll));

                    // Right padding of 13 dp keeps the link away from the screen edge.
                    moreText.setPadding(0, (int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 13), (int) ScreenUtils.convertDpToPixel(mContext, 10));
                    moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HotTalkActivity.startMe(mContext);
                        }
                    });
                }
            });

            LinearLayoutHelper agoTopicLLHelper = new LinearLayoutHelper();
            agoTopicLLHelper.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 13), (int) ScreenUtils.convertDpToPixel(mContext, 5), 0, (int) ScreenUtils.convertDpToPixel(mContext, 5));
            // Rows are separated by a 2 px vertical gap.
            agoTopicLLHelper.setDividerHeight(2);
            // A null oldTopic list gives zero rows, so onBindViewHolder never indexes into it.
            adapters.add(new BaseDelegateAdapter(mContext, agoTopicLLHelper, R.layout.item_text, starBean.oldTopic == null ? 0 : starBean.oldTopic.size(), textType) {
                @Override
                public void onBindViewHolder(BaseViewHolder baseHolder, int i) {
                    super.onBindViewHolder(baseHolder, i);
                    TextView textView = (TextView) baseHolder.itemView.findViewById(R.id.textView);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setPadding(0, (int) ScreenUtils.convertDpToPixel(mContext, 10), 0, (int) ScreenUtils.convertDpToPixel(mContext, 10));
                    baseHolder.setText(R.id.textView, starBean.oldTopic.get(i).topic);
                    // Copied to a final local so the click listener can use the index.
                    final int position = i;
                    baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThisTalkActivity.startMe(mContext, starBean.oldTopic.get(position).topicId + "");
                        }
                    });

                    // Appends a 1 dp grey line to the LinearLayout that holds the text view, on
                    // every bind of the row.
                    View view = new View(mContext);
                    view.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.convertDpToPixelInt(mContext, 1)));
                    ((LinearLayout) textView.getParent()).addView(view);
                }
            });
        }

        // A new DelegateAdapter wraps the rebuilt list and replaces the old one, so every section
        // is bound again from scratch.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // Set only by voteSuccess, and cleared here, so the scroll happens once after a vote
        // reload.
        if (isNeedLocation) {
            isNeedLocation = false;
            // Each of the first four sections holds one item (banner, profile, avatars, grey bar),
            // so position 4 is the works header, just above the book the user voted on.
            recyclerView.scrollToPosition(4);
        }

    }

    /**
     * 显示Viewpager的指示器
     *
     * @param views
     * @param position
     */
    private void showPositionIndicator(ImageView[] views, int position) {
        // Makes only the indicator at position visible and the rest INVISIBLE, so they keep their
        // space; an out-of-range position hides every indicator.
        for (int i = 0; i < views.length; i++) {
            if (i == position) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 改变starCustomerId
     *
     * @param starPosition
     */
    private void changeStar(int starPosition) {
        // Does nothing when starInfoList has no entry at starPosition. The selection is stored
        // before the reload, so the new list marks this avatar as chosen.
        if (starBean == null || starBean.starInfoList == null || starPosition >= starBean.starInfoList.size()) return;
        starCustomerId = starBean.starInfoList.get(starPosition).starCustomerId + "";
        this.selectStarPosition = starPosition;
        getData();
    }

    /**
     * Pages the bean's themLists images; each page is an ImageView that opens a banner-style link
     * when tapped.
     */
    class UltraPagerAdapter extends PagerAdapter {

        List<StarBean.ThemListsBean> mList;

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching, then added to the container, as a PagerAdapter must do
            // itself.
            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_imageview, container, false);
            //加载数据
            ImageLoader.get().display(mContext, imageView, mList.get(position).cover);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarBean.ThemListsBean bannerBean = mList.get(position);
                    // commendHref is passed as all three string arguments to
                    // BannerUtils.bannerClickJump.
                    BannerUtils.bannerClickJump(mContext, bannerBean.type, bannerBean.commendHref + "", bannerBean.commendHref + "", bannerBean.commendHref + "");
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in init; starBean is kept, so the next view redraws from it.
        unbinder.unbind();
    }

    /**
     * Points at the works grid adapter of the most recent rebuild.
     */
    private BaseDelegateAdapter mBaseDelegateAdapter;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads using the current star id, so the picked avatar is kept.
        getData();
    }

    /**
     * 点赞牛回调
     */
    @Override
    public void clickNiuSuccess() {
        // Marks the row as liked and adds one to its count locally, then redraws, without
        // refetching the page.
        mCommentAdapter.mList.get(clickNiuPosition).isFabulous = 1;
        mCommentAdapter.mList.get(clickNiuPosition).saveNumber += 1;
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Tells showBannerAndContent to scroll to the works section once after the next rebuild.
     */
    private boolean isNeedLocation;

    /**
     * 投票成功回调
     *
     * @param bean
     */
    @Override
    public void voteSuccess(VoteBean bean) {
        // Sets the flag before reloading so the rebuild triggered by the new data scrolls back to
        // the voted book.
        isNeedLocation = true;
        getData();
    }

    /**
     * 发表此段评论成功回调
     */
    @Override
    public void publishThisCommentSuccess() {
        // Only a toast; the new comment appears after the next full reload.
        ToastUtil.showToast(mContext, getString(R.string.commentSuccess));
    }

    /**
     * 获取明星数据
     *
     * @param starBean
     */
    @Override
    public void getStarDataSuccess(StarBean starBean) {
        // Every load, and every redraw from cache, passes through here and rebuilds all sections
        // from the new bean.
        this.starBean = starBean;
        showBannerAndContent();
    }

    /**
     * 查看评论的viewholder
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one comment row; top is hidden at creation and shown again for pinned comments.
         */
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

        public CommentViewHolder(View itemView) {
            super(itemView);
            userHeadImage = (CircleImageView) itemView.findViewById(R.id.userHeadImage);
            vip = (ImageView) itemView.findViewById(R.id.vipImage);
            top = (ImageView) itemView.findViewById(R.id.top);
            commentContent = (TextView) itemView.findViewById(R.id.commentContentText);
            open = (TextView) itemView.findViewById(R.id.open);
            userName = (TextView) itemView.findViewById(R.id.userName);
            timeAgo = (TextView) itemView.findViewById(R.id.timeAgo);
            commentCount = (TextView) itemView.findViewById(R.id.commentCount);
            niuComment = (TextView) itemView.findViewById(R.id.niuComment);
            bookCommentText = (TextView) itemView.findViewById(R.id.bookCommendText);
            rootView = (ConstraintLayout) itemView.findViewById(R.id.rootView);
            top.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 评论适配器
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        /**
         * This adapter keeps its own context, which hides the fragment's mContext inside its
         * methods.
         */
        private Context mContext;
        private List<StarBean.CommentBean> mList;

        public CommentAdapter(Context mContext, List<StarBean.CommentBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public int getItemCount() {
            // Shows at most three comments: 5 comments give 3 rows, 2 give 2, and a null list
            // gives none.
            return mList == null ? 0 : mList.size() > 3 ? 3 : mList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final CommentViewHolder holder, final int position) {
            // A like state of 1 shows the red icon; any other value shows the plain icon.
            final StarBean.CommentBean commentsBean = mList.get(position);
            //1:点赞
            if (commentsBean.isFabulous == 1) {
                holder.niuComment.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_red_niu, 0, 0, 0);
            } else {
                holder.niuComment.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_niu, 0, 0, 0);
            }

            ImageLoader.get().display(mContext, holder.userHeadImage, commentsBean.image);
            holder.commentContent.setText(commentsBean.commentContent);
            holder.timeAgo.setText(commentsBean.updateTime);
            holder.bookCommentText.setVisibility(View.GONE);
            holder.niuComment.setText(commentsBean.saveNumber + "");
            holder.commentCount.setText(commentsBean.replayNum + "");
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) return;
                    CommentReplyActivity.startMe(mContext, commentsBean.commentId + "");
                }
            });
            // Builds the drawable name from the vip level, so level 2 looks up icon_vip2;
            // Resources.getIdentifier returns 0 when no drawable has that name.
            int identifier = getResources().getIdentifier("icon_vip" + commentsBean.vip, "drawable", mContext.getPackageName());
            holder.vip.setImageResource(identifier);
            // Comments longer than three lines are capped at three once laid out, and show "open".
            CommentFoldUtils.fold(holder.commentContent, holder.open);
            //是否是置顶评论
            if ("Y".equals(commentsBean.isTop)) {
                // Only the exact string "Y" in isTop shows the pinned badge; holders are reused,
                // so the else branch hides it again.
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.INVISIBLE);
            }
            //设置评论展开
            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current label decides the state; expanding lifts the line cap and
                    // collapsing returns it to 3 lines.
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
            holder.niuComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) return;
                    // The row index is saved before the request so clickNiuSuccess can patch the
                    // same row.
                    clickNiuPosition = position;
                    // The last argument, 1, is sent as a fixed value with every like request.
                    getPresenter().clickNiu(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), commentsBean.commentId + "", 1);
                }
            });
        }
    }
}
