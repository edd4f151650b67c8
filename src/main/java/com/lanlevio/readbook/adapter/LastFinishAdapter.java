/*
 * Feeds a RecyclerView section with one header row followed by book rows, capped at three books.
 * The type code given to the constructor decides two things: which header layout is built, and
 * which bean class each list element is cast to. Because of the cast, the list must hold the class
 * that matches that code. The header text comes from title1, title2 and setTime. These setters
 * only store values, so new values appear only when rows are bound again. Row n above zero shows
 * data element n-1, and tapping a row opens BookCoverActivity with that book's id.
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
import com.lanlevio.readbook.bean.boostack.SelectedBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class LastFinishAdapter extends BaseRecyclerViewAdapter {

    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    /**
     * Fixed at construction. Code 1 uses the countdown header and LimitBean items. Code 4 uses the
     * title-only header and FinishBook items.
     */
    public int ADAPTER_TYPE;

    private Context context;
    /**
     * Untyped list whose element class must match ADAPTER_TYPE, since binding casts each element
     * without checking. setData only swaps this reference.
     */
    private List data;
    /**
     * The titles start empty, but the four time fields start null, so a header bound before
     * setTime shows the text "null" in each time view.
     */
    private String title1 = "";
    private String title2 = "";
    private String day;
    private String hour;
    private String minute;
    private String second;

    public LastFinishAdapter(Context context, List data, int TYPE) {
        this.context = context;
        this.data = data;
        ADAPTER_TYPE = TYPE;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the new size and rows
     * appear only after a notify call.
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
     * Stores ready-made strings; nothing here formats or counts down, so each new value needs
     * another setTime call and a rebind.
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
        // Only position 0 gets TEXT_TOP. Its layout depends on ADAPTER_TYPE, while every later row
        // uses the same detail layout.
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
        // The header is matched by holder class rather than by ADAPTER_TYPE, so it fills whichever
        // header onCreateViewHolder built.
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
                // Rows are shifted by one for the header: position 1 reads data[0] and position 3
                // reads data[2].
                ChoicenessBean.LimitTimeBean.LimitBean limitTimeBean = (ChoicenessBean.LimitTimeBean.LimitBean) data.get(position - 1);
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.tvTitle.setText(limitTimeBean.getBookName());
                imageHolder.tvTitleSmall.setText(limitTimeBean.getBookAuthor());
                Glide.with(context)
                        .load(limitTimeBean.getCover())
                        .into(imageHolder.ivImg);
                // The listener is set again on every bind and replaces the one from the holder's
                // previous row, so a recycled view opens the book it now shows.
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(context, limitTimeBean.getBookId());
                    }
                });
            } else if (ADAPTER_TYPE == 5) {//唯书推荐

            } else if (ADAPTER_TYPE == 4) {//大神推荐
                // Captured as final so the click listener below can read it after binding returns.
                final SelectedBean.DataBean.FinishBook weightBean = (SelectedBean.DataBean.FinishBook) data.get(position - 1);
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.tvTitle.setText(weightBean.bookName);
                imageHolder.tvTitleSmall.setText(weightBean.bookAuthor);
                Glide.with(context)
                        .load(weightBean.cover)
                        .into(imageHolder.ivImg);
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is turned into a String by concatenation before it is passed on.
                        BookCoverActivity.startMe(context, weightBean.bookId + "");
                    }
                });
                // Type 4 rows hide the people-count text that the detail layout carries.
                imageHolder.showingPeopleNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data shows nothing, not even the header. More than three items is capped
        // at four rows, the header plus the first three: 5 items give 4 rows, 2 items give 3.
        if (data == null || data.size() == 0) {
            return 0;
        } else if (data.size() > 3) {
            return 4;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TEXT_TOP : IMG_BOT;
    }


    /**
     * Views of the countdown header, filled from title1 and the four time strings.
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
     * Views of one book row, shared by both type codes; rootView receives the click listener.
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
     * Views of the title-only header used by type code 4.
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
