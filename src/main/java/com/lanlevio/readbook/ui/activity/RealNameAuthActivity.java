/*
 * Serves two forms on one screen, chosen by the int extra under TYPE: real-name verification (0,
 * the default) and phone binding (1). In real-name mode, process asks the presenter for any stored
 * name and ID number, and the submit button sends both. In phone mode, the same two fields take a
 * phone number and a verification code, getCode asks LoginModelImpl for a code and starts a
 * countdown driven by handler, and a successful bind saves the number to shared preferences.
 * getDataPre and getDataComplete show and hide loadingViewRoot around presenter calls.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.contract.RealNameAuthContract;
import com.lanlevio.readbook.http.SimpleLoginCallBack;
import com.lanlevio.readbook.model.LoginModelImpl;
import com.lanlevio.readbook.presenter.RealNameAuthPresenter;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

/**
 * 实名认证
 */

public class RealNameAuthActivity extends MVPBaseActivity<RealNameAuthContract.Presenter, RealNameAuthContract.View>
        implements RealNameAuthContract.View {


    private Unbinder unbinder;

    @BindView(R.id.realNameEditText)
    EditText realNameEditText;
    @BindView(R.id.idCardNoEditText)
    EditText idCardNoEditText;
    @BindView(R.id.authTextView)
    TextView authTextView;

    @BindView(R.id.getCode)
    TextView getCode;

    /**
     * Set in init from the extra; it decides the title, the hints and which branch onViewClick
     * takes.
     */
    private int type;

    public static String TYPE = "type";

    public static int realNameAuthType = 0;
    //手机绑定
    public static int bindPhoneNumber = 1;

    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, RealNameAuthActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Seconds left before getCode is enabled again; reset to 60 on each code request.
     */
    private int countDown = 60;
    /**
     * Each message lowers countDown, shows it and schedules the next message one second later.
     * Starting from 60, the first message shows 59 and the sixtieth shows 0; the sixty-first finds
     * 0, restores the label and enables the button. Once getCode is null after unbind, no further
     * message is scheduled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countDown <= 0) {
                getCode.setText(R.string.get_code);
                getCode.setEnabled(true);
                return;
            }
            if (RealNameAuthActivity.this.getCode != null) {
                countDown -= 1;
                getCode.setText(countDown + getString(R.string.retryGetCode));
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    @Override
    protected int layoutContentId() {
        return R.layout.activity_real_name_auth_actiivty;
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

        // Any value other than realNameAuthType switches the hints to phone number and code and
        // shows getCode.
        type = getIntent().getIntExtra(TYPE, realNameAuthType);
        setTitle(getString(type == realNameAuthType ? R.string.realNameAuth : R.string.bindPhoneNumber));

        if (type != realNameAuthType) {
            realNameEditText.setHint(getString(R.string.phone_number));
            idCardNoEditText.setHint(getString(R.string.verifyCode));
            getCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops the pending countdown message so that it never runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Only real-name mode loads saved data; phone mode starts with empty fields.
        if (type == realNameAuthType) {
            getPresenter().getRealNameAuthData(SharedPreferencesUtils
                    .getSharedPreferences(this).getString("customerIdString", ""));
        }
    }

    @Override
    public void getRealNameAuthDataSuccess(RealNameAuthBean bean) {
        // Values the server already holds are filled in and locked; bean.type 2 also hides the
        // submit button.
        if (!TextUtils.isEmpty(bean.commendRealName)) {
            realNameEditText.setText(bean.commendRealName);
            realNameEditText.setEnabled(false);
        }
        if (!TextUtils.isEmpty(bean.commendIdNumber)) {
            idCardNoEditText.setText(bean.commendIdNumber);
            idCardNoEditText.setEnabled(false);
        }
        if (bean.type == 2) {
            authTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitRealNameAuthSuccess() {
        ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.commitSuccess));
        finish();
    }


    @Override
    public void bindPhoneNumberSuccess() {
        // In phone mode, realNameEditText holds the phone number, which is stored under
        // Constant.mobile.
        String phoneNumber = realNameEditText.getText().toString();
        SharedPreferencesUtils
                .getSharedPreferences(this).setString(Constant.mobile, phoneNumber + "");
        ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.bindSuccess));
        finish();
    }


    @Override
    public void getDataPre(Disposable d) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel result) {
        ToastUtil.showToast(this, result.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(RealNameAuthActivity.this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected RealNameAuthContract.Presenter createPresenter() {
        return new RealNameAuthPresenter();
    }

    @OnClick({R.id.getCode, R.id.authTextView})
    public void onViewClick(View view) {
        if (view.getId() == R.id.authTextView) {
            String realName = realNameEditText.getText().toString();
            String idCardNo = idCardNoEditText.getText().toString();
            // Only a type equal to bindPhoneNumber submits a binding; any other type value takes
            // the real-name branch.
            if (type == bindPhoneNumber) {
                // The fields are checked in order, the first empty one is named in a toast, and no
                // request is sent.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.pleaseWrite) + getString(R.string.phone_number));
                } else if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.pleaseWrite) + getString(R.string.verifyCode));
                } else {
                    getPresenter().bindPhoneNum(realName, idCardNo,
                            SharedPreferencesUtils
                                    .getSharedPreferences(this).getString("customerIdString", ""));
                }
            } else {
                //实名认证
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.pleaseWrite) + getString(R.string.realName));
                } else if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.pleaseWrite) + getString(R.string.idCardNo));
                } else {
                    getPresenter().commitRealNameAuth(SharedPreferencesUtils
                            .getSharedPreferences(this).getString("customerIdString", ""), realName, idCardNo);
                }
            }
        } else if (view.getId() == R.id.getCode) {
            //获取验证码
            String phoneNumber = realNameEditText.getText().toString();
            // No code is requested without a number; the toast names the phone field.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showToast(RealNameAuthActivity.this, getString(R.string.pleaseWrite) + getString(R.string.phone_number));
                return;
            }
            // Each request restarts the countdown from 60; getCode stays enabled until the request
            // succeeds.
            countDown = 60;
            new LoginModelImpl(new SimpleLoginCallBack() {
                @Override
                public void getCodePre() {
                    super.getCodePre();
                    loadingViewRoot.setVisibility(View.VISIBLE);
                }

                @Override
                public void getCodeSuccess() {
                    super.getCodeSuccess();
                    // getCode is null once the views are unbound, so a late reply is ignored.
                    if (getCode == null) {
                        return;
                    }
                    getCode.setText(countDown + getString(R.string.retryGetCode));
                    // 60 is shown at once, then handler takes over one second later; disabling the
                    // button blocks a new request until the countdown ends.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    getCode.setEnabled(false);
                }

                @Override
                public void getCodeFail(String msg) {
                    super.getCodeFail(msg);
                    ToastUtil.showToast(RealNameAuthActivity.this, "" + msg);
                }

                @Override
                public void getCodeComplete() {
                    super.getCodeComplete();
                    loadingViewRoot.setVisibility(View.GONE);
                }

            }).getVerificationCode(phoneNumber, 4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here and onPause when the screen leaves the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
