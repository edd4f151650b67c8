/*
 * Loads the current customer's profile through the presenter, shows it, and lets the user change
 * it before sending the result back. process calls getData, which passes the customerIdString from
 * shared preferences to the presenter. getPersonInfoDataSuccess then copies the profile into the
 * m* working fields and the views. Row clicks, and the two fragments through their public setters,
 * change only those working fields, and the save button commits them. mPersonInfoBean stays null
 * until a load succeeds, and while it is null, editing and saving do nothing.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.HeadImageSelectFragment;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.PersonIntroFragment;
import com.lanlevio.readbook.bean.PersonInfoBean;
import com.lanlevio.readbook.contract.PersonInfoEditContract;
import com.lanlevio.readbook.presenter.PersonInfoEditPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人资料编辑: head picture (HeadImageSelectFragment), sex, birthday, education and intro
 * (PersonIntroFragment); the title bar's right button commits them all together.
 */
public class PersonInfoEditActivity extends MVPBaseActivity<PersonInfoEditContract.Presenter, PersonInfoEditContract.View> implements PersonInfoEditContract.View {

    @BindView(R.id.headImageView)
    CircleImageView headImageView;
    @BindView(R.id.nickNameText)
    TextView nickNameText;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.educationText)
    TextView educationText;
    @BindView(R.id.personIntroText)
    TextView personIntroText;

    private Unbinder unbinder;

    /**
     * Null until the first successful load. It is checked by the save button, by onViewClick and
     * by getDataError, and it supplies the image and education choices.
     */
    private PersonInfoBean mPersonInfoBean;
    /**
     * The values sent by the commit, filled from the loaded profile and changed by the pickers.
     */
    private String mHeadImage;
    private int mSex;
    private String mBirthday;
    private String mEducation;
    private String mPersonIntro;

    /**
     * Takes no extras; the profile to edit comes from the stored customer id.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, PersonInfoEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_person_info_edit;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // LEFT is the back button. RIGHT_TEXT is the save button labelled in init.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_TEXT) {
            // Before a load there is nothing to save: the working fields would still be null, and
            // mSex would be 0.
            if (mPersonInfoBean == null) {
                return;
            }
            // If no id is stored, an empty string is sent.
            getPresenter().commitPersonInfoData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                    mEducation, mSex, mBirthday, mHeadImage, mPersonIntro);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding happens first because every later step uses the bound views. The Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.personInfo));
        setRightBtn(getString(R.string.save));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        getPresenter().getPersonInfoData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    @Override
    protected PersonInfoEditContract.Presenter createPresenter() {
        return new PersonInfoEditPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause below so the analytics service records the time spent on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the @BindView fields are null again.
        unbinder.unbind();
    }

    @Override
    public void getPersonInfoDataSuccess(PersonInfoBean personInfoBean) {
        // Hides the reload panel that an earlier failed load may have shown.
        mReloadLL.setVisibility(View.GONE);
        mPersonInfoBean = personInfoBean;
        // The working fields start from the server values. A field the user leaves alone is
        // committed unchanged, for example the loaded birthday.
        mHeadImage = personInfoBean.imgAddr;
        mSex = personInfoBean.sex;
        mBirthday = personInfoBean.commendBirthday;
        mEducation = personInfoBean.commendEducation;
        mPersonIntro = personInfoBean.commendAutograph;

        ImageLoader.get().display(this, headImageView, mHeadImage);
        nickNameText.setText(personInfoBean.nikeName);
        showSex();
        birthdayText.setText(mBirthday);
        educationText.setText(mEducation);
        personIntroText.setText(mPersonIntro);
    }

    /**
     * 1 is male, any other value female, as the author profile reads it.
     */
    private void showSex() {
        sexText.setText(getString(mSex == 1 ? R.string.male : R.string.female));
    }

    @Override
    public void commitPersonInfoSuccess() {
        ToastUtil.showToast(this, getString(R.string.commitSuccess));
        finish();
    }

    /**
     * The head pictures offered by HeadImageSelectFragment.
     */
    public List<String> getHeadImageList() {
        // Returns null before a load, so the fragment gets no list.
        return mPersonInfoBean == null ? null : mPersonInfoBean.userImgsList;
    }

    /**
     * Called by HeadImageSelectFragment with the index of the picture picked in getHeadImageList.
     */
    public void setHeadImage(int position) {
        // Needs a loaded profile and a position within userImgsList. Otherwise get or the null
        // bean throws.
        mHeadImage = mPersonInfoBean.userImgsList.get(position);
        ImageLoader.get().display(this, headImageView, mHeadImage);
    }

    /**
     * Called by PersonIntroFragment with the intro written there.
     */
    public void setPersonIntro(String personIntro) {
        mPersonIntro = personIntro;
        personIntroText.setText(personIntro);
    }

    @OnClick({R.id.headImageLL, R.id.sexLL, R.id.birthdayLL, R.id.educationLL, R.id.personIntroLL})
    public void onViewClick(View view) {
        // No dialog or fragment opens until a profile is loaded, because each of them reads or
        // writes its values.
        if (mPersonInfoBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.headImageLL:
                new HeadImageSelectFragment().show(getFragmentManager(), "HeadImageSelectFragment");
                break;
            case R.id.sexLL:
                final ActionSheetDialog sexDialog = new ActionSheetDialog(this, new String[]{getString(R.string.male), getString(R.string.female)}, null);
                sexDialog.isTitleShow(false).show();
                sexDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog lists male first, so position 0 stores 1 and position 1
                        // stores 0, matching showSex.
                        mSex = position == 0 ? 1 : 0;
                        showSex();
                        sexDialog.dismiss();
                    }
                });
                break;
            case R.id.birthdayLL:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Gives a date like 1990-03-05. The six flags in setType below turn on
                        // only the year, month and day columns.
                        mBirthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        birthdayText.setText(mBirthday);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.educationLL:
                // Without a list there is nothing to offer, so the dialog is not shown.
                if (mPersonInfoBean.xueliList == null || mPersonInfoBean.xueliList.isEmpty()) {
                    return;
                }
                final ActionSheetDialog educationDialog = new ActionSheetDialog(this,
                        mPersonInfoBean.xueliList.toArray(new String[mPersonInfoBean.xueliList.size()]), null);
                educationDialog.isTitleShow(false).show();
                educationDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog items are in xueliList order, so the clicked position indexes
                        // the same entry.
                        mEducation = mPersonInfoBean.xueliList.get(position);
                        educationText.setText(mEducation);
                        educationDialog.dismiss();
                    }
                });
                break;
            case R.id.personIntroLL:
                PersonIntroFragment personIntroFragment = new PersonIntroFragment();
                personIntroFragment.show(getFragmentManager(), "PersonIntroFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataPre(Disposable d) {
        // Shown before each request and hidden again in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // A server-side failure shows the server's message. Unlike getDataError, it offers no
        // reload.
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
        // Only the load can be retried from here; without it nothing can be edited.
        if (mPersonInfoBean == null) {
            mReloadLL.setVisibility(View.VISIBLE);
            // Replacing the listener on each error keeps a single retry action on the panel.
            mReloadLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }
}
