// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: a bottom sheet with a
// list of choices and a cancel button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
 * whether to dismiss.
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private static final int BOX_COLOR = 0xDDFFFFFF;
    private static final int TEXT_COLOR = 0xFF44A2FF;
    private static final int DIVIDER_COLOR = 0xFFD7D7D9;

    private final String[] mItems;
    private boolean mTitleShow = true;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTitleView;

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

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp(5));

        LinearLayout listBox = new LinearLayout(mContext);
        listBox.setOrientation(LinearLayout.VERTICAL);
        listBox.setBackground(roundRect(BOX_COLOR));
        root.addView(listBox);

        mTitleView = new TextView(mContext);
        mTitleView.setText(android.R.string.dialog_alert_title);
        mTitleView.setTextColor(0xFF8F8F8F);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setMinHeight(dp(48));
        listBox.addView(mTitleView);

        ListView listView = new ListView(mContext);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(new ColorDrawable(DIVIDER_COLOR));
        listView.setDividerHeight(Math.max(1, dp(0.8f)));
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        listBox.addView(listView);

        TextView cancelView = new TextView(mContext);
        cancelView.setText(android.R.string.cancel);
        cancelView.setTextColor(TEXT_COLOR);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setBackground(roundRect(BOX_COLOR));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(7);
        root.addView(cancelView, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(5));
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
            item.setTextColor(TEXT_COLOR);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
            item.setGravity(Gravity.CENTER);
            item.setMinHeight(dp(48));
            return item;
        }
    }
}
