/*
 * Shows one customer's bookshelf for a single book type as a three-column grid, with
 * pull-to-refresh, opening of books and a multi-select edit mode. Loading starts in lazyLoad or a
 * pull, goes through the presenter, and comes back through the view callbacks: getDataPre, then
 * getBookShelfSuccess or getBookShelfFailure, then getDataComplete, which resets the loading
 * flags. isEditMode, selectDeleteBookSet and isSelectAll are shared between the adapter's click
 * handlers and the public intoEditMode, selectAllBook, deleteBook and shareBook methods, and
 * MainActivity is told the selection count after each change. The adapter always shows one extra
 * trailing cell after the books, which switches MainActivity's pager instead of opening a book.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookShelfItemContract;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.presenter.BookShelfItemPresenter;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.NetworkUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ShareManager;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.BookShelfDividerGridItemDecoration;
import com.lanlevio.readbook.view.OvalImageView;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BookShelfItemFragment extends MVPBaseFragment<BookShelfItemContract.Presenter,
        BookShelfItemContract.View> implements BookShelfItemContract.View {

    /**
     * Bound by ButterKnife in init and released in onDestroyView, so it is only usable between
     * those two calls.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    /**
     * Only ever reset to 1 here; together with pageNum of Integer.MAX_VALUE, each request asks for
     * the whole shelf as one page.
     */
    private int page = 1;
    private int pageNum = Integer.MAX_VALUE;
    /**
     * Read from the arguments in init. E_BOOK_TYPE (0) selects tall covers and opening through the
     * catalog; any other value gets square covers and PlayActivity2.
     */
    private int bookType;
    public static final int E_BOOK_TYPE = 0;
    public static final String BOOK_TYPE = "bookType";
    /**
     * Set only by a pull-to-refresh and cleared in getDataComplete. While it is set, a failure
     * keeps the current grid and shows a toast instead of the reload view.
     */
    private boolean isRefresh;
    /**
     * Decides whether getDataPre shows the loading dialog. getDataComplete sets it back to true
     * after every request, so only the first e-book load and refreshes skip the dialog.
     */
    public boolean isShowLoading;
    private BookShelfAdapter mBookShelfAdapter;
    private LayoutInflater mLayoutInflater;
    private int mDp20;
    private int mScreenWidth;
    private boolean isEditMode;
    /**
     * Selection for delete and share in edit mode. As a HashSet, membership depends on the bean's
     * equals and hashCode.
     */
    public Set<BookShelfBean.BookShelfInfoBean> selectDeleteBookSet = new HashSet<>();
    private BookShelfBean mBookShelfBean;
    /**
     * Remembers the e-book tapped in openBook so getBookCatalogSuccess and openEBook can use it
     * once the catalog arrives.
     */
    private BookShelfBean.BookShelfInfoBean mClickBookShelfInfoBean;
    /**
     * Toggle state for selectAllBook. intoEditMode resets it.
     */
    private boolean isSelectAll;


    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        mLayoutInflater = LayoutInflater.from(mContext);
        // Order matters: bookType must be read before the adapter binds, and mDp20 must be set
        // before initRecyclerView builds the item decoration.
        getArgumentsParams();
        initDimens();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three columns, which matches the division by 3 in the cover-height formula in
        // onBindViewHolder.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new BookShelfDividerGridItemDecoration(mDp20, getResources().getDrawable(R.drawable.shujia_yinying)));
        mBookShelfAdapter = new BookShelfAdapter();
        recyclerView.setAdapter(mBookShelfAdapter);
    }

    private void initDimens() {
        mDp20 = ScreenUtils.convertDpToPixelInt(mContext, 20);
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
    }

    private void getArgumentsParams() {
        // A missing BOOK_TYPE key yields 0, which means the e-book type.
        bookType = getArguments().getInt(BOOK_TYPE);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts at page 1 and suppresses the dialog, since the refresh header
                // already shows progress. isRefresh routes any failure to a toast.
                page = 1;
                isShowLoading = false;
                isRefresh = true;
                getBookShelfData();
            }
        });
    }

    @Override
    protected BookShelfItemContract.Presenter createPresenter() {
        return new BookShelfItemPresenter();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first lazy load of the e-book type runs without the dialog, and other types show it.
        if (bookType == E_BOOK_TYPE) {
            isShowLoading = false;
        } else {
            isShowLoading = true;
        }
        getBookShelfData();
    }

    private void getBookShelfData() {
        // The customer id comes from shared preferences, with an empty string when none has been
        // stored.
        getPresenter().getBookShelfData(bookType, SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), page, pageNum);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Hides the reload view from an earlier failure before each new request starts.
        mReloadLL.setVisibility(View.GONE);
        if (isShowLoading) {
            showLoadingBmsg();
        }
    }

    @Override
    public void getBookShelfSuccess(BookShelfBean mBookShelfBean) {
        // A null result takes the same path as a failed load.
        if (mBookShelfBean == null) {
            getBookShelfFailure();
            return;
        }
        this.mBookShelfBean = mBookShelfBean;
        // Forwards the result to MainActivity's bookshelf fragment. The cast assumes the host
        // activity is MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            if (mainActivity.mBookShelfFragment != null) {
                mainActivity.mBookShelfFragment.getBookShelfSuccess(mBookShelfBean);
            }
        }
        // The adapter holds the same List instance as mBookShelfBean.bookShelf, so a removal from
        // one is seen through the other.
        mBookShelfAdapter.mList = mBookShelfBean.bookShelf;
        mBookShelfAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataException(BaseModel model) {
        ToastUtil.showToast(mContext, model.getMsg());
    }

    @Override
    public void getDataError(String errorMessage) {
        ToastUtil.showToast(mContext, errorMessage + "");
    }

    @Override
    public void getDataComplete() {
        // The dialog is dismissed only if this request showed it. The flags are then reset for the
        // next request.
        if (isShowLoading) {
            dismissLoadingBmsg();
        }
        isShowLoading = true;
        isRefresh = false;
        // Called after every request, so the refresh header stops whether or not a pull started
        // it.
        refreshLayout.finishRefresh();
    }

    @Override
    public void deleteBookSuccess() {
        // Removes each deleted book from the shown list, then clears the selection and asks
        // MainActivity's bookshelf fragment to leave edit mode before redrawing.
        Iterator<BookShelfBean.BookShelfInfoBean> iterator = selectDeleteBookSet.iterator();
        while (iterator.hasNext()) {
            BookShelfBean.BookShelfInfoBean next = iterator.next();
            mBookShelfAdapter.mList.remove(next);
            mBookShelfBean.bookShelf.remove(next);
        }
        selectDeleteBookSet.clear();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).mBookShelfFragment.exitEditMode();
        }
        mBookShelfAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBookShelfFailure() {
        // During a pull the old grid stays as it is. Otherwise the reload view appears, and
        // tapping it retries with the current page.
        if (isRefresh) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
            return;
        }
        mReloadLL.setVisibility(View.VISIBLE);
        // Each failure replaces the previous listener, so only one retry handler is active.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookShelfData();
            }
        });
    }

    @Override
    public void getBookCatalogSuccess(CatalogContentBean bookCatalogBean) {
        // Needs a non-empty catalog and a tapped book. The catalog is cached under its first
        // article's bookId as a string, the key that openBook reads back when offline.
        if (bookCatalogBean != null && bookCatalogBean.articles != null
                && bookCatalogBean.articles.size() != 0 && mClickBookShelfInfoBean != null) {
            SharedPreferencesUtils.getSharedPreferences(mContext).setObject(bookCatalogBean.articles.get(0).bookId + "", bookCatalogBean);
            // openEBook takes every extra from mClickBookShelfInfoBean, not from the catalog.
            openEBook();
        } else {
            ToastUtil.showToast(mContext, getString(R.string.bookInfoNoExists));
        }
    }

    private void openEBook() {
        Intent intent = new Intent(mContext, ReadBmsgBookActivity.class);
        // String concatenation turns a null field into the text "null" rather than a null extra.
        intent.putExtra(ReadBmsgBookActivity.BOOK_NAME, mClickBookShelfInfoBean.bookName + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_ID, mClickBookShelfInfoBean.bookId + "");
        intent.putExtra(ReadBmsgBookActivity.SHARE_URL, mClickBookShelfInfoBean.shareUrl + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_COVER_URL, mClickBookShelfInfoBean.cover + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_AUTHOR, mClickBookShelfInfoBean.bookAuthor + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_Score, mClickBookShelfInfoBean.averageScore + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_Class, mClickBookShelfInfoBean.bookTypeCh + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_Site, mClickBookShelfInfoBean.site + "");
        intent.putExtra(ReadBmsgBookActivity.BOOK_Site2, mClickBookShelfInfoBean.sites + "");
        intent.putExtra(ReadBmsgBookActivity.IS_In_BookShelf, true);
        // Started with request code 2, then the slide animation is applied. The cast assumes
        // mContext is an Activity.
        startActivityForResult(intent, 2);
        ((Activity) mContext).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Starts each edit session with an empty selection and select-all off. The rebind shows a
     * check box on every book.
     */
    public void intoEditMode() {
        selectDeleteBookSet.clear();
        isEditMode = true;
        isSelectAll = false;
        mBookShelfAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves selectDeleteBookSet as it is; the next intoEditMode clears it.
     */
    public void exitEditMode() {
        isEditMode = false;
        mBookShelfAdapter.notifyDataSetChanged();
    }

    /**
     * Alternate calls select every book and then clear the selection. For example, with 5 books
     * MainActivity is told 5, then 0.
     */
    public void selectAllBook() {
        if (isSelectAll) {
            isSelectAll = false;
            selectDeleteBookSet.clear();
            mBookShelfAdapter.notifyDataSetChanged();
        } else {
            // With no loaded shelf nothing changes, not even the count sent to MainActivity.
            if (mBookShelfBean == null || mBookShelfBean.bookShelf == null) {
                return;
            }
            isSelectAll = true;
            // notifyDataSetChanged only schedules a rebind on the next layout pass, so the set
            // filled below is already complete when the check marks are drawn.
            mBookShelfAdapter.notifyDataSetChanged();
            Iterator<BookShelfBean.BookShelfInfoBean> iterator = mBookShelfBean.bookShelf.iterator();
            while (iterator.hasNext()) {
                BookShelfBean.BookShelfInfoBean next = iterator.next();
                selectDeleteBookSet.add(next);
            }
        }
        updateMainSelectSize();
    }

    private void updateMainSelectSize() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).updateSelectBookCount(selectDeleteBookSet.size());
        }
    }

    public void deleteBook() {
        // An empty selection shows a toast and never opens the confirmation dialog.
        if (selectDeleteBookSet.size() == 0) {
            ToastUtil.showToast(mContext, "请选择要删除的书籍");
            return;
        }

        new AlertDialog.Builder(mContext)
                .setTitle("确认删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sends the selected set itself; deleteBookSuccess later removes those
                        // same objects from the list.
                        getPresenter().requestDeleteBook(bookType, SharedPreferencesUtils.getSharedPreferences(mActivity).getString("customerIdString", ""), selectDeleteBookSet);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
    }

    public void shareBook() {
        // Walks to the last element in HashSet order. With several books selected, only one is
        // shared, and which one is not tied to the order of selection.
        Iterator<BookShelfBean.BookShelfInfoBean> iterator = selectDeleteBookSet.iterator();
        BookShelfBean.BookShelfInfoBean bookShelfInfoBean = null;
        while (iterator.hasNext()) {
            bookShelfInfoBean = iterator.next();
        }
        if (bookShelfInfoBean != null) {
            // ShareGetBitmapListener shows the loading dialog while the share image is fetched and
            // dismisses it afterwards.
            ShareManager.showShareDialog(mActivity, bookShelfInfoBean.shareUrl + "", bookShelfInfoBean.biaoTi + "", bookShelfInfoBean.shareTitle + "", bookShelfInfoBean.shareCover + "", new ShareGetBitmapListener(), "");
        }
    }

    /**
     * Binds mList plus one trailing cell. Fields of the enclosing fragment are read at bind time,
     * so edit-mode changes appear only after a notify.
     */
    class BookShelfAdapter extends RecyclerView.Adapter<BookShelfViewHolder> {
        public List<BookShelfBean.BookShelfInfoBean> mList;

        @NonNull
        @Override
        public BookShelfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookShelfViewHolder(mLayoutInflater.inflate(R.layout.item_bookshelf, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookShelfViewHolder holder, int position) {
            // Column width is (screen − 4×20dp − 8dp)/3. E-book covers use a 120:85 height ratio
            // and other types are square. For example, at 1080px and 3x density: 1080−240−24 =
            // 816; 816×120/3/85 = 384 px, or 816/3 = 272 px.
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            if (bookType == E_BOOK_TYPE) {
                imageLayoutParams.height = (mScreenWidth - mDp20 * 4 - ScreenUtils.convertDpToPixelInt(mContext, 8)) * 120 / 3 / 85;
            } else {
                imageLayoutParams.height = (mScreenWidth - mDp20 * 4 - ScreenUtils.convertDpToPixelInt(mContext, 8)) / 3;
            }
            holder.imageView.setLayoutParams(imageLayoutParams);
            // The index equal to the list size is the trailing cell. It hides the tags and the
            // name, sets its own click handler and returns early. The book branch below resets
            // visibility, background and scale type, because holders are recycled between the two
            // kinds of cell.
            if (position == mList.size()) {
                holder.selectTagImageView.setVisibility(View.GONE);
                holder.tagImageView.setVisibility(View.GONE);
                holder.bookName.setVisibility(View.INVISIBLE);
                holder.imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bg_c5c5c5_no_broder));
                holder.imageView.setImageResource(R.drawable.shujia_jiashu);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode this cell can't be selected. Otherwise it calls
                        // setCurrentIndexViewPager(1, 0) for e-books and (1, 1) for other types.
                        if (isEditMode) {
                            ToastUtil.showToast(mContext, "不可删除此按钮");
                            return;
                        }
                        if (getActivity() != null) {
                            if (bookType == E_BOOK_TYPE) {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.setCurrentIndexViewPager(1, 0);
                            } else {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.setCurrentIndexViewPager(1, 1);
                            }
                        }
                    }
                });
                return;
            }
            holder.bookName.setVisibility(View.VISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setBackground(getResources().getDrawable(R.drawable.corners_bg_white_no_broder2));
            BookShelfBean.BookShelfInfoBean bookShelfInfoBean = mList.get(position);

            BmsgImageLoader.showImage(mContext, bookShelfInfoBean.cover + "", holder.imageView, R.drawable.default_image_300_434);
            holder.bookName.setText(bookShelfInfoBean.bookName + "");
            // The isCommend tag takes priority over the isUpdate tag, so at most one tag is shown.
            if ("1".equals(bookShelfInfoBean.isCommend)) {
                holder.tagImageView.setVisibility(View.VISIBLE);
                holder.tagImageView.setImageResource(R.drawable.shujia_tuijian);
            } else if (bookShelfInfoBean.isUpdate == 1) {
                holder.tagImageView.setVisibility(View.VISIBLE);
                holder.tagImageView.setImageResource(R.drawable.shujia_genxin);
            } else {
                holder.tagImageView.setVisibility(View.GONE);
            }

            // Outside edit mode the check box is hidden, even for books still in the set.
            if (isEditMode) {
                holder.selectTagImageView.setVisibility(View.VISIBLE);
                // The check mark follows each book's membership in selectDeleteBookSet, so a
                // rebind shows the same selection as the delete set.
                if (selectDeleteBookSet.contains(bookShelfInfoBean)) {
                    holder.selectTagImageView.setImageResource(R.drawable.bookstore_btn_gouxuan);
                } else {
                    holder.selectTagImageView.setImageResource(R.drawable.bookstore_btn_weixuan);
                }
            } else {
                holder.selectTagImageView.setVisibility(View.GONE);
            }

            // The listener captures this bind's book and holder, and the next bind replaces it. In
            // edit mode a tap toggles the book's membership and updates the icon directly, without
            // a rebind, then sends the new count.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        if (selectDeleteBookSet.contains(bookShelfInfoBean)) {
                            selectDeleteBookSet.remove(bookShelfInfoBean);
                            holder.selectTagImageView.setImageResource(R.drawable.bookstore_btn_weixuan);
                        } else {
                            selectDeleteBookSet.add(bookShelfInfoBean);
                            holder.selectTagImageView.setImageResource(R.drawable.bookstore_btn_gouxuan);
                        }
                        updateMainSelectSize();
                    } else {
                        openBook(bookShelfInfoBean);
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list means no successful load yet, so not even the trailing cell is shown. An
            // empty list gives exactly 1 item, the trailing cell.
            return mList == null ? 0 : mList.size() + 1;
        }
    }


    /**
     * Non-e-book types look up the value stored under "voice" plus the bookId. When it is empty
     * the player gets the articleId; otherwise it gets the stored value. E-books are opened only
     * after their catalog is loaded.
     */
    private void openBook(BookShelfBean.BookShelfInfoBean bookShelfInfoBean) {
        if (bookType != E_BOOK_TYPE) {
            String voiceKey = "voice" + bookShelfInfoBean.bookId;
            String voicePathAndUrl = SharedPreferencesUtils.getSharedPreferences(mContext).getString(voiceKey, "");
            if (TextUtils.isEmpty(voicePathAndUrl)) {
                //打开播放器界面，播放听书，重新获取
                PlayActivity2.startMe(mContext, bookShelfInfoBean.articleId + "");
            } else {
                //直接播放
                PlayActivity2.startMe(mContext, voicePathAndUrl);
            }
        } else {
            //接口拉取目录，再打开书
            mClickBookShelfInfoBean = bookShelfInfoBean;
            if (NetworkUtils.isNetworkConnected(mContext)) {
                // Requests the full catalog as page 1 with a size of Integer.MAX_VALUE. The reply
                // arrives through getBookCatalogSuccess.
                getPresenter().getBookCatalogData(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), bookShelfInfoBean.bookId + "", 1, Integer.MAX_VALUE);
            } else {
                //读取缓存的目录，然后在打开书
                if (SharedPreferencesUtils.getSharedPreferences(mContext).getObject(bookShelfInfoBean.bookId + "") == null) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.getDataFailCheckNetwork));
                    return;
                }
                // Offline, the cached catalog goes through the same getBookCatalogSuccess path, so
                // an empty cached catalog still ends in the toast.
                CatalogContentBean bookCatalogBean = (CatalogContentBean) SharedPreferencesUtils.getSharedPreferences(mContext).getObject(bookShelfInfoBean.bookId + "");
                getBookCatalogSuccess(bookCatalogBean);
            }
        }
    }

    /**
     * Caches the item_bookshelf child views once per holder, so binds don't repeat the
     * findViewById calls.
     */
    class BookShelfViewHolder extends RecyclerView.ViewHolder {
        public final OvalImageView imageView;
        public final ImageView tagImageView;
        public final ImageView selectTagImageView;
        public final TextView bookName;
        public final RelativeLayout rootView;

        public BookShelfViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            tagImageView = itemView.findViewById(R.id.tagImageView);
            selectTagImageView = itemView.findViewById(R.id.selectTagImageView);
            bookName = itemView.findViewById(R.id.tv_title);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in init, so recyclerView and refreshLayout must
        // not be used after this point.
        unbinder.unbind();
    }

    /**
     * Only toggles the fragment's loading dialog around the share bitmap fetch; the bitmap passed
     * to onComplete is not used here.
     */
    class ShareGetBitmapListener implements GetBitmapListener {

        @Override
        public void onPre() {
            showLoadingBmsg();
        }

        @Override
        public void onComplete(Bitmap icon) {
            dismissLoadingBmsg();
        }

    }


}
