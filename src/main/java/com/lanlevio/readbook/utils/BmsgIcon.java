/*
 * Fills a LinearLayout with a row of equally weighted cells, each showing an icon image above a
 * label, one cell per IconBean. Clicking a cell passes the bean's name and type to onViewClicked.
 * That method maps the type string to a target screen, using bannerType both as an intent extra
 * and to choose between two screen families.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.Config;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.IconBean;
import com.lanlevio.readbook.ui.activity.AllClassActivity;
import com.lanlevio.readbook.ui.activity.ChoiceAllActivity;
import com.lanlevio.readbook.ui.activity.ChoiceFreeActivity;
import com.lanlevio.readbook.ui.activity.OriginalAllActivity;
import com.lanlevio.readbook.ui.activity.OriginalFreeActivity;
import com.lanlevio.readbook.ui.activity.SecondCategoryActivity;
import com.core.tool.image.ImageLoader;

import java.util.List;

/**
 * des：icon
 */
public class BmsgIcon {
    private final Context mContext;
    /**
     * Sent as the bannerTypeStr extra; for the 全本 and 免费 types, 1 picks the Choice screens and 9
     * the Original screens.
     */
    private int bannerType;
    private LinearLayout linearLayout;
    private List<IconBean> iconBeans;
    public BmsgIcon(Context context, int bannerType, LinearLayout linearLayout, List<IconBean> iconBeans){
        this.mContext = context;
        this.bannerType = bannerType;
        this.linearLayout = linearLayout;
        this.iconBeans = iconBeans;
    }

    public void start() {
        // Clearing first lets start() run again on new data without duplicating cells.
        linearLayout.removeAllViews();
        for (int i = 0; i < iconBeans.size(); i++) {
            IconBean ic = iconBeans.get(i);
            //添加textView
            TextView textView = new TextView(mContext);
            textView.setText(ic.name);
            textView.setTextColor(mContext.getResources().getColor(R.color.c_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            //添加ImageView
            ImageView imageView = new ImageView(mContext);
            ImageLoader.get().display(mContext,imageView, "" + ic.image);
            // The label's BELOW rule needs the image to carry an id; subtracting i gives each cell
            // a different one, e.g. 2147483647, then 2147483646.
            imageView.setId(Integer.MAX_VALUE - i);
            //添加根布局
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // A 30 dp square for the icon, converted to pixels and centred.
            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams((int) ScreenUtils.convertDpToPixel(mContext,30), (int) ScreenUtils.convertDpToPixel(mContext,30));
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textViewLayoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
            textViewLayoutParams.setMargins(0, (int) ScreenUtils.convertDpToPixel(mContext,10), 0, 0);
            relativeLayout.addView(imageView, imageViewLayoutParams);
            relativeLayout.addView(textView, textViewLayoutParams);
            //设置布局权重
            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Equal weight spreads the cells evenly across the row, whatever their content width.
            linLayoutParams.weight = 1;
            linLayoutParams.gravity = Gravity.CENTER;
            linLayoutParams.setMargins(0, (int) ScreenUtils.convertDpToPixel(mContext,13), 0, (int) ScreenUtils.convertDpToPixel(mContext,13));
            relativeLayout.setLayoutParams(linLayoutParams);
            //添加到linearlayout中
            linearLayout.addView(relativeLayout);

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ic is a new local on each loop pass, so each cell reports its own name and
                    // type.
                    onViewClicked(ic.name,ic.type);
                }
            });
        }
    }

    /**
     * Passes an empty rank value, which the 排行 case treats as absent.
     */
    public void onViewClicked(String title,String type) {//不带排行类型
        onViewClicked(title,type,"");
    }
    public void onViewClicked(String title,String type,String rankTypeValue) {
        Intent intent = new Intent();
        intent.putExtra("bannerTypeStr",bannerType+"");
        intent.putExtra("title",title);
        // A null type throws here, as switching on a null String does in Java; a type with no case
        // leaves the intent without a target.
        switch (type){
            case "排行":
                if(!TextUtils.isEmpty(rankTypeValue)) intent.putExtra("rankTypeValue",rankTypeValue);
                intent.setClass(MyApp.getInstance(), SecondCategoryActivity.class);
                // The "from" code tells SecondCategoryActivity which list to show.
                intent.putExtra("from",Config.RANKING);//排行
                break;
            case "分类":
                // 分类 and the bannerType 1 and 9 branches start their screens through startMe and
                // return, so the extras set above are not used for them.
                AllClassActivity.startMe(mContext);return;
            case "古代":
                intent.setClass(MyApp.getInstance(), SecondCategoryActivity.class);
                intent.putExtra("from",Config.ANCIENT);//综合 古代
                break;
            case "现代":
                intent.setClass(MyApp.getInstance(), SecondCategoryActivity.class);
                intent.putExtra("from",Config.MODERN);//综合 现代
                break;
            case "全本":
            case "免费":
                if (bannerType == 1){
                    switch (type){
                        case "全本":
                            ChoiceAllActivity.startMe(mContext);
                            break;
                        case "免费":
                            ChoiceFreeActivity.startMe(mContext);
                            break;
                    }
                    return;
                }else if(bannerType == 9){
                    switch (type){
                        case "全本":
                            OriginalAllActivity.startMe(mContext);
                            break;
                        case "免费":
                            OriginalFreeActivity.startMe(mContext);
                            break;
                    }
                    return;
                }
                // 全本 or 免费 with any other bannerType ends here with no target class set.
                break;
        }
        // Starts an activity only when a case set a target class; 古代 sets one, an unknown type
        // does not.
        if (intent.getComponent() == null) return;
        mContext.startActivity(intent);
    }

}
