/*
 * Builds a free-books page as one RecyclerView whose rows come from stacked vlayout delegate
 * adapters: a banner, section headings, two size-capped three-column grids, a promo image and an
 * uncapped recommendation list. Data arrives through the presenter in two separate callbacks. Each
 * callback caches its result and calls showBannerAndFirstFreeData, which rebuilds the whole
 * adapter chain only once both the banner list and the page bean are non-null. lazyLoad reuses
 * cached results instead of fetching again, while pull-to-refresh always requests both. getDataPre
 * shows the loading view, and getDataComplete hides it and ends the refresh animation.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanlevio.readbook.bean.FirstFreeBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.FirstFreeContract;
import com.lanlevio.readbook.presenter.FirstFreePresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FirstFreeFragment extends MVPBaseFragment<FirstFreeContract.Presenter, FirstFreeContract.View>
  implements FirstFreeContract.View, OnRefreshListener {


  @BindView(R.id.selectedRecyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  private VirtualLayoutManager virtualLayoutManager;
  private LinkedList<DelegateAdapter.Adapter> adapters;
  private DelegateAdapter delegateAdapter;
  private Unbinder unbinder;

  /**
   * These values are passed as the view-type argument of each BaseDelegateAdapter below, and
   * textType and gridType are each given to more than one section.
   */
  private int bannerType = 1;
  private int textType = 2;
  private int gridType = 3;
  private int imageType = 4;
  /**
   * These fields cache the presenter results and stay null until the matching success callback
   * runs; showBannerAndFirstFreeData renders nothing while either one is null.
   */
  private FirstFreeBean mFirstFreeBean;
  /**
   * 10dp converted to pixels in init and used for the section margins.
   */
  private int dp10;
  private List<BannerContentBean> mBannerBeans;

  @Override
  protected int layoutContentId() {
    return R.layout.fragment_star;
  }

  @Override
  protected void init(View view) {
    // Binding has to come first, because refreshLayout is injected by ButterKnife and is null
    // before this call.
    unbinder = ButterKnife.bind(this, view);

    refreshLayout.setOnRefreshListener(this);
    dp10 = (int) ScreenUtils.convertDpToPixel(mContext, 10);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    initRecyclerView();
  }

  private void initRecyclerView() {

    // The DelegateAdapter built in showBannerAndFirstFreeData is given this same manager, so the
    // manager must exist before any data is shown.
    virtualLayoutManager = new VirtualLayoutManager(mContext);
    recyclerView.setLayoutManager(virtualLayoutManager);

    // adapters stays null until this runs, so showBannerAndFirstFreeData depends on process having
    // run first. After that, each rebuild clears and refills this one list.
    adapters = new LinkedList<>();
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // On a later visit the cached results are passed straight to the success callbacks, which
    // redraw the page without a network request.
    if (mBannerBeans == null) {
      getPresenter().getBannerData();
    } else {
      getBannerSuccess(mBannerBeans);
    }
    if (mFirstFreeBean == null) {
      getPresenter().getFirstFreeData();
    } else {
      getFirstFreeDataSuccess(mFirstFreeBean);
    }
  }


  @Override
  public void getDataPre(Disposable d) {
    loadingViewRoot.setVisibility(View.VISIBLE);
  }

  @Override
  public void getDataException(BaseModel baseModel) {
    ToastUtil.showToast(mContext, baseModel.getMsg());
  }

  @Override
  public void getDataError(String msg) {
    ToastUtil.showToast(mContext, msg);
  }

  @Override
  public void getDataComplete() {
    refreshLayout.finishRefresh();
    loadingViewRoot.setVisibility(View.GONE);
  }

  @Override
  protected FirstFreeContract.Presenter createPresenter() {
    return new FirstFreePresenter();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Each request ends in its own success callback, so a refresh can rebuild the page twice. The
    // first rebuild pairs one fresh result with the other cached one.
    getPresenter().getBannerData();
    getPresenter().getFirstFreeData();
  }

  @Override
  public void getBannerSuccess(List<BannerContentBean> bookStacks) {
    mBannerBeans = bookStacks;
    showBannerAndFirstFreeData();
  }

  @Override
  public void getFirstFreeDataSuccess(FirstFreeBean data) {
    mFirstFreeBean = data;
    showBannerAndFirstFreeData();
  }

  private void showBannerAndFirstFreeData() {
    // The list is cleared before the null check, so every call starts from empty. If either result
    // is still missing, the method returns without setting a new adapter.
    adapters.clear();
    if (mBannerBeans == null || mFirstFreeBean == null) {
      return;
    }
    adapters.add(new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_book_stack_banner, 1, bannerType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        RecyclerView.LayoutParams layoutParams;
        Banner banner = (Banner) holder.itemView;
        layoutParams = (RecyclerView.LayoutParams) banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity);
        // The banner keeps a 720:322 shape. For example, a 1080px-wide screen gives 1080 * 322 /
        // 720 = 483px of height.
        layoutParams.height = (ScreenUtils.getScreenWidth(mActivity) * 322) / 720;
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        // Cover URLs are collected in the same order as mBannerBeans, so the click position below
        // indexes back into the matching bean.
        for (BannerContentBean bannerBean : mBannerBeans) {
          images.add(bannerBean.cover);
        }
        banner.setImages(images);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
          @Override
          public void OnBannerClick(int position) {
            BannerContentBean bannerBean = mBannerBeans.get(position);
            BannerUtils.bannerClickJump(mContext, bannerBean.type, bannerBean.bookId + "", bannerBean.chapterId + "", bannerBean.commendHref + "");
          }
        });
        // start is called last, after the images, loader, delay and indicator have been set.
        banner.start();
      }
    });

    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
    // vlayout margins are left, top, right, bottom, so this heading gets half of 10dp on the left
    // and 10dp below.
    singleLayoutHelper.setMargin(dp10 / 2, 0, dp10, 0);
    adapters.add(new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_all_book_text, 1, textType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView).setText(mFirstFreeBean.freeJingpinName + "");
      }
    });

    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
    gridLayoutHelper.setMargin(0, 0, dp10, 0);
    BaseDelegateAdapter delegateAdapter1;
    // At most three books are shown. With five entries the count is 3; with two it is 2.
    // freeJingpin must be non-null, or size() throws.
    adapters.add(delegateAdapter1 = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_limit_free_detail,
      mFirstFreeBean.freeJingpin.size() > 3 ? 3 : mFirstFreeBean.freeJingpin.size(), gridType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final FirstFreeBean.FreeJingpinBean fineQualityBean = mFirstFreeBean.freeJingpin.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
        ImageLoader.get().display(mContext, imageView, fineQualityBean.cover);
        holder.setText(R.id.tv_title, fineQualityBean.bookName + "");
        holder.setText(R.id.tv_title_small, fineQualityBean.bookAuthor + "");
        holder.itemView.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            BookCoverActivity.startMe(mContext, fineQualityBean.bookId + "");
          }
        });
      }
    });

    // This heading shares the textType view type but inflates a different layout from the first
    // heading.
    adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setText(R.id.text_allBook, mFirstFreeBean.nearBooksName + "");
        holder.itemView.findViewById(R.id.text_more).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ToastUtil.showToast(mContext, "more");
          }
        });
      }
    });

    BaseDelegateAdapter baseDelegateAdapter;
    // The cap of six fills at most two rows of the three-column grid. nearBooks must be non-null.
    adapters.add(baseDelegateAdapter = new BaseDelegateAdapter(mContext, new GridLayoutHelper(3), R.layout.item_limit_free_detail,
      mFirstFreeBean.nearBooks.size() > 6 ? 6 : mFirstFreeBean.nearBooks.size(), gridType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FirstFreeBean.NearBooksBean goodBookBean = mFirstFreeBean.nearBooks.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
        ImageLoader.get().display(mContext, imageView, goodBookBean.cover);
        holder.setText(R.id.tv_title, goodBookBean.bookName + "");
        holder.setText(R.id.tv_title_small, goodBookBean.bookAuthor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            BookCoverActivity.startMe(mContext, goodBookBean.bookId + "");
          }
        });
      }
    });

    adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_imageview_top_bottom_line, 1,
      imageType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView image = holder.itemView.findViewById(R.id.image);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        // The width is the screen width minus 15dp on each side, and the height is width * 110 /
        // 660, which is one sixth of it. At 3x density: 1080 - 2 * 45 = 990, giving a height of
        // 165. The cast requires mContext to be an Activity.
        layoutParams.width = ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.convertDpToPixelInt(mContext, 15) * 2;
        layoutParams.height = layoutParams.width * 110 / 660;
        image.setLayoutParams(layoutParams);
        // information must be non-null, because its cover is read here and its fields again on
        // click.
        ImageLoader.get().display(mContext, image, mFirstFreeBean.information.cover + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            BannerUtils.bannerClickJump(mContext, mFirstFreeBean.information.type,
              mFirstFreeBean.information.bookId + "", mFirstFreeBean.information.chapterId + "",
              mFirstFreeBean.information.commendHref + "");
          }
        });
      }
    });

    SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
    singleLayoutHelper1.setMargin(0, 0, dp10, 0);
    adapters.add(new
      BaseDelegateAdapter(mContext, singleLayoutHelper1, R.layout.item_all_book_text, 1, textType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView).setText(mFirstFreeBean.freeCommendName + "");
      }
    }
    );

    LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
    // One row per recommendation, with 10dp below each row and 10dp on the right.
    linearLayoutHelper.setMargin(0, 0, dp10, dp10);
    // Unlike the two grids, this list is not capped and gets one row per freeCommend entry.
    adapters.add(new
      BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_grate_mode_detail, mFirstFreeBean.freeCommend.size(), gridType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FirstFreeBean.FreeCommendBean freeCommendBean = mFirstFreeBean.freeCommend.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
        ImageLoader.get().display(mContext, imageView, freeCommendBean.cover + "");
        holder.setText(R.id.tv_book_name, freeCommendBean.bookName + "");
        holder.setText(R.id.tv_book_author, getString(R.string.author) + freeCommendBean.bookAuthor);
        holder.setText(R.id.tv_detail_category, freeCommendBean.bookTypeCh);
        holder.setText(R.id.tv_book_grade, freeCommendBean.averageScore + "分");
        holder.setText(R.id.tv_book_desc, freeCommendBean.commendDepict + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            BookCoverActivity.startMe(mContext, freeCommendBean.bookId + "");
          }
        });
      }
    }
    );
    // Each rebuild creates a new DelegateAdapter from the refilled list and sets it on the
    // RecyclerView, replacing the previous one.
    delegateAdapter = new DelegateAdapter(virtualLayoutManager);

    delegateAdapter.setAdapters(adapters);
    recyclerView.setAdapter(delegateAdapter);
  }
}
