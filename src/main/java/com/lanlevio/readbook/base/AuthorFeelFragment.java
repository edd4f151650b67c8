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
import com.lanlevio.readbook.ui.activity.NewChapterActivity;

/**
 * Bottom sheet for writing the author's note of a chapter. The host must be a
 * NewChapterActivity: the sheet opens with its current note and hands the trimmed text back
 * through setAuthorFeelMessage.
 */
public class AuthorFeelFragment extends DialogFragment {
    protected NewChapterActivity mContext;
    private EditText editText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (NewChapterActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (NewChapterActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(getLayoutId(), container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.inputComment);
        final TextView textView = view.findViewById(R.id.commentLength);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                textView.setText(s.toString().length() + "字");
            }
        });
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.setAuthorFeelMessage(editText.getText().toString().trim());
                dismiss();
            }
        });
        editText.setHint(getString(R.string.pleaseWrite) + getString(R.string.authorFeel));
        // An earlier note is shown again for editing.
        if (!TextUtils.isEmpty(mContext.getmAuthorFeelMessage())) {
            editText.setText(mContext.getmAuthorFeelMessage());
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int h = (int) (mContext.getResources().getDisplayMetrics().heightPixels * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected int getLayoutId() {
        return R.layout.fragment_author_feel;
    }

    protected float getScreenHeightPercent() {
        return 0.8f;
    }
}
