/*
 * Shows a chapter purchase dialog in one of two modes, chosen by the boolean argument that the
 * factory methods store: a whole-book mode with a single price, and a per-chapter mode where the
 * user taps either the single-chapter block or the remaining-chapters block. Prices and the
 * account balance arrive as strings in the arguments. onViewCreated fills the texts from them and
 * compares price with balance to decide what the bottom button does. When the balance is too low
 * the button dismisses the dialog and opens PayListActivity; otherwise it dismisses and calls the
 * registered OnClickListener, so setOnClickListener must be called before the user taps pay.
 */
package com.lanlevio.readbook.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.PayListActivity;

public class NewChargeFragment extends DialogFragment {
    /**
     * Argument keys shared by the factory methods and onViewCreated; TOTAL_SPECIAL holds the total
     * price in both modes, not only the whole-book one.
     */
    public static final String TOTAL_SPECIAL = "totalPrice";
    public static final String PRICE = "price";
    public static final String Start_Chapter = "startChapter";
    public static final String ACCOUNT_BANALCE = "accountBalance";
    public static final String ISSPECIAL = "isSpecial";
    public static final String ORIGINAL_SPECIAL = "originalPrice";
    public static final String RMB = "rmb";
    /**
     * Receives the pay action when the balance covers the price; if it is still null at click
     * time, tapping pay does nothing and the dialog stays open.
     */
    private NewChargeFragment.OnClickListener onClickListener;
    /**
     * Host context captured in onAttach and used to start PayListActivity after the dialog is
     * dismissed.
     */
    protected Context mContext;
    private OnDismissListener onDismissListener;
    /**
     * Kept as a field because the pay listener built in checkIsCanPay reads the checked state when
     * the button is tapped, not when the listener is made.
     */
    private CheckBox mAutoNextBox;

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
     * Whole-book mode without the RMB and original-price keys; onViewCreated reads those as null,
     * and TextUtils.isEmpty then falls back to the plain price texts.
     */
    public static NewChargeFragment getInstanceForSpecial(String accountBalance, String totalPrice) {
        NewChargeFragment newChargeFragment = new NewChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOTAL_SPECIAL, totalPrice);
        bundle.putString(ACCOUNT_BANALCE, accountBalance);
        bundle.putBoolean(ISSPECIAL, true);
        newChargeFragment.setArguments(bundle);
        return newChargeFragment;
    }
    /**
     * Whole-book mode with an RMB amount shown in brackets after the paid price, and an original
     * price that replaces the total in the full-book text.
     */
    public static NewChargeFragment getInstanceForSpecial(String accountBalance, String totalPrice,String rmb,String originalPrice) {
        NewChargeFragment newChargeFragment = new NewChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOTAL_SPECIAL, totalPrice);
        bundle.putString(ORIGINAL_SPECIAL,originalPrice);
        bundle.putString(ACCOUNT_BANALCE, accountBalance);
        bundle.putString(RMB,rmb);
        bundle.putBoolean(ISSPECIAL, true);
        newChargeFragment.setArguments(bundle);
        return newChargeFragment;
    }
    /**
     * Per-chapter mode; price and totalPrice are later passed to Integer.parseInt, so they must be
     * plain integer strings or onViewCreated throws NumberFormatException.
     */
    public static NewChargeFragment getInstanceNormal(String startChapter, String price, String totalPrice, String AccountBanlance) {
        NewChargeFragment newChargeFragment = new NewChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISSPECIAL, false);
        bundle.putString(PRICE, price);
        bundle.putString(TOTAL_SPECIAL, totalPrice);
        bundle.putString(Start_Chapter, startChapter);
        bundle.putString(ACCOUNT_BANALCE, AccountBanlance);
        newChargeFragment.setArguments(bundle);
        return newChargeFragment;
    }
    /**
     * Per-chapter mode with RMB and original price; originalPrice replaces the single-chapter
     * price text exactly as given, with no money suffix appended.
     */
    public static NewChargeFragment getInstanceNormal(String startChapter, String price, String totalPrice, String AccountBanlance,String rmb,String originalPrice) {
        NewChargeFragment newChargeFragment = new NewChargeFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean(ISSPECIAL, false);
        bundle.putString(PRICE, price);
        bundle.putString(TOTAL_SPECIAL, totalPrice);

        bundle.putString(ORIGINAL_SPECIAL, originalPrice);
        bundle.putString(Start_Chapter, startChapter);
        bundle.putString(ACCOUNT_BANALCE, AccountBanlance);
        bundle.putString(RMB, rmb);
        newChargeFragment.setArguments(bundle);
        return newChargeFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDatePickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal is requested here, before the layout is inflated, because a window feature
        // can only be requested before the window's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(wl);
        // Hides the navigation bar once when the view is created; the listener below applies a
        // fixed flag value again on each visibility change.
        int UI = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getDialog().getWindow().getDecorView().setSystemUiVisibility(UI);
        // keep the navigation bar hidden whenever the system shows it again
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {

                int newUI = 1799;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    newUI = 5894;
                }
                getDialog().getWindow().getDecorView().setSystemUiVisibility(newUI);
            }
        });
        // getLayoutId is protected and overridable, so a subclass can supply another layout as
        // long as it keeps the view ids looked up in onViewCreated.
        return inflater.inflate(getLayoutId(), container);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView specialToast = (TextView) view.findViewById(R.id.specialToast);

        final TextView startChapter = (TextView) view.findViewById(R.id.startChapter);

        final TextView thisChapterMoney = (TextView) view.findViewById(R.id.thisChapterMoney);

        final TextView rightBlockTopText = (TextView) view.findViewById(R.id.rightBlockTopText);

        final TextView allChapterText = (TextView) view.findViewById(R.id.allChapterText);

        final TextView actText = (TextView) view.findViewById(R.id.actText);

        final TextView balanceText = (TextView) view.findViewById(R.id.blanceText);

        final TextView rightBottomText = (TextView) view.findViewById(R.id.rightBottomText);

        final LinearLayout leftBlock = (LinearLayout) view.findViewById(R.id.leftBlock);

        final LinearLayout rightBlock = (LinearLayout) view.findViewById(R.id.rightBlock);
        mAutoNextBox = (CheckBox) view.findViewById(R.id.autoNextCheckBox);


        // Whole-book mode hides the per-chapter left block, the start-chapter line and the
        // auto-next box, so only the right block and the bottom button remain.
        if (getArguments().getBoolean(ISSPECIAL)) {

            specialToast.setVisibility(View.GONE);

            startChapter.setVisibility(View.GONE);
            mAutoNextBox.setVisibility(View.GONE);

            leftBlock.setVisibility(View.GONE);

            rightBlockTopText.setText(getString(R.string.allBookSubscribeChapter));

            String totalprice = getArguments().getString(TOTAL_SPECIAL);
            String originalPrice = getArguments().getString(ORIGINAL_SPECIAL);
            // With no original price the total is shown with the money suffix; otherwise the
            // original price string is shown as given.
            if (TextUtils.isEmpty(originalPrice)) {
                allChapterText.setText(totalprice + getString(R.string.money));
            }else {
                allChapterText.setText(originalPrice);
            }

            if (TextUtils.isEmpty(getArguments().getString(RMB))){
                // The span starts at index 2, just past the two-character prefix, and ends where
                // the money text begins. For a total of "30" this colours only "30".
                String realOrder = "实付" + getArguments().getString(TOTAL_SPECIAL) + getString(R.string.money);
                SpannableString realOrderSpan = new SpannableString(realOrder);
                realOrderSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_bd84ef)),
                        2, realOrder.indexOf(getResources().getString(R.string.money)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actText.setText(realOrderSpan);
            }else {

                // With an RMB amount, the label and amount are appended in brackets after the
                // money text, so the first span still ends at the money text.
                String realOrder = "实付" + getArguments().getString(TOTAL_SPECIAL) + getString(R.string.money) + "( " + getResources().getString(R.string.rmb) + " " + getArguments().getString(RMB) + ")";
                SpannableString realOrderSpan = new SpannableString(realOrder);
                realOrderSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_bd84ef)),
                        2, realOrder.indexOf(getResources().getString(R.string.money)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                realOrderSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_bd84ef)),
                        realOrder.indexOf("(") + 1, realOrder.indexOf(getResources().getString(R.string.rmb)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actText.setText(realOrderSpan);
            }

            // Same colouring rule as the paid text: from index 2, after the two-character prefix,
            // up to the money text, so only the balance digits are coloured.
            String balanceStr = "余额" + getArguments().getString(ACCOUNT_BANALCE) + getString(R.string.money);
            SpannableString balanceSpan = new SpannableString(balanceStr);
            balanceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_bd84ef)),
                    2, balanceStr.indexOf(getResources().getString(R.string.money)),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            balanceText.setText(balanceSpan);

            // Total 30 against balance 20 gives 30 > 20, so the button becomes the recharge
            // action. Total 20 against balance 20 is not greater, so the pay action is kept.
            if (Integer.parseInt(getArguments().getString(TOTAL_SPECIAL)) > Integer.parseInt(getArguments().getString(ACCOUNT_BANALCE))) {
                rightBottomText.setText(getString(R.string.pay));
                rightBottomText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        PayListActivity.startMe(mContext);
                    }
                });
            } else {
                rightBottomText.setText("支付");
                rightBottomText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The whole-book purchase calls the no-argument payChapter, since there is
                        // no chapter choice or auto-next state to report.
                        if (onClickListener != null) {
                            dismiss();
                            onClickListener.payChapter();
                        }
                    }
                });
            }
        } else {
            // Per-chapter mode shows both blocks, the start chapter and the auto-next box; the
            // left block acts as the initial selection.
            rightBlockTopText.setText(getString(R.string.payAfterChapter));

            leftBlock.setVisibility(View.VISIBLE);
            specialToast.setVisibility(View.GONE);

            startChapter.setVisibility(View.VISIBLE);
            mAutoNextBox.setVisibility(View.VISIBLE);

            startChapter.setText("起始章节:" + getArguments().getString(Start_Chapter));
            String originalPrice = getArguments().getString(ORIGINAL_SPECIAL);

            if (TextUtils.isEmpty(originalPrice)) {
                thisChapterMoney.setText(getArguments().getString(PRICE) + getString(R.string.money));
            }else {
                thisChapterMoney.setText(originalPrice);
            }

            // The remaining-chapters text always shows the total plus the money suffix; the
            // original price only affects the single-chapter text.
            allChapterText.setText(getArguments().getString(TOTAL_SPECIAL) + getString(R.string.money));

            balanceText.setText("余额" + getArguments().getString(ACCOUNT_BANALCE) + getString(R.string.money));

            // The initial paid text uses PRICE because the single-chapter block starts out
            // selected.
            if (!TextUtils.isEmpty(getArguments().getString(RMB))){
                actText.setText("实付" + getArguments().getString(PRICE) + getString(R.string.money) + "( " + getResources().getString(R.string.rmb) + " " + getArguments().getString(RMB) + ")");
            }else {
                actText.setText("实付" + getArguments().getString(PRICE) + getString(R.string.money));
            }

            // A total of zero hides the remaining-chapters block, leaving only the single-chapter
            // choice.
            if (Integer.parseInt(getArguments().getString(TOTAL_SPECIAL)) == 0) {
                rightBlock.setVisibility(View.GONE);
            }
            // Sets the button for the initial single-chapter choice: the chapter price against the
            // balance, with isAllChapter false.
            checkIsCanPay(Integer.parseInt(getArguments().getString(PRICE)), rightBottomText, false);
            leftBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting a block moves the bordered background to it and rebuilds the paid
                    // text and the button for that block's price.
                    leftBlock.setBackground(getResources().getDrawable(R.drawable.corners_bg_f2f2f2_broder_bd84ef));
                    rightBlock.setBackground(getResources().getDrawable(R.drawable.corners_bg_f2f2f2_no_broder));
                    if (!TextUtils.isEmpty(getArguments().getString(RMB))){
                        actText.setText("实付" + getArguments().getString(PRICE) + getString(R.string.money) + "( " + getResources().getString(R.string.rmb) + " " + getArguments().getString(RMB) + ")");
                    }else {
                        actText.setText("实付" + getArguments().getString(PRICE) + getString(R.string.money));
                    }
                    checkIsCanPay(Integer.parseInt(getArguments().getString(PRICE)), rightBottomText, false);
                }
            });
            rightBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rightBlock.setBackground(getResources().getDrawable(R.drawable.corners_bg_f2f2f2_broder_bd84ef));
                    leftBlock.setBackground(getResources().getDrawable(R.drawable.corners_bg_f2f2f2_no_broder));

                    if (!TextUtils.isEmpty(getArguments().getString(RMB))){
                        actText.setText("实付" + getArguments().getString(TOTAL_SPECIAL) + getString(R.string.money) + "( " + getResources().getString(R.string.rmb) + " " + getArguments().getString(RMB) + ")");
                    }else {
                        actText.setText("实付" + getArguments().getString(TOTAL_SPECIAL) + getString(R.string.money));
                    }

                    // Whole remaining-book price with isAllChapter true. Each checkIsCanPay call
                    // replaces the button's listener, so the block tapped last decides what is
                    // bought.
                    checkIsCanPay(Integer.parseInt(getArguments().getString(TOTAL_SPECIAL)), rightBottomText, true);
                }
            });

        }
    }

    /**
     * Sets the bottom button for one price. If the price exceeds the balance (parsed as an
     * integer), the button opens PayListActivity after dismissing. Otherwise it calls payChapter
     * with isAllChapter and the auto-next state. Price 5 against balance 5 is not greater, so the
     * pay path is taken.
     */
    private void checkIsCanPay(int totalprice, TextView rightBottomText, final boolean isAllChapter) {

        if (totalprice > Integer.parseInt(getArguments().getString(ACCOUNT_BANALCE))) {
            rightBottomText.setText(getString(R.string.pay));
            rightBottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    PayListActivity.startMe(mContext);
                }
            });
        } else {
            rightBottomText.setText("支付");
            rightBottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        dismiss();
                        // isAllChapter is captured when the listener is made, while the checkbox
                        // is read at tap time, so toggling auto-next after choosing a block still
                        // counts.
                        onClickListener.payChapter(isAllChapter, mAutoNextBox.isChecked());
                    }
                }
            });
        }
    }

    protected int getLayoutId() {
        return R.layout.layout_charge2;
    }

    protected float getScreenHeightPercent() {
        return 0.5F;
    }

    /**
     * Tapping outside the dialog cancels it, which also ends in onDismiss and the dismiss
     * listener.
     */
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void setOnClickListener(NewChargeFragment.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Runs for every dismissal: the dismiss() calls before paying or recharging, and cancels by an
     * outside tap, so the dismiss listener fires on all of them.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss();
        }

    }

    public void setOnDismissListener(NewChargeFragment.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callback for callers that need to know when the dialog has closed, whatever closed it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The two-argument form serves per-chapter mode and reports the chosen block and the auto-next
     * state; the no-argument form serves whole-book mode.
     */
    public interface OnClickListener {
        void payChapter(boolean isAllchapter, boolean isAutoPay);

        void payChapter();

    }
}
