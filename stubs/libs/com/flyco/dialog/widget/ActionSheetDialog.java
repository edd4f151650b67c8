// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: a bottom sheet with a
// list of choices and a cancel button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * A rounded box with an optional title above the items, and under it a separate rounded Cancel
 * button that dismisses the sheet. A tap on an item goes to the OnOperItemClickL, which decides
 * whether to dismiss. The builder methods set colours and shapes before show().
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private final String[] mItems;

    private boolean mTitleShow = true;
    private float mCornerRadiusDp = 5;
    private Drawable mDivider;
    private int mDividerColor = 0xFFD7D7D9;
    private int mLvBgColor = 0xDDFFFFFF;
    private int mItemTextColor = 0xFF44A2FF;
    private int mCancelBgColor = 0xDDFFFFFF;
    private int mCancelTextColor = 0xFF44A2FF;
    private OnOperItemClickL mOnOperItemClickL;

    private LinearLayout mListBox;
    private TextView mTitleView;
    private ListView mListView;
    private TextView mCancelView;

    /**
     * @param animateView the screen view to animate behind the sheet; the callers pass null and
     *                    nothing is animated
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        widthScale(0.95f);
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return this;
    }

    /**
     * @param cornerRadius in dp
     */
    public ActionSheetDialog cornerRadius(float cornerRadius) {
        mCornerRadiusDp = cornerRadius;
        return this;
    }

    /**
     * The drawable between items; it wins over dividerColor.
     */
    public ActionSheetDialog divider(Drawable divider) {
        mDivider = divider;
        return this;
    }

    public ActionSheetDialog dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    public ActionSheetDialog cancelBgColor(int cancelBgColor) {
        mCancelBgColor = cancelBgColor;
        return this;
    }

    /**
     * @param cancelTextColor the colour of the Cancel button's text
     */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public ActionSheetDialog lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp(5));

        mListBox = new LinearLayout(mContext);
        mListBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(mListBox);

        mTitleView = new TextView(mContext);
        mTitleView.setText(android.R.string.dialog_alert_title);
        mTitleView.setTextColor(0xFF8F8F8F);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setMinHeight(dp(48));
        mListBox.addView(mTitleView);

        mListView = new ListView(mContext);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setAdapter(new ItemAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mListBox.addView(mListView);

        mCancelView = new TextView(mContext);
        mCancelView.setText(android.R.string.cancel);
        mCancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mCancelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(7);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(mCancelView, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp(mCornerRadiusDp);
        mListBox.setBackground(roundRect(mLvBgColor, radius));
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        if (mDivider != null) {
            mListView.setDivider(mDivider);
            if (mDivider.getIntrinsicHeight() <= 0) {
                mListView.setDividerHeight(Math.max(1, dp(0.8f)));
            }
        } else {
            mListView.setDivider(new ColorDrawable(mDividerColor));
            mListView.setDividerHeight(Math.max(1, dp(0.8f)));
        }
        mCancelView.setBackground(roundRect(mCancelBgColor, radius));
        mCancelView.setTextColor(mCancelTextColor);
        ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
    }

    private static GradientDrawable roundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            item.setText(mItems[position]);
            item.setTextColor(mItemTextColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
            item.setGravity(Gravity.CENTER);
            item.setMinHeight(dp(48));
            return item;
        }
    }
}
