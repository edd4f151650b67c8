package com.lanlevio.readbook.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers the app's requests here (the WeChat SDK opens &lt;package&gt;.wxapi.WXEntryActivity).
 * The code of a sign-in goes back to the login screen as LoginActivity.WECHAT_CODE, which then asks
 * for the token and the user (LoginModelImpl.requestGetWechatToken).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shows nothing and closes as soon as the intent is handed to the SDK.
        MyApp.getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the latest intent.
        setIntent(intent);
        MyApp.getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only sign-in replies are handled; replies of any other type are ignored.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Back to the login screen already open: onNewIntent there, not a second one.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The type check above is what makes this cast hold. The extra's name is the one the
            // login screen reads.
            intent.putExtra(LoginActivity.WECHAT_CODE, ((SendAuth.Resp) baseResp).code);
            startActivity(intent);
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // A cancel and any other error code get different messages.
            ToastUtil.showToast(this, getString(R.string.loginCancel));
        } else {
            ToastUtil.showToast(this, getString(R.string.loginFailure));
        }
    }
}
