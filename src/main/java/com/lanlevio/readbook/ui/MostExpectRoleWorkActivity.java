/*
 * Shows a paged, pull-to-refresh list of works that readers most want a given role player to
 * appear in, and lets a logged-in user vote for one of them. init builds the list, and process
 * asks the presenter for page 1. The presenter reports back through getDataPre, then either
 * getMostExpectWorkBean or one of the two error callbacks, and then getDataComplete. The page and
 * isLoadingMore fields are shared between the refresh and load-more handlers and these callbacks,
 * and they decide whether a response replaces the rows or is appended to them. A vote tap records
 * its row in clickPosition, and voteSuccess raises that row's count locally.
 */
package com.lanlevio.readbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.MostExpectRoleWorkBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MostExpectRoleWorkContract;
import com.lanlevio.readbook.presenter.MostExpectRoleWorkPresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MostExpectRoleWorkActivity extends MVPBaseActivity<MostExpectRoleWorkContract.Presenter,MostExpectRoleWorkContract.View> implements MostExpectRoleWorkContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The page number is 1-based. A refresh resets it to 1, and each load-more raises it by one
     * before the request is sent.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;
    /**
     * Set only by onLoadMore and cleared in getDataComplete. While it is set, a response is
     * appended and an error rolls page back.
     */
    private boolean isLoadingMore;
    private MostExpectWorkAdapter mMostExpectWorkAdapter;
    /**
     * The row whose vote button was tapped last. voteSuccess increments that row, so only one
     * pending vote position is remembered.
     */
    private int clickPosition;
    /**
     * The 2dp value converted to pixels once in init. Tag chips use it for padding and margins.
     */
    private int dp2;

    public static final String STAR_CUSTOMERID = "starCustomerId";
    public static final String MAIN_ROLE = "main_role";
    private Unbinder unbinder;

    /**
     * Both extras are read back later: MAIN_ROLE for the title, and STAR_CUSTOMERID for every data
     * and vote request.
     */
    public static void startMe(Context context,String starCustomerId,String mainRole){
        Intent intent = new Intent(context, MostExpectRoleWorkActivity.class);
        intent.putExtra(STAR_CUSTOMERID,starCustomerId);
        intent.putExtra(MAIN_ROLE,mainRole);
        context.startActivity(intent);
    }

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

    @Override
    protected int layoutContentId() {
        return R.layout.activity_most_expect_role_work;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if(eventCode == Config.LEFT){
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        // Computed before the adapter exists, because onBindViewHolder sizes each tag chip from
        // it.
        dp2 = (int) ScreenUtils.convertDpToPixel(this, 2);
        setTitleBarVisiable(true);
        // The title is the fixed phrase with the MAIN_ROLE extra inserted in the middle.
        setTitle("读者最期待"+getIntent().getStringExtra(MAIN_ROLE)+"演绎的作品");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mMostExpectWorkAdapter = new MostExpectWorkAdapter();
        recyclerView.setAdapter(mMostExpectWorkAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData(){
        // Requests the current page and page size for the star id passed in startMe.
        getPresenter().getMostExpectWorkData(getIntent().getStringExtra(STAR_CUSTOMERID),page,pageNum);
    }
    @Override
    protected MostExpectRoleWorkContract.Presenter createPresenter() {
        return new MostExpectRoleWorkPresenter();
    }

    @Override
    public void getDataPre(Disposable d) {
        // loadingViewRoot is inherited. It stays visible until getDataComplete hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel model) {
        if(isLoadingMore){
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again. For example, a failed request for page 3 sets page back to 2, and the
            // next scroll requests 3 again.
            page--;
        }
        ToastUtil.showToast(this,model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        if(isLoadingMore){
            page--;
        }
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void getDataComplete() {
        // Once this runs, a later refresh response replaces the rows instead of being appended.
        // Both refresh and load-more indicators are finished here, whichever one started the
        // request.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * On load-more, an empty or null page only shows a toast and keeps the current rows. Otherwise
     * the rows are appended. On first load, refresh, or a load-more while the list is still null,
     * the adapter list is replaced by the server list itself.
     */
    @Override
    public void getMostExpectWorkBean(MostExpectRoleWorkBean mostExpectRoleWorkBean) {
        if(isLoadingMore && mMostExpectWorkAdapter.mList != null){
            if(mostExpectRoleWorkBean.books == null || mostExpectRoleWorkBean.books.size() == 0){
                ToastUtil.showToast(this,getString(R.string.noMoreData));
                return;
            }
            mMostExpectWorkAdapter.mList.addAll(mostExpectRoleWorkBean.books);
            mMostExpectWorkAdapter.notifyDataSetChanged();
            return;
        }
        mMostExpectWorkAdapter.mList = mostExpectRoleWorkBean.books;
        mMostExpectWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void voteSuccess(VoteBean voteBean) {
        // Bumps the stored count of the tapped row and redraws, without fetching the list again.
        mMostExpectWorkAdapter.mList.get(clickPosition).voteNum ++;
        mMostExpectWorkAdapter.notifyDataSetChanged();
    }

    /**
     * mList is assigned directly by the activity. Until the first response arrives it stays null
     * and no rows are shown.
     */
    class MostExpectWorkAdapter extends RecyclerView.Adapter<MostExpectWorkViewHolder>{

        List<MostExpectRoleWorkBean.BooksBean> mList;
        @NonNull
        @Override
        public MostExpectWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MostExpectWorkViewHolder(LayoutInflater.from(MostExpectRoleWorkActivity.this).inflate(R.layout.item_most_expect_work,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MostExpectWorkViewHolder holder,final int position) {
            final MostExpectRoleWorkBean.BooksBean booksBean = mList.get(position);
            // The display call is given the activity, the cover view and the cover value to show.
            ImageLoader.get().display(MostExpectRoleWorkActivity.this,holder.imageView,booksBean.cover);
            holder.bookName.setText(booksBean.bookName);
            holder.bookAuthor.setText(MostExpectRoleWorkActivity.this.getString(R.string.author)+"/"+booksBean.bookAuthor);
            holder.mainRole.setText("男主角 : "+booksBean.roleName);
            // Holders are recycled, so chips left from an earlier row must be removed before this
            // row's tags are added.
            holder.tagLL.removeAllViews();
            for(String tag:booksBean.tags){
                TextView textView = new TextView(MostExpectRoleWorkActivity.this);
                // With dp2 as 2dp, each chip gets 4dp horizontal and 2dp vertical padding, plus a
                // 4dp right margin.
                textView.setPadding(dp2*2,dp2,dp2*2,dp2);
                textView.setText(tag);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0,dp2*2,0);
                textView.setLayoutParams(layoutParams);
                textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_gray_broder_gray));
                holder.tagLL.addView(textView);
            }
            holder.voteNum.setText(booksBean.voteNum+"票");
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bookId is turned into a string for the book cover screen.
                    BookCoverActivity.startMe(MostExpectRoleWorkActivity.this,booksBean.bookId+"");
                }
            });
            holder.vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The vote request is sent only when the login check returns true. Otherwise
                    // the tap stops here.
                    if(!AppUtils.isLoginWithOpenLoginActivity(MostExpectRoleWorkActivity.this)){
                        return;
                    }
                    // position was captured when this row was bound. It is stored so that
                    // voteSuccess updates this same row.
                    clickPosition = position;
                    // The voter id comes from the customerIdString preference, with "" when it is
                    // absent. The book id and the star id complete the request.
                    getPresenter().vote(SharedPreferencesUtils.getSharedPreferences(MostExpectRoleWorkActivity.this).getString("customerIdString",""),booksBean.bookId+"",getIntent().getStringExtra(STAR_CUSTOMERID));
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the RecyclerView renders empty before the first
            // response.
            return mList == null? 0:mList.size();
        }
    }
    /**
     * Caches the row's child views, found once by id when the holder is created.
     */
    class MostExpectWorkViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView bookName;
        TextView bookAuthor;
        TextView mainRole;
        LinearLayout tagLL;
        TextView voteNum;
        TextView vote;
        LinearLayout rootView;
        public MostExpectWorkViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_dashen_img);
            bookName = itemView.findViewById(R.id.tv_book_name);
            bookAuthor = itemView.findViewById(R.id.tv_book_author);
            mainRole = itemView.findViewById(R.id.tv_book_desc);
            tagLL = itemView.findViewById(R.id.tagLL);
            voteNum = itemView.findViewById(R.id.voteNum);
            vote = itemView.findViewById(R.id.voteAction);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the page is reset here. Whether the response replaces the rows depends on
        // isLoadingMore, which getDataComplete clears.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // Incremented before the request, so with page 1 loaded this asks for page 2.
        page++;
        getData();
    }
}
