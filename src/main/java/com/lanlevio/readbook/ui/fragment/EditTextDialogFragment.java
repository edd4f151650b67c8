/*
 * Bottom-anchored text input dialog with a character limit and a live character counter, taking
 * its hint and limit from the arguments that getInstance sets. A text watcher cuts typing back to
 * the limit. The send button passes the trimmed, non-blank text to the registered listener and
 * then closes the dialog. Subclasses can change the layout and the dialog's share of the screen
 * height through getLayoutId and getScreenHeightPercent.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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

public class EditTextDialogFragment extends DialogFragment {


    public static final String HINT_PARAMS = "hintParams";
    /**
     * 字数限制params
     */
    public static final String LIMIT_TEXT_NUM_PARAMS = "limitTextNum";
    private EditText editText;
    /**
     * 上下文
     */
    protected Context mContext;

    private OnClickListener onClickListener;

    /**
     * Both onAttach overloads store the context, so mContext is set whichever one the platform
     * calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    /**
     * Keeps the hint and the limit in arguments so they survive re-creation of the fragment.
     */
    public static EditTextDialogFragment getInstance(String hintString, int limitTextNum) {
        EditTextDialogFragment commentDialogFragment = new EditTextDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString(HINT_PARAMS, hintString);
        bundle.putInt(LIMIT_TEXT_NUM_PARAMS, limitTextNum);

        commentDialogFragment.setArguments(bundle);

        return commentDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Anchors the dialog to the bottom of the screen and removes its title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);


        // The layout must contain the inputComment, commentLength and send views that
        // onViewCreated looks up.
        return inflater.inflate(getLayoutId(), container);
    }

    protected int getLayoutId() {


        return R.layout.author_intro;
    }

    /**
     * 重写以实现不同高度
     */
    protected float getScreenHeightPercent() {
        return 0.8f;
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

                int limitTextNum = getArguments().getInt(LIMIT_TEXT_NUM_PARAMS);
                // Text over the limit is cut to its first limitTextNum characters and the cursor
                // moves to the end. setText fires this watcher again, and that pass finds the text
                // within the limit. With a limit of 100, pasting 105 characters leaves 100 and the
                // counter reads 100字.
                if (s.toString().length() > limitTextNum) {

                    editText.setText(s.toString().substring(0, limitTextNum));
                    editText.setSelection(limitTextNum);
                }

                textView.setText(s.toString().length() + "字");
            }
        });


        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input is refused with a toast and the dialog stays open.
                if (editText.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(mContext, getString(R.string.noContent));
                    return;
                }

                // With no listener set, the dialog still closes and the text is dropped.
                if (onClickListener != null) {
                    onClickListener.onClick(editText.getText().toString().trim());
                }
                dismiss();
            }
        });

        editText.setHint(getArguments().getString(HINT_PARAMS));
        editText.requestFocus();
        // Keeps the soft keyboard shown while the dialog is up.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    public void onStart() {
        super.onStart();

        // A width of -1 matches the parent; the height is the screen share, so 0.8 of a 2000-pixel
        // screen gives 1600 pixels.
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int dialogHeight = (int) (screenHeight * getScreenHeightPercent());
        getDialog().getWindow().setLayout(-1, dialogHeight);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Returns this so the listener can be chained onto getInstance.
     */
    public EditTextDialogFragment setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onClick(String content);
    }
}
