/*
 * Builds a form for creating a new work. On start it loads option data for the customer id held in
 * shared preferences. Clicking a row records which field is being edited in clickType, along with
 * that row's option list, title and selection limit, and then opens a dialog. setValue later
 * stores the result under the field named by clickType. The title bar's right button runs
 * commitWork, which checks every field in turn and passes them to the presenter. The activity
 * closes after a successful commit.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lanlevio.readbook.base.NewWorkSelectClassFragment;
import com.lanlevio.readbook.base.WorkIntroFragment;
import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.contract.NewWorkContract;
import com.lanlevio.readbook.presenter.NewWorkPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewWorkActivity extends MVPBaseActivity<NewWorkContract.Presenter, NewWorkContract.View> implements NewWorkContract.View {

    @BindView(R.id.workNameEditText)
    EditText workNameEditText;
    @BindView(R.id.authorNameEditText)
    TextView authorNameEditText;
    @BindView(R.id.responsiblEditor)
    TextView responsiblEditor;
    @BindView(R.id.workClass)
    TextView workClass;
    @BindView(R.id.maleRole)
    TextView maleRole;
    @BindView(R.id.femaleRole)
    TextView femaleRole;
    @BindView(R.id.maleRolePeopleSet)
    TextView maleRolePeopleSet;
    @BindView(R.id.femaleRolePeople)
    TextView femaleRolePeople;
    @BindView(R.id.storyElement)
    TextView storyElement;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.maleRoleName)
    EditText maleRoleName;
    @BindView(R.id.femaleRoleName)
    EditText femaleRoleName;
    @BindView(R.id.planInputNumEditText)
    EditText planInputNumEditText;
    @BindView(R.id.bookIntro)
    TextView bookIntro;
    @BindView(R.id.bookIntroShotr)
    TextView bookIntroShotr;
    @BindView(R.id.plotMain)
    TextView plotMain;
    @BindView(R.id.renWu)
    TextView renWu;
    private Unbinder unbinder;
    /**
     * Stays null until getNewWorkDataSuccess runs. onViewClick refuses every row until then, and
     * commitWork reads the author id and name from it.
     */
    private NewWorkBean mNewWorkBean;
    /**
     * The twelve type codes run from 1 to 12. setValue switches on the same numbers written as
     * literals, so changing a value here also requires changing its case label there.
     */
    private int responsiblEditorType = 1;
    private int workClassType = 2;
    private int maleRoleType = 3;
    private int femaleRoleType = 4;
    private int maleRolePeopleSetType = 5;
    private int femaleRolePeopleSetType = 6;
    private int storyElementType = 7;
    private int timesType = 8;
    private int bookIntroType = 9;
    private int bookIntroShortType = 10;
    private int plotMainType = 11;
    private int renwuType = 12;
    /**
     * These selection results start empty and are filled only through setValue. commitWork rejects
     * any of them that is still empty.
     */
    private String responsiblEditorParam = "";
    private String workClassParam = "";
    private String maleRoleParam = "";
    private String femaleRoleParam = "";
    private String maleRolePeopleSetParam = "";
    private String femaleRolePeopleSetParam = "";
    private String storyElementParam = "";
    private String timesParam = "";
    public String bookIntroParam = "";
    public String bookIntroShortParam = "";
    public String plotMainParam = "";
    public String renwuParam = "";
    /**
     * Records the row that opened the latest dialog; setValue uses it to decide which field a
     * result belongs to. It defaults to the responsible-editor code.
     */
    public int clickType = 1;
    private List<NewWorkBean.BookTagBean> mShowListData;
    /**
     * The limit is 1 for single-choice rows, and 4 for the character-setting and story-element
     * rows.
     */
    private int canSelectNum = 1;
    private String titleString = "";

    @Override
    protected NewWorkContract.Presenter createPresenter() {
        return new NewWorkPresenter();
    }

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
    /**
     * The checks run in a fixed order: plot, character text, book name, the three typed fields,
     * then the eight selections. The first failure shows a single toast and returns, so nothing is
     * sent until every required field is present.
     */
    private void commitWork() {
        if(TextUtils.isEmpty(plotMainParam)){
            ToastUtil.showToast(this,getString(R.string.plotMain)+getString(R.string.noNull));
            return;
        }else{
            // length() counts UTF-16 code units. For example, 3500 passes and 3501 is rejected.
            // Character text below is capped at 200 the same way.
            if(plotMainParam.length()>3500){
                ToastUtil.showToast(this,getString(R.string.plotMain)+"不能超过3500字");
                return;
            }
        }
        if(TextUtils.isEmpty(renwuParam)){
            ToastUtil.showToast(this,getString(R.string.renWu)+getString(R.string.noNull));
            return;
        }else{
            if(renwuParam.length()>200){
                ToastUtil.showToast(this,getString(R.string.renWu)+"不能超过200字");
                return;
            }
        }
        // Typed fields are trimmed, so input made only of spaces counts as empty.
        String bookName = workNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(bookName)) {
            ToastUtil.showToast(this, getString(R.string.bookNameNoNull));
            return;
        }
        String maleRoleNameP = maleRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(maleRoleNameP)) {
            ToastUtil.showToast(this, getString(R.string.maleRoleName)+getString(R.string.noNull));
            return;
        }
        String femaleRoleNameP = femaleRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(femaleRoleNameP)) {
            ToastUtil.showToast(this, getString(R.string.femaleRoleName)+getString(R.string.noNull));
            return;
        }
        String planInputNumP = planInputNumEditText.getText().toString().trim();
        if (TextUtils.isEmpty(planInputNumP)) {
            ToastUtil.showToast(this, getString(R.string.planInputNum)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(responsiblEditorParam)) {
            ToastUtil.showToast(this, getString(R.string.responsiblEditor)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(workClassParam)) {
            ToastUtil.showToast(this, getString(R.string.workClass)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(maleRoleParam)) {
            ToastUtil.showToast(this, getString(R.string.maleRole)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(femaleRoleParam)) {
            ToastUtil.showToast(this, getString(R.string.femaleRole)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(maleRolePeopleSetParam)) {
            ToastUtil.showToast(this, getString(R.string.maleRolePeopleSet)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(femaleRolePeopleSetParam)) {
            ToastUtil.showToast(this, getString(R.string.femaleRolePeopleSet)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(storyElementParam)) {
            ToastUtil.showToast(this, getString(R.string.storyElement)+getString(R.string.noNull));
            return;
        }
        if (TextUtils.isEmpty(timesParam)) {
            ToastUtil.showToast(this, getString(R.string.times)+getString(R.string.noNull));
            return;
        }
        // The intro and short intro are not required; a null here is replaced with an empty string
        // so the presenter always receives a string.
        if(bookIntroParam==null){
            bookIntroParam = "";
        }
        if(bookIntroShortParam==null){
            bookIntroShortParam = "";
        }
        // Concatenating authorId with an empty string turns it into text. The argument order must
        // match getNewWorkCommit's parameter order.
        getPresenter().getNewWorkCommit(bookName,mNewWorkBean.authorId+"",mNewWorkBean.authorName,responsiblEditorParam,workClassParam,maleRoleParam,femaleRoleParam,maleRolePeopleSetParam,femaleRolePeopleSetParam,storyElementParam,timesParam,maleRoleNameP,femaleRoleNameP,planInputNumP,bookIntroParam,bookIntroShortParam,plotMainParam,renwuParam);
    }

    @OnClick({R.id.responsiblEditorLL, R.id.workClassLL, R.id.maleRoleLL, R.id.femaleRoleLL, R.id.maleRolePeopleSetLL, R.id.femaleRolePeopleSetLL, R.id.storyElementLL, R.id.timesLL, R.id.bookIntroLL, R.id.bookIntroShotrLL, R.id.plotMain, R.id.renWu})
    public void onViewClick(View view) {
        // Without loaded data, no row has option lists, so every click shows the failure toast
        // instead of a dialog.
        if (mNewWorkBean == null) {
            ToastUtil.showToast(this, getString(R.string.getMessageFailure));
            return;
        }
        switch (view.getId()) {
            // The four free-text rows only set clickType and return early. They never reach the
            // selection dialog and leave the list, title and limit from the previous selection
            // untouched.
            case R.id.bookIntroLL:
                clickType = bookIntroType;
                new WorkIntroFragment().show(getFragmentManager(), "WorkIntroFragment");
                return;
            case R.id.bookIntroShotrLL:
                clickType = bookIntroShortType;
                new WorkIntroFragment().show(getFragmentManager(), "WorkIntroFragment");
                return;
            case R.id.plotMain:
                clickType = plotMainType;
                new WorkIntroFragment().show(getFragmentManager(), "WorkIntroFragment");
                return;
            case R.id.renWu:
                clickType = renwuType;
                new WorkIntroFragment().show(getFragmentManager(), "WorkIntroFragment");
                return;
            // The selection rows set the limit, title, type and option list, then break out of the
            // switch to share the dialog code below.
            case R.id.responsiblEditorLL:
                canSelectNum = 1;
                titleString = getString(R.string.responsiblEditor);
                clickType = responsiblEditorType;
                mShowListData = mNewWorkBean.editorSmall;
                break;
            case R.id.workClassLL:
                canSelectNum = 1;
                titleString = getString(R.string.workClass);
                clickType = workClassType;
                mShowListData = mNewWorkBean.bookType;
                break;
            case R.id.maleRoleLL:
                canSelectNum = 1;
                titleString = getString(R.string.maleRole);
                clickType = maleRoleType;
                mShowListData = mNewWorkBean.maleRole;
                break;
            case R.id.femaleRoleLL:
                canSelectNum = 1;
                titleString = getString(R.string.femaleRole);
                clickType = femaleRoleType;
                mShowListData = mNewWorkBean.femaleRole;
                break;
            case R.id.maleRolePeopleSetLL:
                canSelectNum = 4;
                titleString = getString(R.string.maleRolePeopleSet);
                clickType = maleRolePeopleSetType;
                mShowListData = mNewWorkBean.maleCharacter;
                break;
            case R.id.femaleRolePeopleSetLL:
                canSelectNum = 4;
                titleString = getString(R.string.femaleRolePeopleSet);
                clickType = femaleRolePeopleSetType;
                mShowListData = mNewWorkBean.femaleCharacter;
                break;
            case R.id.storyElementLL:
                canSelectNum = 4;
                titleString = getString(R.string.storyElement);
                clickType = storyElementType;
                mShowListData = mNewWorkBean.bookTag;
                break;
            case R.id.timesLL:
                canSelectNum = 1;
                titleString = getString(R.string.times);
                clickType = timesType;
                mShowListData = mNewWorkBean.timeTag;
                break;
        }
        // A fresh dialog is created on every click and shown under a fixed tag.
        NewWorkSelectClassFragment newWorkSelectClassFragment = new NewWorkSelectClassFragment();
        newWorkSelectClassFragment.show(getFragmentManager(), "newWorkSelectClassFragment");
    }

    /**
     * This getter and the two below return whatever the most recent onViewClick set. They are
     * null, empty or 1 before any selection row has been clicked.
     */
    public List<NewWorkBean.BookTagBean> getListData() {
        return mShowListData;
    }

    public String getTitleString() {
        return titleString;
    }

    public int getCanSelectNum() {
        return canSelectNum;
    }

    /**
     * For the eight selection types, the first character of both strings is dropped. For example,
     * "xAB" becomes "AB". An empty or null string therefore throws for those types. The four text
     * types keep their input whole.
     */
    public void setValue(String showText,String paramText){
        if (clickType!=bookIntroType&&clickType!=bookIntroShortType&&clickType!=plotMainType&&clickType!=renwuType){
            showText = showText.substring(1, showText.length());
            paramText = paramText.substring(1, paramText.length());
        }
        switch (clickType){
            case 1:
                responsiblEditor.setText(showText);
                responsiblEditorParam = paramText;
                break;
            case 2:
                workClass.setText(showText);
                workClassParam = paramText;
                break;
            case 3:
                maleRole.setText(showText);
                maleRoleParam = paramText;
                break;
            case 4:
                femaleRole.setText(showText);
                femaleRoleParam = paramText;
                break;
            case 5:
                maleRolePeopleSet.setText(showText);
                maleRolePeopleSetParam = paramText;
                break;
            case 6:
                femaleRolePeople.setText(showText);
                femaleRolePeopleSetParam = paramText;
                break;
            case 7:
                storyElement.setText(showText);
                storyElementParam = paramText;
                break;
            case 8:
                times.setText(showText);
                timesParam = paramText;
                break;
            // For the text types, paramText is ignored and the shown text itself becomes the
            // submitted value.
            case 9:
                bookIntro.setText(showText);
                bookIntroParam = showText;
                break;
            case 10:
                bookIntroShotr.setText(showText);
                bookIntroShortParam = showText;
                break;
            case 11:
                plotMain.setText(showText);
                plotMainParam = showText;
                break;
            case 12:
                renWu.setText(showText);
                renwuParam = showText;
                break;
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_new_work;
    }

    /**
     * Needs only a Context; the activity reads nothing from the Intent.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, NewWorkActivity.class);
        context.startActivity(intent);
    }

    // 0: left title button (back), 3: right title button (finish)
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Back closes the form without saving. The right text button submits it.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_TEXT) {
            commitWork();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because the fields used everywhere else are null until it runs.
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.newWork));
        setBtnRightVisiable(true);
        setRightBtn(getString(R.string.finish));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in init. It relies on init having run, since unbinder
        // is assigned only there.
        unbinder.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // If no customer id was stored, an empty string is sent to the presenter.
        String customerIdString = SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", "");
        getPresenter().getNewWorkData(customerIdString);
    }

    @Override
    public void getDataPre(Disposable d) {
        // The loading view shown here is hidden again in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Errors only show a toast and leave mNewWorkBean as it was. After a failed load, rows
        // keep showing the failure message.
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }


    @Override
    public void getNewWorkDataSuccess(NewWorkBean newWorkBean) {
        // Storing the bean enables the row clicks and supplies the author fields for commitWork.
        mNewWorkBean = newWorkBean;
        authorNameEditText.setText(newWorkBean.authorName);
    }

    @Override
    public void getNewWorkCommitSuccess() {
        ToastUtil.showToast(this,getString(R.string.commitSuccess));
        // The activity closes only after a successful commit. On failure it stays open with the
        // entered values kept.
        finish();
    }
}
