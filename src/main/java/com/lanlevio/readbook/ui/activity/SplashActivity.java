/*
 * Runs the app's launch screen and decides when to hand off to MainActivity. process asks the
 * presenter for update info. getAppUpdateInfoSuccess then either starts the first-run flow or goes
 * through isUpdate to the ad request. The first-run flow is a four-page image pager whose last
 * page opens a two-column grid of selectable classes. The ad response either shows a three-tick
 * countdown banner or falls straight through to intoMain. The isNeedIntoMain flag gates intoMain,
 * so that only the countdown, a skip or ad tap, or a failure finishes the screen while an ad is
 * up. The isCanClick flag blocks the class-commit buttons while a request is in flight.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AdBean;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.contract.SplashContract;
import com.lanlevio.readbook.presenter.SplashPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SplashActivity extends MVPBaseActivity<SplashContract.Presenter, SplashContract.View> implements SplashContract.View {

    private ImageView mBackground;
    private LinearLayout mClassSelectRoot;
    private RelativeLayout mAdRl;
    private TextView mAdTextView;
    private ImageView mAdImageView;
    private AdBean mAdBean;
    private SplashRecyclerAdapter mSplashRecyclerAdapter;
    private List<String> mClassList;
    private RecyclerView mRecyclerView;
    /**
     * Holds the stored Constant.isFirstInto value, or "" when nothing was saved; an empty value is
     * treated as a first launch everywhere it is checked.
     */
    private String mIsFistInto;
    private ViewPager mViewPager;
    /**
     * Drawable ids for the first-run pager, assigned just before SplashAdapter is attached because
     * its getCount reads the length.
     */
    private int[] res;
    private Unbinder unbinder;

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics agent can measure the visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Wires the four @OnClick targets to onViewClick; the findViewById calls below fill the
        // fields that ButterKnife does not bind.
        unbinder = ButterKnife.bind(this);
        mBackground = (ImageView) findViewById(R.id.backgroundImageView);
        mAdRl = (RelativeLayout) findViewById(R.id.adRl);
        mAdTextView = (TextView) findViewById(R.id.adTextView);
        mAdImageView = (ImageView) findViewById(R.id.adImageView);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mClassSelectRoot = (LinearLayout) findViewById(R.id.classSelectRoot);
        mIsFistInto = SharedPreferencesUtils.getSharedPreferences(this).getString(Constant.isFirstInto, "");
        mSplashRecyclerAdapter = new SplashRecyclerAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops any queued countdown tick so handleMessage cannot touch views or start
        // MainActivity after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The only call that starts the chain; every later step is driven by presenter callbacks
        // into this view.
        getPresenter().getAppUpdateInfo();
    }

    /**
     * Does nothing while isNeedIntoMain is false, which is the case while an ad banner is counting
     * down. Each caller that really wants to leave sets the flag to true first. Clearing the
     * handler stops a late tick from launching MainActivity a second time.
     */
    private void intoMain() {
        if (!isNeedIntoMain) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    protected int layoutContentId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }


    @Override
    public void getAppUpdateInfoSuccess(SplashBean homeBean) {
        // Stores "yes" only for isNewYear == 1; any other value clears the preference to "".
        if(homeBean.isNewYear==1){
            SharedPreferencesUtils.getSharedPreferences(this).setString("newYearTheme","yes");
        }else{
            SharedPreferencesUtils.getSharedPreferences(this).setString("newYearTheme","");
        }
        // First run: requests the class list and swaps the static background for the intro pager;
        // the ad request is skipped on this path because isUpdate checks the same flag.
        if (TextUtils.isEmpty(mIsFistInto)) {
            getPresenter().getClassSelectData();
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            mViewPager.setVisibility(View.VISIBLE);
            mBackground.setVisibility(View.GONE);
            //第一次启动
            res = new int[]{R.drawable.splash1, R.drawable.splash2, R.drawable.splash3, R.drawable.splash4};
            mViewPager.setAdapter(new SplashAdapter());
        }
        // Runs on both paths, so an update dialog can sit on top of the first-run pager.
        isUpdate(homeBean);
    }


    @Override
    public void getClassSelectSuccess(List<String> mClassList) {
        this.mClassList = mClassList;
    }

    @Override
    public void commitSelectClassSuccess() {
        intoMain();
    }

    /**
     * Seconds shown on the skip label; reset to 3 each time an ad arrives.
     */
    private int cutDown = 3;
    /**
     * One tick per message: show the label, then decrement. Trace from 3: show "3s", count 2,
     * requeue after 1000 ms; show "2s", count 1, requeue; show "1s", count 0, enter main.
     * MainActivity therefore starts about two seconds after the first tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAdTextView.setText(getResources().getString(R.string.jump) + " " + cutDown + "s");
            cutDown--;
            if (cutDown <= 0) {
                handler.removeCallbacksAndMessages(null);
                isNeedIntoMain = true;
                intoMain();
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public void getAdInfoSuccess(List<AdBean> lists) {
        // Only the first ad in the list is used; an empty or null list goes straight to the main
        // screen.
        if (lists != null && lists.size() > 0) {
            // Holds off intoMain until the countdown ends or the user skips or taps the ad.
            isNeedIntoMain = false;
            mAdRl.setVisibility(View.VISIBLE);
            cutDown = 3;
            handler.sendEmptyMessage(1);
            mAdBean = lists.get(0);
            // A timer of 8 leaves the image view empty. Values 0 to 7 pick a bundled drawable
            // named by appending the value to "newyear", e.g. 3 gives "newyear3". Any other value
            // loads the cover URL.
            if (mAdBean.timer != 8) {
                if (mAdBean.timer == 0 || mAdBean.timer == 1
                        || mAdBean.timer == 2 || mAdBean.timer == 3 || mAdBean.timer == 4
                        || mAdBean.timer == 5 || mAdBean.timer == 6 || mAdBean.timer == 7) {
                    BmsgImageLoader.showImage(this, getResources().getIdentifier("newyear" + mAdBean.timer, "drawable", getPackageName()), mAdImageView);
                } else {
                    // A cover ending in "gif" goes through the animated loader, any other cover
                    // through the still-image loader.
                    if (mAdBean.cover.endsWith("gif")) {
                        BmsgImageLoader.showImageGif(this, mAdBean.cover + "", mAdImageView);
                    } else {
                        BmsgImageLoader.showImage(this, mAdBean.cover + "", mAdImageView);
                    }
                }
            }
        } else {
            isNeedIntoMain = true;
            intoMain();
        }
    }

    @Override
    public void getAppUpdateFailure(String failureMessage) {
        // A failed update check never blocks launch; the user is sent on to the main screen.
        isNeedIntoMain = true;
        intoMain();
    }

    /**
     * Builds the centred, bold 18sp title with 10dp top padding used by both update dialogs,
     * reusing the item_text row layout with no parent.
     */
    private View getCustomUpdateDialogTitleView(String editionNum) {
        View customTitle = LayoutInflater.from(this).inflate(R.layout.item_text, null);
        TextView textView = (TextView) customTitle.findViewById(R.id.textView);
        textView.setText("" + editionNum);
        textView.setPadding(0, ScreenUtils.convertDpToPixelInt(this, 10), 0, 0);
        textView.setTextColor(getResources().getColor(R.color.c_333333));
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LinearLayout textViewLL = (LinearLayout) customTitle.findViewById(R.id.textViewLL);
        textViewLL.setGravity(Gravity.CENTER);
        return customTitle;
    }

    /**
     * An update is offered only when the server's num is greater than the installed version code.
     * Otherwise, and when the user picks "later", a returning user gets the ad request. A
     * first-run user stays on the pager either way.
     */
    private void isUpdate(SplashBean splashBean) {
        if (TextUtils.isEmpty(splashBean.title)) {
            splashBean.title = "";
        }
        View customView = getCustomUpdateDialogTitleView(splashBean.title);
        if (splashBean.num > AppUtils.getVersionCode(this)) {
            //需要更新
            if (splashBean.isCompel == 2) {
                // With isCompel == 2 the dialog has only the update button and cannot be
                // dismissed, so the only way on is leaving through goUpdateApk and finish.
                final AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setCustomTitle(customView)
                        .setMessage("" + splashBean.description)
                        .setPositiveButton(getString(R.string.goUpdate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.goUpdateApk(SplashActivity.this, "" + splashBean.urlLink);
                                finish();
                            }
                        })
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setCustomTitle(customView)
                        .setMessage("" + splashBean.description)
                        .setPositiveButton(getString(R.string.goUpdate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.goUpdateApk(SplashActivity.this, "" + splashBean.urlLink);
                                finish();
                            }
                        })
                        .setNegativeButton(getString(R.string.laterUpdate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(mIsFistInto)) {
                                    getPresenter().getAdInfo();
                                }
                            }
                        })
                        .create();
                // Not cancelable, so the user must pick one of the two buttons and the flow cannot
                // stall with no ad request.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } else {
            if (!TextUtils.isEmpty(mIsFistInto)) {
                getPresenter().getAdInfo();
            }
        }
    }

    @Override
    public void getDataPre(Disposable d) {
        // Disables the commit buttons while a presenter request is running; getDataComplete turns
        // them back on.
        isCanClick = false;
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the server message, then enters main the same way as an outright error.
        ToastUtil.showToast(this, baseModel.getMsg());
        isNeedIntoMain = true;
        intoMain();

    }

    @Override
    public void getDataError(String error) {
        isNeedIntoMain = true;
        intoMain();

    }

    @Override
    public void getDataComplete() {
        isCanClick = true;
    }

    @Override
    protected SplashContract.Presenter createPresenter() {
        return new SplashPresenter();
    }

    private boolean isCanClick = true;
    /**
     * Starts true so that failures and skips before any ad arrives can leave at once; only
     * getAdInfoSuccess turns it off.
     */
    private boolean isNeedIntoMain = true;

    /**
     * The first two ids commit the class picks, adTextView skips the ad, and adImageView records
     * where the ad points and then leaves.
     */
    @OnClick({R.id.tiaoguo, R.id.nowInto, R.id.adTextView, R.id.adImageView})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tiaoguo:
            case R.id.nowInto:
                if (!isCanClick) {
                    return;
                }
                // Selected positions are joined into a comma list after dropping the leading
                // comma. Example: positions {0, 2} over ["a","b","c"] build ",a,c", which becomes
                // "a,c". The order follows HashSet iteration, not the order of the taps.
                if (selectItem.size() > 0) {
                    String classIds = "";
                    Iterator<Integer> iterator = selectItem.iterator();
                    while (iterator.hasNext()) {
                        int position = iterator.next();
                        classIds = classIds + "," + mClassList.get(position);
                    }
                    classIds = classIds.substring(1, classIds.length());
                    getPresenter().commitSelectClass(classIds);
                } else {
                    // With nothing picked the commit request is skipped; commitSelectClassSuccess
                    // is what leads to intoMain otherwise.
                    intoMain();
                }
                break;
            case R.id.adTextView:
                handler.removeCallbacksAndMessages(null);
                isNeedIntoMain = true;
                intoMain();
                break;
            case R.id.adImageView:
                // Saves an "adJump" entry of type, underscore and a target field, e.g. type "6"
                // with chapterId 42 gives "6_42". Types 3, 7, 8 and any unlisted type store
                // nothing. The user goes to the main screen in every case.
                if (mAdBean != null) {
                    switch (mAdBean.type) {
                        case "1":
                            SharedPreferencesUtils.getSharedPreferences(this).setString("adJump", mAdBean.type + "_" + mAdBean.bookId);
                            break;
                        case "2":
                            SharedPreferencesUtils.getSharedPreferences(this).setString("adJump", mAdBean.type + "_" + mAdBean.commendHref);
                            break;
                        case "3":
                            break;
                        case "4":
                            SharedPreferencesUtils.getSharedPreferences(this).setString("adJump", mAdBean.type + "_");
                            break;
                        case "5":
                            SharedPreferencesUtils.getSharedPreferences(this).setString("adJump", mAdBean.type + "_" + mAdBean.bookId);
                            break;
                        case "6":
                            SharedPreferencesUtils.getSharedPreferences(this).setString("adJump", mAdBean.type + "_" + mAdBean.chapterId);
                            break;
                        case "7":
                            break;
                        case "8":
                            break;
                    }
                    isNeedIntoMain = true;
                    intoMain();
                }
                break;
        }

    }

    /**
     * Shows one full-bleed image per entry of res and keeps each page's ImageView as its own key
     * object.
     */
    class SplashAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return res.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(SplashActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(res[position]);
            container.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap on the last page ends the intro. It stores the first-run flag,
                    // restores the background and attaches the class grid adapter.
                    if (position == res.length - 1) {
                        SharedPreferencesUtils.getSharedPreferences(SplashActivity.this).setString(Constant.isFirstInto, "yes");
                        mBackground.setVisibility(View.VISIBLE);
                        mBackground.setImageResource(R.drawable.qidong_background);
                        mViewPager.setVisibility(View.GONE);
                        mClassSelectRoot.setVisibility(View.VISIBLE);
                        mRecyclerView.setAdapter(mSplashRecyclerAdapter);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view returned by instantiateItem, which is the same object that
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Adapter positions of the chosen classes, turned into names from mClassList only when the
     * user commits.
     */
    private Set<Integer> selectItem = new HashSet<>();

    class SplashRecyclerAdapter extends RecyclerView.Adapter<SplashViewHolder> {

        @NonNull
        @Override
        public SplashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SplashViewHolder(LayoutInflater.from(SplashActivity.this).inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SplashViewHolder holder, final int position) {
            // Selected rows get the filled background and white text, others the outline
            // background and coloured text.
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
                    // Toggles membership, then rebinds every row so the changed row picks up its
                    // new style.
                    if (selectItem.contains(position)) {
                        selectItem.remove(position);
                    } else {
                        selectItem.add(position);
                    }
                    mSplashRecyclerAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Stays at zero rows until getClassSelectSuccess has stored a list.
            return mClassList == null ? 0 : mClassList.size();
        }
    }

    class SplashViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout textViewLL;

        /**
         * Centres both the row container and its text so the grid cells match the update dialog
         * title layout.
         */
        public SplashViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            textViewLL = (LinearLayout) itemView.findViewById(R.id.textViewLL);
            textViewLL.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
        }
    }


}
