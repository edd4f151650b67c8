/*
 * Shows the user's tasks. It reads the avatar URL, nickname, VIP level and growth value from the
 * launching intent, asks the presenter for task data keyed by the customer id in shared
 * preferences, and fills a RecyclerView when that data arrives. The presenter's view callbacks
 * show and dismiss the loading dialog, and an error or exception result shows a toast and closes
 * the screen. Tapping an actionable row either claims its reward through the presenter, which
 * reloads the data on success, or opens another screen for result; any returning result also
 * reloads. A collapsing app bar switches the toolbar between transparent and solid as the header
 * folds.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.lanlevio.readbook.bean.TaskCenterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.TaskCenterContract;
import com.lanlevio.readbook.presenter.TaskCenterPresenter;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.ColorDividerItemDecoration;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TaskCenterActivity extends MVPBaseActivity<TaskCenterContract.Presenter, TaskCenterContract.View> implements TaskCenterContract.View {

    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.levelTextView)
    TextView mLevelTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.userHeadImage)
    CircleImageView mUserHeadImage;
    @BindView(R.id.titleContent)
    ConstraintLayout mTitleContent;
    @BindView(R.id.nickNameTextView)
    TextView mNickNameTextView;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Latest task data. getTaskCenterDataSuccess sets it and forces oneTask to be non-null; the
     * adapter reads it for every count, view type and bind, so the adapter is attached only after
     * it is set.
     */
    private TaskCenterBean mTaskCenterBean;


    /**
     * Keeps the bindings made in init so that onDestroy can release them.
     */
    private Unbinder unbinder;

    /**
     * The extras keys written here must match the keys read in getTaskCenterDataSuccess.
     * userVipLevel goes in as an int, so it is read back with getIntExtra, which defaults to 0.
     */
    public static void startMe(Context mContext,String userHeadImageUrl,String userNickName,int userVipLevel,String userGrowthValue) {
        Intent intent = new Intent(mContext, TaskCenterActivity.class);
        intent.putExtra("userHeadImageUrl",userHeadImageUrl);
        intent.putExtra("userNickName",userNickName);
        intent.putExtra("userVipLevel",userVipLevel);
        intent.putExtra("userGrowthValue",userGrowthValue);
        mContext.startActivity(intent);
    }

    @Override
    protected TaskCenterContract.Presenter createPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With fitsSystemWindows off, the app bar draws under the status bar; the top padding
        // given to mTitleContent below makes up that height.
        baseRoot.setFitsSystemWindows(false);
        // Binding has to happen before any bound field is used in the lines below.
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(ColorDividerItemDecoration.createVertical(TaskCenterActivity.this, getResources().getColor(R.color.c_F2F2F2),
                ScreenUtils.convertDpToPixelInt(TaskCenterActivity.this, 1)));
        setSupportActionBar(mToolBar);
        mCollapsingToolbarLayout.setTitle("");
        // Pushes the header content down by the status-bar height so that it is not drawn beneath
        // the status bar.
        mTitleContent.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        //去除toolbar的标题
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when the bar is fully expanded and falls to minus the total
            // scroll range when fully collapsed. With a range of 300, offsets 0, -150 and -300
            // give the expanded, middle and collapsed cases. Only the collapsed case paints the
            // toolbar solid and hides the header; the middle case leaves the toolbar colour as it
            // was last set.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mCollapsingToolbarLayout.setTitle("");
                //展开状态
                if (verticalOffset == 0) {
                    mToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    mTitleContent.setVisibility(View.VISIBLE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    mToolBar.setBackgroundColor(getResources().getColor(R.color.c_bd84ef));
                    mTitleContent.setVisibility(View.GONE);

                } else {
                    //中间状态
                    mTitleContent.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    /**
     * The back image is the only view wired to this handler, and a click on it closes the screen.
     */
    @OnClick({R.id.backImageView})
    public void onViewClick(View view) {
        if (view.getId() == R.id.backImageView) {
            finishTaskCenter();
        }
    }

    private void finishTaskCenter() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base teardown. A second unbind would throw, because
        // the binding clears its target.
        unbinder.unbind();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Starts the first load of task data.
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume and pause to the analytics agent, alongside the activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getData() {
        // Uses the stored customer id, or an empty string when none is stored. Results come back
        // through getDataPre, getTaskCenterDataSuccess or the error callbacks.
        getPresenter().getTaskCenterData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString",""));
    }

    private void getTicket(String ids,int type) {
        // Claims the reward for the task identified by ids. type is sent as a decimal string, so 7
        // becomes "7". Success arrives in getTaskTicketSuccess.
        getPresenter().getTaskTicket(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString",""),ids,""+type);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Both failure paths close the screen after the message, so no partial list is left on
        // screen.
        ToastUtil.showToast(this,baseModel.getMsg());
        finish();
    }

    @Override
    public void getDataError(String error) {
        ToastUtil.showToast(this,error);
        finish();
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    public void getTaskCenterDataSuccess(TaskCenterBean taskCenterBean) {
        mTaskCenterBean=taskCenterBean;
        // Replacing a null oneTask with an empty list lets the adapter call size() on it without
        // null checks.
        if (mTaskCenterBean.oneTask==null){
            mTaskCenterBean.oneTask=new ArrayList<>();
        }
        // Resumes an enter transition that may have been postponed; the method exists only from
        // API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            startPostponedEnterTransition();
        }
        // The empty-string prefix turns a missing extra into the text "null" instead of passing
        // null to the loader.
        BmsgImageLoader.showImageSquare(this,""+getIntent().getStringExtra("userHeadImageUrl"),mUserHeadImage);
        mNickNameTextView.setText(getIntent().getStringExtra("userNickName")+" : "+getIntent().getStringExtra("userGrowthValue")+getResources().getString(R.string.growUp));
        // With no userVipLevel extra the default of 0 gives "Lv0".
        mLevelTextView.setText("Lv"+getIntent().getIntExtra("userVipLevel",0));
        if (mTaskCenterBean!=null){
            // Each load sets a fresh adapter, so a reload after a claim or a returning screen
            // redraws every row.
            mRecyclerView.setAdapter(new TaskAdapter());
        }

    }

    @Override
    public void getTaskTicketSuccess(VoteBean voteBean) {
        ToastUtil.showToast(this,getResources().getString(R.string.receiveSuccess));
        // Dismisses the loading dialog; getData then reloads so that the claimed row shows its new
        // status.
        dismissLoadingBmsg();
        getData();
    }


    /**
     * Lays out two sections as one flat list. When one-time tasks exist the rows are: a header,
     * each oneTask, a header, each dayTask. Without them the rows are a header followed by each
     * dayTask. Every position calculation below depends on this layout.
     */
    class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type ids returned by getItemViewType. onCreateViewHolder gives a title holder for
         * titleType and a content holder for any other value.
         */
        private int titleType = 1;
        private int contentType = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if(i == titleType){
                return new TaskViewHolderTitle(LayoutInflater.from(TaskCenterActivity.this).inflate(R.layout.item_task_text,viewGroup, /*attachToRoot*/false));
            }
            else {
                return new TaskViewHolderContent(LayoutInflater.from(TaskCenterActivity.this).inflate(R.layout.item_task_center,viewGroup, /*attachToRoot*/false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            if (viewHolder instanceof TaskViewHolderTitle){
                  // With no one-time tasks the only header is the daily one. Otherwise position 0
                  // is the one-time header and the second header is the daily one.
                  if (mTaskCenterBean.oneTask.size()==0){
                      ((TaskViewHolderTitle) viewHolder).textView.setText(getResources().getString(R.string.dayTask));
                  }else {
                      if (position == 0) {
                          ((TaskViewHolderTitle) viewHolder).textView.setText(getResources().getString(R.string.newTask));
                      } else {
                          ((TaskViewHolderTitle) viewHolder).textView.setText(getResources().getString(R.string.dayTask));
                      }
                  }
            }
            if (viewHolder instanceof TaskViewHolderContent){

                // Content rows 1 to oneTask.size() are one-time tasks at index position-1. With
                // two one-time tasks, positions 1 and 2 map to indexes 0 and 1. When oneTask is
                // empty this test never holds for a content row, because position 0 is a header.
                if (position<mTaskCenterBean.oneTask.size()+1){
                    final TaskCenterBean.OneTaskBean oneTaskBean = mTaskCenterBean.oneTask.get(position-1);
                    if (TextUtils.isEmpty(oneTaskBean.desc)){
                        ((TaskViewHolderContent)viewHolder).taskContent.setVisibility(View.GONE);
                    }else {
                        ((TaskViewHolderContent)viewHolder).taskContent.setVisibility(View.VISIBLE);
                        ((TaskViewHolderContent)viewHolder).taskContent.setText(""+oneTaskBean.desc);
                    }
                    ((TaskViewHolderContent)viewHolder).growUpText.setVisibility(View.GONE);
                    ((TaskViewHolderContent)viewHolder).moneyText.setVisibility(View.VISIBLE);
                    ((TaskViewHolderContent)viewHolder).taskTitle.setText(""+oneTaskBean.name);
                    ((TaskViewHolderContent)viewHolder).moneyText.setText(oneTaskBean.ticket+getResources().getString(R.string.money));
                    ((TaskViewHolderContent)viewHolder).getAction.setText(""+oneTaskBean.sts);
                    // A stsCode of 1 greys out the text and clears any listener left on a recycled
                    // holder by a previous row.
                    if (1==oneTaskBean.stsCode){
                        ((TaskViewHolderContent)viewHolder).getAction.setTextColor(getResources().getColor(R.color.c_999999));
                        ((TaskViewHolderContent)viewHolder).getAction.setOnClickListener(null);
                    }else {
                        ((TaskViewHolderContent)viewHolder).getAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // stsCode 2 claims the reward. Other codes route by task type: 12
                                // opens the payment list and 7 opens settings, both for result so
                                // that onActivityResult reloads; any other type only shows desc as
                                // a toast when desc is set.
                                if (2==oneTaskBean.stsCode){
                                    getTicket(oneTaskBean.ids,oneTaskBean.type);
                                }else {
                                    switch (oneTaskBean.type){
                                        case 12:
                                            PayListActivity.startMeForResult(TaskCenterActivity.this,1);
                                            break;
                                        case 7:
                                            SettingActivity.startMeForResult(TaskCenterActivity.this, 1);
                                            break;
                                        default:
                                            if (!TextUtils.isEmpty(oneTaskBean.desc)){
                                                ToastUtil.showToast(TaskCenterActivity.this,oneTaskBean.desc);
                                            }
                                    }
                                }
                            }
                        });
                        ((TaskViewHolderContent)viewHolder).getAction.setTextColor(getResources().getColor(R.color.c_bd84ef));
                        ((TaskViewHolderContent)viewHolder).getAction.setBackground(getResources().getDrawable(R.drawable.corners_bg_touming_broder_bd84ef3));
                    }
                }else {
                    // The daily index subtracts the first header, and when one-time tasks exist it
                    // also subtracts those rows and the second header. With 2 one-time tasks,
                    // position 4 maps to 4-2-2 = 0.
                    TaskCenterBean.DayTaskBean dayTaskBean ;
                    if (mTaskCenterBean.oneTask.size()==0){
                        dayTaskBean = mTaskCenterBean.dayTask.get(position - 1);
                    }else {
                        dayTaskBean=mTaskCenterBean.dayTask.get(position-mTaskCenterBean.oneTask.size()-2);
                    }
                    ((TaskViewHolderContent)viewHolder).growUpText.setVisibility(View.VISIBLE);
                    ((TaskViewHolderContent)viewHolder).moneyText.setVisibility(View.GONE);
                    ((TaskViewHolderContent)viewHolder).taskTitle.setText(""+dayTaskBean.name);
                    if (TextUtils.isEmpty(dayTaskBean.desc)){
                        ((TaskViewHolderContent)viewHolder).taskContent.setVisibility(View.GONE);
                    }else {
                        ((TaskViewHolderContent)viewHolder).taskContent.setVisibility(View.VISIBLE);
                        ((TaskViewHolderContent)viewHolder).taskContent.setText(""+dayTaskBean.desc);
                    }
                    // A ticket of 0 hides the growth-value label altogether.
                    if (dayTaskBean.ticket==0){
                        ((TaskViewHolderContent)viewHolder).growUpText.setVisibility(View.GONE);
                    }else {
                        ((TaskViewHolderContent)viewHolder).growUpText.setVisibility(View.VISIBLE);
                        ((TaskViewHolderContent)viewHolder).growUpText.setText(dayTaskBean.ticket+getResources().getString(R.string.growUp));
                    }
                    ((TaskViewHolderContent)viewHolder).getAction.setText(""+dayTaskBean.sts);
                    if (1==dayTaskBean.stsCode){
                        ((TaskViewHolderContent)viewHolder).getAction.setTextColor(getResources().getColor(R.color.c_999999));
                        ((TaskViewHolderContent)viewHolder).getAction.setOnClickListener(null);
                    }else {
                        ((TaskViewHolderContent)viewHolder).getAction.setTextColor(getResources().getColor(R.color.c_bd84ef));
                        ((TaskViewHolderContent)viewHolder).getAction.setBackground(getResources().getDrawable(R.drawable.corners_bg_touming_broder_bd84ef3));
                        ((TaskViewHolderContent)viewHolder).getAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Works out the index again from the captured position with the
                                // same formula as the bind above.
                                TaskCenterBean.DayTaskBean item;
                                if (mTaskCenterBean.oneTask.size()==0){
                                    item = mTaskCenterBean.dayTask.get(position - 1);
                                }else {
                                    item=mTaskCenterBean.dayTask.get(position-mTaskCenterBean.oneTask.size()-2);
                                }
                                // Daily routing: stsCode 2 claims the reward. Types 10 and 13 open
                                // the payment list, and type 2 opens the sign-in web page built
                                // from the stored customer id, each for result so that returning
                                // reloads. Other types show desc when it is set.
                                if (2==item.stsCode){
                                    getTicket(item.ids,item.type);
                                }else {
                                    switch (item.type){
                                        case 10:
                                        case 13:
                                            PayListActivity.startMeForResult(TaskCenterActivity.this,1);
                                            break;
                                        case 2:
                                            WebViewActivity.startMeForResult(TaskCenterActivity.this, "https://m.app.example/user/signInApp/"+SharedPreferencesUtils.getSharedPreferences(TaskCenterActivity.this).getString("customerIdString",""),getString(R.string.signIn),false,1);
                                            break;
                                        default:
                                            if (!TextUtils.isEmpty(item.desc)){
                                                ToastUtil.showToast(TaskCenterActivity.this,item.desc);
                                            }
                                    }

                                }
                            }
                        });
                    }


                }


            }

        }

        @Override
        public int getItemCount() {
            // Counts the rows of the layout described above. With an empty oneTask it is one
            // header plus the daily tasks; otherwise it is two headers plus both lists. Two
            // one-time and three daily tasks give 7 rows; none and three give 4.
            if (mTaskCenterBean.oneTask.size()==0){
                return mTaskCenterBean.dayTask.size()+1;
            }else {
                return mTaskCenterBean.oneTask.size()+mTaskCenterBean.dayTask.size()+2;
            }

        }

        // Row 0 heads the first section; when there are one-time tasks, another header follows them.
        @Override
        public int getItemViewType(int position) {
            // With 2 one-time tasks, positions 0 and 3 are headers. The size check stops position
            // 1 from becoming a second header when oneTask is empty.
            if (position == 0||(position == mTaskCenterBean.oneTask.size()+1&&mTaskCenterBean.oneTask.size()!=0)){
                return titleType;
            }else {
                return contentType;
            }
        }
    }

    /**
     * Holds the views of a section header row inflated from item_task_text.
     */
    class TaskViewHolderTitle extends RecyclerView.ViewHolder{
        TextView textView;
        LinearLayout textViewLL;
        public TaskViewHolderTitle(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.textView);
            textViewLL = itemView.findViewById(R.id.textViewLL);
        }
    }


    /**
     * Holds the views of one task row. Holders are reused between rows, so each bind sets the
     * row's visibility, text and click listener again.
     */
    class TaskViewHolderContent extends RecyclerView.ViewHolder{
        TextView taskTitle;
        TextView taskContent;
        TextView moneyText;
        TextView growUpText;
        TextView getAction;
        public TaskViewHolderContent(View itemView) {
            super(itemView);
            taskTitle = itemView.findViewById(R.id.taskTitle);
            taskContent = itemView.findViewById(R.id.taskContent);
            moneyText = itemView.findViewById(R.id.moneyText);
            growUpText= itemView.findViewById(R.id.growUpText);
            getAction = itemView.findViewById(R.id.getAction);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen triggers a reload, whatever the request or result code, so that
        // task states changed there show up.
        getData();
    }
}
