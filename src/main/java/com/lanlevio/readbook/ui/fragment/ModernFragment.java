/*
 * Shows one category page of books: a cover carousel, a two-column grid of small kinds, three
 * titled three-column grids, and a promotional image, all filled from a single presenter response.
 * init() binds the views, installs pull-to-refresh and attaches empty adapters. process() then
 * asks the presenter for data using the "bannerTypeStr" argument, and refresh repeats that same
 * request. The presenter reports back through getModernDataPre (shows the loading overlay),
 * callBackModernData (stores the response and fills every section), the exception and error
 * callbacks (toasts), and getModernDataCompleted (hides the loading and refresh indicators). The
 * stored response is shared state, read later by the image click handler and by the section
 * helpers.
 */
package com.lanlevio.readbook.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.modern.DaShenRcvAdapter;
import com.lanlevio.readbook.adapter.modern.IntegralWorksRcvAdapter;
import com.lanlevio.readbook.adapter.modern.PotentialRcvAdapter;
import com.lanlevio.readbook.adapter.modern.SmallKindRcvAdapter;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.KindBannerBean;
import com.lanlevio.readbook.bean.boostack.ModernResponseBean;
import com.lanlevio.readbook.contract.ModernContract;
import com.lanlevio.readbook.presenter.ModernPresenterImpl;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.GlobalTools;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.widgets.MySwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression is needed because the class has a constructor that takes arguments, in
 * addition to the no-argument one.
 */
