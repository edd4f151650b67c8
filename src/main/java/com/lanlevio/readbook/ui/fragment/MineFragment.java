/*
 * Drives the account tab. When a login is found it fetches the user's profile and fills the
 * header, balances and VIP badge from the returned UserBean; otherwise it shows placeholder text
 * and a default avatar. Data is requested from lazyLoad(), and again from onResume() when the host
 * pager sits on page 3, and the presenter answers through the MineContract.View callbacks. The
 * latest UserBean is kept in mUserBean and read later by onViewClick(), which routes each tapped
 * row to its screen and sends logged-out users to LoginActivity. A "mineLoginFlag" preference is
 * reset when the logged-out view is shown and set when a profile is first shown, so the avatar
 * animation plays once per login.
 */
package com.lanlevio.readbook.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.contract.MineContract;
import com.lanlevio.readbook.listenerinterface.SimpleAnimatorListener;
import com.lanlevio.readbook.presenter.MinePresenter;
import com.lanlevio.readbook.ui.MyBookComments;
import com.lanlevio.readbook.ui.activity.AboutUsActivity;
import com.lanlevio.readbook.ui.activity.AuthorAreaActivity;
import com.lanlevio.readbook.ui.activity.AuthorBaseInfoActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.MovieBookListActivity;
import com.lanlevio.readbook.ui.activity.MovieInformationWriteActivity;
import com.lanlevio.readbook.ui.activity.MyFinanceActivity;
import com.lanlevio.readbook.ui.activity.SettingActivity;
import com.lanlevio.readbook.ui.activity.TaskCenterActivity;
import com.lanlevio.readbook.ui.activity.VoiceVipActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class MineFragment extends MVPBaseFragment<MineContract.Presenter, MineContract.View> implements MineContract.View {
    @BindView(R.id.voiceVipState)
    ImageView voiceVipState;
    @BindView(R.id.openTextView)
    TextView openTextView;
    @BindView(R.id.privilegeTextView)
    TextView privilegeTextView;
    @BindView(R.id.totalYinPiao)
    TextView totalYinPiao;
    @BindView(R.id.matijinTextView)
    TextView matijinTextView;
    @BindView(R.id.myBalanceRight)
    TextView myBalanceRight;
    @BindView(R.id.taskCenterRight)
    TextView taskCenterRight;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.userNickName)
    TextView userNickName;
    @BindView(R.id.authorWork)
    TextView authorWork;
    @BindView(R.id.movieCustom)
    TextView movieDingZhi;
    private Unbinder unbinder;
    /**
     * Latest profile from getUserDataSuccess(); null until the first success, and onViewClick()
     * checks for that before reading it.
     */
    private UserBean mUserBean;
    private boolean loginFlag;

    /**
     * Fills the header from a fresh profile. mUserBean is assigned first because setVipDrawable()
     * and later clicks read it. Each optional label (movie company, balance, task) is shown with
     * its text only when its field is non-empty, and hidden otherwise.
     */
    @Override
    public void getUserDataSuccess(UserBean userBean) {
        mUserBean = userBean;
        // The avatar is loaded through the animator, which decides whether to animate or to load
        // it directly.
        startSwitchImageAnimator(userBean.imgAddr);
        userNickName.setText(userBean.nikeName + "");
        totalYinPiao.setText(userBean.accountMoney + "");
        matijinTextView.setText(userBean.matiMoney + "");
        openTextView.setText(userBean.audioListenVipBtn + "");
        // The listening-VIP badge appears only for the exact value "Y"; null or any other value
        // hides it.
        voiceVipState.setVisibility("Y".equals(userBean.audioListenVip) ? View.VISIBLE : View.GONE);
        authorWork.setText(userBean.author + "");
        setVipDrawable();
        if (!TextUtils.isEmpty(userBean.moviesCompany)) {
            movieDingZhi.setVisibility(View.VISIBLE);
            movieDingZhi.setText(userBean.moviesCompany + "");
        } else {
            movieDingZhi.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userBean.money)) {
            myBalanceRight.setVisibility(View.VISIBLE);
            myBalanceRight.setText(userBean.money + "");
        } else {
            myBalanceRight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userBean.task)) {
            taskCenterRight.setVisibility(View.VISIBLE);
            taskCenterRight.setText(userBean.task + "");
        } else {
            taskCenterRight.setVisibility(View.GONE);
        }
    }

    /**
     * Maps mUserBean.vip to a level icon at the end of the nickname. Values 1 to 10 pick the
     * matching icon, so vip 7 gives icon_vip7, while 0, negative values or anything above 10 keep
     * icon_vip0. mUserBean must already be set.
     */
    private void setVipDrawable() {
        int drawableId = R.drawable.icon_vip0;
        switch (mUserBean.vip) {
            case 1:
                drawableId = R.drawable.icon_vip1;
                break;
            case 2:
                drawableId = R.drawable.icon_vip2;
                break;
            case 3:
                drawableId = R.drawable.icon_vip3;
                break;
            case 4:
                drawableId = R.drawable.icon_vip4;
                break;
            case 5:
                drawableId = R.drawable.icon_vip5;
                break;
            case 6:
                drawableId = R.drawable.icon_vip6;
                break;
            case 7:
                drawableId = R.drawable.icon_vip7;
                break;
            case 8:
                drawableId = R.drawable.icon_vip8;
                break;
            case 9:
                drawableId = R.drawable.icon_vip9;
                break;
            case 10:
                drawableId = R.drawable.icon_vip10;
                break;
        }
        // Relative bounds place the icon on the end side, which follows the layout direction.
        userNickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    @Override
    public void getMovieBookListDataSuccess() {
        // The presenter's reply only triggers navigation; no data is passed to the list screen.
        MovieBookListActivity.startMe(mContext);
    }

    @Override
    protected MineContract.Presenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Tints the last five characters of the layout's privilege text. With a 12-character text
        // the span covers indices 7 to 12. The text needs at least five characters, because a
        // shorter one gives a negative start, which setSpan rejects.
        SpannableString spannableString = new SpannableString(privilegeTextView.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cfa25e")), privilegeTextView.getText().toString().length() - 5, privilegeTextView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privilegeTextView.setText(spannableString);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_mine;
    }

    /**
     * Nothing happens here; loading is driven by lazyLoad() and onResume().
     */
    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in init(); the bound views must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be MainActivity, because the cast fails for any other activity.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            if (activity.mainViewPager != null) {
                // Reloads on resume only when the pager shows index 3, so resumes while another
                // page is showing do not refresh the profile.
                if (activity.mainViewPager.getCurrentItem() == 3) {
                    getData();
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs the first load; onResume() handles later refreshes.
        super.lazyLoad();

        getData();
    }

    private void getData() {
        // When logged in, requests the profile with the stored "customerIdString", which is empty
        // if it was never saved. When logged out, shows placeholders and sends no request.
        if (AppUtils.isLogin(mContext)) {
            getPresenter().getUserData(SharedPreferencesUtils.getSharedPreferences(mContext)
                    .getString("customerIdString", ""));
        } else {
            noLogin();
        }
    }

    private void noLogin() {
        // Resetting the flag to 0 makes the next profile load after a login play the avatar
        // animation again.
        SharedPreferencesUtils.getSharedPreferences(mContext).setInt("mineLoginFlag", 0);
        userImage.setImageResource(R.drawable.head_default);
        userNickName.setText(getResources().getString(R.string.clickLogin));
        // Masked text replaces both balances while logged out.
        totalYinPiao.setText("* * *");
        matijinTextView.setText("* * *");
        openTextView.setText(getResources().getString(R.string.open));
        voiceVipState.setVisibility(View.GONE);
        authorWork.setText(getResources().getString(R.string.iwantAuthorWork));
        // Clearing the compound drawables removes the VIP icon left over from an earlier login.
        userNickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * If the flag is already 1, the avatar loads at once. Otherwise the flag is set to 1 and a
     * two-stage animation plays. First the avatar spins from 360 to 0 degrees while sliding 95dp
     * left over 1000ms. When that ends, the new image is loaded and the avatar spins back to 360
     * and slides home over another 1000ms with a bounce.
     */
    private void startSwitchImageAnimator(final String imageUrl) {
        final SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(mContext);
        if (sharedPreferences.getInt("mineLoginFlag", 0) == 1) {
            BmsgImageLoader.showImageCircle(mContext, imageUrl + "", userImage);
        } else {
            // The flag is set before animating, so a second success during the animation loads the
            // image directly instead of starting another animation.
            sharedPreferences.setInt("mineLoginFlag", 1);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(userImage, "rotation", 360, 0);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(userImage, "translationX", 0, -ScreenUtils.convertDpToPixelInt(mContext, 95));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotation, translationX);
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
            animatorSet.start();
            animatorSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The image is swapped while the avatar is shifted to the side, before the
                    // return animation begins.
                    BmsgImageLoader.showImageCircle(mContext, imageUrl + "", userImage);
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(userImage, "rotation", 0, 360);
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(userImage, "translationX",  -ScreenUtils.convertDpToPixelInt(mContext, 95), 0);
                    animatorSet.playTogether(rotation, translationX);
                    animatorSet.setDuration(1000);
                    animatorSet.setInterpolator(new BounceInterpolator());
                    animatorSet.start();
                }
            });
        }
    }

    @Override
    public void getDataPre(Disposable d) {
        // showLoadingBmsg() here is paired with dismissLoadingBmsg() in getDataComplete().
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Code 3082 opens a screen instead of showing a toast; every other code shows the server
        // message.
        if (baseModel.getCode() == 3082) {
            // 跳影视信息录入界面
            MovieInformationWriteActivity.startMe(mContext);
        } else {
            ToastUtil.showToast(mContext, baseModel.getMsg());
        }
    }

    @Override
    public void getDataError(String msg) {
        // Failure without a response model, shown as a toast.
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    /**
     * Login gate: each case that needs a login does nothing while logged out and then falls
     * through to the final check, which opens LoginActivity. The four cases that return (contact,
     * help, about and listening VIP) work without a login and never prompt for one. When logged in
     * but mUserBean is still null, the money, gift and task rows do nothing.
     */
    @OnClick({R.id.aboutWe, R.id.authorGood, R.id.authorWork, R.id.contactWe, R.id.giftExchangeTextView, R.id.help,
            R.id.maTiJinLL,R.id.moneyLL, R.id.myBalanceLL,
            R.id.setting, R.id.signInLL, R.id.taskCenterTextView, R.id.vipLL, R.id.vipTextView,R.id.movieCustom,R.id.userInfoCL})
    public void onViewClick(View view) {
        boolean login = AppUtils.isLogin(mContext);
        switch (view.getId()) {
            case R.id.moneyLL:
            case R.id.maTiJinLL:
            case R.id.myBalanceLL:
                if (login && mUserBean != null) {
                    SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(mContext);
                    // Copies the profile's amounts and mobile number into shared preferences under
                    // Constant keys before opening the finance screen, which receives only
                    // moneyImage directly.
                    sharedPreferences.setString(Constant.rechargeMoney, mUserBean.rechargeAmount + "");
                    sharedPreferences.setString(Constant.giveMoney, mUserBean.giveMoney + "");
                    sharedPreferences.setString(Constant.totalMoney, mUserBean.accountMoney + "");
                    sharedPreferences.setString(Constant.matijin, mUserBean.matiMoney + "");
                    sharedPreferences.setString(Constant.mobile, mUserBean.mobile + "");
                    MyFinanceActivity.startMe(mContext,mUserBean.moneyImage + "");
                }
                break;
            case R.id.authorGood:
                if (login) {
                    WebViewActivity.startMe(mActivity, "https://m.readbook.example/fuliApp", getString(R.string.authorGood));
                }
                break;
            case R.id.authorWork:
                if (login) {
                    if (mUserBean != null && mUserBean.author != null) {
                        // A label equal to the authorSetting string opens the author area; any
                        // other non-null label opens author info.
                        if (getString(R.string.authorSetting).equals(mUserBean.author)) {
                            // 跳转作者后台
                            AuthorAreaActivity.startMe(mContext);
                        } else {
                            // 跳转作者信息
                            AuthorBaseInfoActivity.startMe(mContext);
                        }
                    }
                }
                break;
            case R.id.contactWe:
                WebViewActivity.startMe(mActivity, "https://m.readbook.example/customer/connect", getString(R.string.callWe));
                return;
            case R.id.giftExchangeTextView:
                if (login && mUserBean != null) {
                    // redeemCode is passed as the page to load, with an empty title.
                    WebViewActivity.startMe(mActivity, mUserBean.redeemCode + "", "");
                }
                break;
            case R.id.help:
                WebViewActivity.startMe(mContext, Constant.help_url, getString(R.string.help));
                return;
            case R.id.movieCustom:
                if (login) {
                    // The reply arrives in getMovieBookListDataSuccess(), which opens the list
                    // screen.
                    getPresenter().getMovieBookListData(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), 1, 1);
                }
                break;
            case R.id.myComment:
                if (login) {
                    MyBookComments.startMe(mContext);
                }
                break;
            case R.id.setting:
            // Tapping the user header opens settings, the same as the setting row.
            case R.id.userInfoCL:
                if (login) {
                    SettingActivity.startMe(mContext);
                }
                break;
            case R.id.signInLL:
                if (login) {
                    // The sign-in page URL ends with the stored customer id.
                    WebViewActivity.startMe(mContext, "https://m.readbook.example/user/signInApp/" + SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), getString(R.string.signIn));
                }
                break;
            case R.id.aboutWe:
                AboutUsActivity.startMe(mContext);
                return;
            case R.id.vipTextView:
                if (login) {
                    WebViewActivity.startMe(mContext, "https://m.readbook.example/customer/vipApp/" + SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), "");
                }
                break;
            case R.id.vipLL:
                // Logs an analytics event before opening the listening-VIP screen; this row works
                // without a login.
                MobclickAgent.onEvent(mContext, "1007", "畅听Vip");
                VoiceVipActivity.startMe(mContext);
                return;
            case R.id.taskCenterTextView:
                if (login && mUserBean != null) {
                    // vip is passed as an int, and the other profile values are converted to
                    // Strings.
                    TaskCenterActivity.startMe(mContext, mUserBean.imgAddr + "", mUserBean.nikeName + "", mUserBean.vip, mUserBean.growthValue + "");
                }
                break;
        }
        // Reached only by cases that break, so it runs for every logged-out tap on a login-only
        // row.
        if (!login) {
            LoginActivity.startMe(mContext);
        }
    }
}
