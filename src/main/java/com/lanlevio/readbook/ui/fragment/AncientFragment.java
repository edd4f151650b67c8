/*
 * Shows a category page inside a pull-to-refresh container, with a banner carousel, three feature
 * tiles and three book lists. init binds the views, creates the three lists with empty adapters
 * and registers the refresh listener. process then asks the presenter for data using the
 * "bannerTypeStr" argument, and each pull repeats the same request. callBackAncientData keeps the
 * response and fills the banner, tiles and lists from it. The other contract callbacks toggle the
 * loading overlay, stop the refresh spinner and toast errors. Banner taps and the two right-hand
 * tiles route through BannerUtils.bannerClickJump, while the left tile opens BookCoverActivity
 * directly.
 */
package com.lanlevio.readbook.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.ancient.DaShenRcvAdapter;
import com.lanlevio.readbook.adapter.ancient.EditorRcvAdapter;
import com.lanlevio.readbook.adapter.ancient.WeightRcvAdapter;
import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.KindBannerBean;
import com.lanlevio.readbook.contract.AncientContract;
import com.lanlevio.readbook.presenter.AncientPresenterImpl;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.widgets.MySwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * One public constructor takes arguments. That is why ValidFragment is suppressed: if the system
 * recreates the fragment, eventMessage will not be restored.
 */
