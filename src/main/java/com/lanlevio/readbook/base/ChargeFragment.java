/*
 * Shows a bottom-anchored payment dialog over its host PlayActivity2, reading the balance, price
 * and book type from that activity rather than from fragment arguments. The lifecycle runs
 * onAttach to capture the host, onCreate to pick a frameless style, onCreateView to anchor the
 * window at the bottom and inflate the layout, onViewCreated to fill in text and wire the buttons,
 * and onStart to size the window. Either purchase button calls back into the host's confirmPay and
 * closes the dialog.
 */
package com.lanlevio.readbook.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.PlayActivity2;

public class ChargeFragment extends DialogFragment {
    /**
     * Host activity set in onAttach; every later callback dereferences it, so the host must be a
     * PlayActivity2 or the cast in onAttach throws ClassCastException.
     */
    protected PlayActivity2 mContext;
    public static final String ACCOUNT_BANALCE="accountBalance";
    public static final String PRICE="price";
    public static final String IS_SPECIAL="isSpecial";
    /**
     * On newer platforms the framework calls both overloads, so the field is assigned twice with
     * the same object; older platforms call only the Activity version below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (PlayActivity2) context;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (PlayActivity2) activity;
    }
    public static  void getInstance(String acountBalance,String price,boolean isSpecial){
        ChargeFragment chargeFragment=new ChargeFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean(IS_SPECIAL,isSpecial);
        bundle.putString(ACCOUNT_BANALCE,acountBalance);
        bundle.putString(PRICE,price);
        chargeFragment.setArguments(bundle);
        
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style means the inflated layout supplies the whole visible dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Title features must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Bottom gravity docks the window at the screen's lower edge, and onStart stretches it to
        // full width.
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(layoutParams);

        // With a null container the inflated layout itself is returned; a non-null container would
        // have the layout attached and be returned instead.
        View root = inflater.inflate(getLayoutId(), container);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView accountBanlance=(TextView)view.findViewById(R.id.accountBanlance);
        // Final so the per-chapter click listener can read whether the box is checked at click
        // time.
        final CheckBox autoNextChapter=(CheckBox)view.findViewById(R.id.autoNextChapter);
        TextView allBookSubscribeChapterButton=(TextView)view.findViewById(R.id.allBookSubscribeChapterButton);
        TextView subscribeChapterButton=(TextView)view.findViewById(R.id.subscribeChapterButton);
        accountBanlance.setText(getString(R.string.accountBalance)+" : "+mContext.getAccountBalance());
        // A special book is sold only whole: the auto-next checkbox and the per-chapter button are
        // hidden, and the whole-book button shows the price. Otherwise the reverse happens and
        // only the per-chapter button is shown.
        if(mContext.getIsSpecialBook()){
            autoNextChapter.setVisibility(View.GONE);
            allBookSubscribeChapterButton.setText(getString(R.string.allBookSubscribeChapter)+" : "+mContext.getPrice());
            subscribeChapterButton.setVisibility(View.GONE);
        }else {
            allBookSubscribeChapterButton.setVisibility(View.GONE);
            subscribeChapterButton.setText(getString(R.string.subscribeChapter)+" : "+mContext.getPrice());
        }
        subscribeChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the checkbox state so the host can keep buying following chapters
                // automatically.
                mContext.confirmPay(autoNextChapter.isChecked());
                dismiss();
            }
        });
        allBookSubscribeChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole-book purchase always passes false because the checkbox is hidden in
                // that mode.
                mContext.confirmPay(false);
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Height is a share of the screen height, truncated to an int; for example, 1920 px × 0.3
        // gives 576 px. It is applied here, once the dialog is started, so it overrides the
        // window's default size.
        int height = (int) ((mContext.getResources().getDisplayMetrics().heightPixels) * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Lets the user dismiss the dialog without paying by tapping outside it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Protected, so a subclass can swap the layout, but it must still contain every view ID that
     * onViewCreated looks up.
     */
    protected int getLayoutId() {
        return R.layout.layout_charge;
    }
    protected float getScreenHeightPercent() {
        return 0.3f;
    }
}
