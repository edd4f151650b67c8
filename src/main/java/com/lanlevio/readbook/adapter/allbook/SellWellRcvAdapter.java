/*
 * Lists best-selling books under a header row, taking the SellWellBean entries of the all-books
 * response. getItemViewType puts the header at position 0. onCreateViewHolder inflates either the
 * title layout or the detail layout, and onBindViewHolder fills book rows from element position -
 * 1. Each book row shows cover, name, author, score, category and introduction.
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

public class SellWellRcvAdapter extends BaseRecyclerViewAdapter {


    private Context context;
    /**
     * Elements are cast to AllBookResponseBean.SellWellBean on bind, so the caller must supply
     * that type only.
     */
    private List<?> data;

    /**
     * 0 marks the header row and 1 marks a book row; onCreateViewHolder branches on these values.
     */
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;

    public SellWellRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only replaces the reference; no notify call follows, so visible rows stay stale until the
     * caller refreshes.
     */
    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header uses the shared title layout; any non-header type falls through to the detail
        // layout.
        if (viewType == TEXT_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grate_mode_text, parent, false);
            return new TextTimeHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grate_mode_detail, parent, false);
            return new ImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextTimeHolder) {
            TextTimeHolder textHolder = (TextTimeHolder) holder;
            // The header label comes from the sell_well string resource; ll is hidden and llMore
            // shown.
            textHolder.tvModeTitle.setText(context.getText(R.string.sell_well));
            textHolder.ll.setVisibility(View.GONE);
            textHolder.llMore.setVisibility(View.VISIBLE);
        } else if (holder instanceof ImageHolder) {
            // Subtracting one skips the header; for example, position 4 reads the fourth book,
            // index 3.
            AllBookResponseBean.SellWellBean bean = (AllBookResponseBean.SellWellBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvBookName.setText(bean.getBookName());
            imageHolder.tvBookAuthor.setText(bean.getBookAuthor());
            // The empty-string concatenation converts the score to text before setText.
            imageHolder.tvBookGrade.setText(bean.getAverageScore() + "");
            imageHolder.tvBookDetailCategory.setText(bean.getBookTypeCh());
            // The description comes from the book introduction field rather than a recommendation
            // text.
            imageHolder.tvBookDesc.setText(bean.getBookIntroduce());//书籍简介
            // The cover loads asynchronously through Glide, tied to the stored context.
            Glide.with(context).load(bean.getCover()).into(imageHolder.ivDashen);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list produces zero rows, so no orphan header appears; otherwise the
        // count is books plus one.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after the first is a book row.
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    /**
     * Holder for the header row, with the views toggled and filled in onBindViewHolder.
     */
    static class TextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout llMore;
        LinearLayout ll;

        public TextTimeHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            llMore = view.findViewById(R.id.ll_more);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }

    /**
     * Holder for a book row, with its six child views looked up once at creation.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivDashen;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookGrade;
        TextView tvBookDetailCategory;
        TextView tvBookDesc;

        public ImageHolder(View view) {
            super(view);
            ivDashen = view.findViewById(R.id.iv_dashen_img);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvBookAuthor = view.findViewById(R.id.tv_book_author);
            tvBookGrade = view.findViewById(R.id.tv_book_grade);
            tvBookDetailCategory = view.findViewById(R.id.tv_detail_category);
            tvBookDesc = view.findViewById(R.id.tv_book_desc);
        }
    }
}
