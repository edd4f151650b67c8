/*
 * Shows a two-pane category screen: a vertical list on the left and a two-column grid on the
 * right, both filled from one BigKindBean that the presenter returns. init binds the views and
 * requests data, then process creates the adapters. Both lists report item clicks to
 * onRcvItemClick, which tells them apart by tag. Tag 0 reloads the data for the clicked value; tag
 * 1 asks the hosting CategroyChoicenessActivity to switch fragments. The inherited loading overlay
 * stays visible from getDataPre until getDataComplete.
 */
package com.lanlevio.readbook.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.categroy.CategoryChoicenessAdapter;
import com.lanlevio.readbook.adapter.categroy.CategoryChoicenessDetailAdapter;
import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.lanlevio.readbook.contract.CategoryBigContract;
import com.lanlevio.readbook.listenerinterface.RcvItemClickListener;
import com.lanlevio.readbook.presenter.CategoryBigPresenterImpl;
import com.lanlevio.readbook.ui.activity.CategroyChoicenessActivity;
import com.lanlevio.readbook.utils.GlobalTools;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CategroyBigFragment extends MVPBaseFragment<CategoryBigContract.Presenter, CategoryBigContract.View> implements RcvItemClickListener, CategoryBigContract.View {
    @BindView(R.id.rcv_categroy)
    RecyclerView rcvCategoryLeft;
    @BindView(R.id.rcv_categroy_detail)
    RecyclerView rcvCategoryRight;

    /**
     * Returned by ButterKnife.bind in init and released in onDestroyView.
     */
    Unbinder unbinder;

    private CategoryChoicenessAdapter leftAdapter;
    private CategoryChoicenessDetailAdapter rightAdapter;


    @Override
    protected int layoutContentId() {
        return R.layout.fragment_big_categroy;
    }

    @Override
    protected CategoryBigContract.Presenter createPresenter() {
        return new CategoryBigPresenterImpl();
    }

    @Override
    protected void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The first load passes an empty string; later loads pass the value carried by a tag-0
        // item click.
        getPresenter().getBigKindData("");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initRcv();
    }

    @Override
    public void callBackBigKindData(BigKindBean bigKindBean) {
        setRcvData(bigKindBean);
    }

    @Override
    public void callBackClickBigKindData(ClickBigKindResponseBean bigKindBean) {

    }

    /**
     * Both adapters are refilled from the same bean: getSixType feeds the left list and
     * getKindType feeds the right grid, and each notifyDataSetChanged redraws its whole list.
     */
    private void setRcvData(BigKindBean bigKindBean) {
        leftAdapter.setData(bigKindBean.getSixType());
        leftAdapter.notifyDataSetChanged();
        rightAdapter.setData(bigKindBean.getKindType());
        rightAdapter.notifyDataSetChanged();
    }

    private void initRcv() {
        // Adapters start with empty lists so the RecyclerViews can be attached before any data
        // arrives.
        leftAdapter = new CategoryChoicenessAdapter(new ArrayList<>());
        rcvCategoryLeft.setAdapter(leftAdapter);
        rcvCategoryLeft.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        rcvCategoryLeft.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each left item gets a top gap of 20 dp, converted to pixels with the application
                // context.
                outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 20);
            }
        });
        // The fragment itself listens to both adapters, so the tag passed to onRcvItemClick is
        // what separates the cases.
        leftAdapter.setOnItemClickListener(this);

        rightAdapter = new CategoryChoicenessDetailAdapter(new ArrayList<>());
        rcvCategoryRight.setAdapter(rightAdapter);
        // Span count 2 lays the right-hand items out in two columns.
        rcvCategoryRight.setLayoutManager(new GridLayoutManager(MyApp.getInstance(), 2));
        rcvCategoryRight.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Same 20 dp top gap as the left list, applied to every grid cell.
                outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 20);
            }
        });
        rightAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onRcvItemClick(View view, int position, Object object, int tag) {
        // Tags other than 0 and 1 are ignored.
        switch (tag) {
            case 0:
                getPresenter().getBigKindData((String) object);
                break;
            case 1:
                // The left adapter's current code is paired with the clicked value and the right
                // adapter's typeName. The host activity must be a CategroyChoicenessActivity, or
                // the cast throws ClassCastException.
                String typeValue = leftAdapter.getCodeValue();
                String kindValue = (String) object;
                ((CategroyChoicenessActivity) getActivity()).switchFragment(typeValue, kindValue, this, rightAdapter.typeName);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view hierarchy is gone; calling unbind a second time
        // would throw.
        unbinder.unbind();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the message carried by the failed response model.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

}
