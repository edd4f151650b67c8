/*
 * Shows a free-books page as one RecyclerView of stacked sections. process() reads a
 * "bannerTypeStr" argument and asks the presenter for data, and the presenter reports back through
 * the FreeContract.View callbacks. callBackFreeData() hands the response to
 * setRecyclerViewAdapters(), which rebuilds the shared adapters list as three title rows, each
 * followed by a three-column grid of book cards, and installs that list through a vlayout
 * DelegateAdapter. getFreeDataPre() and getFreeComplete() bracket the request by showing and then
 * hiding the inherited loading view. Tapping a card opens BookCoverActivity for that book, and
 * only the third title row links on to SecondCategoryActivity.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.boostack.FreeResponseBean;
import com.lanlevio.readbook.contract.FreeContract;
import com.lanlevio.readbook.presenter.FreePresenterImpl;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.SecondCategoryActivity;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class FreeFragment extends MVPBaseFragment<FreeContract.Presenter, FreeContract.View> implements FreeContract.View {
    @BindView(R.id.freeRecyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Section adapters in display order; cleared and refilled on each response, then handed to a
     * fresh DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Created in process() and passed both to the RecyclerView and to each DelegateAdapter, so a
     * response cannot be rendered before process() has run.
     */
    private VirtualLayoutManager virtualLayoutManager;

    @Override
    protected FreeContract.Presenter createPresenter() {
        return new FreePresenterImpl();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_free;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The layout manager is attached before any adapter is set, because vlayout delegate
        // adapters lay out their sections through it.
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Expects the fragment to be created with an arguments Bundle holding "bannerTypeStr"; the
        // value goes to the presenter unchanged.
        String bannerTypeStr = getArguments().getString("bannerTypeStr");
        getPresenter().getFreeData(bannerTypeStr);
    }

    @Override
    protected void init(View view) {
        // Binding happens here, so recyclerView is non-null only once init() has run, and
        // process() depends on that.
        unbinder = ButterKnife.bind(this, view);
        // 10dp in pixels, cached once and reused for the first title row's margins.
        dp10 = (int) ScreenUtils.convertDpToPixel(mContext, 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in init(); recyclerView must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void getFreeDataPre(Disposable d) {
        // The loading view is inherited and stays visible until getFreeComplete() hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFreeException(BaseModel baseModel) {
        // Server-side failure: shows the message carried in the response model.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getFreeError(String msg) {
        // Failure without a response model, so only the message text is available.
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void callBackFreeData(FreeResponseBean freeResponseBean) {
        setRecyclerViewAdapters(freeResponseBean);
    }

    /**
     * Pixel value of 10dp, set in init(); it is 0 until then, which would leave the first title
     * row with no margins.
     */
    private int dp10;

    /**
     * Builds the whole list from one response. Each call clears the shared adapters list and
     * refills it, so the section order below is the order shown on screen.
     */
    private void setRecyclerViewAdapters(final FreeResponseBean freeResponseBean) {
        // A null response leaves the current list on screen untouched.
        if (freeResponseBean == null) {
            return;
        }
        // Clearing first keeps sections from an earlier response from stacking up under the new
        // ones.
        adapters.clear();
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Margins in pixels: left and top are half of dp10 (5dp), right is the full 10dp, and
        // bottom is 0. With dp10 = 30 on a 3x screen this gives 15, 15, 30, 0.
        singleLayoutHelper.setMargin(dp10 / 2, dp10 / 2, dp10, 0);
        // One-row header for the fine-quality section; textType is the view type shared by all
        // three title rows.
        BaseDelegateAdapter textDelegateAdapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_all_book_text, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = (TextView) holder.itemView;
                // Appending "" turns the field into a String for setText.
                textView.setText(freeResponseBean.fineQualityName + "");
            }
        };
        adapters.add(textDelegateAdapter);
        // threeNumType + 3 evaluates to 3, so this grid and the other two are three columns wide.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(threeNumType + 3);
        gridLayoutHelper.setMargin(0, 0, 0, 0);
        // Item count is the list size capped at 3: a list of 5 shows 3 cards, and a list of 2
        // shows 2. Each bind indexes getFineQuality() by position, which stays in range because of
        // the cap.
        BaseDelegateAdapter gridLayoutAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_limit_free_detail, freeResponseBean.getFineQuality().size() > 3 ? 3 : freeResponseBean.getFineQuality().size(), threeNumType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final FreeResponseBean.FineQualityBean fineQualityBean = freeResponseBean.getFineQuality().get(position);

                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageLoader.get().display(mContext, imageView, fineQualityBean.getCover());
                holder.setText(R.id.tv_title, fineQualityBean.getBookName());
                // The tag image shows only for books with a non-zero audioId.
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(fineQualityBean.audioId == 0 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_title_small, fineQualityBean.getBookAuthor());
                // Here the click listener goes on the rootView child, while the other two grids
                // put it on itemView itself.
                holder.itemView.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The book id is converted to a String because BookCoverActivity.startMe
                        // takes it in that form.
                        BookCoverActivity.startMe(mContext, fineQualityBean.getBookId() + "");
                    }
                });
            }
        };
        adapters.add(gridLayoutAdapter);

        // Title row for the good-book section; its "more" link is hidden below.
        BaseDelegateAdapter textMoreDelegateAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.text_allBook);
                // Adds 5dp of top padding, converted to whole pixels, above the title text.
                textView.setPadding(0, ScreenUtils.convertDpToPixelInt(mContext, 5), 0, 0);
                holder.setText(R.id.text_allBook, freeResponseBean.goodBookName + "");
                TextView textView1=holder.itemView.findViewById(R.id.text_more);
                // INVISIBLE hides the link while still reserving its space in the row.
                textView1.setVisibility(View.INVISIBLE);
            }
        };
        adapters.add(textMoreDelegateAdapter);

        // Good-book grid, capped at 6 items, which is at most two full rows of three; for example,
        // 8 books give 6 cards. This grid uses sixNumType as its view type, unlike the other two.
        BaseDelegateAdapter gridLayoutAdapter1 = new BaseDelegateAdapter(mContext, new GridLayoutHelper(threeNumType + 3), R.layout.item_limit_free_detail, freeResponseBean.getGoodBook().size() > 6 ? 6 : freeResponseBean.getGoodBook().size(), sixNumType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final FreeResponseBean.GoodBookBean goodBookBean = freeResponseBean.getGoodBook().get(position);

                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageLoader.get().display(mContext, imageView, goodBookBean.getCover());
                holder.setText(R.id.tv_title, goodBookBean.getBookName());
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(goodBookBean.audioId == 0 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_title_small, goodBookBean.getBookAuthor());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(mContext, goodBookBean.getBookId() + "");
                    }
                });
            }
        };
        adapters.add(gridLayoutAdapter1);
        // Title row for the near-book section, the only one with an active "more" link.
        BaseDelegateAdapter textMoreDelegateAdapter1 = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_all_book_text_more, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.text_allBook);
                textView.setPadding(0, ScreenUtils.convertDpToPixelInt(mContext, 5), 0, 0);
                holder.setText(R.id.text_allBook, freeResponseBean.nearBookName + "");
                TextView textView1 = holder.itemView.findViewById(R.id.text_more);
                // Only this header's "more" link navigates. It opens SecondCategoryActivity with
                // fixed extras ("bannerTypeStr" "1", "from" Config.SMALLKIND, "freeType" 2) that
                // the receiving screen is expected to read.
                textView1.setText(getResources().getString(R.string.more));
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("bannerTypeStr", "1");
                        intent.setClass(MyApp.getInstance(), SecondCategoryActivity.class);
                        intent.putExtra("from", Config.SMALLKIND);
                        intent.putExtra("freeType", 2);
                        // Uses the fragment's own startActivity, so the fragment must still be
                        // attached when the link is tapped.
                        startActivity(intent);
                    }
                });
            }
        };
        adapters.add(textMoreDelegateAdapter1);

        // Near-book grid, capped at 9 items, which is three rows of three; a list of 4 gives one
        // full row plus one card on the next row.
        BaseDelegateAdapter gridLayoutAdapter2 = new BaseDelegateAdapter(mContext, new GridLayoutHelper(threeNumType + 3), R.layout.item_limit_free_detail, freeResponseBean.getNearBook().size() > 9 ? 9 : freeResponseBean.getNearBook().size(), threeNumType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final FreeResponseBean.NearBookBean fineQualityBean = freeResponseBean.getNearBook().get(position);

                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageLoader.get().display(mContext, imageView, fineQualityBean.getCover());
                holder.setText(R.id.tv_title, fineQualityBean.getBookName());
                holder.setText(R.id.tv_title_small, fineQualityBean.getBookAuthor());
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(fineQualityBean.audioId == 0 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(mContext, fineQualityBean.getBookId() + "");
                    }
                });
            }
        };
        adapters.add(gridLayoutAdapter2);
        // A new DelegateAdapter is built for each response and replaces whatever adapter the
        // RecyclerView had, so every row is rebound from scratch.
        DelegateAdapter delegateAdapter= new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * View types passed to BaseDelegateAdapter: title rows share textType, the first and third
     * grids share threeNumType, and the second grid uses sixNumType. threeNumType also serves as
     * the 0 in the column-count sum.
     */
    public static final int threeNumType = 0;
    public static final int sixNumType = 1;
    public static final int textType = 2;

    @Override
    public void getFreeComplete() {
        // Hides the loading view shown by getFreeDataPre().
        loadingViewRoot.setVisibility(View.GONE);
    }
}
