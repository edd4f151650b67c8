/*
 * Shows a header row followed by one row per recently finished book, each with its name, author
 * and cover. Position 0 is the header and position n binds list element n - 1, using the same type
 * constants as the other section adapters. Book rows use the item_limit_free_detail layout and
 * ImageHolder. The list is stored as given, and setData does not refresh the view.
 */
package com.lanlevio.readbook.adapter.allbook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.boostack.AllBookResponseBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 最近完结
 */
public class LatelyFinishRcvAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * Raw list whose elements are cast to AllBookResponseBean.LatelyFinishBean when a book row
     * binds.
     */
    private List data;
    public int ADAPTER_TYPE;

    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;

    public LatelyFinishRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter for the change to show.
     */
    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TEXT_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grate_mode_text, parent, false);
            return new TextTiltHolder(view);
        } else {
            // Book rows use the item_limit_free_detail layout, and ImageHolder expects tv_title,
            // tv_title_small and iv_img in it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_free_detail, parent, false);
            return new ImageHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextTiltHolder) {
            TextTiltHolder textHolder = (TextTiltHolder) holder;
            // The header title comes from a string resource, with ll hidden and llMore shown.
            textHolder.tvModeTitle.setText(context.getText(R.string.lately_finish));
            textHolder.ll.setVisibility(View.GONE);
            textHolder.llMore.setVisibility(View.VISIBLE);
        } else if (holder instanceof ImageHolder) {
            // Offset by one for the header; with 2 books, positions 1 and 2 read elements 0 and 1.
            AllBookResponseBean.LatelyFinishBean bean = (AllBookResponseBean.LatelyFinishBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            // The book name goes in the large title view and the author in the small one.
            imageHolder.tvTitle.setText(bean.getBookName());
            imageHolder.tvTitleSmall.setText(bean.getBookAuthor());
            Glide.with(context).load(bean.getCover()).into(imageHolder.ivImg);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so data must be non-null. An empty list still gives one
        // row, so the header shows with no books under it.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; this matches the position - 1 read in onBindViewHolder.
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    /**
     * Holder for the header row: title text plus the two containers toggled on bind.
     */
    static class TextTiltHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout llMore;
        LinearLayout ll;

        public TextTiltHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            llMore = view.findViewById(R.id.ll_more);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }

    /**
     * Holder for a book row, with views looked up once per inflated item.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg;

        public ImageHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitleSmall = view.findViewById(R.id.tv_title_small);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }
}
