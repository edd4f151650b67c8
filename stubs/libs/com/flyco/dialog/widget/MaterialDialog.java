// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: a Material-style
// alert with an optional title, a message and one or two buttons.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Buttons are laid out left to right in the order of btnText(...); the n-th listener given to
 * setOnBtnClickL(...) belongs to the n-th button. A button without a listener dismisses the
 * dialog. Without btnText the buttons read the system's Cancel and OK.
 */
public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private static final int DEFAULT_BTN_TEXT_COLOR = 0x8A000000;

    private boolean mTitleShow = true;
    private String mContent = "";
    private int mBtnNum = 2;
    private int[] mBtnTextColors = new int[0];
    private String[] mBtnTexts = new String[0];
    private OnBtnClickL[] mBtnClickLs = new OnBtnClickL[0];

    private TextView mTitleView;
    private TextView mContentView;
    private LinearLayout mBtnRow;

    public MaterialDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public MaterialDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    /**
     * @param btnNum 1 or 2
     */
    public MaterialDialog btnNum(int btnNum) {
        // Values outside the range are clamped to 1 or 2 here. FlycoDialog instead accepts up to
        // three buttons and throws IllegalStateException for a count outside 1 to 3.
        mBtnNum = Math.max(1, Math.min(2, btnNum));
        return this;
    }

    public MaterialDialog btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return this;
    }

    public MaterialDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        int padding = dp(24);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(3));
        root.setBackground(background);

        mTitleView = new TextView(mContext);
        mTitleView.setText(android.R.string.dialog_alert_title);
        mTitleView.setTextColor(0xDE000000);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitleView.setPadding(padding, padding, padding, 0);
        root.addView(mTitleView);

        mContentView = new TextView(mContext);
        mContentView.setTextColor(0x8A000000);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentView.setPadding(padding, dp(20), padding, dp(24));
        root.addView(mContentView);

        mBtnRow = new LinearLayout(mContext);
        mBtnRow.setOrientation(LinearLayout.HORIZONTAL);
        mBtnRow.setGravity(Gravity.END);
        mBtnRow.setPadding(dp(8), 0, dp(8), dp(8));
        root.addView(mBtnRow);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mContentView.setText(mContent);
        mBtnRow.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            TextView button = new TextView(mContext);
            if (i < mBtnTexts.length) {
                button.setText(mBtnTexts[i]);
            } else {
                // Buttons without btnText get the system's localized Cancel and OK here.
                // FlycoDialog instead falls back to fixed Chinese default texts.
                button.setText(i == mBtnNum - 1 ? android.R.string.ok : android.R.string.cancel);
            }
            button.setTextColor(i < mBtnTextColors.length ? mBtnTextColors[i] : DEFAULT_BTN_TEXT_COLOR);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setMinWidth(dp(64));
            button.setPadding(dp(8), dp(10), dp(8), dp(10));
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mBtnClickLs.length && mBtnClickLs[index] != null) {
                        mBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mBtnRow.addView(button);
        }
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
