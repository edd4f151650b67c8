/*
 * Shows a list of books as a title row, up to three picture cards and then plain text rows inside
 * a RecyclerView. getItemViewType picks the row kind from the position alone, and
 * onCreateViewHolder inflates one layout per kind. onBindViewHolder fills every row except the
 * title from the shared data list at position minus one. getItemCount gives every item a row, and
 * tapping a card or a text row opens BookCoverActivity for that book.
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

public class MoviesHotRcvAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: TEXT_TOP for the title at position 0, IMG_BOT for positions 1 to 3, and TEXT_BOT
     * for every position after that.
     */
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    public static final int TEXT_BOT = 2;
    private List<MoviesResponseBean.WeekBean> data;
    private Context context;
    /**
     * Empty until setTitle is called, so the header can bind before a title is known.
     */
    private String title = "";

    public MoviesHotRcvAdapter(Context context, List<MoviesResponseBean.WeekBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setData(List<MoviesResponseBean.WeekBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only ever returns the three codes tested in this chain.
        if (viewType == TEXT_TOP) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_text, viewGroup, false);
            return new RaderLikeTextTimeHolder(view);
        } else if(viewType == IMG_BOT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_limit_free_detail, viewGroup, false);
            return new ImageHolder(view);
        } else if (viewType == TEXT_BOT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choiceness_bottom_text, viewGroup, false);
            return new BottomTextTimeHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RaderLikeTextTimeHolder) {
            final RaderLikeTextTimeHolder raderHolder = (RaderLikeTextTimeHolder) viewHolder;
            // Both ll_new and ll_more are hidden, leaving the title text as the only visible part
            // of the header.
            raderHolder.tvModeTitle.setText(title);
            raderHolder.ll.setVisibility(View.GONE);
            raderHolder.llMore.setVisibility(View.GONE);


        } else if (viewHolder instanceof ImageHolder) {
            // Position minus one skips the header, so positions 1, 2 and 3 bind data.get(0),
            // data.get(1) and data.get(2).
            final MoviesResponseBean.WeekBean weekBean = data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) viewHolder;
            imageHolder.tvTitle.setText(weekBean.getBookName());
            imageHolder.tvTitleSmall.setText("" + weekBean.getBookAuthor());
            // Glide loads the cover into the card's ImageView asynchronously, tied to the
            // lifecycle of the stored context.
            Glide.with(context).load(weekBean.getCover()).into(imageHolder.ivImg);
            // Set again on each bind so that a recycled card opens the book it now displays.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending an empty string hands the book id to startMe as a String.
                    BookCoverActivity.startMe(context,weekBean.getBookId()+"");
                }
            });
        } else if (viewHolder instanceof BottomTextTimeHolder) {
            // Text rows keep the same index shift, so position 4 shows data.get(3), the first item
            // without a picture.
            final MoviesResponseBean.WeekBean weekBean1 = data.get(position - 1);
            BottomTextTimeHolder bottomTextTimeHolder = (BottomTextTimeHolder) viewHolder;
            bottomTextTimeHolder.tvName.setText(weekBean1.getBookName());
            // Text rows show the book's type label in place of the author and cover used by the
            // cards.
            bottomTextTimeHolder.tvCategory.setText(weekBean1.getBookTypeCh());
            bottomTextTimeHolder.rootVIew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(context,weekBean1.getBookId()+"");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data hides the whole section, header included, so no title appears without
        // items.
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            // Every item gets a row, plus one header: 6 items give a count of 7, with items 0 to 2
            // as picture cards and items 3 to 5 as text rows.
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TEXT_TOP;
        } else if(position > 0 && position <= 3) {
            return IMG_BOT;
        } else {
            return TEXT_BOT;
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

    static class RaderLikeTextTimeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        LinearLayout llMore;
        TextView tvModeTitle;

        public RaderLikeTextTimeHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll_new);
            llMore = itemView.findViewById(R.id.ll_more);
            tvModeTitle = itemView.findViewById(R.id.tv_mode_title);
        }
    }

    static class BottomTextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCategory;
        LinearLayout rootVIew;

        public BottomTextTimeHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCategory = itemView.findViewById(R.id.tv_category);
            // The text layout's root also carries the rootView id, here as a LinearLayout rather
            // than the card's ConstraintLayout.
            rootVIew = itemView.findViewById(R.id.rootView);
        }
    }
}
