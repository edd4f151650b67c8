/*
 * Shows a bookstore front page as three stacked sections in one RecyclerView: an image banner, a
 * row of five category entries and a one-plus-two block of featured kinds. The presenter runs two
 * independent requests, banner and content. Each success callback stores its result in a field and
 * calls showBannerAndContent, which builds the sections only once both fields are set. lazyLoad
 * starts whichever request has no result yet, the pre and complete callbacks toggle the loading
 * view, and a failure of either request shows the error view, whose click reruns both requests.
 * process relies on init having bound the RecyclerView first.
 */
package com.lanlevio.readbook.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.ChoicenessBean;
import com.lanlevio.readbook.bean.boostack.SelectedContentBean;
import com.lanlevio.readbook.contract.SelectedContract;
import com.lanlevio.readbook.presenter.SelectedPresenter;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectedFragment extends MVPBaseFragment<SelectedContract.Presenter, SelectedContract.View> implements SelectedContract.View, View.OnClickListener {

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView and handed to each new DelegateAdapter, which needs the same
     * manager the RecyclerView uses.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Created once and reused: every rebuild clears it and adds the banner, category and
     * one-plus-two sections in that order.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Each section's BaseDelegateAdapter gets one of these three distinct values as its last
     * constructor argument.
     */
    private int bannerType = 0;
    private int catalogType = 1;
    private int onePlusTwo = 2;

    private Unbinder bind;

    /**
     * Null until the banner request succeeds; lazyLoad and showBannerAndContent read null as "not
     * loaded yet".
     */
    private List<BannerContentBean> bannerBean;
    /**
     * Null until the content request succeeds; its small-kinds list fills the one-plus-two
     * section.
     */
    private SelectedContentBean selectedBean;

    @Override
    protected SelectedContract.Presenter createPresenter() {
        return new SelectedPresenter();
    }

    /**
     * 初始化一些东西
     *
     * @param mContentView
     */
    @Override
    protected void init(View mContentView) {
        //ButterKnife
        bind = ButterKnife.bind(this, mContentView);
    }

    /**
     * 在init之后执行
     * 逻辑代码可以
     *
     * @param savedInstanceState
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        //初始化RecyclerView
        initRecyclerView();
        showBannerAndContent();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // LinkedList keeps section order; showBannerAndContent clears and refills it on every
        // successful rebuild.
        adapters = new LinkedList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both pending requests are cancelled before unbind releases the views that their
        // callbacks update.
        getPresenter().cancelRequestBanner();
        getPresenter().cancelRequestContentData();
        bind.unbind();
    }

    /**
     * 当前的Fragment是否可见
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        //第一次是必定为空的
        if (null == bannerBean) {
            // Only the missing result is requested, so if the fragment becomes visible again after
            // both loads succeed, no request is sent.
            getPresenter().getBanner();
        }

        if (null == selectedBean) {
            getPresenter().getContentData();
        }
    }

    /**
     * 显示加载中
     */
    private void showLoading(){
        // Both requests call this through their pre callbacks; the second call finds the view
        // already visible and changes nothing.
        if(loadingViewRoot.getVisibility()==View.GONE){
            loadingViewRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消失加载中
     */
    private void dismissLoading(){
        // Either request's complete callback hides the view, so the first request to finish hides
        // it while the other may still be running.
        if(loadingViewRoot.getVisibility()==View.VISIBLE){
            loadingViewRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 显示出banner和分类
     */
    private void showBannerAndContent() {
        // Both success callbacks call this method, and whichever arrives first finds the other
        // result still null and does nothing. It clears the adapters list first, so running it
        // again rebuilds the same three sections.
        if (null != bannerBean && null != selectedBean) {
            adapters.clear();
            // Banner section: a single item laid out linearly, whose root view is cast to Banner
            // on bind.
            adapters.add(new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_book_stack_banner, 1, bannerType) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The item_book_stack_banner root must be a Banner, or this cast throws
                    // ClassCastException.
                    Banner banner = (Banner) holder.itemView;

                    banner.setImageLoader(new GlideImageLoader());

                    // Cover URLs are collected in bannerBean order on each bind; an empty
                    // bannerBean gives the banner an empty image list.
                    List<String> list = new ArrayList<>();
                    for (BannerContentBean bean : bannerBean) {
                        list.add(bean.cover);
                    }

                    banner.setImages(list);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(1500);
                    banner.setIndicatorGravity(6);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The toast shows only the clicked index, e.g. "2" for the third
                            // image.
                            ToastUtil.showToast(MyApp.getInstance(), "" + position, Toast.LENGTH_SHORT);
                        }
                    });
                    banner.start();
                }
            });

            //显示出分类
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
            gridLayoutHelper.setBgColor(Color.WHITE);
            // Adds a 10 dp margin on all four sides, converted to pixels for the current screen
            // density.
            gridLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 10), (int) ScreenUtils.convertDpToPixel(mContext, 10));
            // Five grid cells in one row of five columns; the bound position, 0 to 4, selects the
            // icon and label.
            adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_stack_selected_one, 5, catalogType) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = (TextView) holder.itemView;

                    // These defaults serve position 0 and any position outside 1 to 4.
                    int imageRes = R.drawable.tool_btn_fenlei;
                    int stringRes = R.string.catalog;
                    switch (position) {
                        case 1:
                            imageRes = R.drawable.tool_btn_paihang;
                            stringRes = R.string.ranking;
                            break;
                        case 2:
                            imageRes = R.drawable.tool_btn_quanben;
                            stringRes = R.string.all_text;
                            break;
                        case 3:
                            imageRes = R.drawable.tool_btn_free;
                            stringRes = R.string.free;
                            break;
                        case 4:
                            imageRes = R.drawable.tool_btn_tejia;
                            stringRes = R.string.special_price;
                            break;
                        default:
                            break;
                    }

                    // Example: position 2 takes the quanben drawable and the all_text string.
                    textView.setText(getString(stringRes));

                    // The icon goes in the top slot, so it appears above the label at its
                    // intrinsic size.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, SelectedFragment.this.mContext.getResources().getDrawable(imageRes), null, null);

                }
            });

            //显示出一加二布局
            OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
            onePlusNLayoutHelper.setBgColor(Color.WHITE);
            // Three items: one large cell and two smaller ones, bound from the first three small
            // kinds.
            adapters.add(new BaseDelegateAdapter(mContext, onePlusNLayoutHelper, R.layout.item_book_stack_selected_one_plus_two, 3, onePlusTwo) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    LinearLayout linearLayout = (LinearLayout) holder.itemView;
                    TextView title = linearLayout.findViewById(R.id.item_book_stack_title);
                    TextView content = linearLayout.findViewById(R.id.item_book_stack_content);
                    ImageView imageView = linearLayout.findViewById(R.id.item_book_stack_res);

                    // The position indexes getSmallKinds directly, so the list needs at least
                    // three entries; with fewer, get throws IndexOutOfBoundsException.
                    ChoicenessBean.SmallKindsBean kindsBean = selectedBean.getSmallKinds().get(position);
                    title.setText(kindsBean.getRemark());
                    content.setText(kindsBean.getCommendDepict());

                    ImageLoader.get().display(SelectedFragment.this.mContext, imageView, kindsBean.getCover());
                }
            });

            // A new DelegateAdapter is built on each rebuild and replaces the previous adapter on
            // the RecyclerView.
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
            // Hides the error view once both results are present, for example after a retry
            // succeeds.
            errorMsgRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBannerPre() {
        showLoading();
    }

    @Override
    public void getBannerFail(String msg) {
        // The failure shows a toast and the same retry view as a failed content request.
        ToastUtil.showToast(mContext, msg);
        getContentFail(msg);
    }

    @Override
    public void getBannerException(BaseModel baseModel) {

    }

    @Override
    public void getBannerSuccess(List<BannerContentBean> data) {
        // Stored before the call, so if the content result is already here the page is built now.
        this.bannerBean = data;
        showBannerAndContent();
    }

    @Override
    public void getBannerComplete() {
        dismissLoading();
    }

    @Override
    public void getContentPre() {
        showLoading();
    }

    @Override
    public void getContentFail(String msg) {
        // A new listener is set on each failure. Clicking reruns both requests even if one of them
        // had succeeded, and the held results are not cleared.
        errorMsgRoot.setVisibility(View.VISIBLE);
        errorMsgRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getBanner();
                getPresenter().getContentData();
            }
        });
    }

    @Override
    public void getContentException(BaseModel response) {

    }

    @Override
    public void getContentSuccess(SelectedContentBean response) {
        // Stored before the call, so if the banner result is already here the page is built now.
        this.selectedBean = response;
        showBannerAndContent();
    }

    @Override
    public void getContentComplete() {
        dismissLoading();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_selected;
    }

    @Override
    public void onClick(View v) {
        // Only the catalogTextView_item id produces a toast; any other id does nothing.
        switch (v.getId()) {
            case R.id.catalogTextView_item:
                ToastUtil.showToast(mContext,"catalog");
                break;
            default:
                break;
        }
    }
}
