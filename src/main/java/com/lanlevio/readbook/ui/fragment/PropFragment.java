/*
 * Shows reward props in a four-column grid, fetched page by page through the presenter, and lets
 * the user send a chosen quantity of one prop. getData reads the customer id from shared
 * preferences and the book id from the fragment arguments, then asks the presenter for the current
 * page. Results come back through getDataPre, getRewardSuccess, getDataException or getDataError,
 * and getDataComplete. The page counter and the isLoadingMore flag are shared by the refresh,
 * load-more and callback methods: a load-more response is appended, any other response replaces
 * the list, and a failed load-more rolls the page back. A confirmed reward reloads page 1.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.PropFragmentContract;
import com.lanlevio.readbook.presenter.PropFragmentPresenter;
import com.lanlevio.readbook.ui.activity.RewardActivity;
import com.lanlevio.readbook.utils.FileUtils;
import com.lanlevio.readbook.utils.MD5Utils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.DividerGridItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PropFragment extends MVPBaseFragment<PropFragmentContract.Presenter, PropFragmentContract.View> implements
    PropFragmentContract.View, OnRefreshListener, OnLoadMoreListener{
  
  /**
   * Set by ButterKnife.bind in init, so these views are null before init runs.
   */
  @BindView(R.id.rewardRecyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  
  /**
   * The list starts as null and is replaced wholesale on a first-page load, or on a load-more while
   * still null, but is otherwise appended to in place on load-more, so it must be a mutable list.
   */
  class PropAdapter extends RecyclerView.Adapter<PropViewHolder>{
    /**
     * Null until the first successful response, which getItemCount handles by reporting zero
     * items.
     */
    List<RewardBean.PropsBean> mList;
    
    public PropAdapter(List<RewardBean.PropsBean> list) {
      mList = list;
    }
    
    @NonNull
    @Override
    public PropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new PropViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reward_prop, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull PropViewHolder holder, int position) {
      // Captured as final so the click listener refers to this position's item; each bind installs
      // a new listener, so a recycled holder never keeps an old item.
      final RewardBean.PropsBean propsBean = mList.get(position);
      holder.rewardItemRootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Props with id 1 or 2 that the user holds none of show a hint message and do not open
          // the dialog; every other prop opens the confirm dialog even at a count of zero.
          if(propsBean.propsNumber == 0 && propsBean.propsId == 1){
            ToastUtil.showToast(mContext,getString(R.string.noStarSignGet));
            return;
          }
          
          if(propsBean.propsNumber == 0 && propsBean.propsId == 2){
            ToastUtil.showToast(mContext,getString(R.string.writeBookCommentGet));
            return;
          }
          
          rewardConfirmDialog(propsBean);
        }
      });

      // 只有前两项显示道具数量
      // 最大显示99
      if(position == 0 || position == 1){
        holder.propNum.setVisibility(View.VISIBLE);
        if(propsBean.propsNumber > 99){
          holder.propNum.setText("99+");
        }else{
          holder.propNum.setText(propsBean.propsNumber + "");
        }
      }else{
        holder.propNum.setVisibility(View.GONE);
      }
      holder.propName.setText(propsBean.propsName);
      holder.propMoney.setText(propsBean.propsAmount + "");
      
      // 展示动图
      if (propsBean.propsImgAddr.endsWith(".gif")) {
        Glide.with(mContext).load(propsBean.propsImgAddr).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.gifImageView);
      }else{
        ImageLoader.get().display(mContext, holder.gifImageView, propsBean.propsImgAddr);
      }
    }
    
    @Override
    public int getItemCount() {
      return mList == null ? 0 : mList.size();
    }
  
    /**
     * 打赏确认提示框
     */
    private void rewardConfirmDialog(final RewardBean.PropsBean propsBean) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reward, null);
      GifImageView propImageView = view.findViewById(R.id.propImage);
      // The cached file is found under the GIF directory by the MD5 of the image address plus
      // ".gif". If it is absent, or reading it fails, the dialog still opens without the image.
      File file = new File(FileUtils.getGifPath(mActivity) + MD5Utils.md5(propsBean.propsImgAddr) + ".gif");
      if(file.exists()){
        try {
          propImageView.setBackgroundDrawable(new GifDrawable(FileUtils.getGifPath(mActivity) + MD5Utils.md5(propsBean.propsImgAddr) + ".gif"));
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    
      final EditText propCountEt = view.findViewById(R.id.propCount);
      View reduce = view.findViewById(R.id.reduce);
      reduce.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String propCount = propCountEt.getText().toString();
          // The field is user-editable, so an empty or non-numeric entry is ignored here, in the
          // add handler, and on confirm.
          int parseInt;
          try {
            parseInt = Integer.parseInt(propCount);
          } catch (NumberFormatException e) {
            return;
          }
          // The button never lowers the count below 1. A typed 0 or negative value is written back
          // unchanged, for example 0 stays 0 and 3 becomes 2.
          if(parseInt > 1){
            parseInt -= 1;
          }
          propCountEt.setText(parseInt + "");
        }
      });
      
      View add = view.findViewById(R.id.add);
      add.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String propCount = propCountEt.getText().toString();
          int parseInt;
          try {
            parseInt = Integer.parseInt(propCount);
          } catch (NumberFormatException e) {
            return;
          }
          parseInt += 1;
          propCountEt.setText(parseInt + "");
        }
      });
      // Both buttons dismiss the dialog; cancel does nothing else.
      AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view)
          .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // 发起打赏请求
              int i = getArguments().getInt("rewardType");
              int count;
              try {
                count = Integer.parseInt(propCountEt.getText().toString());
              } catch (NumberFormatException e) {
                return;
              }
              // An empty customer id is sent if none is stored. The prop id goes as a string and
              // the fifth argument is always the empty string. rewardActionSuccess handles the
              // reply.
              getPresenter().rewardAction(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString",""),
                  getArguments().getString("bookId"), propsBean.propsId + "", count,
                  "",
                  i);
            }
          }).create();
      alertDialog.show();
    }
  }
  
  
  /**
   * Looks each child view up once so that binding does not repeat findViewById.
   */
  class PropViewHolder extends RecyclerView.ViewHolder{
    GifImageView gifImageView;
    TextView propName;
    TextView propMoney;
    TextView propNum;
    RelativeLayout rewardItemRootView;
    
    public PropViewHolder(View view) {
      super(view);
      gifImageView = view.findViewById(R.id.propImage);
      propName = view.findViewById(R.id.propName);
      propMoney = view.findViewById(R.id.propMoney);
      propNum = view.findViewById(R.id.propNum);
      rewardItemRootView = view.findViewById(R.id.rewardItemRootView);
    }
  }
  
  private PropAdapter mPropAdapter;
  /**
   * Tells getRewardSuccess to append instead of replace, and tells the error callbacks to roll
   * back page. It is cleared in getDataComplete.
   */
  private boolean isLoadingMore;
  /**
   * One-based page index sent with each request; refresh and a successful reward reset it to 1.
   */
  private int page = 1;
  private int pageNum = 12;
  /**
   * Passed as the type argument of every getRewardData call and never changed here.
   */
  private int type = 1;
  private Unbinder unbinder;
  
  @Override
  protected int layoutContentId() {
    return R.layout.item_recyclerview;
  }
  
  @Override
  protected void init(View contentView) {
    unbinder = ButterKnife.bind(this, contentView);
    refreshLayout.setOnRefreshListener(this);
    // Four columns; with 12 items per page, one page fills three rows.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
    recyclerView.setLayoutManager(gridLayoutManager);
    RecyclerView.ItemDecoration itemDecoration = new DividerGridItemDecoration(mContext);
    recyclerView.addItemDecoration(itemDecoration);
    // Starts with no list so the grid is empty until getRewardSuccess supplies one.
    mPropAdapter = new PropAdapter(null);
    recyclerView.setAdapter(mPropAdapter);
  }
  
  @Override
  protected void process(Bundle savedInstanceState) {
    // 初始化数据
    getData();
  }
  
  /**
   * 发起网络获取数据的请求
   */
  private void getData() {
    // 发起网络
    PropFragmentContract.Presenter presenter = getPresenter();
    SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(mContext);
    String customerIdString = sharedPreferences.getString("customerIdString", "");
    String bookId = getArguments().getString("bookId");
    presenter.getRewardData(customerIdString, bookId, page, pageNum, type);
  }
  
  @Override
  public void getDataPre(Disposable disposable) {
    // loadingViewRoot comes from the base fragment and is hidden again in getDataComplete.
    loadingViewRoot.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void getDataException(BaseModel baseModel) {
    // Undoes the increment from onLoadMore so the next load-more asks for the same page again. For
    // example, if page 3 fails, page returns to 2 and the next load-more requests 3.
    if(isLoadingMore){
      page--;
    }
    ToastUtil.showToast(mContext, baseModel.getMsg());
  }
  
  @Override
  public void getDataError(String msg) {
    if(isLoadingMore){
      page--;
    }
    ToastUtil.showToast(mContext, msg);
  }
  
  @Override
  public void getDataComplete() {
    // Ends both indicators and clears the load-more flag, so the next response is treated as a
    // full load unless another load-more starts first.
    refreshLayout.finishLoadMore();
    refreshLayout.finishRefresh();
    isLoadingMore = false;
    loadingViewRoot.setVisibility(View.GONE);
  }
  
  
  @Override
  protected PropFragmentContract.Presenter createPresenter() {
    return new PropFragmentPresenter();
  }
  
  @Override
  public void getRewardSuccess(RewardBean rewardBean) {
    // 如果是加载更多
    if(isLoadingMore && mPropAdapter.mList != null){
      // 加载更多返回0条时，提示无更多数据
      if(rewardBean.props.size() == 0){
        ToastUtil.showToast(mContext, getString(R.string.noMoreData));
      }else{
        mPropAdapter.mList.addAll(rewardBean.props);
        // 刷新
        mPropAdapter.notifyDataSetChanged();
      }
      return;
    }
    
    // 如果是打赏页面的话，显示作品的信息
    if (getActivity() != null && getActivity() instanceof RewardActivity) {
      RewardActivity rewardActivity = (RewardActivity) getActivity();
      rewardActivity.showBookInfo(rewardBean);
    }

    // The adapter now holds the response's own list, so later load-mores add to that object.
    mPropAdapter.mList = rewardBean.props;
    
    // 刷新
    mPropAdapter.notifyDataSetChanged();
  }
  
  @Override
  public void rewardActionSuccess() {
    // Reloads from page 1 so that the changed prop counts are shown.
    page = 1;
    getData();
  }
  
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    getData();
  }
  
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // The flag must be set before the request so that its callbacks see it.
    isLoadingMore = true;
    page += 1;
    getData();
  }
}
