/*
 * Lets an author view and submit a profile of pen name, identity, contact, address, bank and
 * insurance details through a presenter. process() asks the presenter to load the record for the
 * customer id kept in shared preferences. getAuthorBaseInfoSuccess then fills the form and locks
 * fields that already hold identity or bank values. The title bar's right button checks the form
 * and sends an update, whose type depends on whether a record was loaded. getDataPre and
 * getDataComplete bracket each request, showing the loading view and blocking commit in between,
 * while bank names and the intro are picked through dialogs.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.AuthorIntroFragment;
import com.lanlevio.readbook.base.BankListFragment;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AuthorBaseInfoBean;
import com.lanlevio.readbook.bean.BankNameBean;
import com.lanlevio.readbook.contract.AuthorBaseInfoContract;
import com.lanlevio.readbook.presenter.AuthorBaseInfoPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuthorBaseInfoActivity extends MVPBaseActivity<AuthorBaseInfoContract.Presenter, AuthorBaseInfoContract.View> implements AuthorBaseInfoContract.View {


    /**
     * 笔名
     */
    @BindView(R.id.penEditText)
    EditText penEditText;
    /**
     * 真实姓名
     */
    @BindView(R.id.realEditText)
    EditText realEditText;
    /**
     * 身份证号
     */
    @BindView(R.id.idCardNoEditText)
    EditText idCardNoEditText;
    @BindView(R.id.qqEditText)
    EditText qqEditText;
    /**
     * 微信
     */
    @BindView(R.id.wechatEditText)
    EditText wechatEditText;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.zipCodeEditText)
    EditText zipCodeEditText;
    @BindView(R.id.addressEditText)
    EditText addressEditText;
    @BindView(R.id.cardNameEditText)
    EditText cardNameEditText;
    @BindView(R.id.bankNameEditText)
    TextView bankNameEditText;
    @BindView(R.id.bankBranchNameEditText)
    EditText bankBranchNameEditText;
    @BindView(R.id.cardNoEditText)
    EditText cardNoEditText;
    @BindView(R.id.insuranceEditText)
    EditText insuranceEditText;
    @BindView(R.id.maleRadioButton)
    RadioButton maleRadioButton;
    @BindView(R.id.femaleRadioButton)
    RadioButton femaleRadioButton;

    /**
     * Cleared by getDataPre and restored by getDataComplete, so a commit tap is ignored while any
     * presenter request (load, bank list or update) is in progress.
     */
    private boolean isCanClickCommit = true;
    /**
     * Holds the view bindings made in init; onDestroy releases them.
     */
    private Unbinder bind;
    /**
     * 作者简介
     */
    @BindView(R.id.authorIntroTextView)
    TextView authorIntroTextView;
    /**
     * Intro text sent on commit. It is null until a loaded record carries a non-empty intro or
     * setmAuthorInfo is called, and the form has no editable field for it.
     */
    private String mAuthorIntro;

    @Override
    public void onResume() {
        super.onResume();
        //上报页面统计
        MobclickAgent.onResume(this);  //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics session for this page is closed when it
        // leaves the foreground.
        MobclickAgent.onPause(this);
    }

    /**
     * Stores the intro that the next commit will send and shows it in the intro text view. The
     * views must already be bound, or authorIntroTextView is null.
     */
    public void setmAuthorInfo(String content) {
        mAuthorIntro = content;
        authorIntroTextView.setText(mAuthorIntro);
    }

    /**
     * Returns the intro as currently held, null if it was never loaded or set.
     */
    public String getAuthorInfo() {
        return mAuthorIntro;
    }


    /**
     * Opens the screen with no extras; the activity gets what it needs from shared preferences and
     * the presenter.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, AuthorBaseInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // LEFT closes the screen without saving and RIGHT_TEXT is the commit button set up in
        // init. Other event codes are ignored.
        switch (eventCode) {
            case Config.LEFT:
                finish();
                break;
            case Config.RIGHT_TEXT:
                if (!isCanClickCommit) return;
                // Required fields are checked in form order, and the first empty one stops the
                // commit with a "please input" toast. For example, a blank wechat field is
                // reported even if mobile and address are blank too. Because of trimming, a value
                // of only spaces counts as empty.
                String pen = penEditText.getText().toString().trim();
                if (TextUtils.isEmpty(pen)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.penName));
                    return;
                }
                String realText = realEditText.getText().toString().trim();
                if (TextUtils.isEmpty(realText)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.realName));
                    return;
                }
                String idCard = idCardNoEditText.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.idCardNo));
                    return;
                }
                String qq = qqEditText.getText().toString().trim();
                if (TextUtils.isEmpty(qq)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.qq));
                    return;
                }
                String wechat = wechatEditText.getText().toString().trim();
                if (TextUtils.isEmpty(wechat)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.wechat));
                    return;
                }
                String mobile = mobileEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.mobile));
                    return;
                }
                String address = addressEditText.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showToast(this, getString(R.string.pleaseInput) + getString(R.string.address));
                    return;
                }
                // Zip code is optional but capped at 6 characters after trimming: "100000" passes,
                // while "1000001" shows a too-long toast and aborts the commit.
                String zipCode = zipCodeEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(zipCode)) {
                    if (zipCode.length() > 6) {
                        ToastUtil.showToast(this, getResources().getString(R.string.zipCode) + "过长");
                        return;
                    }
                }else{
                    zipCode ="";
                }
                // Bank, card, insurance and account-name fields are optional and go to the
                // presenter as empty strings when blank.
                String bankName = bankNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) bankName = "";

                String bankBranchName = bankBranchNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(bankBranchName)) bankBranchName = "";

                String cardNumId = cardNoEditText.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumId)) cardNumId = "";

                String securityNumber = insuranceEditText.getText().toString().trim();
                if (TextUtils.isEmpty(securityNumber)) securityNumber = "";

                String cardName = cardNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(cardName)) cardName = "";

                // May be null if no intro has been loaded or chosen; it is passed on without a
                // check.
                String authorIntro = mAuthorIntro;
                int type = 1;
                // A non-null author name in the loaded record means the author already exists, so
                // type 2 is sent for an update and type 1 for a first registration. This reads
                // mAuthorBaseInfoBean, which is only set once the load in process() succeeds, so
                // type 1 is sent when no record has been loaded.
                if (mAuthorBaseInfoBean != null && mAuthorBaseInfoBean.authorName != null) {
                    type = 2;
                }
                // Sex is sent as 1 when the male button is checked and 0 otherwise. The customer
                // id comes from the same shared-preferences key used for loading and defaults to
                // empty. A literal empty string is passed between zip code and address.
                getPresenter().updateAuthorBaseInfoData(type, SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), pen, realText, idCard, maleRadioButton.isChecked() ? 1 : 0, qq, wechat, mobile, zipCode, "", address, authorIntro, bankName, bankBranchName, cardNumId, securityNumber, cardName);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds the annotated view fields and click handlers; every later access to those fields
        // depends on this.
        bind = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.baseInfo));
        // The right title-bar button becomes the commit action handled as RIGHT_TEXT.
        setBtnRightVisiable(true);
        setRightBtn(getString(R.string.commit));
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings made in init; the view fields are null afterwards.
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads the saved profile. The result arrives in getAuthorBaseInfoSuccess and decides both
        // the form contents and the update type sent on commit.
        getPresenter().getAuthroBaseInfoData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_author_base_info;
    }

    @Override
    protected AuthorBaseInfoContract.Presenter createPresenter() {
        return new AuthorBaseInfoPresenter();
    }

    /**
     * Last loaded record, kept so the commit can choose between type 1 and type 2; null until the
     * load succeeds.
     */
    private AuthorBaseInfoBean mAuthorBaseInfoBean;

    @Override
    public void updateAuthorBaseInfoSuccess() {
        // Closes the screen only after the update is accepted; the exception and error callbacks
        // leave the form open.
        ToastUtil.showToast(this, getString(R.string.baseInfo) + getString(R.string.update) + getString(R.string.success));
        finish();
    }

    @Override
    public void getAuthorBaseInfoSuccess(AuthorBaseInfoBean authorBaseInfoBean) {
        // The record is stored even when authorName is null, but the form is filled only for an
        // existing author, so a first-time author sees an empty form.
        mAuthorBaseInfoBean = authorBaseInfoBean;
        if (authorBaseInfoBean.authorName != null) {
            penEditText.setText(authorBaseInfoBean.authorName);
            realEditText.setText(authorBaseInfoBean.realName);
            // Once loaded, the ID card number can no longer be edited. The same applies below to
            // account name, branch, card number and insurance number when they have values, while
            // the bank name stays selectable.
            idCardNoEditText.setText("" + authorBaseInfoBean.idCardNo);
            idCardNoEditText.setEnabled(false);
            // Any sex value other than 1, such as 0 or 2, selects the female button.
            if (authorBaseInfoBean.sex == 1) {
                maleRadioButton.setChecked(true);
                femaleRadioButton.setChecked(false);
            } else {
                maleRadioButton.setChecked(false);
                femaleRadioButton.setChecked(true);
            }
            qqEditText.setText(authorBaseInfoBean.authorQq);
            wechatEditText.setText(authorBaseInfoBean.weixinNum);
            mobileEditText.setText(authorBaseInfoBean.mobile);
            // An empty optional value leaves whatever the field already shows rather than clearing
            // it.
            if (!TextUtils.isEmpty(authorBaseInfoBean.zipCode)) {
                zipCodeEditText.setText(authorBaseInfoBean.zipCode);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.authorAddress)) {
                addressEditText.setText(authorBaseInfoBean.authorAddress);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.authorIntroduce)) {
                // Also updates mAuthorIntro, so a commit made without reopening the intro dialog
                // resends the loaded text.
                mAuthorIntro = authorBaseInfoBean.authorIntroduce;
                authorIntroTextView.setText(authorBaseInfoBean.authorIntroduce);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.accountName)) {
                cardNameEditText.setText(authorBaseInfoBean.accountName);
                cardNameEditText.setEnabled(false);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.bankName)) {
                bankNameEditText.setText(authorBaseInfoBean.bankName);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.bankBranchName)) {
                bankBranchNameEditText.setText(authorBaseInfoBean.bankBranchName);
                bankBranchNameEditText.setEnabled(false);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.bankCardNo)) {
                cardNoEditText.setText(authorBaseInfoBean.bankCardNo);
                cardNoEditText.setEnabled(false);
            }
            if (!TextUtils.isEmpty(authorBaseInfoBean.securityNumber)) {
                insuranceEditText.setText(authorBaseInfoBean.securityNumber);
                insuranceEditText.setEnabled(false);
            }

        }
    }

    @Override
    public void getBankListSuccess(final List<BankNameBean> bankNameBeans) {
        // A fresh bank picker is shown on each successful list load.
        BankListFragment bankListFragment = new BankListFragment();
        bankListFragment.setBankList(bankNameBeans);
        bankListFragment.setOnBankSelectListener(new BankListFragment.OnBankSelectListener() {
            @Override
            public void bankSelectListener(int position) {
                // The position indexes the same list given to the fragment. The bank's codeName
                // written here is what the commit later reads back from this text view.
                bankNameEditText.setText(bankNameBeans.get(position).codeName);
            }
        });
        bankListFragment.show(getFragmentManager(), "BankListFragment");
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Shows the loading overlay and blocks commit until getDataComplete runs.
        isCanClickCommit = false;
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel base) {
        // The message from the returned model is shown and the form keeps its contents.
        ToastUtil.showToast(this, base.getMsg());
    }

    @Override
    public void getDataError(String error) {
        // Error text from the presenter is shown as is.
        ToastUtil.showToast(this, error);
    }

    @Override
    public void getDataComplete() {
        // Re-enables commit and hides the overlay.
        isCanClickCommit = true;
        loadingViewRoot.setVisibility(View.GONE);
    }

    @OnClick({R.id.authorIntro, R.id.authorIntroTextView, R.id.bankNameEditText})
    public void onViewClick(View view) {
        // The intro label and its text view open the same intro dialog. Tapping the bank name
        // requests the bank list, and the picker appears later in getBankListSuccess.
        if (view.getId() == R.id.authorIntro || view.getId() == R.id.authorIntroTextView) {
            AuthorIntroFragment authorIntroFragment = new AuthorIntroFragment();
            authorIntroFragment.show(getFragmentManager(), "AuthorIntroFragment");
        } else if (view.getId() == R.id.bankNameEditText) {
            getPresenter().getBankListData();
        }
    }
}
