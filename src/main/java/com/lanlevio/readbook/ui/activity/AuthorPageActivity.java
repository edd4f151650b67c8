/*
 * Shows an author's profile header and a paged list of their works, fetched through the presenter
 * for the author id carried in the launching intent. init binds the views and registers the
 * activity as refresh and load-more listener, and process reads the id, sets up the list and
 * requests page 1. Results come back through the contract callbacks: getDataPre shows the loading
 * view, and getAuthorPageDataSuccess either fills the header and builds a new adapter or appends
 * works. The exception and error callbacks step the page back after a failed load-more, and
 * getDataComplete clears the flag and stops the refresh indicators. The fields page, isLoadingMore
 * and mAuthorAdapter decide whether a response replaces the list or appends to it.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AuthorPageBean;
import com.lanlevio.readbook.contract.AuthorPageContract;
import com.lanlevio.readbook.presenter.AuthorPagePresenter;
import com.lanlevio.readbook.utils.MathUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuthorPageActivity extends MVPBaseActivity<AuthorPageContract.Presenter, AuthorPageContract.View> implements AuthorPageContract.View, OnLoadMoreListener, OnRefreshListener {
    /**
     * Intent extra key written by startMe and read back in process.
     */
    public static final String AUTHOR_ID = "authorId";
    private Unbinder unbinder;
    @BindView(R.id.authorHeadImage)
    CircleImageView authorHeadImage;
    @BindView(R.id.authorIntro)
    TextView authorIntro;
    @BindView(R.id.authorName)
    TextView authorName;
    @BindView(R.id.bookCountText)
    TextView bookCountText;
    @BindView(R.id.bookCount)
    TextView bookCount;
    @BindView(R.id.totalCountText)
    TextView totalCountText;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.createDayText)
    TextView createDayText;
    @BindView(R.id.createDay)
    TextView createDay;
    @BindView(R.id.totalBook)
    TextView totalBook;
    @BindView(R.id.open)
    ImageView open;
    @BindView(R.id.authorRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String mAuthorId;
    /**
     * 1-based page index sent with every request; refresh resets it to 1 and load-more advances
     * it.
     */
    private int page = 1;
    /**
     * Page size, passed unchanged with every request.
     */
    private int pageNum = 10;
    /**
     * True from onLoadMore issuing a request until getDataComplete; tells the success and failure
     * callbacks that the response belongs to a later page.
     */
    private boolean isLoadingMore;
    /**
     * Null until the first successful first-page response; onLoadMore treats null as "no first
     * page yet".
     */
    private AuthorAdapter mAuthorAdapter;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * authorID may be any string; it reaches the presenter unchanged.
     */
    public static void startMe(Context context, String authorID) {
        Intent intent = new Intent(context, AuthorPageActivity.class);
        intent.putExtra(AUTHOR_ID, authorID);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_author_page;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the left title-bar button is handled; other event codes are ignored.
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 初始化黄油刀
        unbinder = ButterKnife.bind(this);

        setTitleBarVisiable(true);
        setTitle(getString(R.string.authorPage));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Null when the activity was started without the extra; it is still passed to the
        // presenter as is.
        mAuthorId = getIntent().getStringExtra(AUTHOR_ID);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // 获取数据
        getAuthorData();
    }

    private void getAuthorData() {
        // First load, refresh and load-more all come through here; the page value at call time
        // decides which page is fetched.
        getPresenter().getAuthorPageData(mAuthorId, page, pageNum);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel model) {
        // Undoes the increment from onLoadMore so the next attempt asks for the same page again,
        // e.g. a failed request for page 2 sets page back to 1 and the next load-more asks for 2
        // again.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        // Same rollback as for a server-side exception, so a failed page is retried rather than
        // skipped.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        // Without this reset, a later refresh response would still be treated as an append.
        isLoadingMore = false;
        loadingViewRoot.setVisibility(View.GONE);
        // Both are finished because either indicator may be the active one.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected AuthorPageContract.Presenter createPresenter() {
        return new AuthorPagePresenter();
    }

    @OnClick(R.id.authorIntro)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.authorIntro:
                // More than three lines means expanded, so collapse to three and show the down
                // arrow; otherwise expand fully with the up arrow. Which branch the first tap
                // takes depends on the layout's initial max lines.
                if (authorIntro.getMaxLines() > 3) {
                    authorIntro.setMaxLines(3);
                    open.setImageResource(R.drawable.arrow_down);
                } else {
                    authorIntro.setMaxLines(Integer.MAX_VALUE);
                    open.setImageResource(R.drawable.arrow_up);
                }
                break;
        }

    }

    @Override
    public void getAuthorPageDataSuccess(AuthorPageBean authorPageBean) {
        // A load-more response only appends works. onLoadMore only sets isLoadingMore once an
        // earlier first-page response has created mAuthorAdapter.
        if (isLoadingMore) {
            if (authorPageBean.works.size() != 0) {
                mAuthorAdapter.mList.addAll(authorPageBean.works);   //追加下一页的数据
                mAuthorAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            }
        } else {
            // The header is only filled on first-page responses.
            totalBook.setText("共" + authorPageBean.authorInfo.bookCount + "本");
            ImageLoader.get().display(this, authorHeadImage, authorPageBean.authorInfo.image);
            authorName.setText(authorPageBean.authorInfo.bookAuthor);

            authorIntro.setText(authorPageBean.authorInfo.authorIntroduce);
            bookCount.setText(authorPageBean.authorInfo.bookCount + "");

            // Counts of 10000 or more are shown in units of ten thousand, e.g. 123456 becomes
            // 12.3456 passed to MathUtils.oneSmallNum followed by the ten-thousand string; smaller
            // counts are shown raw.
            double wordNum = authorPageBean.authorInfo.wordNum;
            if (wordNum >= 10000) {
                totalCount.setText(MathUtils.oneSmallNum(wordNum / 10000) + getString(R.string.tenThousand));
            } else {
                totalCount.setText(authorPageBean.authorInfo.wordNum + "");
            }
            createDay.setText(authorPageBean.authorInfo.worksDays + "");
            // A refresh response builds a fresh adapter around the new list instead of clearing
            // the old one.
            mAuthorAdapter = new AuthorAdapter(authorPageBean.works);
            recyclerView.setAdapter(mAuthorAdapter);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advanced before the request and stepped back if it fails. Until a first page has
        // arrived, the first page is requested instead.
        if (mAuthorAdapter == null) {
            // Page stays 1 and isLoadingMore stays false, so the response is handled as a first
            // page.
            page = 1;
            getAuthorData();
            return;
        }
        page++;
        isLoadingMore = true;
        getAuthorData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // isLoadingMore is left false, so the success callback rebuilds the header and the
        // adapter.
        page = 1;
        getAuthorData();
    }


    /**
     * Holds the works list from the first-page response; load-more appends directly to mList and
     * then notifies.
     */
    class AuthorAdapter extends RecyclerView.Adapter<AuthorViewHolder> {
        List<AuthorPageBean.WorksBean> mList;

        public AuthorAdapter(List<AuthorPageBean.WorksBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public AuthorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent for layout params but not attached, as RecyclerView
            // requires.
            return new AuthorViewHolder(LayoutInflater.from(AuthorPageActivity.this).inflate(R.layout.item_grate_mode_detail, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AuthorViewHolder viewHolder, int i) {
            AuthorPageBean.WorksBean worksBean = mList.get(i);
            ImageLoader.get().display(AuthorPageActivity.this, viewHolder.imageView, worksBean.cover);
            viewHolder.bookName.setText(worksBean.bookName);
            viewHolder.author.setText(worksBean.bookAuthor);
            viewHolder.grade.setText(worksBean.averageScore + "分");
            viewHolder.category.setText(worksBean.bookTypeCh);
            viewHolder.desc.setText(worksBean.bookIntroduce);
            // Tag shown only for works with a non-zero audioId; both branches set visibility
            // because recycled holders would otherwise keep the previous row's state.
            if (worksBean.audioId != 0) {
                viewHolder.tagImageView.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tagImageView.setVisibility(View.GONE);
            }

            // A new listener on every bind, so a recycled row opens the book it now shows; the
            // numeric bookId is turned into a string for BookCoverActivity.startMe.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(AuthorPageActivity.this, worksBean.bookId + "");
                }
            });
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Looks up each row's views once per inflated row so binding does no further lookups.
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder {
        private final TextView bookName;
        private final TextView category;
        private final TextView desc;
        private final TextView grade;
        private final ImageView imageView;
        private final TextView author;
        private final LinearLayout rootView;
        ImageView tagImageView;

        public AuthorViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_dashen_img);
            bookName = view.findViewById(R.id.tv_book_name);
            author = view.findViewById(R.id.tv_book_author);
            grade = view.findViewById(R.id.tv_book_grade);
            category = view.findViewById(R.id.tv_detail_category);
            desc = view.findViewById(R.id.tv_book_desc);
            rootView = view.findViewById(R.id.rootView);
            tagImageView = view.findViewById(R.id.tagImageView);
        }
    }
}
