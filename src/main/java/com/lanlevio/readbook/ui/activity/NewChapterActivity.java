/*
 * Screen where an author writes a new chapter, edits an existing chapter, or adds or edits a
 * draft; the intent extras decide which mode it runs in. init sets up the title bar and listeners,
 * process asks the presenter to load data for the mode, and the presenter calls back into the
 * getXxxSuccess methods, which fill mNewChapterBean or mChapterEditBean. Those two beans then
 * steer saveOrPublishContent: word-count limits, the chapter order and which presenter commit call
 * runs. A timed publish goes through a time picker and a getCurrentTime round trip before the
 * commit is sent from getCurrentTimeSuccess.
 */
package com.lanlevio.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.AuthorFeelFragment;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ChapterEditBean;
import com.lanlevio.readbook.bean.NewChapterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.NewChapterContract;
import com.lanlevio.readbook.listenerinterface.SimpleTextWatcher;
import com.lanlevio.readbook.presenter.NewChapterPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.BmsgActionSheetDialog;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewChapterActivity extends MVPBaseActivity<NewChapterContract.Presenter, NewChapterContract.View> implements NewChapterContract.View {

    /**
     * Labels from R.array.chapterStyle; the spinner position stored in selectItemPosition indexes
     * into this array when the first chapter's order text is built.
     */
    private String[] mChapterStyleArray;
    /**
     * Last spinner position reported by the item-selected listener; it starts at 0 until the
     * listener fires.
     */
    private int selectItemPosition;
    /**
     * Intent extra key for the book id; it is read only in the new-chapter and new-draft commit
     * paths.
     */
    public static final String bookIdFlag = "bookID";
    /**
     * Intent extra key for the chapter id; process treats an empty value as "create a new chapter"
     * and a non-empty one as "edit this chapter".
     */
    public static final String chapterIdFlag = "chapterId";
    /**
     * 是否vip
     */
    private boolean isVip;
    /**
     * 作者有话说
     */
    private String mAuthorFeelMessage;

    /**
     * Filled by getNewChapterSuccess; it stays null when editing and also for a new draft, because
     * process returns before loading anything in that case.
     */
    private NewChapterBean mNewChapterBean;
    /**
     * 用于增加章节
     */
    private String mChapterName;
    /**
     * Chapter order text sent with a new chapter: a spinner label for the first chapter, otherwise
     * the text the server supplied and chapterStyleText shows.
     */
    private String mChapterOrder;
    private String mContent;
    /**
     * Count of non-whitespace characters in the body; it is used both for the limit checks and as
     * the word count sent to the presenter.
     */
    private int mContentLength;
    /**
     * 1 by default, and 2 when the first chapter uses any spinner entry other than position 0; it
     * is sent only with new-chapter commits.
     */
    private int mHanziNumber;

    /**
     * 用于编辑章节
     */
    private ChapterEditBean mChapterEditBean;

    /**
     * 是否是第一章
     */
    private boolean isFirstChapter;

    /**
     * 草稿页面是否可编辑
     */
    private boolean mIsCanEdit;
    /**
     * 正式发布
     */
    private int publishType = 2;
    /**
     * 保存
     */
    private int saveType = 1;
    /**
     * 定时发布
     */
    private int timePublishType = 3;
    /**
     * Views bound by ButterKnife in init; they are usable only after unbinder is assigned there.
     */
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.chapterStyleText)
    TextView chapterStyleText;
    @BindView(R.id.chapterStyleLL)
    RelativeLayout chapterStyleLL;
    @BindView(R.id.chapterNameEditText)
    EditText chapterNameEditText;
    @BindView(R.id.contentEditText)
    EditText contentEditText;
    @BindView(R.id.addAuthorFeel)
    TextView addAuthorFeel;
    @BindView(R.id.wordNum)
    TextView wordNum;
    private Unbinder unbinder;


    /**
     * Stores the author's note; the label changes to "already added" only when the text is
     * non-empty, so clearing the note later leaves the old label in place.
     */
    public void setAuthorFeelMessage(String authorFeelMessage) {
        mAuthorFeelMessage = authorFeelMessage;
        if (!TextUtils.isEmpty(mAuthorFeelMessage)) {
            addAuthorFeel.setText(getString(R.string.alreadyAddAuthorFeel));
        }
    }

    public String getmAuthorFeelMessage() {
        return mAuthorFeelMessage;
    }

    /**
     * Opens the screen to add a chapter or draft to a book; no chapter id is passed, so process
     * takes the new-chapter branch unless isDraftNew is true.
     */
    public static void startMe(Context context, String bookId, boolean isDraft, boolean isDraftNew) {
        Intent intent = new Intent(context, NewChapterActivity.class);
        intent.putExtra(bookIdFlag, bookId);
        intent.putExtra("isDraft", isDraft);
        intent.putExtra("isDraftNew", isDraftNew);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit a chapter. isDraftNew is not put into the intent, so every later
     * getBooleanExtra("isDraftNew", false) in the activity reads false.
     */
    public static void startMeForEdit(Context context, String chapterId, int type, String sts, boolean isDraft, boolean isDraftNew) {
        Intent intent = new Intent(context, NewChapterActivity.class);
        intent.putExtra(chapterIdFlag, chapterId);
        intent.putExtra("type", type);
        intent.putExtra("sts", sts);
        intent.putExtra("isDraft", isDraft);
        context.startActivity(intent);
    }

    /**
     * Same as the edit starter, but started for a result; the success callbacks set result code 2.
     * isCanEdit=false opens a read-only view.
     */
    public static void startMeForEditForResult(Activity activity, String chapterId, int type, String sts, boolean isDraft, boolean isDraftNew, int requestCode, boolean isCanEdit) {
        Intent intent = new Intent(activity, NewChapterActivity.class);
        intent.putExtra(chapterIdFlag, chapterId);
        intent.putExtra("type", type);
        intent.putExtra("sts", sts);
        intent.putExtra("isDraft", isDraft);
        intent.putExtra("isCanEdit", isCanEdit);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Left button: same exit prompt as the back key. Right button: a new draft saves at once, an
     * edited draft gets a sheet with timed publish, publish and save, and any other mode gets
     * timed publish and publish only.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {//左侧返回按钮
            showIsSaveDialog();
        } else if (eventCode == Config.RIGHT_TEXT) {//右侧按钮
            if (getIntent().getBooleanExtra("isDraftNew", false)) {//新增草稿
                saveOrPublishContent(saveType);
            } else {
                if (getIntent().getBooleanExtra("isDraft", false)) {//编辑草稿
                    String[] datas = {"定时发布", "发布", getResources().getString(R.string.save)};
                    BmsgActionSheetDialog dialog = new BmsgActionSheetDialog(this, datas, null);
                    dialog.widthScale(1.0f)
                            .cornerRadius(0)
                            .divider(getResources().getDrawable(R.drawable.line_bmsg_action_sheet_dialog_listview))
                            .dividerColor(getResources().getColor(R.color.c_e9e9e9))
                            .cancelBgColor(getResources().getColor(R.color.c_F2F2F2))
                            .cancelText(getResources().getColor(R.color.c_999999))
                            .isTitleShow(false)
                            .lvBgColor(Color.WHITE)
                            .itemTextColor(getResources().getColor(R.color.c_333333))
                            .show();

                    // The item position maps to the type constants: 0 is timed publish (3), 1 is
                    // publish (2), 2 is save (1).
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0://定时发布
                                    saveOrPublishContent(timePublishType);
                                    break;
                                case 1://发布
                                    saveOrPublishContent(publishType);
                                    break;
                                case 2://保存
                                    saveOrPublishContent(saveType);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    String[] datas = {"定时发布", "发布"};
                    BmsgActionSheetDialog dialog = new BmsgActionSheetDialog(this, datas, null);
                    dialog.widthScale(1.0f)
                            .cornerRadius(0)
                            .divider(getResources().getDrawable(R.drawable.line_bmsg_action_sheet_dialog_listview))
                            .dividerColor(getResources().getColor(R.color.c_e9e9e9))
                            .cancelBgColor(getResources().getColor(R.color.c_F2F2F2))
                            .cancelText(getResources().getColor(R.color.c_999999))
                            .isTitleShow(false)
                            .lvBgColor(Color.WHITE)
                            .itemTextColor(getResources().getColor(R.color.c_333333))
                            .show();

                    // Same mapping as the draft sheet, but without the save entry.
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0://定时发布
                                    saveOrPublishContent(timePublishType);
                                    break;
                                case 1://发布
                                    saveOrPublishContent(publishType);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * 保存或者发布章节
     */
    private void saveOrPublishContent(int type) {
        // Validation runs in this order: name, then body, then the length limits for non-save
        // types, then dispatch. Any failure shows a toast and returns before anything is sent. A
        // name that is empty after trimming or longer than 15 characters is rejected.
        mChapterName = chapterNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mChapterName) || mChapterName.length() > 15) {
            ToastUtil.showToast(NewChapterActivity.this, getString(R.string.chapterNameMax15Text));
            return;
        }
        // Reset on every call so values from an earlier attempt never leak into this one. For
        // example, the first chapter with spinner position 1 gives mHanziNumber 2 and
        // mChapterOrder set to mChapterStyleArray[1].
        mHanziNumber = 1;
        mChapterOrder = "";
        if (isFirstChapter) {
            if (selectItemPosition != 0) {
                mHanziNumber = 2;
            }
            mChapterOrder = mChapterStyleArray[selectItemPosition];
        } else {
            mChapterOrder = chapterStyleText.getText().toString();
        }


        mContent = contentEditText.getText().toString();
        //在处理内容空格时，先保留原来一份
        String content = mContent;
        // Strips all whitespace, newlines included, before counting, so "ab c\nd" counts as 4.
        // mContent itself keeps its spaces and is what gets sent.
        mContentLength = content.replaceAll("\\s", "").replaceAll("\n", "").length();

        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.showToast(NewChapterActivity.this, getString(R.string.chapterContent) + getString(R.string.noNull));
            return;
        }
        // Saving a draft skips the length limits. Publishing and timed publishing require 3000 to
        // 4500 characters when the chapter is signed (isSign 3) and 1000 to 2000 otherwise, both
        // ends inclusive; for example, 2500 characters on an unsigned book is rejected.
        if (type != saveType) {
            if (mChapterEditBean != null) {
                boolean b;
                // For a draft, isSign 3 alone picks the larger range; for a normal chapter, isVip
                // must also equal "Y".
                if (getIntent().getBooleanExtra("isDraft", false)) {
                    b = mChapterEditBean.chapterList.isSign == 3;
                } else {
                    b = mChapterEditBean.chapterList.isSign == 3 && "Y".equals(mChapterEditBean.chapterList.isVip);
                }
                if (b) {
                    if (mContentLength < 3000 || mContentLength > 4500) {
                        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.controlTextNumVip));
                        return;
                    }
                } else {
                    if (mContentLength < 1000 || mContentLength > 2000) {
                        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.controlTextNumNoVip));
                        return;
                    }
                }
            } else {
                // With neither bean loaded, the limits can't be chosen, so the method returns
                // without a message.
                if (mNewChapterBean == null) {
                    return;
                }
                if (mNewChapterBean.isSign == 3) {
                    if (mContentLength < 3000 || mContentLength > 4500) {
                        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.controlTextNumVip));
                        return;
                    }
                } else {
                    if (mContentLength < 1000 || mContentLength > 2000) {
                        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.controlTextNumNoVip));
                        return;
                    }
                }
            }

            // The author's note is turned into "" only on the publish paths. A save sends whatever
            // mAuthorFeelMessage holds, which can be null.
            if (TextUtils.isEmpty(mAuthorFeelMessage) || "null".equals(mAuthorFeelMessage)) {
                mAuthorFeelMessage = "";
            }

        }

        // A null mChapterEditBean means a new chapter or new draft; otherwise the chapter loaded
        // for editing is committed by its id.
        if (mChapterEditBean == null) {
            if (type == publishType) {//正式发布
                getPresenter().getNewChapterCommitData(
                        SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                        getIntent().getStringExtra(bookIdFlag)
                        , type
                        , mChapterOrder
                        , mChapterName
                        , mContent
                        , mAuthorFeelMessage
                        , "" + mNewChapterBean.isSign
                        , "" + mContentLength
                        , mHanziNumber
                        , ""
                );
            } else if (type == timePublishType) {//定时发布
                // The picker's earliest choice is one hour from now and has no upper bound. The
                // boolean array shows year, month, day and hour only, so minutes and seconds can't
                // be picked.
                long selectTime = System.currentTimeMillis() + 60 * 60 * 1000;//默认可选一个小时后的时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectTime);
                TimePickerView pvTime = new TimePickerBuilder(NewChapterActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date and type are kept in fields because the commit happens
                        // later, in getCurrentTimeSuccess, after the presenter's time request
                        // returns.
                        NewChapterActivity.this.selectTimePublishData = date;
                        mType = type;
                        getPresenter().getCurrentTime();
                    }
                }).setRangDate(calendar, null).setType(new boolean[]{true, true, true, true, false, false}).build();
                pvTime.setTitleText("选择时间");
                pvTime.show();
            } else if (type == saveType) {//保存草稿
                // A new draft sends no chapter order, sign flag or character count.
                getPresenter().getNewDraftCommitData(
                        SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                        getIntent().getStringExtra(bookIdFlag)
                        , mChapterName
                        , mContent
                        , mAuthorFeelMessage
                        , "" + mContentLength
                );
            }
        } else {
            // Same timed-publish flow as the new-chapter branch; getCurrentTimeSuccess later sees
            // the non-null edit bean and calls getChapterEditCommit.
            if (type == timePublishType) {//定时发布
                long selectTime = System.currentTimeMillis() + 60 * 60 * 1000;//默认可选一个小时后的时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectTime);
                TimePickerView pvTime = new TimePickerBuilder(NewChapterActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        NewChapterActivity.this.selectTimePublishData = date;
                        mType = type;
                        getPresenter().getCurrentTime();
                    }
                }).setRangDate(calendar, null).setType(new boolean[]{true, true, true, true, false, false}).build();
                pvTime.setTitleText("选择时间");
                pvTime.show();
            } else if (type == publishType) {//编辑发布
                // Edits keep the chapter order that was loaded, not what chapterStyleText or the
                // spinner show. The "sts" extra from the starter is passed through unchanged.
                getPresenter().getChapterEditCommit(
                        SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                        "" + mChapterEditBean.chapterList.chapterId,
                        type,
                        "" + mChapterEditBean.chapterList.bookId,
                        mChapterEditBean.chapterList.chapterOrder,//章节序号
                        mChapterName,
                        mContent,
                        mAuthorFeelMessage,
                        "" + mContentLength,
                        "",
                        getIntent().getStringExtra("sts")
                );
            } else if (type == saveType) {//编辑保存
                //编辑保存草稿
                getPresenter().getChapterEditCommit(
                        SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                        "" + mChapterEditBean.chapterList.chapterId,
                        type,
                        "" + mChapterEditBean.chapterList.bookId,
                        "" + mChapterEditBean.chapterList.chapterOrder,//章节序号
                        mChapterName,
                        mContent,
                        mAuthorFeelMessage,
                        "" + mContentLength,
                        "",
                        getIntent().getStringExtra("sts")
                );
            }
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_new_chapter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first; every bound view used below is null until this call.
        unbinder = ButterKnife.bind(this);

        setTitleBarVisiable(true);
        setBtnRightVisiable(true);

        // Defaults to true, so only startMeForEditForResult can open a read-only screen.
        mIsCanEdit = getIntent().getBooleanExtra("isCanEdit", true);

        // Drafts hide the chapter-order row. A new draft gets a save button, and an edited draft
        // gets publish, which opens the three-entry sheet.
        if (getIntent().getBooleanExtra("isDraft", false)) {//草稿
            setTitle(getString(R.string.newDraft));
            chapterStyleLL.setVisibility(View.GONE);

            if (getIntent().getBooleanExtra("isDraftNew", false)) {//添加草稿
                setRightBtn(getString(R.string.save));
            } else {//编辑草稿
                setRightBtn(getString(R.string.publish2));
                setTitle(getString(R.string.editDraft));
            }
        } else {
            setTitle(getString(R.string.newChapter));
            setRightBtn(getString(R.string.publish2));

        }

        // Read-only mode blanks the title, blocks focus on the body, and hides the author-note
        // entry and the right button, so the user can neither type nor submit.
        if (!mIsCanEdit) {
            setTitle("");
            contentEditText.setFocusable(false);
            addAuthorFeel.setVisibility(View.GONE);
            tvRightDesc.setVisibility(View.GONE);
        }

        mChapterStyleArray = getResources().getStringArray(R.array.chapterStyle);
        // Only records the position; the order text is built from it when saving.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectItemPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //监听字数的变化
        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //编辑框的总字数
                String content = s.toString().replaceAll("\\s", "").replaceAll("\n", "");
                int contentLength = content.length();
                wordNum.setText(contentLength + "字");
                // Drafts show the count but get no over-limit warnings.
                if (getIntent().getBooleanExtra("isDraft", false)) {
                    return;
                }
                // Shows a toast on every text change while over the upper limit (4500 signed, 2000
                // otherwise); nothing is blocked here, and the hard check happens on submit.
                if (isVip) {
                    if (contentLength > 4500) {
                        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.textNumExceedMaxNoSubmitVip));
                    }
                } else {
                    if (contentLength > 2000) {
                        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.textNumExceedMaxNoSubmitNoVip));
                    }
                }
            }
        });
    }

    /**
     * Leaves at once when the screen is read-only or when name, body and note are all empty.
     * Otherwise it asks before leaving: the first button saves a draft or reopens the publish
     * choices, and the second quits without saving.
     */
    private void showIsSaveDialog() {
        if (!mIsCanEdit) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(chapterNameEditText.getText().toString().trim()) && TextUtils.isEmpty(contentEditText.getText().toString()) && TextUtils.isEmpty(mAuthorFeelMessage)) {
            finish();
            return;
        }
        String s;
        if (!getIntent().getBooleanExtra("isDraft", false)) {
            s = "去发布";
        } else {
            s = "保存";
        }
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.isTitleShow(true)
                .content("内容未保存,确定退出?")
                .btnNum(2)
                .btnTextColor(getResources().getColor(R.color.c_bd84ef), getResources().getColor(R.color.c_666666))
                .btnText(s, "退出")
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      if (getIntent().getBooleanExtra("isDraft", false)) {//保存草稿
                                          saveOrPublishContent(saveType);
                                      } else {
                                          // Reuses the right-button logic, so the user sees the
                                          // same publish sheet as when tapping that button.
                                          handleTitleBarEvent(Config.RIGHT_TEXT, null);
                                      }
                                      dialog.dismiss();
                                  }
                              }
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the exit prompt, so unsaved text is never dropped without
        // asking.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showIsSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override

    protected void process(Bundle savedInstanceState) {
        // A new draft needs no server data, so nothing loads and mNewChapterBean stays null.
        if (getIntent().getBooleanExtra("isDraftNew", false)) {
            return;
        }
        //没有章节id时增加新章节，否则编辑章节
        String chapterId = getIntent().getStringExtra(chapterIdFlag);
        if (TextUtils.isEmpty(chapterId)) {
            getPresenter().getNewChapterData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", "")
                    , getIntent().getStringExtra(bookIdFlag));
        } else {
            // The type extra defaults to 2 when the starter didn't supply it.
            getPresenter().getEditChapter(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", "")
                    , chapterId, getIntent().getIntExtra("type", 2));
        }
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Loading overlay: shown when a request starts and hidden in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(NewChapterActivity.this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(NewChapterActivity.this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }


    @Override
    protected NewChapterContract.Presenter createPresenter() {
        return new NewChapterPresenter();
    }

    @Override
    public void getNewChapterSuccess(NewChapterBean newChapterBean) {
        // isSign 3 marks the book as signed, which sets the hint text and the limits used by the
        // live warning.
        this.mNewChapterBean = newChapterBean;
        isVip = this.mNewChapterBean.isSign == 3;

        if (!getIntent().getBooleanExtra("isDraft", false)) {
            if (mNewChapterBean.isSign == 3) {
                contentEditText.setHint(getString(R.string.controlTextNumVip));
            } else {
                contentEditText.setHint(getString(R.string.controlTextNumNoVip));
            }
        } else {
            contentEditText.setHint("请输入正文");
        }

        // Only when the server names the next chapter as the first one can the author pick an
        // order label from the spinner; for later chapters the server-given text is shown and sent
        // as it is.
        if ("第一章".equals(newChapterBean.chapter) || "第1章".equals(newChapterBean.chapter)) {
            isFirstChapter = true;
            spinner.setVisibility(View.VISIBLE);
            chapterStyleText.setVisibility(View.GONE);
        } else {
            isFirstChapter = false;
            spinner.setVisibility(View.GONE);
            chapterStyleText.setVisibility(View.VISIBLE);

            chapterStyleText.setText("" + newChapterBean.chapter);
        }
    }

    @Override
    public void getNewChapterCommitSuccess() {
        ToastUtil.showToast(NewChapterActivity.this, getString(R.string.save) + getString(R.string.success));
        // Result code 2 tells a caller that started this screen for a result that the data
        // changed.
        setResult(2);
        finish();
    }

    @Override
    public void getChapterEditSuccess(ChapterEditBean chapterEditBean) {
        // Once this field is set, saveOrPublishContent takes the edit branch and the limits come
        // from this bean instead of mNewChapterBean.
        this.mChapterEditBean = chapterEditBean;
        if (!getIntent().getBooleanExtra("isDraft", false)) {
            setTitle(getString(R.string.editChapter));
        }
        isVip = this.mChapterEditBean.chapterList.isSign == 3;
        // The "" + prefix turns a null field into the text "null" instead of throwing.
        chapterNameEditText.setText("" + chapterEditBean.chapterList.chapterName);
        chapterStyleText.setText("" + chapterEditBean.chapterList.chapterOrder);
        contentEditText.setText("" + chapterEditBean.chapterList.chapterContent);
    }

    @Override
    public void getChapterEditCommitSuccess() {
        if (getIntent().getBooleanExtra("isDraft", false)) {
            ToastUtil.showToast(NewChapterActivity.this, getString(R.string.save) + getString(R.string.success));
        } else {
            ToastUtil.showToast(NewChapterActivity.this, getString(R.string.commitSuccess));
        }
        setResult(2);
        finish();
    }

    /**
     * Time chosen in the picker, kept until getCurrentTimeSuccess runs.
     */
    private Date selectTimePublishData;
    /**
     * 操作类型
     */
    private int mType;

    @Override
    public void getCurrentTimeSuccess(VoteBean voteBean) {
        // The format keeps the hour but forces minutes and seconds to zero, so a pick of 14:37
        // becomes 14:00:00. The parsed value is that whole hour, and the same string is sent as
        // the publish time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        String selectTime = df.format(selectTimePublishData);
        try {
            long l = df.parse(selectTime).getTime();
            // Rejects the pick when that hour is earlier than voteBean.timer. A parse failure
            // shows the same message and sends nothing.
            if (l < voteBean.timer) {
                ToastUtil.showToast(NewChapterActivity.this, "发布的时间必须大于当前时间");
                return;
            }
        } catch (ParseException e) {
            ToastUtil.showToast(NewChapterActivity.this, "发布的时间必须大于当前时间");
            return;
        }

        // Dispatch mirrors saveOrPublishContent, using the type saved in mType and the field
        // values captured when the picker opened; if the user edited the text in between, those
        // edits are not sent.
        if (mChapterEditBean == null) {
            getPresenter().getNewChapterCommitData(
                    SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                    getIntent().getStringExtra(bookIdFlag)
                    , mType
                    , mChapterOrder
                    , mChapterName
                    , mContent
                    , mAuthorFeelMessage
                    , "" + mNewChapterBean.isSign
                    , "" + mContentLength
                    , mHanziNumber
                    , selectTime
            );
        } else {
            getPresenter().getChapterEditCommit(
                    SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                    "" + mChapterEditBean.chapterList.chapterId,
                    mType,
                    "" + mChapterEditBean.chapterList.bookId,
                    mChapterEditBean.chapterList.chapterOrder,//章节序号
                    mChapterName,
                    mContent,
                    mAuthorFeelMessage,
                    "" + mContentLength,
                    selectTime,//定时发布使用
                    getIntent().getStringExtra("sts")
            );
        }
    }

    @Override
    public void getNewDraftCommitSuccess() {
        if (getIntent().getBooleanExtra("isDraft", false)) {
            ToastUtil.showToast(NewChapterActivity.this, getString(R.string.save) + getString(R.string.success));
        } else {
            ToastUtil.showToast(NewChapterActivity.this, getString(R.string.commitSuccess));
        }
        setResult(2);
        finish();
    }

    /**
     * Opens the author-note dialog; the text comes back through setAuthorFeelMessage.
     */
    @OnClick({R.id.addAuthorFeel})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.addAuthorFeel:
                new AuthorFeelFragment().show(getFragmentManager(), "AuthorFeelFragment");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Umeng analytics session tracking is paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
