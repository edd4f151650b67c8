/*
 * Lets a user enter bank-account details against a book id and submit them. process asks the
 * presenter for any saved data, using the stored customer id and the book id from the launching
 * intent. getApplySignDataSuccess keeps the returned bean, which also supplies the bank list, and
 * prefills the form. A bank is picked through showBankList, which records selectBankPosition. The
 * title bar's right button checks the form and sends the chosen bank's codeValue to the presenter.
 * The presenter's callbacks show and hide the loading view, report errors, and close the screen on
 * success or on an exception result.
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
import com.lanlevio.readbook.base.BankListFragment;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ApplySignBean;
import com.lanlevio.readbook.contract.ApplySignContract;
import com.lanlevio.readbook.presenter.ApplySignPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

/*
申请入驻
 */
public class ApplySignActivity extends MVPBaseActivity<ApplySignContract.Presenter, ApplySignContract.View> implements ApplySignContract.View {
    private Unbinder unbinder;
    private ApplySignBean mApplySignBean;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to Umeng analytics after the base class resumes; onPause closes
        // the same page session, so the two calls stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Intent extra key for the book id; process and the commit both read it back from the
     * launching intent.
     */
    public static final String bookIdFlag = "bookIdFlag";
    public static void startMe(Context from, String bookId) {
        Intent to = new Intent(from, ApplySignActivity.class);
        to.putExtra(bookIdFlag, bookId);
        from.startActivity(to);
    }

    @BindView(R.id.cardNameEditText)
    EditText cardNameEditText;//名字
    @BindView(R.id.bankNameEditText)
    TextView bankNameEditText;//银行

    @BindView(R.id.bankBranchNameEditText)
    EditText bankBranchNameEditText;//支行
    @BindView(R.id.cardNoEditText)
    EditText cardNoEditText;//银行卡号
    @BindView(R.id.insuranceEditText)
    EditText insuranceEditText;//保险号码
    @BindView(R.id.maleRadioButton)
    RadioButton yesRadioButton;
    @BindView(R.id.femaleRadioButton)
    RadioButton noRadioButton;

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if(eventCode == Config.LEFT){
            finish();
        }else if(eventCode == Config.RIGHT_TEXT){
            // selectBankPosition is still -1 when no bank was picked from the list, for example
            // when the name was only prefilled by getApplySignDataSuccess. The text in the field
            // is then matched against each entry's codeName: with entries A, B, C and the field
            // showing B, the loop sets 1, and the commit sends entry 1's codeValue.
            if(selectBankPosition == -1){
                if(TextUtils.isEmpty(bankNameEditText.getText().toString().trim())){
                    ToastUtil.showToast(this,getString(R.string.pleaseSelectBank));
                    return;
                }
                // mApplySignBean is null until getApplySignDataSuccess runs, and the bank list may
                // be missing. With duplicate codeNames, the last match wins.
                if(mApplySignBean == null || mApplySignBean.bankName == null || mApplySignBean.bankName.size() <= 0){
                    ToastUtil.showToast(this,getString(R.string.bankListNoE));
                    return;
                }
                for (int i = 0; i <mApplySignBean.bankName.size() ; i++) {
                    if(mApplySignBean.bankName.get(i).codeName.equals(bankNameEditText.getText().toString().trim())){
                        selectBankPosition = i;
                    }
                }
                // No codeName equals the typed text, so the list is opened again and nothing is
                // sent.
                if(selectBankPosition == -1){
                    ToastUtil.showToast(this,getString(R.string.pleaseSelectBank));
                    showBankList();
                    return;
                }
            }
            // Only the branch and card number are required here; the name and insurance fields are
            // neither checked nor sent.
            String bankBranchName = bankBranchNameEditText.getText().toString().trim();
            if(TextUtils.isEmpty(bankBranchName)){
                ToastUtil.showToast(this,getString(R.string.pleaseWriteBankBranch));
                return;
            }
            String cardNo = cardNoEditText.getText().toString().trim();
            if(TextUtils.isEmpty(cardNo)){
                ToastUtil.showToast(this,getString(R.string.pleaseWriteBankNo));
                return;
            }
            // Sends the customer id from shared preferences, the book id, the selected entry's
            // codeValue, the branch, the card number, and "有" when yesRadioButton is checked or
            // "无" otherwise.
            getPresenter().getApplySignCommit(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                    getIntent().getStringExtra(bookIdFlag),
                    mApplySignBean.bankName.get(selectBankPosition).codeValue, bankBranchName, cardNo, yesRadioButton.isChecked()?"有":"无");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills the @BindView fields that the title bar handler and the presenter callbacks read
        // later.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.bankInfo));
        setBtnRightVisiable(true);
        setRightBtn(getString(R.string.commit));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads any existing application; the result arrives through getApplySignDataSuccess, and
        // the loading view is driven by getDataPre and getDataComplete.
        getPresenter().getApplySignData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), getIntent().getStringExtra(bookIdFlag));
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // An exception result closes the screen, while getDataError below only shows the message
        // and keeps the form open.
        ToastUtil.showToast(this,baseModel.getMsg());
        finish();
    }

    @Override
    public void getDataError(String e) {
        ToastUtil.showToast(this,e);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected ApplySignContract.Presenter createPresenter() {
        return new ApplySignPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_apply_sign;
    }


    @Override
    public void getApplySignDataSuccess(ApplySignBean applySignBean) {
        // The bean is kept even when nothing is prefilled, because the bank picker and the commit
        // read its bankName list.
        mApplySignBean = applySignBean;
        // The form is filled only when realName is non-empty; otherwise it stays blank.
        if(!TextUtils.isEmpty(applySignBean.realName)){
            cardNameEditText.setText(applySignBean.realName);
            bankNameEditText.setText((applySignBean.bankNames) + "");
            bankBranchNameEditText.setText(applySignBean.bankBranchName);
            cardNoEditText.setText(applySignBean.bankCardNo);
            insuranceEditText.setText(applySignBean.securityNumber);
        }
    }

    @Override
    public void getApplySignCommitSuccess() {
        ToastUtil.showToast(this,getString(R.string.commit)+getString(R.string.success));
        finish();
    }

    @OnClick({R.id.bankName, R.id.bankNameEditText})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.bankName:
            case R.id.bankNameEditText:
                // Both the bank label and the bank field open the picker, but only after a
                // non-empty bank list has loaded.
                if(mApplySignBean == null || mApplySignBean.bankName == null || mApplySignBean.bankName.size() <= 0){
                    ToastUtil.showToast(this,getString(R.string.bankListNoE));
                    return;
                }
                showBankList();
                break;
        }
    }

    /**
     * Index into mApplySignBean.bankName, or -1 while no entry is chosen.
     */
    private int selectBankPosition = -1;//选择的银行位置
    /**
     * Callers must first make sure mApplySignBean and its bankName list are present, because this
     * method reads the list unchecked.
     */
    private void showBankList() {
        BankListFragment fragment = new BankListFragment();
        fragment.setBankList(mApplySignBean.bankName);
        fragment.setOnBankSelectListener(new BankListFragment.OnBankSelectListener() {
            @Override
            public void bankSelectListener(int position) {
                // Stores the index for the commit and shows that entry's codeName, so a later
                // commit can skip the name lookup.
                selectBankPosition = position;
                bankNameEditText.setText(mApplySignBean.bankName.get(position).codeName);
            }
        });
        fragment.show(getFragmentManager(), "BankListFragment");
    }

}
