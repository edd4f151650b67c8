/*
 * Builds a bottom sheet in code: a rounded block holding an optional title and the item list, and
 * a separate rounded cancel button below it. The builder setters only store values. onCreateView
 * creates the views, and setUiBeforShow later applies the stored colours, divider, adapter and
 * listeners to them, so settings made after that call do not reach a sheet that is already
 * showing. An item tap is passed to the OnOperItemClickL; the cancel button dismisses the sheet.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.lanlevio.readbook.R;

/**
 * Action sheet at the bottom of the screen: an optional title, the items in a list and a cancel
 * button below it. Unlike FlycoDialog's ActionSheetDialog, the line between items can be any
 * drawable (divider). A tap on an item goes to the OnOperItemClickL; cancel closes the sheet.
 */
public class BmsgActionSheetDialog extends BottomBaseDialog<BmsgActionSheetDialog> {

    private final String[] mItems;
    private OnOperItemClickL mOnOperItemClickL;
    /**
     * In dp; roundBackground converts it to pixels each time a background is built.
     */
    private float mCornerRadiusDp = 5;
    /**
     * Null until divider is called; setUiBeforShow then falls back to a ColorDrawable of
     * mDividerColor.
     */
    private Drawable mDivider;
    private int mDividerColor = Color.parseColor("#DDDDDD");
    private int mCancelBgColor = Color.WHITE;
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private boolean mTitleShow = true;
    private int mLvBgColor = Color.WHITE;
    private int mItemTextColor = Color.parseColor("#44A2FF");

    /**
     * Created in onCreateView and read in setUiBeforShow, which therefore needs onCreateView to
     * have run first.
     */
    private TextView mTitleView;
    private ListView mListView;
    private TextView mCancelView;

    /**
     * @param animateView not used: no view behind the sheet is animated (callers pass null)
     */
    public BmsgActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    public BmsgActionSheetDialog cornerRadius(float cornerRadiusDp) {
        mCornerRadiusDp = cornerRadiusDp;
        return this;
    }

    /**
     * Drawable drawn between the items; it takes the place of the dividerColor line.
     */
    public BmsgActionSheetDialog divider(Drawable divider) {
        mDivider = divider;
        return this;
    }

    public BmsgActionSheetDialog dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    public BmsgActionSheetDialog cancelBgColor(int cancelBgColor) {
        mCancelBgColor = cancelBgColor;
        return this;
    }

    /**
     * Colour of the cancel button's text.
     */
    public BmsgActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public BmsgActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public BmsgActionSheetDialog lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    public BmsgActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    /**
     * The pixel value is truncated, not rounded: 5 dp at a density of 2.75 is 13.75 px and becomes
     * 13.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Each call makes a new drawable, so the list block and the cancel button never share one
     * background.
     */
    private GradientDrawable roundBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(mCornerRadiusDp));
        return drawable;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        // The title and the list share this inner block so that they get one rounded background,
        // while the cancel button sits directly in root with its own.
        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleView = new TextView(mContext);
        mTitleView.setText(mContext.getString(R.string.pleaseSelect));
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(Color.parseColor("#8F8F8F"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setPadding(dp(10), dp(12), dp(10), dp(12));
        sheet.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(mContext);
        mListView.setVerticalScrollBarEnabled(false);
        sheet.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mCancelView = new TextView(mContext);
        mCancelView.setText(mContext.getString(R.string.cancel));
        mCancelView.setGravity(Gravity.CENTER);
        mCancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // This margin is the visible gap between the list block and the cancel button.
        cancelParams.topMargin = dp(8);
        root.addView(mCancelView, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // GONE rather than INVISIBLE, so a hidden title takes up no space.
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        ((View) mListView.getParent()).setBackground(roundBackground(mLvBgColor));

        Drawable divider = mDivider != null ? mDivider : new ColorDrawable(mDividerColor);
        mListView.setDivider(divider);
        // A ColorDrawable has no intrinsic height and reports -1, so the colour line falls back to
        // 1 px; a drawable with its own height keeps it.
        mListView.setDividerHeight(divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1);
        // The layout id is 0 because getView builds each row itself and never inflates a layout.
        mListView.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused, and every attribute is set again below so it shows
                // nothing from the row it came from.
                TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                item.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                item.setTextColor(mItemTextColor);
                item.setText(getItem(position));
                return item;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap is ignored; the sheet stays open either way, so
                // closing it is left to the listener.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });

        mCancelView.setTextColor(mCancelTextColor);
        mCancelView.setBackground(roundBackground(mCancelBgColor));
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the item listener is not called.
                dismiss();
            }
        });
    }
}
