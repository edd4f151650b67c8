/*
 * Shows a bottom dialog with a text box for the user's personal introduction, sized to 80% of the
 * screen height. A live counter shows the current length of the text. The send button passes the
 * trimmed text to the PersonInfoEditActivity host through setPersonIntro and then closes the
 * dialog. onAttach casts the host, so the fragment only works inside that activity.
 */
package com.lanlevio.readbook.base;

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
import com.lanlevio.readbook.ui.activity.PersonInfoEditActivity;

public class PersonIntroFragment extends DialogFragment {

    protected PersonInfoEditActivity mContext;
    private EditText editText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (PersonInfoEditActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = (PersonInfoEditActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDatePickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal is requested before inflation because a window feature can only be
        // requested before the window's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(wl);
        return inflater.inflate(getLayoutId(), container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.inputComment);

        final TextView textView = view.findViewById(R.id.commentLength);

        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Counts the UTF-16 chars of the untrimmed text, so leading and trailing spaces
                // are counted here even though they are dropped on send.
                textView.setText(editable.toString().length() + "字");
            }
        });
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends even when the trimmed text is empty, so the host receives an empty string
                // in that case.
                mContext.setPersonIntro(editText.getText().toString().trim());
                dismiss();
            }
        });

        editText.setHint(getString(R.string.pleaseWrite) + getString(R.string.personIntro));
    }

    protected float getScreenHeightPercent() {
        return 0.8F;
    }

    protected int getLayoutId() {
        return R.layout.author_intro;
    }

    public void onStart() {
        super.onStart();
        // A 2000 px tall display gives a 1600 px dialog at full width.
        int h = (int) (this.mContext.getResources().getDisplayMetrics().heightPixels * this.getScreenHeightPercent());
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
