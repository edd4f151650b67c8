package com.lanlevio.readbook.base;

import android.app.DialogFragment;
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
import com.lanlevio.readbook.utils.ToastUtil;

/**
 * Bottom sheet for writing a comment on a star topic. The trimmed text is handed to the
 * OnClickListener the caller sets; empty input is refused.
 */
public class StarCommentFragment extends DialogFragment {

    public interface OnClickListener {
        void onClick(String content);
    }

    private EditText editText;
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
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
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.pleaseWriteComment));
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(content);
                }
                dismiss();
            }
        });
        editText.setHint(getString(R.string.pleaseWriteComment));
    }

    @Override
    public void onStart() {
        super.onStart();
        int h = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected int getLayoutId() {
        return R.layout.fragment_star_comment;
    }

    protected float getScreenHeightPercent() {
        return 0.8f;
    }
}
