/*
 * Builds the all-books page as one RecyclerView of six stacked sections laid out by vlayout.
 * process sets a VirtualLayoutManager on the list and asks the presenter for data using the
 * "bannerTypeStr" argument. The contract callbacks then show the loading overlay, toast errors,
 * hide the overlay again and hand the response to setRecyclerViewAdapter. That method rebuilds the
 * sections from the response on each call: a heading, up to three editor picks, a heading, up to
 * three best sellers, a heading and up to twelve recently finished books. Tapping any book opens
 * BookCoverActivity with that book's id.
 */
package com.lanlevio.readbook.ui.fragment;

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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.boostack.AllBookResponseBean;
import com.lanlevio.readbook.contract.AllBookContract;
import com.lanlevio.readbook.presenter.AllBookPresenterImpl;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class AllBookFragment extends MVPBaseFragment<AllBookContract.Presenter, AllBookContract.View> implements AllBookContract.View {

    /**
     * Tags passed as the last constructor argument of each BaseDelegateAdapter section. textType
     * is shared by the first and last headings, and bestSellingRecommedContentType by both
     * three-column grids.
     */
    public final static int editorRecommedContentType = 1;
    public final static int textType = 0;
    public final static int textType2 = 2;
    public final static int bestSellingRecommedContentType = 3;
    @BindView(R.id.recyclerViewAllBook)
    RecyclerView recyclerView;
    private Unbinder bind;
    /**
     * Holds 10dp in pixels. It is set in init and used for section margins, so init must run
     * before any response is bound.
     */
    private int dp10;
    /**
     * Created in initRecyclerView and handed to each new DelegateAdapter, so the list must be set
     * up before data arrives.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Sections are appended here. setRecyclerViewAdapter clears the list first, so a second call
     * replaces the six sections instead of adding more behind them.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @Override
    public void getAllBookData(String bannerType) {
        // Only forwards to the presenter; the result comes back through the callbacks below.
        getPresenter().getAllBookData(bannerType);
    }

    @Override
    public void getAllBookPre(Disposable disposable) {
        // Shows the shared loading overlay; getAllBookComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAllBookError(String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void getAllBookException(BaseModel model) {
        // Concatenating with "" gives the toast a String even when getMsg returns null, in which
        // case the toast reads "null".
        ToastUtil.showToast(mContext, "" + model.getMsg());
    }

    @Override
    public void callBackAllBookData(AllBookResponseBean allBookResponseBean) {
        setRecyclerViewAdapter(allBookResponseBean);
    }

    private void setRecyclerViewAdapter(final AllBookResponseBean allBookResponseBean) {
        // A null response leaves the current adapter and its sections untouched.
        if (allBookResponseBean == null){
            return;
        }
        adapters.clear();
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_all_book_text, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView itemView = (TextView) holder.itemView;
                // Sets 15dp padding on the left and top, and none on the right or bottom.
                itemView.setPadding(ScreenUtils.convertDpToPixelInt(mContext, 15), ScreenUtils.convertDpToPixelInt(mContext, 15), 0, 0);
                itemView.setText("" + allBookResponseBean.editorName);
            }
        });
        LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
        gridLayoutHelper.setMargin(0, 0, dp10, dp10);
        // The row count is the editor list size capped at 3: 5 picks show 3 rows and 2 picks show
        // 2. onBindViewHolder indexes the list by position, and position always stays below that
        // count.
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_grate_mode_detail, allBookResponseBean.getEditor().size() > 3 ? 3 : allBookResponseBean.getEditor().size(), editorRecommedContentType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AllBookResponseBean.EditorBean editorBean = allBookResponseBean.getEditor().get(position);
                ImageView view = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                holder.itemView.findViewById(R.id.tv_book_grade).setVisibility(View.GONE);
                ImageLoader.get().display(mContext, view, editorBean.getCover());
                holder.setText(R.id.tv_book_name, editorBean.getBookName());
                holder.setText(R.id.tv_book_author, mActivity.getString(R.string.author) + " / " + editorBean.getBookAuthor());
                holder.setText(R.id.tv_detail_category, editorBean.getBookTypeCh());
                // The tag icon shows only for books whose audioId is non-zero.
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(editorBean.audioId == 0 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_book_desc, editorBean.getCommendDepict());
                // The listener is set again on every bind, so a recycled row opens the book it
                // shows now, not the one it showed before.
                holder.itemView.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, "" + editorBean.getBookId());
                    }
                });
            }
        });
        // Best-seller heading; its "more" label is hidden below.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_all_book_text_more, 1, textType2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView view = holder.itemView.findViewById(R.id.text_allBook);
                holder.setText(R.id.text_allBook, "" + allBookResponseBean.sellWellName);
                view.setPadding(0, ScreenUtils.convertDpToPixelInt(mContext, 10), 0, 0);
                holder.itemView.findViewById(R.id.text_more).setVisibility(View.GONE);
            }
        });
        // Three columns with a 10dp right margin. For example, 2 best sellers give one row with
        // the third cell empty.
        GridLayoutHelper gridLayoutHelper3 = new GridLayoutHelper(3);
        gridLayoutHelper3.setMargin(0, 0, dp10, 0);
        // Capped at 3 items, which is exactly one row of the three-column grid.
        adapters.add(new BaseDelegateAdapter(mContext, gridLayoutHelper3, R.layout.item_limit_free_detail, allBookResponseBean.getSellWell().size() > 3 ? 3 : allBookResponseBean.getSellWell().size(), bestSellingRecommedContentType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AllBookResponseBean.SellWellBean sellWellBean = allBookResponseBean.getSellWell().get(position);
                ImageView view = holder.itemView.findViewById(R.id.iv_img);
                ImageLoader.get().display(mContext, view, sellWellBean.getCover());
                holder.setText(R.id.tv_title, sellWellBean.getBookName());
                holder.setText(R.id.tv_title_small, sellWellBean.getBookAuthor());
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(sellWellBean.audioId == 0 ? View.GONE : View.VISIBLE);
                holder.itemView.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, "" + sellWellBean.getBookId());
                    }
                });
            }
        });
        // Heading for recently finished books, padded 15dp on the left and top like the first
        // heading.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_all_book_text_with_top_lin, 1, textType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView view = holder.itemView.findViewById(R.id.text_allBook);
                view.setPadding(ScreenUtils.convertDpToPixelInt(mContext, 15), ScreenUtils.convertDpToPixelInt(mContext, 15), 0, 0);
                holder.setText(R.id.text_allBook, "" + allBookResponseBean.latelyFinishName);
            }
        });
        // Capped at 12 items, so at most four rows of three. For example, 7 books fill two rows
        // and one cell of a third.
        adapters.add(new BaseDelegateAdapter(mContext, new GridLayoutHelper(3), R.layout.item_limit_free_detail, allBookResponseBean.getLatelyFinish().size() > 12 ? 12 : allBookResponseBean.getLatelyFinish().size(), bestSellingRecommedContentType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AllBookResponseBean.LatelyFinishBean latelyFinishBean = allBookResponseBean.getLatelyFinish().get(position);
                ImageView view = holder.itemView.findViewById(R.id.iv_img);
                ImageLoader.get().display(mContext, view, latelyFinishBean.getCover());
                holder.setText(R.id.tv_title, latelyFinishBean.getBookName());
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(latelyFinishBean.audioId == 0 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_title_small, latelyFinishBean.getBookAuthor());
                holder.itemView.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, "" + latelyFinishBean.getBookId());
                    }
                });
            }
        });
        // A new DelegateAdapter is built for each response and replaces the previous one on the
        // list, so the old sections are dropped with it.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void getAllBookComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_allbook;
    }

    @Override
    protected AllBookContract.Presenter createPresenter() {
        return new AllBookPresenterImpl();
    }

    @Override
    protected void init(View view) {
        bind = ButterKnife.bind(this, view);
        // The pixel value is truncated to int before it is stored.
        dp10 = (int) ScreenUtils.convertDpToPixel(mContext, 10);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initRecyclerView();
        // getArguments must not be null here, so the fragment has to be created with a Bundle. If
        // the "bannerTypeStr" key is missing, null is passed to the presenter.
        getAllBookData(getArguments().getString("bannerTypeStr"));
    }

    private void initRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is destroyed; the bound fields must not
        // be used after this.
        bind.unbind();
    }
}
