/*
 * Lets the user pick any number of reading categories from a two-column grid and submit them.
 * process asks the presenter for the category names, and getClassSelectSuccess stores them and
 * installs an adapter that reads and toggles the shared selectItem set of grid positions. The
 * finish button joins the chosen names with commas and sends them through the presenter. On
 * success, commitSelectClassSuccess stores two preference flags and closes the screen. The skip
 * button closes without submitting, and a load error shows a reload area that repeats the request.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.contract.SelectUserClassContract;
import com.lanlevio.readbook.presenter.SelectUserClassPresenter;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectUserClassActivity extends MVPBaseActivity<SelectUserClassContract.Presenter, SelectUserClassContract.View> implements SelectUserClassContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.classSelectRoot)
    LinearLayout classSelectRoot;
    @BindView(R.id.nowInto)
    TextView nowInto;
    private Unbinder unbind;
    /**
     * Grid positions currently chosen; they index mClassList, so they only make sense for the list
     * last delivered.
     */
    private Set<Integer> selectItem = new HashSet<>();
    private List<String> mClassList;
    private SplashRecyclerAdapter mSplashRecyclerAdapter;

    /**
     * Plain launch with no extras; the category list is fetched after the screen starts.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, SelectUserClassActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }


    @Override
    protected int layoutContentId() {
        return R.layout.activity_select_user_class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come first because the steps below touch the bound views; the returned
        // Unbinder is released in onDestroy.
        unbind=ButterKnife.bind(this);

        // Turns off system-window fitting on the base root and pads the content by the status bar
        // height instead, so the page starts just below the status bar.
        baseRoot.setFitsSystemWindows(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        classSelectRoot.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        nowInto.setText("选择完成");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loading, failures and results come back through the View callbacks below.
        getPresenter().getClassSelectData();
    }

    @Override
    protected SelectUserClassContract.Presenter createPresenter() {
        return new SelectUserClassPresenter();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String error) {
        // Tapping the reload area calls process again, which repeats the same presenter request.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              process(null);
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    public void getClassSelectSuccess(List<String> bean) {
        // Kept so the click handler can map selected positions back to category names.
        mClassList = bean;
        mSplashRecyclerAdapter = new SplashRecyclerAdapter(bean);
        mRecyclerView.setAdapter(mSplashRecyclerAdapter);

    }

    @OnClick({R.id.tiaoguo, R.id.nowInto})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tiaoguo:
                finish();
                break;
            case R.id.nowInto:
                // Builds ",name1,name2" and then drops the leading comma; choosing positions 0 and
                // 2 of ["a","b","c"] sends "a,c" or "c,a", since the order follows HashSet
                // iteration rather than click order.
                if (selectItem.size() > 0) {
                    StringBuilder classIds = new StringBuilder("");
                    for (int i : selectItem) {
                        classIds.append("," + mClassList.get(i));
                    }
                    String substring = classIds.toString().substring(1, classIds.length());
                    getPresenter().commitSelectClass(substring);
                } else {
                    // Nothing is sent while the selection is empty.
                    ToastUtil.showToast(this, "还没有选择任何内容哦~");
                }
                break;
        }
    }

    @Override
    public void commitSelectClassSuccess() {
        // Both flags are set to 1 only after the server has accepted the choice.
        SharedPreferencesUtils.getSharedPreferences(this).setInt("isUpdateChoice", 1);//提交成功，喜好改变状态
        SharedPreferencesUtils.getSharedPreferences(this).setInt("isUpdateOriginal", 1);//提交成功，原创改变状态
        ToastUtil.showToast(this, getResources().getString(R.string.commitSuccess));
        finish();
    }

    /**
     * Adapter over the names delivered by getClassSelectSuccess; selection state lives in the
     * outer selectItem set, not in the adapter.
     */
    class SplashRecyclerAdapter extends RecyclerView.Adapter<SplashViewHolder> {
        List<String> mClassList;

        public SplashRecyclerAdapter(List<String> classList) {
            mClassList = classList;
        }

        @NonNull
        @Override
        public SplashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SplashViewHolder(LayoutInflater.from(SelectUserClassActivity.this).inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final SplashViewHolder holder, final int position) {
            // Styling is reapplied on every bind because a recycled holder may still carry another
            // row's selected look.
            if (selectItem.contains(position)) {
                holder.textView.setBackgroundResource(R.drawable.qidong_xuan_button);
                holder.textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.qidong_weixuan_button);
                holder.textView.setTextColor(getResources().getColor(R.color.c_fb4366));
            }
            holder.textView.setText(mClassList.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles membership by position; on a Set the int is boxed, so remove drops
                    // that value rather than an index.
                    if (selectItem.contains(position)) {
                        selectItem.remove(position);
                    } else {
                        selectItem.add(position);
                    }
                    // Rebinds every row so the clicked one picks up its new background and text
                    // colour.
                    mSplashRecyclerAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until the category data arrives.
            return mClassList == null ? 0 : mClassList.size();
        }
    }

    class SplashViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout textViewLL;

        /**
         * The item_text layout must contain both textView and textViewLL; a missing id leaves a
         * null field and the setGravity calls throw.
         */
        public SplashViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textViewLL = itemView.findViewById(R.id.textViewLL);
            textViewLL.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
        }
    }

}
