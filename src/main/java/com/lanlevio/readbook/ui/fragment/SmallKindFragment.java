/*
 * Lists books of one category under filter controls. A header view added to the book list holds a
 * horizontal strip of kinds and three rows of radio buttons (finish, free and sort), and a
 * floating bar shows the current choices. Every request goes through getCatalogData, which sends
 * the current type, finish, free, sort, page and pageNum fields. Kind clicks, radio clicks,
 * refresh and load-more only change those fields and then call it. callSmallKindData then picks
 * one of three paths from the isLoadMore and isFromOnItemClick flags: append a page, replace only
 * the book list, or refill the filters and the list. The floating bar appears once the first kind
 * item scrolls to the top of the window.
 */
package com.lanlevio.readbook.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.HeaderAndFooterWrapper;
import com.lanlevio.readbook.adapter.smallkind.SmallKindBotRcvAdapter;
import com.lanlevio.readbook.adapter.smallkind.SmallKindRcvAdapter;
import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.lanlevio.readbook.contract.SmallKindContract;
import com.lanlevio.readbook.presenter.SmallKindPresenterImpl;
import com.lanlevio.readbook.utils.GlobalTools;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SmallKindFragment extends MVPBaseFragment<SmallKindContract.Presenter, SmallKindContract.View> implements SmallKindContract.View, SmallKindRcvAdapter.OnItemClick, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Not bound by ButterKnife: findView looks it up inside the inflated header view.
     */
    RecyclerView rcvSmallKinds;
    @BindView(R.id.rcv_small_kinds2)
    RecyclerView rcvSmallKindsBot;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SmallKindRcvAdapter smallKindRcvAdapter;
    private SmallKindBotRcvAdapter smallKindBotRcvAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private SmallKindResponseBean mSmallKindResponseBean;
    /**
     * Set by onLoadMore and cleared in getSmallCatalogComplete. While set, a success appends books
     * and a failure rolls page back.
     */
    private boolean isLoadMore;

    /**
     * Request paging: page starts at 1 with 10 books per page. Refresh, kind clicks and filter
     * clicks reset page to 1.
     */
    private int page = 1;
    private int pageNum = 10;
    /**
     * Filter values sent with every request. After the first success, clicks overwrite them with
     * values parsed from the response lists.
     */
    private int type = 0;
    /**
     * The default 2 falls into the else branch of the finish check, so radioButtonIsFinish0 starts
     * checked.
     */
    private int finish = 2;
    private int free = 0;
    private int sort = 3; //默认排序

    /**
     * Null until the kinds adapter reports it through the FirstView callback; until then the
     * scroll listener does nothing.
     */
    private View firstView; //第一个界面
    /**
     * Reused by getLocationInWindow; index 0 holds x and index 1 holds y.
     */
    private int[] firstViewLocation = new int[2]; //第一个界面的位置

    RadioButton radioButtonIsFinish0;
    RadioButton radioButtonIsFinish1;
    RadioButton radioButtonIsFinish2;
    RadioButton radioButtonIsFree0;
    RadioButton radioButtonIsFree1;
    RadioButton radioButtonIsFree2;
    RadioButton radioButtonSort0;
    RadioButton radioButtonSort1;
    RadioButton radioButtonSort2;

    Unbinder unbinder;
    @BindView(R.id.typeTextView)
    TextView typeTextView;
    @BindView(R.id.finishTextView)
    TextView finishTextView;
    @BindView(R.id.freeTextView)
    TextView freeTextView;
    @BindView(R.id.sorTextView)
    TextView sorTextView;

    @BindView(R.id.suspensionView)
    LinearLayout suspensionView;
    /**
     * Set by onItemClick so that the next success replaces only the book list; callSmallKindData
     * clears it on that path.
     */
    private boolean isFromOnItemClick;

    @Override
    protected SmallKindContract.Presenter createPresenter() {
        return new SmallKindPresenterImpl();
    }

    @Override
    protected void init(View mContentView) {
        unbinder = ButterKnife.bind(this, mContentView);

        // getArguments() must return a bundle here; if the "freeType" key is absent, free stays 0.
        free = getArguments().getInt("freeType", 0);

        // Runs after ButterKnife.bind because initRcv uses refreshLayout, rcvSmallKindsBot and
        // suspensionView.
        initRcv();
    }

    private void initRcv() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //创建headerview
        View headView = LayoutInflater.from(mContext).inflate(R.layout.header_selected_small, null);
        // Must come before rcvSmallKinds is used below, because findView assigns it.
        findView(headView);

        //回调接口，获取firstView
        smallKindRcvAdapter = new SmallKindRcvAdapter(new ArrayList<>());
        smallKindRcvAdapter.setOnItemClick(this);
        smallKindRcvAdapter.setFirstView(new SmallKindRcvAdapter.FirstView() {
            @Override
            public void setFirstView(View view) {
                firstView = view;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getInstance());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvSmallKinds.setLayoutManager(manager);
        rcvSmallKinds.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 10 dp gap after each kind item in the horizontal strip.
                outRect.right = GlobalTools.dip2px(MyApp.getInstance(), 10);
            }
        });
        rcvSmallKinds.setAdapter(smallKindRcvAdapter);
        rcvSmallKinds.setNestedScrollingEnabled(false);

        // Starts without data. The wrapper places the header view above the books and becomes the
        // RecyclerView's adapter.
        smallKindBotRcvAdapter = new SmallKindBotRcvAdapter(mContext, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(smallKindBotRcvAdapter);
        headerAndFooterWrapper.addHeaderView(headView);
        rcvSmallKindsBot.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSmallKindsBot.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each book row is offset 6 dp from the left and from the row above.
                outRect.left = GlobalTools.dip2px(MyApp.getInstance(), 6);
                outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 6);
            }
        });
        rcvSmallKindsBot.setAdapter(headerAndFooterWrapper);
        rcvSmallKindsBot.setNestedScrollingEnabled(false);
        rcvSmallKindsBot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: when the list scrolls up until the first kind item's window y is 0 or
                // less, and the book adapter has more than two items, the floating bar shows. When
                // y goes back above 0, it hides. With two or fewer items at y of 0 or less, its
                // visibility is left as it was.
                if (firstView != null) {

                    firstView.getLocationInWindow(firstViewLocation);
                    if (firstViewLocation[1] <= 0) {
                        if (smallKindBotRcvAdapter.getItemCount() > 2) {
                            suspensionView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        suspensionView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Assigns the kinds strip and the nine radio buttons from the header, and routes every button
     * click to this fragment's onClick.
     */
    private void findView(View view) {
        rcvSmallKinds = view.findViewById(R.id.rcv_small_kinds);
        radioButtonIsFinish0 = view.findViewById(R.id.radioButtonIsFinish0);
        radioButtonIsFinish1 = view.findViewById(R.id.radioButtonIsFinish1);
        radioButtonIsFinish2 = view.findViewById(R.id.radioButtonIsFinish2);
        radioButtonIsFinish0.setOnClickListener(this);
        radioButtonIsFinish1.setOnClickListener(this);
        radioButtonIsFinish2.setOnClickListener(this);
        radioButtonIsFree0 = view.findViewById(R.id.radioButtonIsFree0);
        radioButtonIsFree1 = view.findViewById(R.id.radioButtonIsFree1);
        radioButtonIsFree2 = view.findViewById(R.id.radioButtonIsFree2);
        radioButtonIsFree0.setOnClickListener(this);
        radioButtonIsFree1.setOnClickListener(this);
        radioButtonIsFree2.setOnClickListener(this);
        radioButtonSort0 = view.findViewById(R.id.radioButtonSort0);
        radioButtonSort1 = view.findViewById(R.id.radioButtonSort1);
        radioButtonSort2 = view.findViewById(R.id.radioButtonSort2);
        radioButtonSort0.setOnClickListener(this);
        radioButtonSort1.setOnClickListener(this);
        radioButtonSort2.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getCatalogData();
    }

    private void getCatalogData() {
        // Each value is sent as a string after a fixed "1". With the defaults and free 0 the call
        // is ("1", "0", "2", "0", "3", "1", "10").
        getPresenter().getSmallKindData("1", "" + type, "" + finish, "" + free, "" + sort, "" + page, "" + pageNum);
    }

    @Override
    public void getSmallCatalogPre(Disposable disposable) {
        // Shown for every request; getSmallCatalogComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSmallCatalogException(BaseModel response) {
        if (isLoadMore) {
            // Undoes the page++ from onLoadMore, so the next load-more asks for the same page
            // again.
            page--;
        }
    }

    @Override
    public void getSmallCatalogError(String msg) {
        if (isLoadMore) {
            page--;
        }
        // Retrying reuses the current fields, including the page that was just rolled back.
        errorMsgRoot.setVisibility(View.VISIBLE);
        errorMsgRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCatalogData();
            }
        });
    }

    @Override
    public void callSmallKindData(SmallKindResponseBean mSmallKindResponseBean) {
        // Kept because onClick and onItemClick read the type, finish, free and sort lists from it,
        // so those clicks need a prior success.
        this.mSmallKindResponseBean = mSmallKindResponseBean;
        errorMsgRoot.setVisibility(View.GONE);
        if (isLoadMore) {
            // An empty list, e.g. after an earlier failed load, is set instead of appended to.
            if (smallKindBotRcvAdapter.getItemCount() == 0) {
                smallKindBotRcvAdapter.setBean(mSmallKindResponseBean.bookInfo);
            } else {
                smallKindBotRcvAdapter.addData(mSmallKindResponseBean.bookInfo);
            }
            // The wrapper is notified, not the inner adapter, because the wrapper is what the
            // RecyclerView holds, header included.
            headerAndFooterWrapper.notifyDataSetChanged();
        } else {
            // Item-click path: the kinds strip and radio buttons are left as they are, and only
            // the books are replaced.
            if (isFromOnItemClick) {
            //如果是item被点击了才会走这块
                isFromOnItemClick = false;
                smallKindBotRcvAdapter.setBean(mSmallKindResponseBean.bookInfo);
                headerAndFooterWrapper.notifyDataSetChanged();
                return;
            }
            //首次加载和刷新走这块
            List<SmallKindResponseBean.BookTypeBean> typeBeans = mSmallKindResponseBean.bookType;
            smallKindRcvAdapter.setList(typeBeans);
            smallKindRcvAdapter.notifyDataSetChanged();
            //是否完结的过滤和赋值
            if (mSmallKindResponseBean.finishType.size() > 2) {
                radioButtonIsFinish0.setText(mSmallKindResponseBean.finishType.get(0).isFinish);
                radioButtonIsFinish1.setText(mSmallKindResponseBean.finishType.get(1).isFinish);
                radioButtonIsFinish2.setText(mSmallKindResponseBean.finishType.get(2).isFinish);

                if (finish == 0) {
                    radioButtonIsFinish1.setChecked(true);
                } else if (finish == 1) {
                    radioButtonIsFinish2.setChecked(true);
                } else {
                    radioButtonIsFinish0.setChecked(true);
                }
            }
            //是否免费的过滤和赋值
            if (mSmallKindResponseBean.freeType.size() > 2) {
                radioButtonIsFree0.setText(mSmallKindResponseBean.freeType.get(0).freeName);
                radioButtonIsFree1.setText(mSmallKindResponseBean.freeType.get(1).freeName);
                radioButtonIsFree2.setText(mSmallKindResponseBean.freeType.get(2).freeName);
                // free 0 checks button 0 and 1 checks button 1; any other value checks button 2.
                if (free == 0) {
                    radioButtonIsFree0.setChecked(true);
                } else if (free == 1) {
                    radioButtonIsFree1.setChecked(true);
                } else {
                    radioButtonIsFree2.setChecked(true);
                }
            }
            //排序的过滤和赋值
            if (mSmallKindResponseBean.sortType.size() > 2) {
                radioButtonSort0.setText(mSmallKindResponseBean.sortType.get(0).sortName);
                radioButtonSort1.setText(mSmallKindResponseBean.sortType.get(1).sortName);
                radioButtonSort2.setText(mSmallKindResponseBean.sortType.get(2).sortName);

                // sort 1 checks button 0 and 2 checks button 1; any other value, including the
                // default 3, checks button 2.
                if (sort == 1) {
                    radioButtonSort0.setChecked(true);
                } else if (sort == 2) {
                    radioButtonSort1.setChecked(true);
                } else {
                    radioButtonSort2.setChecked(true);
                }
            }
            // A full load or refresh replaces the book list instead of appending to it.
            smallKindBotRcvAdapter.setBean(mSmallKindResponseBean.bookInfo);
            headerAndFooterWrapper.notifyDataSetChanged();
            // When the sortType list has at least three entries, the floating bar's sort label
            // shows the third name on a full load.
            if (SmallKindFragment.this.mSmallKindResponseBean.sortType.size() > 2) {
                sorTextView.setText(SmallKindFragment.this.mSmallKindResponseBean.sortType.get(2).sortName);
            }
        }
    }

    @Override
    public void cancleRefresh() {

    }

    @Override
    public void getSmallCatalogComplete() {
        // Runs after every request, so the next success is treated as a full load unless
        // onLoadMore sets the flag again. Both refresh and load-more are finished whichever one
        // started.
        isLoadMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_smallkind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onItemClick(int pos) {
        isFromOnItemClick = true;
        // codeValue must parse as an int, or a NumberFormatException is thrown. The book request
        // then reloads with the new type from page 1.
        type = Integer.parseInt(mSmallKindResponseBean.bookType.get(pos).codeValue);
        page = 1;
        // The floating bar's type label follows the kind that was picked.
        typeTextView.setText(mSmallKindResponseBean.bookType.get(pos).codeName);
        getCatalogData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioButtonIsFinish0:
                // Each button takes the value at its own index: finishVal must parse as an int,
                // and before the first success mSmallKindResponseBean is null.
                finish = Integer.parseInt(mSmallKindResponseBean.finishType.get(0).finishVal);
                finishTextView.setText(mSmallKindResponseBean.finishType.get(0).isFinish);
                break;
            case R.id.radioButtonIsFinish1:
                finish = Integer.parseInt(mSmallKindResponseBean.finishType.get(1).finishVal);
                finishTextView.setText(mSmallKindResponseBean.finishType.get(1).isFinish);
                break;
            case R.id.radioButtonIsFinish2:
                finish = Integer.parseInt(mSmallKindResponseBean.finishType.get(2).finishVal);
                finishTextView.setText(mSmallKindResponseBean.finishType.get(2).isFinish);
                break;
            case R.id.radioButtonIsFree0:
                // A null freeType list returns here, so no request is sent for this click.
                if (mSmallKindResponseBean.freeType == null) {
                    return;
                }
                free = Integer.parseInt(mSmallKindResponseBean.freeType.get(0).freeVal);
                freeTextView.setText(mSmallKindResponseBean.freeType.get(0).freeName);
                break;
            case R.id.radioButtonIsFree1:
                free = Integer.parseInt(mSmallKindResponseBean.freeType.get(1).freeVal);
                freeTextView.setText(mSmallKindResponseBean.freeType.get(1).freeName);
                break;
            case R.id.radioButtonIsFree2:
                free = Integer.parseInt(mSmallKindResponseBean.freeType.get(2).freeVal);
                freeTextView.setText(mSmallKindResponseBean.freeType.get(2).freeName);
                break;
            case R.id.radioButtonSort0:
                sort = Integer.parseInt(mSmallKindResponseBean.sortType.get(0).sortVal);
                sorTextView.setText(mSmallKindResponseBean.sortType.get(0).sortName);
                break;
            case R.id.radioButtonSort1:
                sort = Integer.parseInt(mSmallKindResponseBean.sortType.get(1).sortVal);
                sorTextView.setText(mSmallKindResponseBean.sortType.get(1).sortName);
                break;
            case R.id.radioButtonSort2:
                sort = Integer.parseInt(mSmallKindResponseBean.sortType.get(2).sortVal);
                sorTextView.setText(mSmallKindResponseBean.sortType.get(2).sortName);
                break;
            default:
                break;
        }
        // Every click sends a new request, even one that hits the default branch. The page number
        // is reset to 1.
        page = 1;
        getCatalogData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isLoadMore is false here, so the success takes the full-load path and rebuilds filters
        // and books.
        page = 1;
        getCatalogData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks the next success for appending and the next failure for rolling page back.
        isLoadMore = true;
        // The page is increased before the request and is reduced again if the request fails.
        page++;
        getCatalogData();
    }
}
