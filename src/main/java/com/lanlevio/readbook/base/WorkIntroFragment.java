/*
 * Bottom-anchored dialog for editing one text field of the host NewWorkActivity. The host's
 * clickType picks the field: 9 and 10 prefill from the two intro values and cap input at 300 and
 * 15 characters, while 11 and 12 prefill from the outline and character values with no cap. A
 * watcher shows the running character count. Send hands the trimmed text to the host's setValue
 * and closes the dialog. The host must be a NewWorkActivity, or the cast in onAttach throws.
 */
package com.lanlevio.readbook.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.listenerinterface.SimpleTextWatcher;
import com.lanlevio.readbook.ui.activity.NewWorkActivity;
import com.lanlevio.readbook.utils.ToastUtil;

public class WorkIntroFragment extends DialogFragment {
    /**
     * The host activity; the dialog reads its clickType and prefill fields and writes the result
     * back through it.
     */
    protected NewWorkActivity mContext;
    private EditText editText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (NewWorkActivity) context;
    }

    /**
     * This overload covers platforms that only call onAttach(Activity); both overloads store the
     * same host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (NewWorkActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the custom style supplying the dialog's look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the view is inflated, since window features
        // must be set before content exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Gravity BOTTOM pins the dialog to the lower edge of the screen.
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(getLayoutId(), container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.inputComment);
        TextView textView = view.findViewById(R.id.commentLength);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The count uses the untrimmed text, so spaces are counted even though send trims
                // them.
                textView.setText(s.toString().length() + "字");
            }
        });
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is always an empty string here.
                mContext.setValue(editText.getText().toString().trim(), "");
                dismiss();
            }
        });
        editText.setHint(getString(R.string.pleaseWrite));

        if (mContext.clickType == 9) {   //作品简介
            if (!TextUtils.isEmpty(mContext.bookIntroParam)) {
                editText.setText(mContext.bookIntroParam);
            }
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Example: pasting 320 characters cuts the text to the first 300. The
                    // resulting setText fires this watcher again, but 300 is not over the limit,
                    // so it stops. The count watcher then shows 300.
                    if (s.toString().length() > 300) {
                        ToastUtil.showToast(mContext, getString(R.string.max300));
                        editText.setText(s.toString().substring(0, 300));
                        // Places the cursor at the end of the kept text.
                        editText.setSelection(300);
                    }
                }
            });
        } else if (mContext.clickType == 10) {  //作品短简介
            if (!TextUtils.isEmpty(mContext.bookIntroShortParam)) {
                editText.setText(mContext.bookIntroShortParam);
            }
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Same truncation with a 15-character cap; setSelection(15) keeps the cursor
                    // at the end of the kept text.
                    if (s.toString().length() > 15) {
                        ToastUtil.showToast(mContext, getString(R.string.max15));
                        editText.setText(s.toString().substring(0, 15));
                        editText.setSelection(15);
                    }
                }
            });
        } else if (mContext.clickType == 11) {    //剧情大纲
            // Types 11 and 12 only prefill and impose no length limit; any other clickType leaves
            // the field empty.
            if (!TextUtils.isEmpty(mContext.plotMainParam)) {
                editText.setText(mContext.plotMainParam);
            }
        } else if (mContext.clickType == 12) {   //角色
            if (!TextUtils.isEmpty(mContext.renwuParam)) {
                editText.setText(mContext.renwuParam);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // Example: a 2000-pixel-tall screen with the 0.8 ratio gives a 1600-pixel dialog at full
        // width.
        int dialogHeight = (int) (screenHeight * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        // Tapping outside the dialog dismisses it without calling setValue.
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected int getLayoutId() {
        return R.layout.author_intro;
    }

    /**
     * Subclasses can override this and getLayoutId to reuse the dialog with a different height or
     * layout.
     */
    protected float getScreenHeightPercent() {
        return 0.8f;
    }
}
