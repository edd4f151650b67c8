/*
 * Builds a RecyclerView list made of a single header row followed by every element of a book list,
 * with no cap on the count. The type code passed in picks the header layout, and it also picks the
 * bean class that elements are cast to while binding: LimitBean for 1 and ReaderLikeBean for 4.
 * Header text is held in title and time fields whose setters only store values, so changes show
 * once rows are bound again. Position n above zero shows data element n-1, and tapping a row opens
 * BookCoverActivity with that book's id.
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
import com.bumptech.glide.Glide;

import java.util.List;

public class LastMoudleAdapter extends BaseRecyclerViewAdapter {

    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    /**
     * Public and untyped. Every element must be the bean class that ADAPTER_TYPE expects, because
     * binding casts without checking.
     */
    public List data;
    /**
     * Code 1 pairs the countdown header with LimitBean rows. Code 4 pairs the title-only header
     * with ReaderLikeBean rows.
     */
    public int ADAPTER_TYPE;
    private Context context;
    private String title1 = "";
    private String title2 = "";
    /**
     * Unlike the titles, these start null, so binding the header before setTime shows "null" in
     * each time view.
     */
    private String day;
    private String hour;
    private String minute;
    private String second;

    public LastMoudleAdapter(Context context, List data, int TYPE) {
        this.context = context;
        this.data = data;
        ADAPTER_TYPE = TYPE;
    }

    /**
     * Swaps the list reference only. The caller must notify the adapter for the new size to be
     * read.
     */
    public void setData(List data) {
        this.data = data;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    /**
     * The four parts are kept as given and only copied into the header views on the next bind.
     */
    public void setTime(String day, String hour, String minute, String second) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Position 0 maps to TEXT_TOP, whose layout follows ADAPTER_TYPE. Every other position
        // gets the shared detail layout.
        switch (viewType) {
            case TEXT_TOP:
                if (ADAPTER_TYPE == 1) {//一是限免抢
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_free_rcv, parent, false);
                    viewHolder = new LimitTextTimeHolder(view);
                } else if (ADAPTER_TYPE == 4) {//四是大神推荐
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grate_mode_text, parent, false);
                    viewHolder = new SupterRemendTextTimeHolder(view);
                }
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_free_detail, parent, false);
                viewHolder = new ImageHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header branch tests the holder's class, so it fills whichever header type
        // onCreateViewHolder created.
        if (position == 0) {
            if (holder instanceof LimitTextTimeHolder) {
                LimitTextTimeHolder textTimeHolder = (LimitTextTimeHolder) holder;
                textTimeHolder.tvLimitFree.setText(title1 + "");
                textTimeHolder.tvLimitDay.setText(day + "");
                textTimeHolder.tvLimitHouse.setText(hour + "");
                textTimeHolder.tvLimitMins.setText(minute + "");
                textTimeHolder.tvLimitMic.setText(second + "");
            } else if (holder instanceof SupterRemendTextTimeHolder) {
                SupterRemendTextTimeHolder textTimeHolder = (SupterRemendTextTimeHolder) holder;
                textTimeHolder.tvModeTitle.setText(title2 + "");
                // The title-only header hides its ll_new block.
                textTimeHolder.ll.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageHolder) {
            if (ADAPTER_TYPE == 1) {//限时抢
                // The header takes position 0, so position 1 reads data[0] and position 4 reads
                // data[3]. The local is final so the click listener can use it.
                final ChoicenessBean.LimitTimeBean.LimitBean limitTimeBean = (ChoicenessBean.LimitTimeBean.LimitBean) data.get(position - 1);
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.tvTitle.setText(limitTimeBean.getBookName());
                imageHolder.tvTitleSmall.setText(limitTimeBean.getBookAuthor());
                Glide.with(context)
                        .load(limitTimeBean.getCover())
                        .into(imageHolder.ivImg);
                // The listener is reassigned on each bind, so a recycled holder opens the book it
                // currently shows, not an earlier one.
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(context, limitTimeBean.getBookId());
                    }
                });
            } else if (ADAPTER_TYPE == 5) {//唯书推荐

            } else if (ADAPTER_TYPE == 4) {//大神推荐
                final ChoicenessBean.ReaderLikeBean weightBean = (ChoicenessBean.ReaderLikeBean) data.get(position - 1);
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.tvTitle.setText(weightBean.getBookName());
                imageHolder.tvTitleSmall.setText(weightBean.getBookAuthor());
                Glide.with(context)
                        .load(weightBean.getCover())
                        .into(imageHolder.ivImg);
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is joined with an empty string to pass it as a String.
                        BookCoverActivity.startMe(context, weightBean.getBookId() + "");
                    }
                });
                // Rows of type 4 hide the people-count view found in the detail layout.
                imageHolder.showingPeopleNum.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows, so no header either. Otherwise it is one header plus
        // every element: 6 items give 7 rows.
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TEXT_TOP : IMG_BOT;
    }


    /**
     * Countdown header views, filled from title1 and the four time strings.
     */
    static class LimitTextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvLimitFree;
        TextView tvLimitDay;
        TextView tvLimitHouse;
        TextView tvLimitMins;
        TextView tvLimitMic;

        public LimitTextTimeHolder(View view) {
            super(view);
            this.tvLimitFree = view.findViewById(R.id.tv_limit_free);
            this.tvLimitDay = view.findViewById(R.id.tv_limit_day);
            this.tvLimitHouse = view.findViewById(R.id.tv_limit_house);
            this.tvLimitMins = view.findViewById(R.id.tv_limit_mins);
            this.tvLimitMic = view.findViewById(R.id.tv_limit_mic);
        }
    }

    /**
     * Views of one book row for either type code; rootView carries the click listener.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg;
        TextView showingPeopleNum;
        ConstraintLayout rootView;

        public ImageHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.tvTitleSmall = view.findViewById(R.id.tv_title_small);
            this.ivImg = view.findViewById(R.id.iv_img);
            this.showingPeopleNum = view.findViewById(R.id.showingPeopleNum);
            this.rootView = view.findViewById(R.id.rootView);
        }
    }

    /**
     * Views of the title-only header for type code 4.
     */
    static class SupterRemendTextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout ll;

        public SupterRemendTextTimeHolder(View view) {
            super(view);
            this.ll = view.findViewById(R.id.ll_new);
            this.tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }
}
