/*
 * Shows a header row followed by up to nine book tiles, and ADAPTER_TYPE picks both the header
 * layout and the bean class. Type 1 uses a countdown header, filled from setTitle1 and setTime,
 * and binds ChoicenessBean.LimitTimeBean.LimitBean items. Type 4 uses a title header whose tap
 * rotates the list to bring the next nine entries forward, and it binds ChoicenessBean.WeightBean
 * items with an online-count label. A tile at position p reads data[p - 1] because the header
 * holds position 0. The list is held by reference, so the rotation reorders the caller's list too.
 */
package com.lanlevio.readbook.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.boostack.ChoicenessBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class ChoLimitFreeRcvAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List data;
    private String title1 = "";
    private String title2 = "";
    /**
     * Both onCreateViewHolder and onBindViewHolder handle only the values 1 and 4.
     */
    public int ADAPTER_TYPE;
    /**
     * These countdown parts appear in the type 1 header; they stay null until setTime runs, and
     * string concatenation then displays them as "null".
     */
    private String day;
    private String hour;
    private String minute;
    private String second;

    public ChoLimitFreeRcvAdapter(Context context, List data, int i) {
        this.context = context;
        this.data = data;
        this.ADAPTER_TYPE = i;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setTitle1(String title) {
        this.title1 = title;
    }

    public void setTitle2(String title) {
        this.title2 = title;
    }

    /**
     * Only stores the four strings; the header shows them at its next bind, so a notify call is
     * needed before a new time appears on screen.
     */
    public void setTime(String day, String hor, String min, String s) {
        this.day = day;
        this.hour = hor;
        this.minute = min;
        this.second = s;
    }

    public static final int TEXT_TOP = 0; //标题
    public static final int IMG_BOT = 1; //图片

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TEXT_TOP) {
            // The type 1 header uses item_limit_free_rcv, which has the title and countdown
            // fields.
            if (ADAPTER_TYPE == 1) {
                //显示时间的rootView
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_limit_free_rcv, viewGroup, false);
                LimitTextTimeHolder limitTextTimeHolder = new LimitTextTimeHolder(rootView);
                return limitTextTimeHolder;
            } else if (ADAPTER_TYPE == 4) {
                //显示标题的rootView
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_text, viewGroup, false);
                // The type 4 header reuses item_grate_mode_text, and its ll_new block becomes the
                // refresh tap target.
                SupterRemendTextTimeHolder rmdTextTimeHolder = new SupterRemendTextTimeHolder(rootView);
                return rmdTextTimeHolder;
            } else {
                return null;
            }
        } else {
            // Every non-header row uses item_limit_free_detail, whatever the type.
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_limit_free_detail, viewGroup, false);
            ImageHolder imageHolder = new ImageHolder(rootView);
            return imageHolder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Dispatches on the holder class, which onCreateViewHolder already chose from
            // ADAPTER_TYPE.
            if (holder instanceof LimitTextTimeHolder) {
                //显示时间的rootView
                LimitTextTimeHolder limitTextTimeHolder = (LimitTextTimeHolder) holder;
                limitTextTimeHolder.tvLimitFree.setText("" + title1);
                // The day count gets the 天 suffix; hour, minute and second are shown as given.
                limitTextTimeHolder.tvLimitDay.setText(this.day + "天");
                limitTextTimeHolder.tvLimitHouse.setText("" + this.hour);
                limitTextTimeHolder.tvLimitMins.setText("" + this.minute);
                limitTextTimeHolder.tvLimitMic.setText("" + this.second);

            } else if (holder instanceof SupterRemendTextTimeHolder) {
                SupterRemendTextTimeHolder rmdTextTimeHolder = (SupterRemendTextTimeHolder) holder;
                // The refresh listener below is reattached on each bind and reads data when
                // tapped, so it acts on whichever list setData last stored.
                rmdTextTimeHolder.tvModeTitle.setText("" + title2);

                //换一批
                rmdTextTimeHolder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only nine items are visible (see getItemCount), so rotating by nine
                        // moves the next batch to the front. With 18 entries, old entries 9..17
                        // take indices 0..8. With 12 entries, old entries 3..11 take indices 0..8,
                        // so six of the nine shown tiles were already visible.
                        if (data.size() > 9) {
                            // Collections.rotate reorders the list in place and needs a list that
                            // supports set.
                            Collections.rotate(data, 9);
                            // Every visible position changed, so the whole list is rebound.
                            notifyDataSetChanged();
                        } else {
                            // With nine or fewer entries, all of them are already shown, so a
                            // toast reports that there is nothing more.
                            ToastUtil.showToast(context, context.getString(R.string.noMoreData));
                        }

                    }
                });
            }


        } else {
            // The ImageHolder check guards the cast; for any ADAPTER_TYPE other than 1 or 4, the
            // tile is left unbound.
            if (holder instanceof ImageHolder) {
                if (ADAPTER_TYPE == 1) {
                    // Position 1 reads data[0], and position 9 (the last one possible) reads
                    // data[8].
                    final ChoicenessBean.LimitTimeBean.LimitBean limitTimeBean = (ChoicenessBean.LimitTimeBean.LimitBean) data.get(position - 1);

                    ImageHolder imageHolder = (ImageHolder) holder;
                    imageHolder.tvTitle.setText(limitTimeBean.getBookName());
                    imageHolder.tvTitleSmall.setText(limitTimeBean.getBookAuthor());
                    // Glide loads the cover asynchronously into the recycled ImageView.
                    Glide.with(context).load(limitTimeBean.getCover()).into(imageHolder.ivImg);
                    //书籍封面
                    imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BookCoverActivity.startMe(context, limitTimeBean.getBookId());
                        }
                    });

                } else if (ADAPTER_TYPE == 4) {
                    //人气王
                    final ChoicenessBean.WeightBean weightBean = (ChoicenessBean.WeightBean) data.get(position - 1);

                    ImageHolder imageHolder = (ImageHolder) holder;
                    imageHolder.tvTitle.setText(weightBean.getBookName());
                    imageHolder.tvTitleSmall.setText(weightBean.getBookAuthor());
                    Glide.with(context).load(weightBean.getCover()).into(imageHolder.ivImg);
                    //书籍封面
                    imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BookCoverActivity.startMe(context, weightBean.getBookId());
                        }
                    });
                    //在线人数
                    imageHolder.showingPeopleNum.setVisibility(View.VISIBLE);
                    // The count is followed by the onLineShow resource text; the type 1 branch
                    // never touches this view, so there its visibility comes from the layout.
                    imageHolder.showingPeopleNum.setText(weightBean.getPeopleNum() + context.getString(R.string.onLineShow));

                }
            }

        }


    }

    /**
     * Counts the header plus at most nine items: 4 entries give 5 rows and 20 entries give 10. A
     * null or empty list gives 0 rows, so there is no header either.
     */
    @Override
    public int getItemCount() {
        if (data != null && data.size() != 0) {
            if (data.size() > 9) {
                return 10;
            } else {
                return data.size() + 1;
            }

        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            //第一行
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }

    }


    /**
     * Holder for the countdown header: tvLimitFree shows title1, and the other four views show the
     * day, hour, minute and second parts.
     */
    static class LimitTextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvLimitFree;
        TextView tvLimitDay;
        TextView tvLimitHouse;
        TextView tvLimitMins;
        TextView tvLimitMic;

        public LimitTextTimeHolder(View rootView) {
            super(rootView);

            tvLimitFree = (TextView) rootView.findViewById(R.id.tv_limit_free);
            tvLimitDay = (TextView) rootView.findViewById(R.id.tv_limit_day);
            tvLimitHouse = (TextView) rootView.findViewById(R.id.tv_limit_house);
            tvLimitMins = (TextView) rootView.findViewById(R.id.tv_limit_mins);
            tvLimitMic = (TextView) rootView.findViewById(R.id.tv_limit_mic);
        }
    }


    /**
     * Holder for the type 4 title header; ll receives the rotate listener.
     */
    static class SupterRemendTextTimeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvModeTitle;

        public SupterRemendTextTimeHolder(View rootView) {
            super(rootView);
            ll = (LinearLayout) rootView.findViewById(R.id.ll_new);
            tvModeTitle = (TextView) rootView.findViewById(R.id.tv_mode_title);
        }
    }


    /**
     * Tile holder shared by both types; showingPeopleNum is filled only for type 4, and rootView
     * takes the click.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg;
        TextView showingPeopleNum;

        ConstraintLayout rootView;

        public ImageHolder(View rootView) {
            super(rootView);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvTitleSmall = (TextView) rootView.findViewById(R.id.tv_title_small);
            ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
            showingPeopleNum = (TextView) rootView.findViewById(R.id.showingPeopleNum);
            this.rootView = (ConstraintLayout) rootView.findViewById(R.id.rootView);
        }
    }


}
