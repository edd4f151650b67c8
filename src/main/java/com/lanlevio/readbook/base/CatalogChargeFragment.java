/*
 * Shows a frameless dialog pinned to the bottom of the screen that offers chapter purchase
 * options, with balance and price labels built from the argument Bundle. onCreate sets the style,
 * and onCreateView removes the title and sets bottom gravity before inflating. onViewCreated fills
 * the labels and wires the two buttons. onStart sizes the window to full width and a share of
 * screen height. Taps go to the caller's OnClickListener with the auto-next-chapter checkbox
 * state.
 */
package com.lanlevio.readbook.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlevio.readbook.R;

public class CatalogChargeFragment extends DialogFragment {
    /**
     * Set in both onAttach overloads so that onStart has a context for display metrics whichever
     * overload runs.
     */
    protected Context mContext;
    private OnClickListener onClickListener;
    public static final String TOTAL_SPECIAL = "isSpecial";
    public static final String ACCOUNT_BANALCE = "accountBalance";
    public static final String ISSPECIAL = "isSpecial";
    public static final String PRICE = "price";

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
     * Creates a fragment and attaches a Bundle keyed by the constants above as its arguments.
     */
    public static void getInstance(String price , String isSpecial , boolean isAll) {

        CatalogChargeFragment chargeFragment = new CatalogChargeFragment() ;
        Bundle bundle = new Bundle();
        bundle.putString(TOTAL_SPECIAL, isSpecial);
        bundle.putString(PRICE, price);
        bundle.putBoolean(TOTAL_SPECIAL, isAll);
        chargeFragment.setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is adjusted here because DialogFragment has already built the dialog before
        // onCreateView, and setAttributes writes the gravity change back.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题显示//弹框不显示标题内容
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;//设置弹出位置
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//设置不显示标题
        getDialog().getWindow().setAttributes(params);

        return inflater.inflate(getLayoutId(), container);
    }

    protected int getLayoutId() {
        return R.layout.layout_charge;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView accountBanlance = (TextView) view.findViewById(R.id.accountBanlance);
        CheckBox autoNextChapter = (CheckBox) view.findViewById(R.id.autoNextChapter);
        TextView allBookSubscribe = (TextView) view.findViewById(R.id.allBookSubscribeChapterButton);
        TextView chapterSubscribe = (TextView) view.findViewById(R.id.subscribeChapterButton);

        // Each label joins a string resource, the argument value and the money resource, e.g.
        // price "5" gives "<subscribeChapter> : 5<money>". An absent key prints as "null".
        accountBanlance.setText(getString(R.string.accountBalance) + " : " + getArguments().getString(ACCOUNT_BANALCE) + getString(R.string.money));
        chapterSubscribe.setText(getString(R.string.subscribeChapter) + " : " +getArguments().getString(PRICE) + getString(R.string.money));

        // getInt returns 0 for an absent key, which takes the else branch.
        int data = getArguments().getInt("aaa") ;

        // For 3018 the single-chapter button is hidden and the remaining button gets the
        // allBookSubscribeChapter label; any other value gives it the payAfterChapter label.
        if (data == 3018){
            chapterSubscribe.setVisibility(View.GONE);
            allBookSubscribe.setText(getString(R.string.allBookSubscribeChapter) + " : " + getArguments().getString(ISSPECIAL) + getString(R.string.money));
        } else {
           allBookSubscribe.setText(getString(R.string.payAfterChapter) + " : " + getArguments().getString(ISSPECIAL) + getString(R.string.money));
        }

        allBookSubscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox is read at tap time, so the listener gets its current state. With
                // no listener set, the tap does nothing.
                if (onClickListener != null)
                    onClickListener.onClick(R.id.allBookSubscribeChapterButton
                            , autoNextChapter.isChecked());
            }
        });

        chapterSubscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClick(R.id.subscribeChapterButton, autoNextChapter.isChecked());
            }
        });

    }



    /**
     * This is the fraction of screen height the dialog takes in onStart; subclasses override it to
     * resize.
     */
    protected float getScreenHeightPercent() {
        return 0.3f;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The cast truncates, e.g. 1999 px × 0.3 = 599.7 becomes 599.
        int height = (int) (dm.heightPixels * getScreenHeightPercent());//按屏幕高度比例计算弹框高度
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                height);//弹起的高度

        getDialog().setCanceledOnTouchOutside(true); /// <按弹框外取消弹框>
    }

    /**
     * which is the tapped button's id, either R.id.allBookSubscribeChapterButton or
     * R.id.subscribeChapterButton.
     */
    public interface OnClickListener {

        void onClick(int which, boolean isChecked);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
