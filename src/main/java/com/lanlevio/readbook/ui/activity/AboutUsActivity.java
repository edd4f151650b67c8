/*
 * Builds the about page. It shows the installed version name and asks the presenter for update
 * info on start; when that info arrives, it fills a three-row list whose last row says whether a
 * newer version exists. Tapping a row opens the app market, opens a feedback web page, or requests
 * the update info again. The isCheckUpdate flag is set only by that last row, and it makes the
 * same success callback show an update dialog instead of building the list. Loading and error
 * callbacks toggle the shared loading view and show toasts, and the view binding made in init is
 * released in onDestroy.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.contract.AboutUsContract;
import com.lanlevio.readbook.presenter.AboutUsPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.NoLastLineDividerItemDecoration;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends MVPBaseActivity<AboutUsContract.Presenter, AboutUsContract.View> implements AboutUsContract.View {

    @BindView(R.id.bmsgText)
    TextView bmsgText;
    @BindView(R.id.recyclerViewAboutUs)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    /**
     * Row labels built in process. Their order is the position that onViewClick switches on, and
     * the last entry is the row that shows version status.
     */
    private String[] itemRes;

    /**
     * Latest result of getAppUpdateInfo. The adapter reads numOur from it whenever it binds the
     * last row, so the list is attached only once this is non-null.
     */
    private SplashBean mSplashBean;//检查更新内容

    /**
     * False for the request made in process, and true only when the check-update row triggered the
     * request. getAppUpdateInfoSuccess branches on it.
     */
    private boolean isCheckUpdate;//是否检查更新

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

    public static void startMe(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.aboutWe));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NoLastLineDividerItemDecoration dividerItemDecoration = new NoLastLineDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        itemRes = new String[]{getString(R.string.giveGoodComments), getString(R.string.opinionFeed), getString(R.string.checkUpdate)};

        bmsgText.setText("V " + AppUtils.getVerName(this));
        //请求更新
        getPresenter().getAppUpdateInfo();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected AboutUsContract.Presenter createPresenter() {
        return new AboutUsPresenter();
    }


    /**
     * Maps a row position to an action. 0 opens the market page, 1 opens the feedback web page
     * titled with callWe, and 2 requests update info again with isCheckUpdate set, so the result
     * opens a dialog. The flag is reset first, so taps on rows 0 and 1 leave it false; any other
     * position does nothing.
     */
    public void onViewClick(int pos) {
        isCheckUpdate = false;
        switch (pos) {
            case 0:
                //评论
                AppUtils.gotoMarket(this, "com.lanlevio.read", null);
                break;
            case 1:
                //意见反馈
                WebViewActivity.startMe(this, "https://m.novelsite.example/customer/connect", getString(R.string.callWe));
                break;
            case 2:
                //检查更新
                isCheckUpdate = true;
                getPresenter().getAppUpdateInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void getAppUpdateInfoSuccess(SplashBean splashBean) {
        // Stored before the branch because the adapter reads this field at bind time, so later
        // binds use the newest data.
        mSplashBean = splashBean;
        // On the check-update path the list is not rebuilt; only the dialog or toast from isUpdate
        // appears. A null result does nothing on either path.
        if (isCheckUpdate) {
            if (mSplashBean != null) {
                isUpdate();
            }
        } else {
            if (mSplashBean != null) {
                // This is the only place the list is created, so it appears after the first
                // non-null result from the request in process.
                AboutUsAdapter adapter = new AboutUsAdapter(this, itemRes);
                recyclerView.setAdapter(adapter);
            }
        }
    }


    class AboutUsAdapter extends RecyclerView.Adapter<AboutUsViewHolder> {

        private Context context;
        private String[] resArray;

        public AboutUsAdapter(Context context, String[] resArray) {
            this.context = context;
            this.resArray = resArray;
        }

        @NonNull
        @Override
        public AboutUsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AboutUsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_us, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AboutUsViewHolder holder, final int position) {
            // Label comes from resArray by position. Only the last row, index 2 of 3, shows the
            // right-hand status text.
            holder.itemText.setText(resArray[position]);

            if (position == resArray.length - 1) {
                holder.itemRightText.setVisibility(View.VISIBLE);

                // Compares the server's numOur with the installed version code. For example,
                // numOur 12 against code 11 shows haveNewVersion, while 11 against 11 shows
                // alreadyNowVersion.
                holder.itemRightText.setText(mSplashBean.numOur > AppUtils.getVersionCode(AboutUsActivity.this) ? context.getString(R.string.haveNewVersion) : context.getString(R.string.alreadyNowVersion));
            } else {
                // Hidden explicitly because a recycled holder may still be visible from having
                // shown the last row.
                holder.itemRightText.setVisibility(View.GONE);
            }

            // The listener captures the bound position and casts context back to AboutUsActivity,
            // so this adapter needs that activity as its context.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AboutUsActivity) context).onViewClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return resArray.length;
        }
    }

    /**
     * Looks up the two text views and the clickable root of one item_about_us row.
     */
    static class AboutUsViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;
        TextView itemRightText;
        RelativeLayout rootView;

        public AboutUsViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.itemText);
            itemRightText = itemView.findViewById(R.id.itemRightText);
            rootView = itemView.findViewById(R.id.rootView);

        }
    }


    /**
     * Inflates item_text without a parent to serve as the dialog's custom title. It shows the
     * given text in dark 18sp fake-bold type with 10dp of top padding, centered within its
     * container.
     */
    private View getCustomUpdateDialogTitleView(String version) {
        View rootView = LayoutInflater.from(AboutUsActivity.this).inflate(R.layout.item_text, null);

        TextView textView = rootView.findViewById(R.id.textView);
        textView.setText("" + version);
        textView.setPadding(0, ScreenUtils.convertDpToPixelInt(AboutUsActivity.this, 10), 0, 0);
        textView.setTextColor(getResources().getColor(R.color.c_333333));
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        LinearLayout textViewLL = rootView.findViewById(R.id.textViewLL);
        textViewLL.setGravity(Gravity.CENTER);

        return rootView;
    }


    /**
     * Shows the update dialog only when numOur exceeds the installed version code; otherwise it
     * toasts alreadyNowVersion. Both dialog variants start goUpdateApk with urlLink on confirm.
     * When isCompel equals 2 the dialog has only the confirm button; any other value adds a cancel
     * button.
     */
    private void isUpdate() {
        View customTitle = getCustomUpdateDialogTitleView(mSplashBean.title);

        if (mSplashBean.numOur > AppUtils.getVersionCode(this)) {

            if (mSplashBean.isCompel == 2) {
                new AlertDialog.Builder(AboutUsActivity.this)
                        .setMessage("" + mSplashBean.description)
                        .setCustomTitle(customTitle)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.goUpdateApk(AboutUsActivity.this, mSplashBean.urlLink + "");
                            }
                        })
                        .create()
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("" + mSplashBean.description)
                        .setCustomTitle(customTitle)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.goUpdateApk(AboutUsActivity.this, mSplashBean.urlLink + "");
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    // Left empty: AlertDialog dismisses itself on a button press, so closing is
                    // the only effect.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }


        } else {
            ToastUtil.showToast(this, getString(R.string.alreadyNowVersion));
        }
    }
}
