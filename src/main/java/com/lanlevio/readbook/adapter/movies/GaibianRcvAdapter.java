/*
 * Shows a short list of book cards under a single title row inside a RecyclerView. getItemViewType
 * marks position 0 as the title row and every later position as a card. onCreateViewHolder
 * inflates the matching layout for each type, and onBindViewHolder fills cards from the shared
 * data list, shifted back by one to skip the title. getItemCount caps the list at the title plus
 * three cards, and tapping a card opens BookCoverActivity for that book.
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

public class GaibianRcvAdapter extends BaseRecyclerViewAdapter{

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than TEXT_TOP gets the card layout.
     */
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    private List<MoviesResponseBean.GaiBianBean> data;
    private Context context;
    /**
     * Starts as an empty string, so the title row shows no text until setTitle is called.
     */
    private String title = "";

    public GaibianRcvAdapter(Context context, List<MoviesResponseBean.GaiBianBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Only swaps the list reference that getItemCount and onBindViewHolder read.
     */
    public void setData(List<MoviesResponseBean.GaiBianBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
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
        if (viewHolder instanceof GaibianRcvAdapter.TextTiltHolder) {
            final GaibianRcvAdapter.TextTiltHolder textHolder = (GaibianRcvAdapter.TextTiltHolder) viewHolder;
            // The header hides its ll_new block and keeps only the title text visible.
            textHolder.tvModeTitle.setText(title);
            textHolder.ll.setVisibility(View.GONE);
        } else if (viewHolder instanceof GaibianRcvAdapter.ImageHolder) {
            // Card positions start at 1 because the title row holds position 0, so position 1
            // binds data.get(0) and position 3 binds data.get(2).
            final MoviesResponseBean.GaiBianBean gaiBianBean = data.get(position - 1);
            GaibianRcvAdapter.ImageHolder imageHolder = (GaibianRcvAdapter.ImageHolder) viewHolder;
            imageHolder.tvTitle.setText(gaiBianBean.getBookName());
            // Concatenating with an empty string turns whatever getBookAuthor returns into text
            // for setText.
            imageHolder.tvTitleSmall.setText("" + gaiBianBean.getBookAuthor());
            Glide.with(context).load(gaiBianBean.getCover()).into(imageHolder.ivImg);
            // The listener is replaced on every bind, so a recycled card opens the book it
            // currently shows rather than the one it showed before.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(context,gaiBianBean.getBookId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the title; an empty list falls through to the last
        // branch and yields 1, the title row alone.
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