@SuppressLint("ValidFragment")
public class AncientFragment extends MVPBaseFragment<AncientContract.Presenter, AncientContract.View> implements AncientContract.View {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_title_girl)
    TextView tvTitleGirl;
    @BindView(R.id.tv_title_girl_small)
    TextView tvTitleGirlSmall;
    @BindView(R.id.girlRootView)
    LinearLayout girlRootView;
    Unbinder unbinder;
    @BindView(R.id.bt_right_new_book)
    ImageView btRightNewBook;
    @BindView(R.id.bt_right_hot_book)
    ImageView btRightHotBook;
    @BindView(R.id.tv_right_girl_title)
    TextView tvRightGirlTitle;
    @BindView(R.id.tv_right_girl_small)
    TextView tvRightGirlSmall;
    @BindView(R.id.tv_right_hot_book)
    TextView tvRightHotBook;
    @BindView(R.id.tv_right_height_book)
    TextView tvRightHeightBook;
    @BindView(R.id.rcv_ancient_dashen)
    RecyclerView rcvAncientDashen;
    @BindView(R.id.rl_ancient_dashen)
    RelativeLayout rlAncientDashen;
    @BindView(R.id.rl_ancient_editor)
    RelativeLayout rlAncientEditor;
    @BindView(R.id.rcv_ancient_editor)
    RecyclerView rcvAncientEditor;
    @BindView(R.id.rl_ancient_weight)
    RelativeLayout rlAncientWeight;
    @BindView(R.id.rcv_ancient_weight)
    RecyclerView rcvAncientWeight;
    @BindView(R.id.srl)
    MySwipeRefreshLayout srl;
    /**
     * Built once in initRcv with empty lists and refilled from each response.
     */
    private DaShenRcvAdapter daShenRcvAdapter;
    private EditorRcvAdapter editorRcvAdapter;
    private WeightRcvAdapter weightRcvAdapter;
    private List<KindBannerBean> eventMessage;
    /**
     * The latest response. The init*Data methods read the section titles from it, so it must be
     * assigned before they run.
     */
    private AncientResponseBean mAncientResponseBean;

    /**
     * No-argument constructor; it leaves eventMessage null.
     */
    public AncientFragment() {
    }

    @SuppressLint("ValidFragment")
    public AncientFragment(List<KindBannerBean> eventMessage) {
        this.eventMessage = eventMessage;
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_ancient;
    }

    @Override
    protected AncientContract.Presenter createPresenter() {
        return new AncientPresenterImpl();
    }

    @Override
    protected void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        initRcv();
        initSrl();
    }

    /**
     * 初始化banner
     */
    @Override
    public void initBanner(final List<BannerContentBean> data) {
        // Width is the screen width and height keeps a 720:322 ratio. For example, a 1080px-wide
        // screen gives 1080 * 322 / 720 = 483px, with integer division truncating any fraction.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity);
        layoutParams.height = ScreenUtils.getScreenWidth(mActivity) * 322 / 720;
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        // Covers are added in data order, so a banner position is also an index into data for the
        // click handler.
        for (BannerContentBean bean : data) {
            images.add(bean.cover);
        }
        banner.setImages(images);
        banner.isAutoPlay(true);
        // With auto-play on, the page switches every 1500 ms.
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {//监听点击banner进行的操作
            @Override
            public void OnBannerClick(int position) {
                BannerContentBean bannerContent = data.get(position);
                // Ids are turned into Strings by concatenation, so a null field arrives as "null".
                BannerUtils.bannerClickJump(mContext, bannerContent.type, "" + bannerContent.bookId, "" + bannerContent.chapterId, "" + bannerContent.commendHref);
            }
        });
        // Runs on every response, including after a pull to refresh, with the new image list.
        banner.start();
    }

    /**
     * 初始化刷新控件
     */
    private void initSrl() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the first request with the same argument; getAncientDataCompleted stops
                // the spinner afterwards.
                getPresenter().getAncientData(getArguments().getString("bannerTypeStr"));
            }
        });
    }

    /**
     * 初始化列表控件
     */
    private void initRcv() {
        daShenRcvAdapter = new DaShenRcvAdapter(MyApp.getInstance(), new ArrayList<>());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApp.getInstance(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 spans all three columns and the rest take one column each. So item 0
                // fills a row alone, and items 1 to 3 share the next row.
                return position == 0 ? 3 : 1;
            }
        });
        rcvAncientDashen.setLayoutManager(gridLayoutManager);
        rcvAncientDashen.setAdapter(daShenRcvAdapter);
        rcvAncientDashen.setNestedScrollingEnabled(false);

        editorRcvAdapter = new EditorRcvAdapter(MyApp.getInstance(), new ArrayList<>());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MyApp.getInstance());
        rcvAncientEditor.setLayoutManager(linearLayoutManager1);
        rcvAncientEditor.setAdapter(editorRcvAdapter);
        rcvAncientEditor.setNestedScrollingEnabled(false);

        weightRcvAdapter = new WeightRcvAdapter(MyApp.getInstance(), new ArrayList<>());
        // Uses the same span rule as the first grid: item 0 takes the full width and the rest sit
        // three to a row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(MyApp.getInstance(), 3);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        rcvAncientWeight.setLayoutManager(gridLayoutManager2);
        rcvAncientWeight.setAdapter(weightRcvAdapter);
        rcvAncientWeight.setNestedScrollingEnabled(false);
    }

    /**
     * 加载数据，调用部分
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment needs a Bundle. A missing key passes null
        // to the presenter.
        String bannerType = getArguments().getString("bannerTypeStr");
        getPresenter().getAncientData(bannerType);
    }

    @Override
    public void getAncientDataPre(Disposable disposable) {
        // The overlay is hidden again in getAncientDataCompleted.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void callBackAncientData(AncientResponseBean ancientResponseBean) {
        // Stored first because the init*Data calls below read the section names from it.
        this.mAncientResponseBean = ancientResponseBean;
        // The response parts are used without null checks. A null banner list or a null
        // small-kinds list throws a NullPointerException.
        initBanner(ancientResponseBean.banner);
        initSmallKindData(ancientResponseBean.getSmallKinds());
        initDaShenData(ancientResponseBean.getDashen());
        initEditorData(ancientResponseBean.getEditor());
        initWeightData(ancientResponseBean.getWeight());
    }

    @Override
    public void getAncientDataException(BaseModel model) {
        ToastUtil.showToast(mContext, model.getMsg());
    }

    @Override
    public void getAncientDataError(String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void getAncientDataCompleted() {
        // Ends both the pull-to-refresh spinner and the loading overlay, covering the first load
        // and any later refresh.
        srl.setRefreshing(false);
        loadingViewRoot.setVisibility(View.GONE);
    }

    /**
     * 初始化人气作品
     */
    private void initWeightData(List<?> data) {
        // The title comes from the stored response and the items from the argument;
        // notifyDataSetChanged then rebinds every row.
        weightRcvAdapter.setTitle(mAncientResponseBean.weightName);
        weightRcvAdapter.setData(data);
        weightRcvAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化编辑推荐
     */
    private void initEditorData(List<?> data) {
        // Unlike the other two titles, this one is concatenated, so a null editorName shows as
        // "null".
        editorRcvAdapter.setTitle("" + mAncientResponseBean.editorName);
        editorRcvAdapter.setData(data);
        editorRcvAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化大神推荐数据
     */
    private void initDaShenData(List<?> data) {
        daShenRcvAdapter.setTitle(mAncientResponseBean.dashenName);
        daShenRcvAdapter.setData(data);
        daShenRcvAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化小块布局
     */
    private void initSmallKindData(List<AncientResponseBean.SmallKindsBean> smallKinds) {
        // Needs at least three small kinds; with fewer, get(1) or get(2) throws an
        // IndexOutOfBoundsException. Entry 0 fills the left tile, and entries 1 and 2 fill the two
        // right tiles.
        final AncientResponseBean.SmallKindsBean girlKind = smallKinds.get(0);
        tvTitleGirl.setText(girlKind.getRemark());
        tvTitleGirlSmall.setText(girlKind.getCommendDepict());
        Glide.with(MyApp.getInstance()).load(girlKind.getCover()).into(ivBookImg);
        // A tap anywhere on the left tile opens the book cover page by book id.
        girlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookCoverActivity.startMe(mContext, girlKind.getBookId() + "");
            }
        });

        final AncientResponseBean.SmallKindsBean newKind = smallKinds.get(1);
        tvRightGirlTitle.setText(newKind.getRemark());
        tvRightGirlSmall.setText(newKind.getCommendDepict());
        // Loads through ImageLoader with getContext, whereas the left tile uses Glide with the
        // application context.
        ImageLoader.get().display(getContext(), btRightNewBook, newKind.getCover());
        btRightNewBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes by the tile's type, like a banner click. The third argument here is the
                // tile's commendDepict.
                BannerUtils.bannerClickJump(mContext, newKind.type, newKind.getBookId() + "", newKind.getCommendDepict() + "", newKind.commendHref + "");
            }
        });

        final AncientResponseBean.SmallKindsBean hotKind = smallKinds.get(2);
        tvRightHotBook.setText(hotKind.getRemark());
        tvRightHeightBook.setText(hotKind.getCommendDepict());
        ImageLoader.get().display(getContext(), btRightHotBook, hotKind.getCover());
        btRightHotBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same routing as the middle tile, with the hot tile's fields.
                BannerUtils.bannerClickJump(mContext, hotKind.type, hotKind.getBookId() + "", hotKind.getCommendDepict() + "", hotKind.commendHref + "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is destroyed; the bound views must not
        // be used after this.
        unbinder.unbind();
    }
}
