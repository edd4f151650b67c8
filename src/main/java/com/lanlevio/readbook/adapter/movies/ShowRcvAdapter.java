/*
 * Renders one title row followed by at most three book cards in a RecyclerView, built from a list
 * of SignWorksBean entries. Position 0 is always the title, and getItemViewType maps every other
 * position to the card type. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder reads the list at position minus one. Each card shows the book name, author and
 * cover, and opens BookCoverActivity with the book's id when tapped.
 */
package com.lanlevio.readbook.adapter.movies;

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
import com.lanlevio.readbook.bean.boostack.MoviesResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShowRcvAdapter extends BaseRecyclerViewAdapter {
    /**
     * Codes returned by getItemViewType: TEXT_TOP only for position 0, IMG_BOT for all later
     * positions.
     */
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    private List<MoviesResponseBean.SignWorksBean> data;
    private Context context;
    /**
     * Bound into the header on each bind; it stays blank until setTitle supplies text.
     */
    private String title = "";

    public ShowRcvAdapter(Context context, List<MoviesResponseBean.SignWorksBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Replaces the list that both the item count and the card binding read from.
     */
    public void setData(List<MoviesResponseBean.SignWorksBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only TEXT_TOP is tested, so any other view type falls through to the card layout.
        if (viewType == TEXT_TOP) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_text, viewGroup, false);
            return new TextTiltHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_limit_free_detail, viewGroup, false);
            return new ImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TextTiltHolder) {
            final TextTiltHolder textHolder = (TextTiltHolder) viewHolder;
            textHolder.tvModeTitle.setText(title);
            // Hiding ll_new leaves the title text as the header's visible content.
            textHolder.ll.setVisibility(View.GONE);
        } else if (viewHolder instanceof ImageHolder) {
            // The header occupies position 0, so card position n shows data.get(n - 1).
            final MoviesResponseBean.SignWorksBean signWorksBean = data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) viewHolder;
            imageHolder.tvTitle.setText(signWorksBean.getBookName());
            imageHolder.tvTitleSmall.setText("" + signWorksBean.getBookAuthor());
            Glide.with(context).load(signWorksBean.getCover()).into(imageHolder.ivImg);
            // A fresh listener per bind captures the current signWorksBean, so a reused card opens
            // the book it now shows.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(context,signWorksBean.getBookId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list hides the section completely; an empty list still returns 1 through the last
        // branch and shows only the header.
        if (data == null) {
            return 0;
        } else if (data.size() > 3) {
            return 4;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg;
        ConstraintLayout rootView;

        public ImageHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitleSmall = itemView.findViewById(R.id.tv_title_small);
            ivImg = itemView.findViewById(R.id.iv_img);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

    static class TextTiltHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvModeTitle;

        public TextTiltHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll_new);
            tvModeTitle = itemView.findViewById(R.id.tv_mode_title);
        }
    }
}
