/*
 * Shows a bottom dialog where the user types a message for the host MovieBookListActivity, with a
 * live character count beside the input. Send trims the text, refuses empty input with a toast,
 * and otherwise hands the message to the host and closes the dialog. The input field takes focus
 * and raises the soft keyboard as soon as the view is built.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.listenerinterface.SimpleTextWatcher;
import com.lanlevio.readbook.ui.activity.MovieBookListActivity;
import com.lanlevio.readbook.utils.ToastUtil;

public class IWantLeavingMessageFragment extends DialogFragment {
    protected MovieBookListActivity mContext;
    /**
     * Kept as a field because the send listener reads it after onViewCreated returns.
     */
    private EditText editText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (MovieBookListActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (MovieBookListActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(layoutParams);

        View root = inflater.inflate(getLayoutId(), container);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText=(EditText)view.findViewById(R.id.inputComment);
        final TextView textView=(TextView)view.findViewById(R.id.commentLength);
        editText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Counts the untrimmed text, so "ab " shows 3 even though only "ab" would be sent.
                textView.setText(s.toString().length()+"字");
            }
        });
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, shows a toast and leaves the dialog open
                // for editing.
                if(TextUtils.isEmpty(editText.getText().toString().trim())){
                    ToastUtil.showToast(mContext,"请填写内容");
                    return;
                }
                // The message is trimmed again here, so the host never receives leading or
                // trailing spaces.
                mContext.setLeaveMessage(editText.getText().toString().trim());
                dismiss();
            }
        });
        // Focus is forced in touch mode so that showSoftInput has a focused editor to attach the
        // keyboard to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Height is 80% of the screen height, truncated to whole pixels.
        int height = (int) ((mContext.getResources().getDisplayMetrics().heightPixels) * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Tapping outside discards the typed text, because nothing is passed to the host unless
        // Send succeeds.
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected int getLayoutId() {
        return R.layout.layout_leave_message;
    }
    protected float getScreenHeightPercent() {
        return 0.8f;
    }
}
