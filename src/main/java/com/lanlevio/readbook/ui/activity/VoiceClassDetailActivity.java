/*
 * Shows one scrollable list screen whose content depends on an integer "type" extra, set by the
 * startMe overloads and read once in init. init binds the views, picks an adapter setup for that
 * type (a plain LinearLayoutManager adapter or a vlayout DelegateAdapter), and wires
 * pull-to-refresh and, for most types, load-more. getData sends the request matching the type to
 * the presenter, which reports back through the contract callbacks: getDataPre, one of the typed
 * success handlers, then getDataComplete, or getDataException and getDataError on failure. The
 * page counter and the isLoadingMore and isRefresh flags are shared by these callbacks and decide
 * whether new rows replace or extend the list.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.BmsgDelegateAdapter;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.BigClassSecondBean;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.EBookBean;
import com.lanlevio.readbook.bean.FreeMoreBean;
import com.lanlevio.readbook.bean.MovieAgoRecommendBean;
import com.lanlevio.readbook.bean.VoiceClassDetailBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.VoiceClassDetailContract;
import com.lanlevio.readbook.presenter.VoiceClassDetailPresenter;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.GsonUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.OvalImageView;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceClassDetailActivity extends MVPBaseActivity<VoiceClassDetailContract.Presenter, VoiceClassDetailContract.View> implements VoiceClassDetailContract.View {

    /**
     * Values of the "type" extra. Each one selects an adapter setup in init and a presenter
     * request in getData, and every value from 0 to 12 is handled by both switches.
     */
    public static final int VOICE_CLASS_DETAIL_TYPE = 0;
    public static final int FIND_GOOD_BOOK_MORE = 1;//发现好书更多
    public static final int DU_JIA_MORE = 2;//独家更多
    public static final int CHOICE_70_MORE = 3;
    public static final int MOVIE_AGO_RECOMMEND = 4;//影视前推荐
    public static final int DA_SHEN = 5;//主播大神
    public static final int MOVIE_BANG = 6;//影视榜
    public static final int MOVIE_INFORMATION = 7;//影视资讯
    public static final int CHOICE_SHELF_ON_MORE = 8;//编辑精选 上架更多
    public static final int BIG_CLASS = 9;//大分类 全部分类
    public static final int VOICE_VIP_PAY_RECORDER = 10;//有声书vip支付记录
    public static final int FREE_MORE = 11;// 更多免费
    public static final int CHOICE_EDITOR = 12;//更多编辑精选

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in init from the "type" extra, defaulting to VOICE_CLASS_DETAIL_TYPE, and then
     * consulted by view holders, adapters and the refresh setup.
     */
    private int mType;

    private VoiceClassDetailBean mVoiceClassDetailBean;

    private VoiceClassAdapter mVoiceClassAdapter;

    /**
     * One-based page index sent to paged requests. A refresh resets it to 1, a load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent with each paged request.
     */
    private int pageNum = 10;
    /**
     * Holds the most recently built appendable vlayout adapter; the big-class, VIP record and
     * free-more handlers each replace it on a first load and call notifyDataSetChangeBmsg on it
     * when appending.
     */
    private BmsgDelegateAdapter mBmsgDelegateAdapter;
    private Unbinder unbind;


    /**
     * Opens the screen in FREE_MORE mode; getData reads the original, free and bookType extras
     * back to build the free-more request.
     */
    public static void startMeForFreeMore(Context context, String original, String free,
                                    String bookType, String title) {
        Intent intent = new Intent(context, VoiceClassDetailActivity.class);
        intent.putExtra(Constant.PARAM_ORIGINAL, original);
        intent.putExtra("bookType", bookType);
        intent.putExtra(Constant.PARAM_FREE, free);
        intent.putExtra("type", VoiceClassDetailActivity.FREE_MORE);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Sets no "type" extra, so init falls back to VOICE_CLASS_DETAIL_TYPE and getData requests the
     * voice class detail with typeVal and bookType.
     */
    public static void startMe(Context context, String category, String bookType, String title) {
        Intent intent = new Intent(context, VoiceClassDetailActivity.class);
        intent.putExtra("typeVal", category);
        intent.putExtra("bookType", bookType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The isVoice flag is read only by the BIG_CLASS row binder, where it selects a square cover,
     * the anchor label and the voice cover screen.
     */
    public static void startMe(Context context, String category, String bookType, String title, int type, boolean isVoice) {
        Intent intent = new Intent(context, VoiceClassDetailActivity.class);
        intent.putExtra("typeVal", category);
        intent.putExtra("bookType", bookType);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("isVoice", isVoice);
        context.startActivity(intent);
    }

    /**
     * Stores the type value both under "type" and under "commendAddr".
     */
    public static void startMe(Context context, String title, int type) {
        Intent intent = new Intent(context, VoiceClassDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("commendAddr", type);
        context.startActivity(intent);
    }

    /**
     * Delegates with source 0, so the PARAM_FROM extra is always present and getData's default of
     * 1 for it is not used on this route.
     */
    public static void startMe(Context context, String title, String commendAddr, int type) {
        startMe(context, title, commendAddr, type, 0);
    }

    /**
     * The same string argument goes to different extras by type: MOVIE_INFORMATION reads it as
     * JSON from "movieJson", every other type reads it from "commendAddr".
     */
    public static void startMe(Context context, String title, String commendAddr, int type, int source) {
        Intent intent = new Intent(context, VoiceClassDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra(Constant.PARAM_FROM, source);
        // For example, startMe(ctx, "News", json, MOVIE_INFORMATION) stores json under
        // "movieJson", which initMovieInformation later parses into a MoviesBean.
        if (type == MOVIE_INFORMATION) {
            intent.putExtra("movieJson", commendAddr);
        } else {
            intent.putExtra("commendAddr", commendAddr);
        }
        context.startActivity(intent);
    }


    @Override
    protected VoiceClassDetailContract.Presenter createPresenter() {
        return new VoiceClassDetailPresenter();
    }

    /**
     * Only the title bar's left button is handled; it closes the screen.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    /**
     * Order matters here: views must be bound before they are used, mType must be read before the
     * switch, and initRefresh runs last because it reads mType to decide whether load-more is
     * registered.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds the annotated recyclerView and refreshLayout; the returned Unbinder is released in
        // onDestroy.
        unbind = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("" + getIntent().getStringExtra("title"));
        // 15dp in pixels, computed before any data arrives because the vlayout margin and the
        // movie information padding are built from it.
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);
        mType = getIntent().getIntExtra("type", VOICE_CLASS_DETAIL_TYPE);
        refreshLayout.setBackgroundColor(Color.WHITE);
        // Chooses the list setup: types 0 and 5 use VoiceClassAdapter, 1 and 2
        // FindGoodBookAdapter, 6 MovieBangAdapter, 8 and 12 ShelfOnAdapter, and the remaining six
        // types a VirtualLayoutManager whose DelegateAdapter is created later in the success
        // handlers.
        switch (mType) {
            case VOICE_CLASS_DETAIL_TYPE:
            case DA_SHEN:
                initVoiceClassRecyclerView();
                break;
            case FIND_GOOD_BOOK_MORE:
            case DU_JIA_MORE:
                initFindGoodBookRecyclerView();
                break;
            case MOVIE_BANG:
                initMovieBangRecyclerView();
                break;
            case CHOICE_SHELF_ON_MORE:
            case CHOICE_EDITOR:
                initChoiceShelfOnMoreRecyclerView();
                break;
            case CHOICE_70_MORE:
            case MOVIE_AGO_RECOMMEND:
            case BIG_CLASS:
            case VOICE_VIP_PAY_RECORDER:
            case FREE_MORE:
            case MOVIE_INFORMATION:
                initVLayoutRecyclerView();
                break;
        }
        // Registered for every type, after the adapter setup chosen above.
        initRefresh();
    }

    /**
     * Starts with a null list; getItemCount reports 0 until getChoiceShelfOnMoreDataSuccess
     * assigns rows.
     */
    private void initChoiceShelfOnMoreRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShelfOnAdapter = new ShelfOnAdapter(null);
        recyclerView.setAdapter(mShelfOnAdapter);
    }

    /**
     * Starts empty; getMoviesBangMoreDataSuccess fills or extends the list.
     */
    private void initMovieBangRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMovieBangAdapter = new MovieBangAdapter(null);
        recyclerView.setAdapter(mMovieBangAdapter);
    }


    /**
     * Shared by VOICE_CLASS_DETAIL_TYPE and DA_SHEN; the getVoiceClassDetailSuccess and
     * getDaShenDataSuccess handlers both feed this adapter.
     */
    private void initVoiceClassRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVoiceClassAdapter = new VoiceClassAdapter(null);
        recyclerView.setAdapter(mVoiceClassAdapter);
    }

    /**
     * Row holder for the item_book_linear layout, used by both VoiceClassAdapter and
     * FindGoodBookAdapter; layout tweaks are made once at creation rather than on every bind.
     */
    class VoiceClassViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView bookName;
        TextView bookAuthor;
        TextView bookCategory;
        TextView bookDesc;

        public VoiceClassViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_dashen_img);
            bookName = itemView.findViewById(R.id.tv_book_name);
            bookAuthor = itemView.findViewById(R.id.tv_book_author);
            bookCategory = itemView.findViewById(R.id.tv_detail_category);
            bookCategory.setVisibility(View.GONE);
            bookDesc = itemView.findViewById(R.id.tv_book_desc);

            // Caps the description at two lines and raises its LinearLayout weight to 1.5, which
            // requires the description's parent to be a LinearLayout or the cast fails.
            bookDesc.setMaxLines(2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bookDesc.getLayoutParams();
            layoutParams.weight = 1.5f;
            bookDesc.setLayoutParams(layoutParams);

            // Voice class covers are made square by copying the width into the height; other types
            // keep the layout's cover proportions.
            if (mType == VOICE_CLASS_DETAIL_TYPE) {//声音分类
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams1.height = layoutParams1.width;
                imageView.setLayoutParams(layoutParams1);
            }
        }
    }


    /**
     * Adapter whose list is public so the success handlers can replace it or append to it directly
     * before calling notifyDataSetChanged.
     */
    class VoiceClassAdapter extends RecyclerView.Adapter<VoiceClassViewHolder> {

        /**
         * Null until the first non-empty result; the handlers create an ArrayList when appending
         * to a null list.
         */
        public List<VoiceClassDetailBean.BooksBean> mList;

        public VoiceClassAdapter(List<VoiceClassDetailBean.BooksBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public VoiceClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so RecyclerView can attach the row
            // itself.
            return new VoiceClassViewHolder(LayoutInflater.from(VoiceClassDetailActivity.this).inflate(R.layout.item_book_linear, parent, false));
        }

        /**
         * Fills the row from one book and sets a fresh click listener on each bind, so a recycled
         * holder always opens the book it currently shows.
         */
        @Override
        public void onBindViewHolder(@NonNull VoiceClassViewHolder holder, int position) {
            VoiceClassDetailBean.BooksBean booksBean = mList.get(position);
            BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                    booksBean.cover + "",
                    holder.imageView, R.drawable.default_image_300_434);
            holder.bookName.setText("" + booksBean.bookName);
            holder.bookAuthor.setText("" + getResources().getString(R.string.anchor2) + " / " + booksBean.bookAuthor);
            holder.bookDesc.setText("" + booksBean.bookIntroduce);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target screen depends on the screen type: voice class detail rows open
                    // VoiceCoverActivity, DA_SHEN rows open BookCoverActivity.
                    if (mType == VOICE_CLASS_DETAIL_TYPE) {
                        VoiceCoverActivity.startMe(VoiceClassDetailActivity.this,
                                booksBean.bookId + "");
                    } else {
                        BookCoverActivity.startMe(VoiceClassDetailActivity.this,
                                booksBean.bookId + "");
                    }
                }
            });
        }

        /**
         * A null list counts as empty, which lets the adapter be attached before any data arrives.
         */
        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }


    /**
     * Set only for FIND_GOOD_BOOK_MORE and DU_JIA_MORE, whose success handlers share one method.
     */
    private FindGoodBookAdapter mFindGoodBookAdapter;

    private void initFindGoodBookRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFindGoodBookAdapter = new FindGoodBookAdapter(null);
        recyclerView.setAdapter(mFindGoodBookAdapter);
    }

    /**
     * Same row layout and holder as VoiceClassAdapter, bound from EBookBean items and labelled
     * with the author string instead of the anchor string.
     */
    class FindGoodBookAdapter extends RecyclerView.Adapter<VoiceClassViewHolder> {

        public List<EBookBean> mList;

        public FindGoodBookAdapter(List<EBookBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public VoiceClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceClassViewHolder(LayoutInflater.from(VoiceClassDetailActivity.this).inflate(R.layout.item_book_linear, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceClassViewHolder holder, int position) {
            EBookBean booksBean = mList.get(position);
            BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                    booksBean.cover + "", holder.imageView, R.drawable.default_image_300_434);
            holder.bookName.setText("" + booksBean.bookName);
            holder.bookAuthor.setText("" + getResources().getString(R.string.author) + " / " + booksBean.bookAuthor);
            holder.bookDesc.setText("" + booksBean.bookIntroduce);

            // A non-zero audioId shows the tag image; INVISIBLE rather than GONE keeps the row
            // layout unchanged when it is hidden.
            holder.itemView.findViewById(R.id.tagImageView).setVisibility(booksBean.audioId == 0 ? View.INVISIBLE : View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the cover screen by mType, the same rule as in VoiceClassAdapter.
                    if (mType == VOICE_CLASS_DETAIL_TYPE) {
                        VoiceCoverActivity.startMe(VoiceClassDetailActivity.this,
                                booksBean.bookId + "");
                    } else {
                        BookCoverActivity.startMe(VoiceClassDetailActivity.this,
                                booksBean.bookId + "");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * vlayout state used by six of the types: the layout manager is created in
     * initVLayoutRecyclerView, and each first-page success handler clears adapters, adds new child
     * adapters and attaches a new DelegateAdapter over them.
     */
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Ordered child adapters; DelegateAdapter lays them out one after another.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;

    /**
     * Only the layout manager and the empty child list are created here; no adapter is attached
     * until the first success handler runs.
     */
    private void initVLayoutRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
    }


    /**
     * Pull-to-refresh restarts from page 1 for every type; load-more is attached only for the
     * paged types.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks the request as a refresh so getDataPre skips the loading dialog while the
                // refresh header is showing.
                isRefresh = true;
                page = 1;
                getData();
            }
        });
        // CHOICE_70_MORE, MOVIE_INFORMATION and VOICE_VIP_PAY_RECORDER fetch their whole list in
        // one go, so load-more is not registered for them.
        if (!(mType == CHOICE_70_MORE || mType == MOVIE_INFORMATION || mType == VOICE_VIP_PAY_RECORDER)) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Set before page is advanced so the success handler appends instead of
                    // replacing; for example page 2 becomes 3 and the new rows are added after the
                    // existing ones.
                    isLoadingMore = true;
                    page++;
                    getData();
                }
            });
        }
    }


    /**
     * The first fetch uses the initial page value of 1.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Sends the request that matches mType using the current page and pageNum; every result
     * arrives later through the contract callbacks, except MOVIE_INFORMATION, which is built
     * locally from the intent.
     */
    private void getData() {
        switch (mType) {
            case VOICE_CLASS_DETAIL_TYPE:
                getPresenter().getVoiceClassDetailData(
                        getIntent().getStringExtra("typeVal"),
                        getIntent().getStringExtra("bookType"),
                        page, pageNum);
                break;
            case FIND_GOOD_BOOK_MORE:
                getPresenter().getFindGoodBookMoreData(page, pageNum);
                break;
            case DU_JIA_MORE:
                getPresenter().getDuJiaMoreData(page, pageNum);
                break;
            case CHOICE_70_MORE:
                // The source extra defaults to 1 only when it is absent.
                getPresenter().getChoice70MoreData(getIntent().getStringExtra("commendAddr"), getIntent().getIntExtra(Constant.PARAM_FROM, 1));
                break;
            case MOVIE_AGO_RECOMMEND:
                getPresenter().getMovieAgoRecommend();
                break;
            case DA_SHEN:
                getPresenter().getDaShenData(page, pageNum);
                break;
            case MOVIE_BANG:
                getPresenter().getMoviesBangMoreData(page, pageNum);
                break;
            case MOVIE_INFORMATION:
                // No network request: the rows come from the JSON passed in the intent.
                initMovieInformation(getIntent().getStringExtra("movieJson"));
                break;
            case CHOICE_SHELF_ON_MORE:
                // CHOICE_SHELF_ON_MORE and CHOICE_EDITOR make the same call and differ only in the
                // first argument, 0 here and 1 for CHOICE_EDITOR.
                getPresenter().getChoiceShelfOnMoreData(0, page, pageNum);
                break;
            case BIG_CLASS:
                String typeVal = getIntent().getStringExtra("typeVal");
                String bookType = getIntent().getStringExtra("bookType");
                getPresenter().getBigClassClickData(typeVal, bookType, page, pageNum);
                break;
            case VOICE_VIP_PAY_RECORDER:
                // The customer id comes from stored preferences under "customerIdString", with an
                // empty string when nothing is stored.
                SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(this);
                String customerId = sharedPreferences.getString("customerIdString", "");
                getPresenter().getVoiceVipRecorder(customerId);
                break;
            case FREE_MORE://免费更多
                // The free-more filters come back from the extras written by startMeForFreeMore.
                Intent mIntent = getIntent();
                String mOriginal = mIntent.getStringExtra(Constant.PARAM_ORIGINAL);
                String mFree = mIntent.getStringExtra(Constant.PARAM_FREE);
                String bookType1 = mIntent.getStringExtra("bookType");
                getPresenter().getFreeMoreData(mOriginal, mFree, bookType1, page, pageNum);
                break;
            case CHOICE_EDITOR:
                // Same request and adapter as CHOICE_SHELF_ON_MORE, with 1 as the first argument.
                getPresenter().getChoiceShelfOnMoreData(1, page, pageNum);
                break;
        }
    }

    /**
     * Set only for CHOICE_SHELF_ON_MORE and CHOICE_EDITOR.
     */
    private ShelfOnAdapter mShelfOnAdapter;


    /**
     * Called when a request starts: hides the reload view and shows the loading dialog unless the
     * request is a pull-to-refresh.
     */
    @Override
    public void getDataPre(Disposable disposable) {
        mReloadLL.setVisibility(View.GONE);
        if (!isRefresh) {
            showLoadingBmsg();
        }
    }

    /**
     * Undoes the page advance of a failed load-more so the next load-more asks for the same page
     * again; for example page 4 fails, drops back to 3, and the next attempt requests 4 again.
     */
    @Override
    public void getDataException(BaseModel baseModel) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    /**
     * Same page rollback as getDataException, then shows the reload view, which repeats getData
     * with the current page when tapped.
     */
    @Override
    public void getDataError(String msg) {
        if (isLoadingMore) {
            page--;
        }
        mReloadLL.setVisibility(View.VISIBLE);
        // The listener calls getData, so it repeats whichever request mType selects.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * Ends the request cycle: the loading dialog is dismissed only if getDataPre showed it, and
     * both refresh-layout indicators are stopped whichever action started the request.
     */
    @Override
    public void getDataComplete() {
        if (!isRefresh) {
            dismissLoadingBmsg();
        }
        // Calling both finish methods is harmless when only one of them is running and avoids
        // tracking which one started.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Cleared here so a later request counts as a first load unless a new load-more sets the
        // flag again.
        isLoadingMore = false;
    }

    /**
     * Releases the ButterKnife bindings made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind.unbind();
    }

    /**
     * Switch between append and replace in every paged success handler; set by the load-more
     * listener and cleared in getDataComplete.
     */
    private boolean isLoadingMore;
    private boolean isRefresh;

    /**
     * Shared pattern for the paged handlers: on load-more an empty result shows the no-more-data
     * toast and non-empty rows are appended; on a first load an empty result shows the no-data
     * view and non-empty rows replace the list.
     */
    @Override
    public void getVoiceClassDetailSuccess(VoiceClassDetailBean data) {
        // Null data, a null books list and an empty books list are all treated as no more data.
        if (isLoadingMore) {
            if (data == null || data.books == null || data.books.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                // The list can still be null here if the first load came back empty, so it is
                // created before appending.
                if (mVoiceClassAdapter.mList == null) {
                    mVoiceClassAdapter.mList = new ArrayList<>();
                }
                mVoiceClassAdapter.mList.addAll(data.books);
                mVoiceClassAdapter.notifyDataSetChanged();
            }
        } else {
            // On a first load or a refresh the same three empty cases show the no-data view
            // instead.
            if (data == null || data.books == null || data.books.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                // Adopts the response's own list, so later appends extend that list.
                mVoiceClassAdapter.mList = data.books;
                mVoiceClassAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getFindGoodBookMoreSuccess(List<EBookBean> book) {
        if (isLoadingMore) {
            if (book == null || book.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                if (mFindGoodBookAdapter.mList == null) {
                    mFindGoodBookAdapter.mList = new ArrayList<>();
                }
                mFindGoodBookAdapter.mList.addAll(book);
                mFindGoodBookAdapter.notifyDataSetChanged();
            }
        } else {
            if (book == null || book.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                mFindGoodBookAdapter.mList = book;
                mFindGoodBookAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * DU_JIA_MORE shares FindGoodBookAdapter with FIND_GOOD_BOOK_MORE, so the result goes through
     * the same append-or-replace handling.
     */
    @Override
    public void getDuJiaMoreSuccess(List<EBookBean> data) {
        getFindGoodBookMoreSuccess(data);
    }

    /**
     * Computed in init from 15dp; used for the vlayout margins and the movie information padding.
     */
    private int mDp15;

    /**
     * Rows for CHOICE_70_MORE, read by initFindGoodBooks and by its row binder.
     */
    private List<EBookBean> mEBookBeans;

    /**
     * Not paged: each result rebuilds the whole vlayout list, and a null result leaves the
     * DelegateAdapter with no child adapters.
     */
    @Override
    public void getChoice70MoreSuccess(List<EBookBean> books) {
        mEBookBeans = books;
        // Clearing first keeps a refresh from stacking a second copy of the list under the first.
        adapters.clear();
        initFindGoodBooks();

        // A new DelegateAdapter is created and attached each time, over the child list just
        // rebuilt.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Not paged: rebuilds the vlayout list from scratch with one linear section whose item count
     * is fixed at the size of data.
     */
    @Override
    public void getMovieAgoRecommendSuccess(List<MovieAgoRecommendBean> data) {
        adapters.clear();
        // A null result returns after clearing the child list and before a new DelegateAdapter is
        // attached.
        if (data == null) {
            return;
        }
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The item count is taken from data now, and the binder reads data by position.
        adapters.add(new BaseDelegateAdapter(
                this, linearLayoutHelper,
                R.layout.item_movie_ago_recommend, data.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                MovieAgoRecommendBean movieAgoRecommendBean = data.get(position);

                OvalImageView imageView = (OvalImageView) holder.itemView.findViewById(R.id.imageView);
                TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                TextView subTitle = (TextView) holder.itemView.findViewById(R.id.subTitle);

                BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                        movieAgoRecommendBean.cover + "",
                        imageView);
                title.setText("" + movieAgoRecommendBean.bookName);
                subTitle.setText("" + movieAgoRecommendBean.commendDepict);
                // Recommendation rows open their target through BannerUtils, passing the row's
                // type, book id, description and link.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerUtils.bannerClickJump(
                                VoiceClassDetailActivity.this,
                                movieAgoRecommendBean.type,
                                movieAgoRecommendBean.bookId + "",
                                movieAgoRecommendBean.commendDepict + "",
                                movieAgoRecommendBean.commendHref);
                    }
                });
            }
        });


        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }


    private BigClassSecondBean mBigClassSecondBean;

    /**
     * Paged vlayout handler: the first page builds a BmsgDelegateAdapter over
     * mBigClassSecondBean.books, and later pages append to that list and report the added count to
     * the adapter.
     */
    @Override
    public void getBigClassClickDataSuccess(BigClassSecondBean data) {
        if (isLoadingMore) {
            if (data == null || data.books == null || data.books.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                // Appends to the list the existing adapter reads, so bound rows pick up the new
                // books.
                mBigClassSecondBean.books.addAll(data.books);
                // Passes the number of appended books, for example 10 for a full page.
                mBmsgDelegateAdapter.notifyDataSetChangeBmsg(data.books.size());
            }
        } else {
            if (data == null || data.books == null || data.books.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                adapters.clear();
                if (data == null || data.books == null) {
                    return;
                }
                // Kept as the shared list that load-more pages extend.
                mBigClassSecondBean = data;
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                // Binds each row from mBigClassSecondBean at bind time, so appended books are read
                // from the same list.
                mBmsgDelegateAdapter = new BmsgDelegateAdapter(
                        VoiceClassDetailActivity.this, linearLayoutHelper, R.layout.item_book_linear,
                        mBigClassSecondBean.books.size(), 6) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);

                        BigClassSecondBean.BooksBean booksBean = mBigClassSecondBean.books.get(position);

                        ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                        TextView author = holder.itemView.findViewById(R.id.tv_book_author);

                        // The isVoice extra, defaulting to false, picks voice styling: square
                        // cover, anchor label and VoiceCoverActivity; otherwise the author label
                        // and BookCoverActivity.
                        if (getIntent().getBooleanExtra("isVoice", false)) {
                            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams1.height = layoutParams1.width;
                            imageView.setLayoutParams(layoutParams1);
                            author.setText("主播 : " + booksBean.bookAuthor);

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VoiceCoverActivity.startMe(VoiceClassDetailActivity.this, booksBean.bookId + "");
                                }
                            });
                        } else {
                            author.setText("作者 : " + booksBean.bookAuthor);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BookCoverActivity.startMe(VoiceClassDetailActivity.this, booksBean.bookId + "");
                                }
                            });
                        }

                        TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                        TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                        holder.itemView.findViewById(R.id.tv_detail_category).setVisibility(View.GONE);
                        BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                                booksBean.cover + "", imageView);
                        bookName.setText("" + booksBean.bookName);
                        bookDesc.setText("" + booksBean.bookIntroduce);
                    }
                };
                adapters.add(mBmsgDelegateAdapter);


                delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                delegateAdapter.setAdapters(adapters);
                recyclerView.setAdapter(delegateAdapter);
            }
        }
    }

    /**
     * DA_SHEN results feed VoiceClassAdapter with the same append-or-replace rules; their rows
     * open BookCoverActivity because mType is not VOICE_CLASS_DETAIL_TYPE.
     */
    @Override
    public void getDaShenDataSuccess(List<VoiceClassDetailBean.BooksBean> data) {
        if (isLoadingMore) {
            if (data == null || data.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                if (mVoiceClassAdapter.mList == null) {
                    mVoiceClassAdapter.mList = new ArrayList<>();
                }
                mVoiceClassAdapter.mList.addAll(data);
                mVoiceClassAdapter.notifyDataSetChanged();
            }
        } else {
            if (data == null || data.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                mVoiceClassAdapter.mList = data;
                mVoiceClassAdapter.notifyDataSetChanged();
            }
        }
    }

    private MovieBangAdapter mMovieBangAdapter;

    /**
     * Same append-or-replace rules; on replace the ranking badges in MovieBangAdapter follow the
     * new list positions.
     */
    @Override
    public void getMoviesBangMoreDataSuccess(List<MoviesBean.BangBean> data) {
        if (isLoadingMore) {
            if (data == null || data.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                if (mMovieBangAdapter.mList == null) {
                    mMovieBangAdapter.mList = new ArrayList<>();
                }
                mMovieBangAdapter.mList.addAll(data);
                mMovieBangAdapter.notifyDataSetChanged();
            }
        } else {
            if (data == null || data.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                mMovieBangAdapter.mList = data;
                mMovieBangAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Serves both CHOICE_SHELF_ON_MORE and CHOICE_EDITOR through ShelfOnAdapter.
     */
    @Override
    public void getChoiceShelfOnMoreDataSuccess(List<ChoiceBean.EditorUnderBean> data) {
        if (isLoadingMore) {
            if (data == null || data.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                if (mShelfOnAdapter.mList == null) {
                    mShelfOnAdapter.mList = new ArrayList<>();
                }
                mShelfOnAdapter.mList.addAll(data);
                mShelfOnAdapter.notifyDataSetChanged();
            }
        } else {
            if (data == null || data.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                mShelfOnAdapter.mList = data;
                mShelfOnAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds one linear section for mEBookBeans to adapters; the caller clears adapters first and
     * attaches the DelegateAdapter afterwards.
     */
    private void initFindGoodBooks() {
        if (mEBookBeans == null) {
            return;
        }
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // 15dp bottom and right margins, with none on the left or top.
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(
                this, linearLayoutHelper,
                R.layout.item_book_linear, mEBookBeans.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                EBookBean booksBean = mEBookBeans.get(position);

                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                TextView author = holder.itemView.findViewById(R.id.tv_book_author);
                holder.itemView.findViewById(R.id.tv_detail_category).setVisibility(View.GONE);
                TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                bookDesc.setMaxLines(2);
                // Same audio tag rule as FindGoodBookAdapter: shown only when audioId is non-zero.
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(booksBean.audioId == 0 ? View.INVISIBLE : View.VISIBLE);
                BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                        booksBean.cover + "", imageView, R.drawable.default_image_300_434);
                bookName.setText("" + booksBean.bookName);
                author.setText("" + getResources().getString(R.string.author) + " / " + booksBean.bookAuthor);
                bookDesc.setText("" + booksBean.bookIntroduce);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(VoiceClassDetailActivity.this, booksBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Rows for VOICE_VIP_PAY_RECORDER, read by its row binder.
     */
    private List<VoteBean> mVoteBeans;

    /**
     * Same shape as the big-class handler, with VoteBean rows showing type name, creation time and
     * amount; load-more is not registered for this type, so in practice each call comes from the
     * first load or a refresh.
     */
    @Override
    public void getVoiceVipRecorderSuccess(List<VoteBean> data) {
        if (isLoadingMore) {
            if (data == null || data.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                // Appends to the list the adapter binds from and reports the added count.
                mVoteBeans.addAll(data);
                mBmsgDelegateAdapter.notifyDataSetChangeBmsg(data.size());
            }
        } else {
            if (data == null || data.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                // A first load discards the previous child adapters before building the new one.
                adapters.clear();
                if (data == null) {
                    return;
                }
                mVoteBeans = data;
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                mBmsgDelegateAdapter = new BmsgDelegateAdapter(
                        this, linearLayoutHelper,
                        R.layout.item_voice_vip_recorder, mVoteBeans.size(), 6) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        VoteBean movieAgoRecommendBean = mVoteBeans.get(position);

                        TextView title = holder.itemView.findViewById(R.id.title);
                        TextView subTitle = holder.itemView.findViewById(R.id.subTitle);
                        TextView priceTextView = holder.itemView.findViewById(R.id.priceTextView);

                        title.setText("" + movieAgoRecommendBean.typeName);
                        subTitle.setText("" + movieAgoRecommendBean.createTime);
                        priceTextView.setText("" + movieAgoRecommendBean.amount);

                    }
                };
                adapters.add(mBmsgDelegateAdapter);


                delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                delegateAdapter.setAdapters(adapters);
                recyclerView.setAdapter(delegateAdapter);
            }
        }
    }

    /**
     * Rows for FREE_MORE, the list that load-more pages extend.
     */
    private List<FreeMoreBean> mWorksBeans;

    /**
     * Paged vlayout handler for FREE_MORE with the same append-or-replace rules as the big-class
     * handler.
     */
    @Override
    public void getFreeMoreData(List<FreeMoreBean> data) {
        if (isLoadingMore) {
            if (data == null || data.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                // Appends to the list the existing BmsgDelegateAdapter reads, then passes it the
                // added count.
                mWorksBeans.addAll(data);
                mBmsgDelegateAdapter.notifyDataSetChangeBmsg(data.size());
            }
        } else {
            if (data == null || data.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                adapters.clear();
                if (data == null) {
                    return;
                }
                mWorksBeans = data;
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                mBmsgDelegateAdapter = new BmsgDelegateAdapter(
                        this, linearLayoutHelper,
                        R.layout.item_book_linear, mWorksBeans.size(), 6) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);

                        FreeMoreBean worksBean = mWorksBeans.get(position);

                        ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                        TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                        TextView author = holder.itemView.findViewById(R.id.tv_book_author);
                        holder.itemView.findViewById(R.id.tv_detail_category).setVisibility(View.GONE);
                        TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                        bookDesc.setMaxLines(2);
                        holder.itemView.findViewById(R.id.tagImageView).setVisibility(worksBean.audioId == 0 ? View.INVISIBLE : View.VISIBLE);
                        BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                                worksBean.cover + "", imageView, R.drawable.default_image_300_434);
                        bookName.setText("" + worksBean.bookName);
                        author.setText("" + getResources().getString(R.string.author) + " / " + worksBean.bookAuthor);
                        bookDesc.setText("" + worksBean.bookIntroduce);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BookCoverActivity.startMe(VoiceClassDetailActivity.this, worksBean.bookId + "");
                            }
                        });
                    }
                };
                adapters.add(mBmsgDelegateAdapter);


                delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                delegateAdapter.setAdapters(adapters);
                recyclerView.setAdapter(delegateAdapter);
            }
        }
    }


    /**
     * Builds the MOVIE_INFORMATION list from the JSON passed in the intent; an empty string, a
     * null parse result or a missing gongGao list all fall through to the no-data view.
     */
    private void initMovieInformation(String movieJson) {
        boolean isEmpty = TextUtils.isEmpty(movieJson);
        if (!isEmpty) {
            // Gson turns the intent JSON into a MoviesBean; only its gongGao list is used here.
            final MoviesBean moviesBean = GsonUtils.getGsonInstance().fromJson(movieJson, MoviesBean.class);
            if (moviesBean != null && moviesBean.gongGao != null) {
                adapters.clear();
                // One linear section with one row per gongGao entry, each a single-line text with
                // a dot and a divider.
                adapters.add(new BaseDelegateAdapter(this, new LinearLayoutHelper(), R.layout.item_text_voice_top, moviesBean.gongGao.size(), 2) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        // Left, top and right padding of 15dp with no bottom padding, so the
                        // divider sits at the row's bottom edge.
                        holder.itemView.setPadding(mDp15, mDp15, mDp15, 0);
                        TextView textView = holder.itemView.findViewById(R.id.textView);
                        View point = holder.itemView.findViewById(R.id.point);
                        point.setBackgroundResource(R.drawable.circle_background_fe3c3c);

                        final MoviesBean.GongGaoBean gongGaoBean = moviesBean.gongGao.get(position);

                        textView.setText("" + gongGaoBean.commendDepict);
                        textView.setTextColor(getResources().getColor(R.color.c_666666));
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BannerUtils.bannerClickJump(VoiceClassDetailActivity.this, gongGaoBean.type,
                                        gongGaoBean.bookId + "", gongGaoBean.commendDepict + "",
                                        gongGaoBean.commendHref + "");
                            }
                        });
                        // The last row hides its divider and the others show it; for example with
                        // 3 entries only position 2 hides it, and the else branch resets recycled
                        // rows.
                        if (position == moviesBean.gongGao.size() - 1) {
                            holder.itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                        } else {
                            holder.itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                        }
                    }
                });
                delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                delegateAdapter.setAdapters(adapters);
                recyclerView.setAdapter(delegateAdapter);

                // This path makes no presenter call, so it stops a running pull-to-refresh itself.
                refreshLayout.finishRefresh();
                return;
            }
        }
        // Reached whenever the JSON is empty or yields no gongGao list.
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * The layout must contain selectedRecyclerView and refreshLayout, since ButterKnife binds both
     * in init.
     */
    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }


    /**
     * Row holder for item_book_linear5 with a click count line and a ranking tag; the description
     * gets the same two-line cap and weight as VoiceClassViewHolder.
     */
    class MovieBangViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView bookName;
        public final TextView bookAuthor;
        public final TextView clickText;
        public final TextView bookDesc;
        public final TextView tagTextView;

        public MovieBangViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_dashen_img);
            bookName = view.findViewById(R.id.tv_book_name);
            bookAuthor = view.findViewById(R.id.tv_book_author);
            clickText = view.findViewById(R.id.clickText);
            bookDesc = view.findViewById(R.id.tv_book_desc);
            bookDesc.setMaxLines(2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bookDesc.getLayoutParams();
            layoutParams.weight = 1.5f;
            bookDesc.setLayoutParams(layoutParams);
            tagTextView = view.findViewById(R.id.tagTextView);
        }
    }

    /**
     * Ranked movie list: the first ten positions get a ranking badge and the rest none.
     */
    class MovieBangAdapter extends RecyclerView.Adapter<MovieBangViewHolder> {

        private List<MoviesBean.BangBean> mList;

        public MovieBangAdapter(List<MoviesBean.BangBean> bangBeanList) {
            mList = bangBeanList;
        }

        @NonNull
        @Override
        public MovieBangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MovieBangViewHolder(
                    LayoutInflater.from(VoiceClassDetailActivity.this).inflate(R.layout.item_book_linear5, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MovieBangViewHolder holder, int position) {
            final MoviesBean.BangBean bangBean = mList.get(position);
            BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                    bangBean.cover + "",
                    holder.imageView);
            holder.bookName.setText("" + bangBean.bookName);
            holder.bookAuthor.setText("作者/" + bangBean.bookAuthor);
            holder.bookDesc.setText("" + bangBean.bookIntroduce);
            holder.clickText.setText("人气 ：" + bangBean.clickNum);

            // Positions 0 to 9 show a badge; because holders are recycled, each branch resets
            // size, background, text and drawable before setting its own.
            if (position < 10) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tagTextView.getLayoutParams();
                holder.tagTextView.setVisibility(View.VISIBLE);
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                // Cleared first so the background set for positions 3 to 9 does not remain on a
                // recycled holder used for positions 0 to 2.
                holder.tagTextView.setBackground(null);
                // Positions 0, 1 and 2 show the bang1, bang2 and bang3 drawables with empty text
                // at wrap-content size.
                switch (position) {
                    case 0:
                        holder.tagTextView.setText("");
                        holder.tagTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bang1, 0);
                        break;
                    case 1:
                        holder.tagTextView.setText("");
                        holder.tagTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bang2, 0);
                        break;
                    case 2:
                        holder.tagTextView.setText("");
                        holder.tagTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bang3, 0);
                        break;
                    // Positions 3 to 9 show a 20dp square with the rounded background and the
                    // one-based rank as text.
                    default:
                        holder.tagTextView.setBackground(getResources().getDrawable(R.drawable.corners_bg_80black2));
                        layoutParams.width = ScreenUtils.convertDpToPixelInt(VoiceClassDetailActivity.this, 20);
                        layoutParams.height = layoutParams.width;
                        // One-based rank, for example position 4 shows "5".
                        holder.tagTextView.setText("" + (position + 1));
                        holder.tagTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
                holder.tagTextView.setLayoutParams(layoutParams);
            } else {
                // Positions 10 and above hide the tag entirely.
                holder.tagTextView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(VoiceClassDetailActivity.this, bangBean.bookId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Row holder for the shelf lists: shows the editor talk row without its prefix, hides the
     * category, and applies the same description cap and weight as the other holders.
     */
    class ShelfOnViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView tagImageView;
        public final TextView bookName;
        public final TextView bookAuthor;
        public final LinearLayout editorTalkLL;
        public final TextView editorTalkTextPre;
        public final TextView editorTalkText;
        public final TextView bookDesc;

        public ShelfOnViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_dashen_img);
            tagImageView = view.findViewById(R.id.tagImageView);
            bookName = view.findViewById(R.id.tv_book_name);
            bookAuthor = view.findViewById(R.id.tv_book_author);
            editorTalkLL = view.findViewById(R.id.editorTalkLL);
            editorTalkTextPre = view.findViewById(R.id.editorTalkTextPre);
            editorTalkText = view.findViewById(R.id.editorTalkText);
            // The editor talk text is used for the update time line and is styled once here rather
            // than on each bind.
            editorTalkText.setTextColor(getResources().getColor(R.color.c_666666));
            editorTalkTextPre.setVisibility(View.GONE);
            editorTalkLL.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_detail_category).setVisibility(View.GONE);
            bookDesc = view.findViewById(R.id.tv_book_desc);
            bookDesc.setMaxLines(2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bookDesc.getLayoutParams();
            layoutParams.weight = 1.5f;
            bookDesc.setLayoutParams(layoutParams);
        }
    }


    /**
     * Adapter for CHOICE_SHELF_ON_MORE and CHOICE_EDITOR; its package-private list is replaced or
     * extended by getChoiceShelfOnMoreDataSuccess.
     */
    class ShelfOnAdapter extends RecyclerView.Adapter<ShelfOnViewHolder> {

        List<ChoiceBean.EditorUnderBean> mList;

        public ShelfOnAdapter(List<ChoiceBean.EditorUnderBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public ShelfOnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShelfOnViewHolder(LayoutInflater.from(VoiceClassDetailActivity.this).inflate(R.layout.item_book_linear, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShelfOnViewHolder holder, int position) {
            final ChoiceBean.EditorUnderBean editorUnderBean = mList.get(position);
            BmsgImageLoader.showImage(VoiceClassDetailActivity.this,
                    editorUnderBean.cover + "",
                    holder.imageView, R.drawable.default_image_300_434);
            holder.bookName.setText("" + editorUnderBean.bookName);
            holder.bookAuthor.setText("" + getResources().getString(R.string.author) + " / " + editorUnderBean.bookAuthor);
            // Uses the short introduction field, while the other adapters use bookIntroduce.
            holder.bookDesc.setText("" + editorUnderBean.shortIntroduce);
            holder.editorTalkText.setText("更新时间 : " + editorUnderBean.updateTime);
            // Same audio tag rule as the other book rows: shown only when audioId is non-zero.
            holder.tagImageView.setVisibility(editorUnderBean.audioId == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(VoiceClassDetailActivity.this, editorUnderBean.bookId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }


}
