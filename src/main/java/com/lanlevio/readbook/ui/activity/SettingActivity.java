/*
 * Shows account settings and routes each entry to its screen or action. onResume and the real-name
 * query can each disable an entry once its state is settled. Clicks open profile editing, category
 * choice, real-name verification or phone binding, or ask the presenter to log out. A UserBean
 * result ends in AppUtils.exitLogin and closing the screen.
 */
package com.lanlevio.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.contract.SettingContract;
import com.lanlevio.readbook.presenter.SettingPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class SettingActivity extends MVPBaseActivity<SettingContract.Presenter, SettingContract.View> implements SettingContract.View {

    /**
     * Cached in init for the logout click; onResume and process fetch the preferences again
     * instead of using it.
     */
    private SharedPreferencesUtils sp;
    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.realNameAuth)
    TextView realNameAuth;
    @BindView(R.id.bindPhoneNumber)
    TextView bindPhoneNumber;
    private Unbinder unbinder;
    /**
     * 启动设置页面
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same launch, except that the caller gets its result callback under requestCode.
     */
    public static void startMeForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-checked on every resume, so a number stored while another screen was on top shows up
        // on return; nothing in this class enables the entry again.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(this).getString(Constant.mobile, ""))) {
            bindPhoneNumber.setText(getResources().getString(R.string.bindPhoneNumberAlready));
            bindPhoneNumber.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        switch (eventCode) {
            case Config.LEFT:
                finish();
                break;
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        sp = SharedPreferencesUtils.getSharedPreferences(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.setting));

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Sends an empty string when no customer id is stored; the answer arrives in
        // getRealNameAuthDataSuccess.
        getPresenter().getRealNameAuthData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    @Override
    protected SettingContract.Presenter createPresenter() {
        return new SettingPresenter();
    }

    @OnClick({R.id.outLogin,R.id.realNameAuth, R.id.personInfo,R.id.classSelect,R.id.bindPhoneNumber})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.outLogin:
                // Logout uses the same stored customer id as the real-name query.
                getPresenter().outLogin(sp.getString("customerIdString", ""));
                break;
            case R.id.personInfo:
                PersonInfoEditActivity.startMe(this);
                break;
            case R.id.classSelect:
                SelectUserClassActivity.startMe(this);
                break;
            case R.id.realNameAuth:
                // Verification and phone binding open the same activity, told apart by the mode
                // constant passed in.
                RealNameAuthActivity.startMe(this, RealNameAuthActivity.realNameAuthType);
                break;
            case R.id.bindPhoneNumber:
                RealNameAuthActivity.startMe(this, RealNameAuthActivity.bindPhoneNumber);
                break;
        }
    }

    /**
     * Ignores the bean's contents: it runs AppUtils.exitLogin and then closes the settings screen.
     */
    @Override
    public void getDataSuccess(UserBean bean) {
        AppUtils.exitLogin(this);
        finish();
    }

    /**
     * Only type 2 changes the view; any other value leaves the entry enabled with its text
     * unchanged.
     */
    @Override
    public void getRealNameAuthDataSuccess(RealNameAuthBean bean) {
        //2，通过
        if (bean.type == 2) {
            realNameAuth.setText(getResources().getString(R.string.realNameAuthAlready));
            realNameAuth.setEnabled(false);
        }
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    /**
     * Errors are only toasted; unlike the category screen there is no reload area.
     */
    @Override
    public void getDataError(String error) {
        ToastUtil.showToast(this, error);
    }

    /**
     * No loading indicator on this screen, so this hook and getDataPre do nothing.
     */
    @Override
    public void getDataComplete() {

    }

    @Override
    public void getDataPre(Disposable disposable) {

    }

    public void test(View view) {

    }
}