@SuppressLint("ValidFragment")
public class ModernFragment extends MVPBaseFragment<ModernContract.Presenter, ModernContract.View> implements ModernContract.View {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcv_modern_small_kinds)
    RecyclerView rcvModernSmallKinds;
    @BindView(R.id.rl_small_kinds)
    RelativeLayout rlSmallKinds;
    @BindView(R.id.rcv_modern_dashen)
    RecyclerView rcvModernDashen;
    @BindView(R.id.rl_modern_dashen)
    RelativeLayout rlModernDashen;
    @BindView(R.id.iv_movies_banner)
    ImageView ivMoviesBanner;
    @BindView(R.id.rcv_modern_potential)
    RecyclerView rcvModernPotential;
    @BindView(R.id.rcv_modern_integral_works)
    RecyclerView rcvModernIntegralWorks;
    @BindView(R.id.rl_modern_potential)
    RelativeLayout rlModernPotential;
    @BindView(R.id.srl)
    MySwipeRefreshLayout srl;
    private SmallKindRcvAdapter smallKindRcvAdapter;
    private DaShenRcvAdapter daShenRcvAdapter;
    private IntegralWorksRcvAdapter integralWorksRcvAdapter;
    private PotentialRcvAdapter potentialRcvAdapter;
    Unbinder unbinder;
    private List<KindBannerBean> kindBannerBeans;

    @SuppressLint("ValidFragment")
    public ModernFragment(List<KindBannerBean> kindBannerBeans) {
        this.kindBannerBeans = kindBannerBeans;
    }

    /**
     * Android recreates fragments through the no-argument constructor. The request parameter is
     * therefore read from getArguments(), not from a constructor value.
     */
    public ModernFragment() {
    }

    @Override
    protected ModernContract.Presenter createPresenter() {
        return new ModernPresenterImpl();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_modern;
    }

    @Override
    protected void init(View rootView) {
        // Binding must come before initSrl() and initRcv(), because both use the bound fields srl
        // and the RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView);
        initSrl();

        initRcv();
    }

    /**
     * The click uses the last response. Before the first callBackModernData it is null, so a tap
     * at that point does nothing.
     */
    @OnClick(R.id.iv_movies_banner)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_movies_banner:
                if (mModernResponseBean == null) {
                    break;
                }
                // Each id is concatenated with an empty string to turn it into text for the jump
                // helper. All four values come from the same information object whose cover is
                // shown in ivMoviesBanner.
                BannerUtils.bannerClickJump(mContext, mModernResponseBean.getInformation().type, mModernResponseBean.getInformation().getBookId() + "", mModernResponseBean.getInformation().chapterId + "", mModernResponseBean.getInformation().commendHref + "");
                break;
        }
    }

    @Override
    public void initBanner(final List<BannerContentBean> kindBannerBeans) {
        // The cast assumes the banner's parent is a LinearLayout. The height keeps a 322:720 ratio
        // to the screen width, with integer division: a 1080-pixel-wide screen gives 1080*322/720
        // = 483.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity);
        layoutParams.height = (ScreenUtils.getScreenWidth(mActivity) * 322) / 720;
        banner.setLayoutParams(layoutParams);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // Covers are added in list order, so a carousel position indexes straight back into
        // kindBannerBeans in the click listener below.
        List<String> images = new ArrayList<>();
        for (BannerContentBean kindBannerBean : kindBannerBeans) {
            images.add(kindBannerBean.cover);
        }
        banner.setImages(images);
        banner.isAutoPlay(true);
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(6);
        // This uses the final parameter list, not the field of the same name, so the position
        // always matches the images passed to setImages above.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerContentBean kindBannerBean = kindBannerBeans.get(position);
                BannerUtils.bannerClickJump(mContext, kindBannerBean.type, kindBannerBean.bookId + "", kindBannerBean.chapterId + "", kindBannerBean.commendHref + "");
            }
        });

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void initSrl() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-sends the original request. It needs the fragment's arguments to be
                // present and to hold "bannerTypeStr".
                getPresenter().getModernData(getArguments().getString("bannerTypeStr"));
            }
        });
    }

    private void initRcv() {
        smallKindRcvAdapter = new SmallKindRcvAdapter(mContext, new ArrayList<ModernResponseBean.SmallKindsBean>());
        // Two columns, with a 15dp top offset added to every item, including the items in the
        // first row.
        GridLayoutManager layoutManager = new GridLayoutManager(MyApp.getInstance(), 2);
        rcvModernSmallKinds.setLayoutManager(layoutManager);
        rcvModernSmallKinds.setAdapter(smallKindRcvAdapter);
        rcvModernSmallKinds.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 15);
            }
        });
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        // The same setting is used for the other three lists.
        rcvModernSmallKinds.setNestedScrollingEnabled(false);

        daShenRcvAdapter = new DaShenRcvAdapter(MyApp.getInstance(), new ArrayList<>());
        GridLayoutManager layoutManager2 = new GridLayoutManager(MyApp.getInstance(), 3);
        // Three columns with a full-width first item, so position 0 takes a row by itself and
        // positions 1–3, 4–6 and so on fill the following rows three at a time. The next two lists
        // use the same layout.
        layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rcvModernDashen.setLayoutManager(layoutManager2);
        rcvModernDashen.setAdapter(daShenRcvAdapter);
        rcvModernDashen.setNestedScrollingEnabled(false);

        //积分精品和潜力新人
        integralWorksRcvAdapter = new IntegralWorksRcvAdapter(MyApp.getInstance(), new ArrayList<>());
        GridLayoutManager layoutManagerIntegralWorks = new GridLayoutManager(MyApp.getInstance(), 3);
        layoutManagerIntegralWorks.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rcvModernIntegralWorks.setLayoutManager(layoutManagerIntegralWorks);
        rcvModernIntegralWorks.setAdapter(integralWorksRcvAdapter);
        rcvModernIntegralWorks.setNestedScrollingEnabled(false);

        potentialRcvAdapter = new PotentialRcvAdapter(MyApp.getInstance(), new ArrayList<>());
        GridLayoutManager layoutManagerPotentialWorks = new GridLayoutManager(MyApp.getInstance(), 3);
        layoutManagerPotentialWorks.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rcvModernPotential.setLayoutManager(layoutManagerPotentialWorks);
        rcvModernPotential.setAdapter(potentialRcvAdapter);
        rcvModernPotential.setNestedScrollingEnabled(false);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Arguments must carry "bannerTypeStr". The initial load and every refresh send this same
        // value.
        String bannerTypeStr = getArguments().getString("bannerTypeStr");
        getPresenter().getModernData(bannerTypeStr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in init(). After this call the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void getModernDataPre(Disposable d) {
        // Shows the loading overlay held by the base fragment. It is hidden again only in
        // getModernDataCompleted.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    private ModernResponseBean mModernResponseBean;

    @Override
    public void callBackModernData(ModernResponseBean modernResponseBean) {
        // The response must be stored before the section helpers run, because they read the
        // section titles from this field rather than from their parameters.
        this.mModernResponseBean = modernResponseBean;

        initBanner(modernResponseBean.banner);
        initSmallKinds(modernResponseBean.getSmallKinds());

        //大神力作
        initDaShenRcv(modernResponseBean.getDashen());
        //积分精品
        initIntegralWorks(modernResponseBean.getIntegralWorks());
        //潜力新人
        initPotential(modernResponseBean.getEditor());

        // The promotional image shows the cover from the same information object that onViewClick
        // later uses to decide where a tap jumps.
        Glide.with(MyApp.getInstance()).load(modernResponseBean.getInformation().getCover()).into(ivMoviesBanner);
    }

    @Override
    public void getModernDataException(BaseModel model) {
        ToastUtil.showToast(mContext, model.getMsg());
    }

    @Override
    public void getModernDataError(String errorMsg) {
        ToastUtil.showToast(mContext, errorMsg);
    }

    @Override
    public void getModernDataCompleted() {
        // Clears both indicators, so it ends an initial load and a pull-to-refresh the same way.
        srl.setRefreshing(false);
        loadingViewRoot.setVisibility(View.GONE);
    }

    private void initPotential(List<?> editor) {
        // Concatenating with an empty string turns a null section name into the text "null". The
        // same applies to the two helpers below.
        potentialRcvAdapter.setTitle(mModernResponseBean.editorName + "");
        potentialRcvAdapter.setData(editor);
        // Each helper replaces the adapter's data and then redraws the whole list, so on every
        // refresh a list fully replaces what it showed before.
        potentialRcvAdapter.notifyDataSetChanged();
    }

    private void initIntegralWorks(List<?> integralWorks) {
        integralWorksRcvAdapter.setTitle(mModernResponseBean.integralWorksName + "");
        integralWorksRcvAdapter.setData(integralWorks);
        integralWorksRcvAdapter.notifyDataSetChanged();
    }

    private void initDaShenRcv(List<?> dashen) {
        daShenRcvAdapter.setTitle(mModernResponseBean.dashenName + "");
        daShenRcvAdapter.setData(dashen);
        daShenRcvAdapter.notifyDataSetChanged();
    }

    private void initSmallKinds(List<ModernResponseBean.SmallKindsBean> smallKinds) {
        smallKindRcvAdapter.setData(smallKinds);
        smallKindRcvAdapter.notifyDataSetChanged();
    }
}
