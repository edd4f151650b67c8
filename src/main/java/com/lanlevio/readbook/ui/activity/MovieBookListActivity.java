/*
 * Shows a paged list of books for film companies, loaded through a presenter and optionally
 * filtered by two tags. process starts an unfiltered load of page 1. The SmartRefreshLayout's
 * refresh and load-more listeners adjust page and then call either the unfiltered or the filtered
 * request, chosen by isLoadingSelectTagBook. The presenter answers through getDataPre, the success
 * or failure callbacks and getDataComplete, and these share the paging flags. An unfiltered
 * success stores the full tag data in a static field, and the tag picker returns indices into
 * those lists, so filtering needs an unfiltered load to have succeeded first.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.IWantLeavingMessageFragment;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ChoiceMoreBean;
import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.contract.MovieBookListContract;
import com.lanlevio.readbook.presenter.MovieBookListPresenter;
import com.lanlevio.readbook.ui.MovieBookListTagSelectActivity;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * ------------- Description -------------
 * 影视公司书单列表
 **/

public class MovieBookListActivity extends MVPBaseActivity<MovieBookListContract.Presenter, MovieBookListContract.View>
        implements MovieBookListContract.View {


    @BindView(R.id.selectTag)
    TextView selectTag;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BookListAdapter mBookListAdapter;
    /**
     * 初始页数
     */
    private int page = 1;
    /**
     * 每页的数据
     */
    private int pageNum = 10;
    /**
     * isLoadingMore marks a load-more request until getDataComplete clears it. isRefresh is set by
     * pull-to-refresh. Once a tag pick sets isLoadingSelectTagBook, every later refresh and
     * load-more uses the filtered request.
     */
    private boolean isLoadingMore, isRefresh, isLoadingSelectTagBook;
    /**
     * mDp15 holds 15dp converted to pixels. The two indices point into bookType and bookTag of
     * mMovieBookListBean, as returned by the tag picker.
     */
    private int mDp15, workClassIndex, storyEmeletIndex;//作品分类，故事元素下标
    /**
     * 所有的标签数据
     */
    public static MovieBookListBean mMovieBookListBean;

    /**
     * Starts the screen with no extras, because everything it shows comes from its own requests.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, MovieBookListActivity.class);
        context.startActivity(intent);
    }

    private Unbinder mBind;

    @Override
    protected MovieBookListContract.Presenter createPresenter() {
        return new MovieBookListPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_movie_book_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, since the following steps use the bound title, recyclerView and
        // refreshLayout fields.
        mBind = ButterKnife.bind(this);
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);
        title.setText(getResources().getString(R.string.bookList));
        initRecyclerView();
        initRefresh();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBookListAdapter = new BookListAdapter();
        recyclerView.setAdapter(mBookListAdapter);

    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 with 10 items. isRefresh stops getDataPre and
                // getDataComplete from showing or dismissing the loading dialog.
                isRefresh = true;
                page = 1;
                pageNum = 10;
                if (isLoadingSelectTagBook) {
                    getSelectData();
                } else {
                    getData();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                // The page is raised before the request, and a failed load-more lowers it again in
                // getDataException or getDataError. From page 2, a failure goes back to 2, so the
                // next swipe asks for page 3 again.
                page += 1;
                if (isLoadingSelectTagBook) {
                    getSelectData();
                } else {
                    getData();
                }

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * The customer id is read from shared preferences under customerIdString and is empty if it
     * was never stored. It is sent with the current page and page size.
     */
    private void getData() {
        getPresenter().getMovieBookListData(SharedPreferencesUtils.getSharedPreferences(MovieBookListActivity.this)
                .getString("customerIdString", ""), page, pageNum);
    }

    /**
     * 筛选获取数据
     */
    private void getSelectData() {
        // Sends the codeValue of the picked work type and story tag, with an empty third filter.
        // mMovieBookListBean must already hold the tag lists from an unfiltered load, and both
        // indices must lie within those lists.
        getPresenter().getSelectMovieBookListData(SharedPreferencesUtils.getSharedPreferences(MovieBookListActivity.this)
                .getString("customerIdString", ""), mMovieBookListBean.bookType.get(workClassIndex).codeValue, "", mMovieBookListBean.bookTag.get(storyEmeletIndex).codeValue, page, pageNum);

    }

    @Override
    public void getDataPre(Disposable d) {
        if (!isRefresh) {
            showLoadingBmsg();
        }
    }

    @Override
    public void getDataException(BaseModel e) {
        // Rolls back the page raised by onLoadMore, so the same page is requested next time.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, e.getMsg());
    }

    @Override
    public void getDataError(String e) {
        // A failed load-more only shows a toast. Any other failure shows the reload view, and a
        // click on it repeats the unfiltered request.
        if (isLoadingMore) {
            page--;
            ToastUtil.showToast(this, e);
        } else {
            mReloadLL.setVisibility(View.VISIBLE);
            mReloadLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    @Override
    public void getDataComplete() {
        if (!isRefresh) {
            dismissLoadingBmsg();
        }
        // Clearing isLoadingMore here lets the next success replace the list instead of appending
        // to it. Both finish calls are made because either refresh or load-more may be the one
        // running.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getMovieBookListSuccess(MovieBookListBean mMovieBookListBean) {
        // On load-more the new books are appended, or a no-more-data toast is shown when the page
        // comes back empty.
        if (isLoadingMore) {
            if (mMovieBookListBean.books == null || mMovieBookListBean.books.size() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.noMoreData));
            } else {
                if (mBookListAdapter.mList == null) {
                    mBookListAdapter.mList = new ArrayList<>();
                }
                mBookListAdapter.mList.addAll(mMovieBookListBean.books);
                mBookListAdapter.notifyDataSetChanged();
            }
        } else {
            // Only an unfiltered result is kept as the static tag source. It also sets the label
            // from the customer's saved type and tag names when customerType is present.
            if (!isLoadingSelectTagBook) {//加载全部
                MovieBookListActivity.mMovieBookListBean = mMovieBookListBean;
                if (mMovieBookListBean.customerType != null) {
                    selectTag.setText(mMovieBookListBean.customerType.bookTypeName + "." + mMovieBookListBean.customerType.bookTagName);
                }
            }
            // A first page or a refresh replaces the whole list. An empty result shows noData and
            // leaves the old rows in place.
            if (mMovieBookListBean.books == null || mMovieBookListBean.books.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                mBookListAdapter.mList = mMovieBookListBean.books;
                mBookListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestLeaveMsgSuccess() {
        ToastUtil.showToast(this, getResources().getString(R.string.commitSuccess));
    }

    class BookListAdapter extends RecyclerView.Adapter<BookListViewHolder> {
        /**
         * Stays null until the first non-empty result, and getItemCount treats null as zero rows.
         */
        private List<ChoiceMoreBean.JiazuoBean> mList;

        public void setmList(List<ChoiceMoreBean.JiazuoBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public BookListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new BookListViewHolder(LayoutInflater.from(MovieBookListActivity.this).inflate(R.layout.item_book_linear, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookListViewHolder viewHolder, int i) {
            // Each row opens BookCoverActivity with the book id turned into a string.
            final ChoiceMoreBean.JiazuoBean jiazuoBean = mList.get(i);

            BmsgImageLoader.showImage(MovieBookListActivity.this, jiazuoBean.cover + "", viewHolder.imageView, R.drawable.default_image_300_434);
            viewHolder.tv_book_name.setText(jiazuoBean.bookName + "");
            viewHolder.bookAuthor.setText(getResources().getString(R.string.author) + " / " + jiazuoBean.bookAuthor);
            viewHolder.tv_book_desc.setText(jiazuoBean.bookIntroduce + "");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(MovieBookListActivity.this, jiazuoBean.bookId + "");
                }
            });
        }


        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    class BookListViewHolder extends RecyclerView.ViewHolder {

        public final TextView bookAuthor;
        ImageView imageView;
        TextView tv_book_name, tv_detail_category, tv_book_grade, tv_book_desc;

        public BookListViewHolder(View itemView) {
            super(itemView);
            bookAuthor = itemView.findViewById(R.id.tv_book_author);
            imageView = itemView.findViewById(R.id.iv_dashen_img);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_detail_category = itemView.findViewById(R.id.tv_detail_category);
            tv_book_grade = itemView.findViewById(R.id.tv_book_grade);
            tv_book_desc = itemView.findViewById(R.id.tv_book_desc);
            // The category and grade views are hidden for every row in this list.
            tv_detail_category.setVisibility(View.GONE);
            tv_book_grade.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.selectTagLL, R.id.back, R.id.bottomButton})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.selectTagLL:
                // Request code 1 is the one matched in onActivityResult.
                MovieBookListTagSelectActivity.startMe(this, 1);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bottomButton:
                new IWantLeavingMessageFragment().show(getFragmentManager(), "IWantLeavingMessageFragment");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 counts as a tag choice, and missing extras fall back to
        // index 0. The mode switches to filtered and the page resets to 1, while pageNum is kept.
        if (requestCode == 1 && resultCode == 2) {
            workClassIndex = data.getIntExtra(MovieBookListTagSelectActivity.WORK_CLASS, 0);
            storyEmeletIndex = data.getIntExtra(MovieBookListTagSelectActivity.STORY_EMELET, 0);
            isLoadingSelectTagBook = true;
            page = 1;
            selectTag.setText(mMovieBookListBean.bookType.get(workClassIndex).codeName + "." + mMovieBookListBean.bookTag.get(storyEmeletIndex).codeName);
            getSelectData();
        }
    }

    public void setLeaveMessage(String messageStr) {
        // Sends the message with a fixed subject and type code 4, using the same stored customer
        // id as the list requests.
        getPresenter().requestLeaveMessage(SharedPreferencesUtils.getSharedPreferences(MovieBookListActivity.this)
                .getString("customerIdString", ""), "影视公司留言", messageStr, 4);
    }
}
