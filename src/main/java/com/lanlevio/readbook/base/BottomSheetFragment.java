/*
 * The style is set in onCreate, the window is pinned to the bottom and given no title while the
 * view is created, and its size is set in onStart. The height comes from the subclass's fraction
 * of the display height.
 */
package com.lanlevio.readbook.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanlevio.readbook.R;

/**
 * Dialog at the bottom of the screen, full width and getScreenHeightPercent of its height, closed by
 * a touch outside. Subclasses give the layout.
 */
public abstract class BottomSheetFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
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
    public void onStart() {
        super.onStart();
        // Fraction times display height, truncated by the cast: 0.8 of 1920 px gives 1536 px.
        int h = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        // A touch outside the sheet cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected abstract int getLayoutId();

    protected abstract float getScreenHeightPercent();
}
