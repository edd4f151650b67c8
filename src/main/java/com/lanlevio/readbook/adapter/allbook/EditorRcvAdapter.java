/*
 * Feeds a RecyclerView a header row followed by one row per editor-recommended book from the
 * all-books response. getItemViewType makes position 0 the header type and every later position
 * the book type. onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder fills it, reading the list at position minus one so the header slot is skipped.
 * setData only swaps the list reference, so the caller has to trigger the refresh.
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

//编辑推荐Adapter
public class EditorRcvAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * Elements are cast to AllBookResponseBean.EditorBean in onBindViewHolder, so an element of
     * any other type throws ClassCastException when its row binds.
     */
    private List<?> data;

    /**
     * View-type values returned by getItemViewType: 0 for the header row, 1 for every book row.
     */
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;

    public EditorRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference without calling any notify method, so rows already on screen
     * keep the old content until the adapter is refreshed.
     */
    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows get the title layout and TextTimeHolder; every other type gets the detail
        // layout and ImageHolder, which onBindViewHolder tells apart with instanceof.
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
            // The header text comes from a string resource, with the ll container hidden and the
            // llMore container shown.
            textHolder.tvModeTitle.setText(context.getText(R.string.editor_recommend_s));
            textHolder.ll.setVisibility(View.GONE);
            textHolder.llMore.setVisibility(View.VISIBLE);
        } else if (holder instanceof ImageHolder) {
            // Position 0 is the header, so row n shows element n - 1; with 3 books, positions 1 to
            // 3 read elements 0 to 2.
            AllBookResponseBean.EditorBean bean = (AllBookResponseBean.EditorBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvBookName.setText(bean.getBookName());
            imageHolder.tvBookAuthor.setText(bean.getBookAuthor());
            // Concatenating with an empty string turns the score into a string for setText.
            imageHolder.tvBookGrade.setText(bean.getAverageScore() + "");
            imageHolder.tvBookDetailCategory.setText(bean.getBookTypeCh());
            imageHolder.tvBookDesc.setText(bean.getCommendDepict());//书籍简介
            // Glide loads the cover into the image view asynchronously, bound to the lifecycle of
            // the stored context.
            Glide.with(context).load(bean.getCover()).into(imageHolder.ivDashen);
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, so the header is not shown on its own.
        if (data == null || data.size() == 0) {
            return 0;
        }
        // 多出的一项是标题行
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; this must agree with the position - 1 offset used
        // in binding.
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    /**
     * Holder for the header row: the title text plus two containers whose visibility is set on
     * each bind.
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
     * Holder for a book row: cover, name, author, score, category and description views, looked up
     * once when the holder is created.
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
