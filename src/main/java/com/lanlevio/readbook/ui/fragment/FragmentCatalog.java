/*
 * Shows a book's chapter list one page of 20 chapters at a time, asking the presenter for each
 * page and opening the reader at the chapter the user taps. The starting page and the highlighted
 * row come from the "readPosition" argument, and a dialog built from the loaded total lets the
 * user jump to another 20-chapter range. A tap on a locked chapter first goes through the
 * presenter. Its exception callback may open login or a charge dialog, and its success callbacks
 * reload the page and open the reader. The fields page, catalogPosition and clickPosition are
 * shared by both adapters and these callbacks, and the fragment is registered on EventBus from
 * process until onDestroyView.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.NewChargeFragment;
import com.lanlevio.readbook.bean.CatalogBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterBean;
import com.lanlevio.readbook.contract.CatalogContract;
import com.lanlevio.readbook.presenter.CatalogPresenter;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.CatalogActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.utils.FileUtils;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.ColorDividerItemDecoration;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCatalog extends MVPBaseFragment<CatalogContract.Presenter, CatalogContract.View> implements CatalogContract.View {

    private Unbinder bind;
    @BindView(R.id.recycler_catalog)
    RecyclerView mRecyclerView;
    private CatalogAdapter mCatalogAdapter;
    /**
     * Read from the "BookId" argument in process and sent with every getDta request and every
     * normal-chapter subscription.
     */
    private String mBookId;
    private AlertDialog catalogDialog;
    /**
     * Zero-based index of the page now shown. It starts at page - 1 and changes when a range is
     * picked in the dialog. Callbacks multiply it by 20 to turn a row index into an absolute
     * chapter index.
     */
    private int catalogPosition;
    /**
     * One-based page number sent to the presenter. The title, the range labels and the index math
     * use the literal 20 as page size, so they agree with num only while num is 20.
     */
    private int page = 1;
    private int num = 20;//每页多少
    private String mBookName;
    /**
     * Row on the page that holds the current read position. It is highlighted only while page
     * equals readPage.
     */
    private int readPositionInList;


    @Override
    protected CatalogContract.Presenter createPresenter() {
        return new CatalogPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_catalog2;
    }

    @Override
    protected void init(View view) {

        // The Unbinder is kept so onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, view);

    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // Registration must come before any event can be delivered to updateBookShelf, and
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(ColorDividerItemDecoration.createVertical(mContext, mContext.getResources().getColor(R.color.c_F2F2F2), ScreenUtils.convertDpToPixelInt(mContext, 1)));
        mCatalogAdapter = new CatalogAdapter(mContext);
        mRecyclerView.setAdapter(mCatalogAdapter);

        mBookId = getArguments().getString("BookId");
        mBookName = getArguments().getString("BookName");

        // Worked example: readPosition 45 gives page 45 / 20 + 1 = 3 and catalogPosition 2, then
        // readPositionInList 45 - 40 = 5 and readPage 3. Below 20, page stays 1 and
        // catalogPosition stays 0, so the row index equals readPosition.
        int readPosition = getArguments().getInt("readPosition", 0);

        if (readPosition >= 20) {
            page = readPosition / 20 + 1;
            catalogPosition = page - 1;
        }
        readPositionInList = readPosition - (page - 1) * 20;
        this.readPage = page;

    }

    @Override
    public void onResume() {
        super.onResume();

        // The current page is requested again on every resume, so lock states changed in the
        // reader show when the user comes back.
        getDta();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBookShelf(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Event code 4 writes the bookshelf flag into the arguments, so later intoRead calls
            // pass true to the reader.
            if (messageEvent.getCode() == 4) {
                getArguments().putBoolean(ReadBmsgBookActivity.IS_In_BookShelf, true);
            }
        }
    }

    /**
     * Page that held the read position when the fragment started. Only intoRead changes the row,
     * not this page, so jumping to another range removes the highlight.
     */
    private int readPage;

    private void getDta() {
        getPresenter().getCatalog(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), mBookId, page, num);

    }

    /**
     * Set in getCatalogSuccess even when the response is null. A null here keeps the range dialog
     * from opening and makes the 3019/3020 branch return.
     */
    public CatalogContentBean mCatalogContentBean;

    private void showCatalog(CatalogContentBean data) {

        setData(data.articles);

        //标题显示当前页的章节范围
        setCatalogTitle(data.isFinish, (page == 1 ? 1 : 1 + (page - 1) * 20) + "-" + page * 20 + "章");

    }

    private void setCatalogTitle(int isFinish, String s) {
        if (getActivity() != null) {
            ((CatalogActivity) getActivity()).setCatalogTitle(isFinish, s);
        }
    }


    public void showSelectCatalogDialog() {

        // CatalogSelectAdapter reads mCatalogContentBean.total in its constructor, so the dialog
        // can only be built after a page has loaded.
        if (mCatalogContentBean == null) {
            return;
        }

        View viewRoot = LayoutInflater.from(mContext).inflate(R.layout.select_catalog_item, null);
        RecyclerView recyclerView = (RecyclerView) viewRoot.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(ColorDividerItemDecoration.createVertical(mContext, mContext.getResources().getColor(R.color.c_F2F2F2), ScreenUtils.convertDpToPixelInt(mContext, 1)));
        CatalogSelectAdapter catalogSelectAdapter = new CatalogSelectAdapter();
        recyclerView.setAdapter(catalogSelectAdapter);

        // The dialog is kept in a field so a range click can dismiss it.
        catalogDialog = new AlertDialog.Builder(mContext).setView(viewRoot).create();
        catalogDialog.show();
    }

    @Override
    public void setTotalChapter(int total) {

    }

    @Override
    public void getCatalogStart() {
        // loadingViewRoot, like errorMsgRoot, is not declared here. getCatalogComplete hides it
        // again.
        loadingViewRoot.setVisibility(View.VISIBLE);

    }

    @Override
    public void getCatalogException(BaseModel model) {
        // Code 3015 opens login. It also falls through to the final else below, so its message is
        // shown as a toast too.
        if (model.getCode() == 3015) {
            LoginActivity.startMe(mContext);
        }

        if (model.getCode() == 3018) {
            // Code 3018 shows a charge dialog built from rechargeAmount and specialPrice, with the
            // response data cast to ReadBookLoadNextChapterBean.DataBean.
            NewChargeFragment instanceForSpecial = NewChargeFragment.getInstanceForSpecial("" + ((ReadBookLoadNextChapterBean.DataBean) model.getData()).rechargeAmount, "" + ((ReadBookLoadNextChapterBean.DataBean) model.getData()).specialPrice);
            instanceForSpecial.show(((Activity) mContext).getFragmentManager(), "NewChargeFragment");
            instanceForSpecial.setOnClickListener(new NewChargeFragment.OnClickListener() {
                @Override
                public void payChapter() {

                    // Inside this branch the code is always 3018, so the last argument is always
                    // 1. The chapter is taken from the adapter list at clickPosition.
                    getPresenter().confirmSubscribeBook(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), mCatalogAdapter.mList.get(clickPosition).bookId + "", mCatalogAdapter.mList.get(clickPosition).chapterId + "", 0, model.getCode() == 3018 ? 1 : 2);
                }

                @Override
                public void payChapter(boolean isCheck, boolean shareIncome) {

                }
            });
        } else if (model.getCode() == 3019 || model.getCode() == 3020) {
            // Codes 3019 and 3020 need the loaded page to name the chapter at clickPosition in the
            // dialog.
            if (mCatalogContentBean == null) {
                return;
            }
            NewChargeFragment instanceNormal = NewChargeFragment.getInstanceNormal(mCatalogContentBean.articles.get(clickPosition).articleName, "" + ((ReadBookLoadNextChapterBean.DataBean) model.getData()).chapterPrice, "" + ((ReadBookLoadNextChapterBean.DataBean) model.getData()).totalPrice, "" + ((ReadBookLoadNextChapterBean.DataBean) model.getData()).rechargeAmount);
            instanceNormal.show(((Activity) mContext).getFragmentManager(), "NewChargeFragment");
            instanceNormal.setOnClickListener(new NewChargeFragment.OnClickListener() {
                @Override
                public void payChapter(boolean isCheck, boolean shareIncome) {

                    // shareIncome maps to 1 or 0 and isCheck maps to 2 or 1.
                    // confirmSubscribeBookSuccess then opens the chapter.
                    getPresenter().confirmSubscribeBook(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), mBookId, mCatalogContentBean.articles.get(clickPosition).chapterId + "", shareIncome ? 1 : 0, isCheck ? 2 : 1);
                }

                @Override
                public void payChapter() {

                }
            });
        } else {
            ToastUtil.showToast(mContext, model.getMsg());
        }
    }


    @Override
    public void getCatalogSuccess(CatalogContentBean data) {

        mCatalogContentBean = data;
        // A null body or null article list is sent to the failure path, which shows the retry
        // view.
        if (data == null || data.articles == null) {
            getCatalogFaiulre(new Throwable(""));
            return;
        }
        showCatalog(data);
    }

    @Override
    public void getCatalogFaiulre(Throwable e) {
        // The click listener is replaced on each failure. Each tap hides the error view and asks
        // for the same page again.
        errorMsgRoot.setVisibility(View.VISIBLE);
        errorMsgRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMsgRoot.setVisibility(View.GONE);

                // This retry reads the book id argument under the key CatalogActivity sets, with
                // the same page and num.
                getPresenter().getCatalog(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), getArguments().getString(CatalogActivity.bookIdFlag), page, num);
            }
        });

    }

    @Override
    public void getCatalogComplete() {
        loadingViewRoot.setVisibility(View.GONE);

    }

    @Override
    public void setData(List<CatalogBean.DataBean.ArticlesBean> articles) {
        // The adapter keeps the list it is given and does not copy it, and the whole list is
        // redrawn.
        mCatalogAdapter.setList(articles);
        mCatalogAdapter.notifyDataSetChanged();

    }

    @Override
    public void getReadInfoDataSuccess(ReadBookLoadNextChapterBean.DataBean data) {
        // This runs after a locked chapter's read info is fetched. clickPosition 5 on
        // catalogPosition 2 opens absolute chapter 45, while the page reloads behind it.
        getDta();
        intoRead(clickPosition + catalogPosition * 20);

    }

    @Override
    public void confirmSubscribeBookSuccess() {
        // This runs after a charge dialog's subscription succeeds. The page is reloaded so the
        // chapter shows as unlocked, and the reader opens at the same absolute index as above.
        getDta();
        intoRead(clickPosition + catalogPosition * 20);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the EventBus registration from process is removed, so no events
        // reach a destroyed view.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void intoRead(int i) {
        // The row is stored relative to the current page so the chapter is highlighted when the
        // list is drawn again. Example: i 45 with catalogPosition 2 gives row 5.
        readPositionInList = i - catalogPosition * 20;

        String shareUrl = getArguments().getString("shareUrl");
        // The absolute chapter index and the bookshelf flag are passed along with the book details
        // taken from the arguments.
        ReadBmsgBookActivity.startMe(mContext, mBookId, mBookName, shareUrl, getArguments().getString("bookCover"), getArguments().getString("bookAuthor"), getArguments().getString("bookScore"), getArguments().getString("bookClass"), getArguments().getString("bookSite"), getArguments().getString("bookSite2"), i, getArguments().getBoolean(ReadBmsgBookActivity.IS_In_BookShelf));

    }

    /**
     * Lists one row per 20-chapter range of the book inside the jump dialog.
     */
    class CatalogSelectAdapter extends RecyclerView.Adapter<CatalogSelectViewHolder> {

        int size;

        public CatalogSelectAdapter() {
            // The number of rows is total / 20 rounded up: total 45 gives 3, total 40 gives 2, and
            // total 0 gives an empty list.
            int total1 = mCatalogContentBean.total;
            if (total1 % 20 == 0) {
                size = total1 / 20;
            } else {
                size = total1 / 20 + 1;
            }
        }

        @NonNull
        @Override
        public CatalogSelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            return new CatalogSelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CatalogSelectViewHolder viewHolder, final int position) {
            // Position 0 is labelled "1-20章" and position 2 is labelled "41-60章".
            viewHolder.textView.setText((position == 0 ? 1 : 1 + position * 20) + "-" + (position + 1) * 20 + "章");

            // The range now shown is highlighted, since catalogPosition is the zero-based page.
            if (position == catalogPosition) {
                viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.c_bd84ef));
            } else {
                viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.c_666666));
            }
            viewHolder.mTextViewLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (catalogDialog != null) {

                        // catalogPosition and page are both set before getDta so the request, the
                        // title and the later index math all use the new range.
                        catalogPosition = position;
                        catalogDialog.dismiss();
                        FragmentCatalog.this.page = position + 1;
                        getDta();

                    }

                }
            });

        }

        @Override
        public int getItemCount() {

            return size;
        }
    }

    class CatalogSelectViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        LinearLayout mTextViewLL;

        public CatalogSelectViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);

            // The cast needs textView's parent in item_text to be a LinearLayout. The row height
            // is fixed at 40dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = ScreenUtils.convertDpToPixelInt(mContext, 40);
            textView.setLayoutParams(layoutParams);

            mTextViewLL = itemView.findViewById(R.id.textViewLL);
            mTextViewLL.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Shows the chapters of the current page and sends taps either straight to the reader or
     * through the locked-chapter request.
     */
    class CatalogAdapter extends RecyclerView.Adapter<CatalogViewHolder> {

        private final LayoutInflater mLayoutInflater;

        public CatalogAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        List<CatalogBean.DataBean.ArticlesBean> mList;

        @NonNull
        @Override
        public CatalogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CatalogViewHolder(mLayoutInflater.inflate(R.layout.item_catalog, viewGroup, false));
        }

        /**
         * 非VIP章节显示“免费”，isLock 为 2 的章节显示锁图标
         */
        @Override
        public void onBindViewHolder(@NonNull CatalogViewHolder viewHolder, final int position) {
            // With no list, getItemCount returns 0 anyway, so this only guards binding while the
            // list is empty.
            if (mList == null || mList.size() == 0) {
                return;
            }

            final CatalogBean.DataBean.ArticlesBean catalog = mList.get(position);

            // isVip "N" always clears the lock icon, even if isLock is 2.
            if ("N".equals(catalog.isVip)) {
                viewHolder.chapterLock.setText("免费");
                viewHolder.chapterLock.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                viewHolder.chapterLock.setText("");
                if (catalog.isLock == 2) {
                    viewHolder.chapterLock.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mulu_icon_suozi, 0);
                } else {
                    viewHolder.chapterLock.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            // Both checks are needed because the same row index appears on every page.
            if (position == readPositionInList && page == readPage) {
                viewHolder.titleChapterText.setTextColor(getResources().getColor(R.color.c_bd84ef));
            } else {
                viewHolder.titleChapterText.setTextColor(getResources().getColor(R.color.c_333333));
            }

            viewHolder.titleChapterText.setText(catalog.articleName + "");
            viewHolder.titleChapterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除缓存中的订阅提示页，以便重新加载章节内容
                    File bookFile = new File(FileUtils.getBookPath(mActivity, mBookName, catalog.chapterId));
                    // The cached chapter file for this book name and chapterId is read from
                    // FileUtils.getBookPath.
                    String bookstr = FileUtils.readToString(bookFile);

                    if (bookstr.contains("尊敬的读者，收费章节会进行扣费，如您确定要继续阅读，请点击订阅按钮！")) {
                        bookFile.delete();
                    }


                    // For a locked chapter only the tapped row is stored here. The reader opens
                    // later from getReadInfoDataSuccess or from a charge dialog. Other chapters
                    // open at once at their absolute index.
                    if (catalog.isLock == 2) {
                        clickPosition = position;
                        getPresenter().getReadInfoData(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), "" + catalog.bookId, "" + catalog.chapterId);
                    } else {
                        intoRead(position + catalogPosition * 20);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public void setList(List<CatalogBean.DataBean.ArticlesBean> list) {
            mList = list;
        }
    }

    class CatalogViewHolder extends RecyclerView.ViewHolder {

        /**
         * The chapter title view is a CheckBox. Its text color carries the read-position
         * highlight.
         */
        CheckBox titleChapterText;
        TextView chapterLock;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            titleChapterText = itemView.findViewById(R.id.titleChapter_catalogItem);

            chapterLock = itemView.findViewById(R.id.chapterLock);
        }
    }


    /**
     * Row index on the current page of the last locked chapter tapped. The charge dialogs and both
     * success callbacks read it.
     */
    public int clickPosition;


}
