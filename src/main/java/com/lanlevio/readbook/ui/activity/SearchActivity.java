/*
 * Search screen with two modes that swap visibility. With empty input it shows a two-column grid
 * of saved history followed by hot search terms, which the presenter fetches when the screen
 * starts. Typing switches to a results list, and every text change sends a new search request.
 * Results highlight the first match of the query in red. Tapping a result stores its name in the
 * "searchHistory" list kept in shared preferences, then opens a book, author or audio page
 * depending on isBook 1, 2 or 3. Tapping a hot term in the grid opens the same kinds of pages.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.SearchRcvAdapter;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.HotSearchBean;
import com.lanlevio.readbook.bean.SearchBean;
import com.lanlevio.readbook.contract.SearchContract;
import com.lanlevio.readbook.listenerinterface.RcvItemClickListener;
import com.lanlevio.readbook.listenerinterface.SimpleTextWatcher;
import com.lanlevio.readbook.presenter.SearchPresenter;
import com.lanlevio.readbook.utils.GlobalTools;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends MVPBaseActivity<SearchContract.Presenter, SearchContract.View> implements SearchContract.View, RcvItemClickListener {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcy_search)
    RecyclerView rcySearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.intoShowLL)
    LinearLayout intoShowLL;
    @BindView(R.id.noSearchDataImage)
    ImageView noSearchDataImage;
    @BindView(R.id.recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.searchResult)
    RelativeLayout searchResult;
    Unbinder unbinder;
    /**
     * Kept from the hot-search response so that grid click positions can be mapped back to beans.
     */
    private List<HotSearchBean> mHotSearchBeanList;
    /**
     * In-memory copy of the history shown in the grid. It is reloaded from preferences when hot
     * data arrives and when the input is cleared.
     */
    private List<String> mSearchHistory;

    /**
     * Null until hot data arrives. The text watcher and the clear button check for null before
     * using it.
     */
    private SearchRcvAdapter searchRcvAdapter;

    /**
     * Results adapter, created in init and refilled by getSearchDataSuccess.
     */
    private SearchAdapter mSearchAdapter;
    private WbShareHandler wbShareHandler;
    /**
     * The latest non-empty query. SearchAdapter highlights matches against it.
     */
    private String searchTextStr;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Hot data is requested before the watcher is attached, so the grid can be built while the
        // input is still empty.
        getPresenter().getHotSearchData();
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Returning to empty input reloads history from preferences, because result clicks
                // may have added entries since the grid was built.
                if (s.toString().length() == 0) {
                    intoShowLL.setVisibility(View.VISIBLE);
                    searchResult.setVisibility(View.GONE);
                    List<String> searchHistory = (List<String>) SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).getObject("searchHistory");
                    if (searchHistory != null && searchRcvAdapter != null) {
                        mSearchHistory = searchHistory;
                        searchRcvAdapter.setSearchHistory(searchHistory);
                        searchRcvAdapter.notifyDataSetChanged();
                    }
                } else {
                    intoShowLL.setVisibility(View.GONE);
                    searchResult.setVisibility(View.VISIBLE);
                    // Stored before the request so that rows bound from the response highlight
                    // against this query.
                    searchTextStr = s.toString();
                    // Clears the no-data state left by an earlier empty result.
                    noSearchDataImage.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    // One request is sent per text change, with no delay or merging of fast edits.
                    getPresenter().getSearchData(searchTextStr);
                }
            }
        });
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_search;

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first: the views used below and in process are filled by it.
        unbinder = ButterKnife.bind(this);
        tvSearch.setVisibility(View.INVISIBLE);


        //下面recyclerView的初始化
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mSearchAdapter = new SearchAdapter();
        searchRecyclerView.setAdapter(mSearchAdapter);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected SearchContract.Presenter<SearchContract.View> createPresenter() {
        return new SearchPresenter();
    }

    @OnClick({R.id.tv_back, R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_clear:
                List<String> searchHistory = (List<String>) SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).getObject("searchHistory");
                // Only a non-empty history is cleared and saved back. The adapter is refreshed
                // with the emptied list once hot data has arrived and created it.
                if (searchHistory != null && searchHistory.size() != 0) {
                    if (searchHistory != null) {
                        searchHistory.clear();
                    }
                    SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).setObject("searchHistory", searchHistory);
                    if (searchRcvAdapter != null) {
                        searchRcvAdapter.setSearchHistory(searchHistory);
                        searchRcvAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_search:
                break;
        }
    }

    @Override
    public void onRcvItemClick(View itemView, int position, Object clickType, int type) {
        // A history tap only fills the input. The text watcher then runs the search.
        if (((Integer) clickType)==SearchRcvAdapter.TYPE_HISTORY){
            etSearch.setText(mSearchHistory.get(position));
        }else {
            List<String> searchHistory = (List<String>) SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).getObject("searchHistory");
            int index;
            if (searchHistory != null && searchHistory.size() != 0) {
                // The grid lists the history entries, then one more item, then the hot terms. With
                // 3 history entries, position 5 gives 5 - 3 - 1 = 1, the second hot term. With no
                // history, position 1 maps to index 0.
                index = position - searchHistory.size() - 1;
            } else {
                index = position - 1;
            }
            // Positions that fall on history rows or the item before the hot terms give an index
            // outside the list and are ignored.
            if (index >=0 && index < mHotSearchBeanList.size()) {
                HotSearchBean hotSearchBean = mHotSearchBeanList.get(index);
                // isBook 1 opens a book, 2 an author page and 3 an audio page. Any other value
                // does nothing.
                if (hotSearchBean.isBook==1){
                    BookCoverActivity.startMe(SearchActivity.this,hotSearchBean.typeId);
                }else if (hotSearchBean.isBook==2){
                    AuthorPageActivity.startMe(SearchActivity.this,hotSearchBean.typeId);
                }else if (hotSearchBean.isBook==3){
                    // The audio page takes its id as a String, so typeId is converted by
                    // concatenation.
                    VoiceCoverActivity.startMe(SearchActivity.this,hotSearchBean.typeId+"",VoiceCoverActivity.positive_type);
                }
            }
        }
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel basemodel) {
        ToastUtil.showToast(this, basemodel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    /**
     * 获取热搜数据成功
     */
    @Override
    public void getHotSearchDataSuccess(List<HotSearchBean> hotSearchBeanList) {
        // Kept so that onRcvItemClick can map grid positions to hot-search beans.
        this.mHotSearchBeanList = hotSearchBeanList;
        List<String> hotSearch = new ArrayList<>();
        // Only the names go to the grid adapter, in the order the server sent them.
        for (HotSearchBean hotSearchBean : hotSearchBeanList) {
            hotSearch.add(hotSearchBean.typeName);
        }
        // History can be absent from preferences. Replacing null with an empty list means the
        // adapter never gets null.
        mSearchHistory = (List<String>) SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).getObject("searchHistory");
        if (mSearchHistory == null) {
            mSearchHistory = new ArrayList<>();
        }
        if (mSearchHistory != null && hotSearch != null) {
            //设置热搜数据
            searchRcvAdapter = new SearchRcvAdapter(MyApp.getInstance(), mSearchHistory, hotSearch);
            // Two columns: ordinary items take one span each, and view type 2 takes both.
            GridLayoutManager manager = new GridLayoutManager(MyApp.getInstance(), 2);
            rcySearch.setLayoutManager(manager);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int aClass = searchRcvAdapter.getItemViewType(position);
                    // view type 2 spans the whole row
                    if (aClass == 2) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            // Every item gets a 20dp top gap. Items that are not TextHolder also get a 40dp left
            // inset.
            rcySearch.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 20.0F);
                    RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
                    if (!(childViewHolder instanceof SearchRcvAdapter.TextHolder)) {
                        outRect.left = GlobalTools.dip2px(MyApp.getInstance(), 40.0F);
                    }
                }
            });
            rcySearch.setAdapter(searchRcvAdapter);
            // Grid clicks come back to this activity's onRcvItemClick.
            searchRcvAdapter.setOnItemClickListener(SearchActivity.this);
        }
    }

    /**
     * 获取搜索数据成功
     */
    @Override
    public void getSearchDataSuccess(List<SearchBean> mList) {
        // A null or empty result shows the no-data image and hides the list. The adapter keeps its
        // previous rows, which stay hidden.
        if (mList != null && mList.size() != 0) {
            // The list is swapped by direct field assignment and then redrawn in full.
            mSearchAdapter.mList = mList;
            mSearchAdapter.notifyDataSetChanged();
        } else {
            noSearchDataImage.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
        }
    }

    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        public List<SearchBean> mList;

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchViewHolder(LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            final SearchBean searchBean = mList.get(position);
            SpannableString builder = new SpannableString(searchBean.typeName);
            // Only the first match is coloured. For typeName "abcab" and query "ab", indexOf gives
            // 0, so the span covers characters 0 to 2.
            if (searchBean.typeName.indexOf(searchTextStr) == -1) {
                holder.searchText.setText(searchBean.typeName);
            } else {
                //为标红关键字创建一个CharacterStyle对象，实例化一个改变前景的颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));

                //使用SpannableString的setSpan方法将CharacterStyle应用于org字符串
                builder.setSpan(foregroundColorSpan, searchBean.typeName.indexOf(searchTextStr),
                        searchBean.typeName.indexOf(searchTextStr) + searchTextStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.searchText.setText(builder);
            }
            // Suffix label: empty for books, "(作者)" for authors and "(有声)" for audio.
            if (searchBean.isBook == 1) {
                holder.isAuthor.setText("");
            } else if (searchBean.isBook == 2) {
                holder.isAuthor.setText("(作者)");
            } else if (searchBean.isBook == 3) {
                holder.isAuthor.setText("(有声)");
            }

            holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History is read fresh from preferences on each click, so changes made
                    // elsewhere are not overwritten.
                    List<String> searchHistory = (List<String>) SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).getObject("searchHistory");
                    if (searchHistory == null) {
                        searchHistory = new ArrayList<>();
                    }
                    // Exact string equality: a name already stored is not added again, and new
                    // names go to the end.
                    boolean isContain = false;
                    for (String history : searchHistory) {
                        if (history.equals(searchBean.typeName)) {
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        searchHistory.add(searchBean.typeName);
                    }
                    if (searchBean.isBook==1){
                        BookCoverActivity.startMe(SearchActivity.this,searchBean.typeId);
                    }else if (searchBean.isBook==2){
                        AuthorPageActivity.startMe(SearchActivity.this,searchBean.typeId);
                    }else if (searchBean.isBook==3){
                        VoiceCoverActivity.startMe(SearchActivity.this,searchBean.typeId,VoiceCoverActivity.positive_type);
                    }
                    // Saving after startActivity is fine, because the new screen only opens after
                    // this handler returns.
                    SharedPreferencesUtils.getSharedPreferences(SearchActivity.this).setObject("searchHistory", searchHistory);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until the first non-empty result arrives.
            return mList == null ? 0 : mList.size();
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView searchText;
        TextView isAuthor;
        LinearLayout itemRoot;

        /**
         * Looks up the three item views by id once per holder, so binding only sets text and the
         * click listener.
         */
        public SearchViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.itemRoot);
            searchText = itemView.findViewById(R.id.searchText);
            isAuthor = itemView.findViewById(R.id.isAuthor);
        }
    }
}
