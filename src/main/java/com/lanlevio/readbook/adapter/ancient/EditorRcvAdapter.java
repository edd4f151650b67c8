/*
 * Shows a titled header above up to three editor-recommended books from the ancient-books
 * response. Tapping the header's ll container rotates the shared list in place by three and
 * redraws, so different books move into the three visible slots. Book rows bind element position -
 * 1, show name, author, category, recommendation text and cover, and open BookCoverActivity when
 * tapped. getItemCount caps the rows at four, so only the first three elements are ever shown.
 */
package com.lanlevio.readbook.adapter.ancient;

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
import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * 编辑推荐页面
 */
public class EditorRcvAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * The same list object passed in by the caller; the header click reorders it in place with
     * Collections.rotate, so the caller sees the new order too.
     */
    private List<?> data;

    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    /**
     * Header text; it is concatenated with an empty string when bound, so an unset title shows as
     * null.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }


    public EditorRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the reference only, and the next header click rotates the new list.
     */
    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
            textHolder.tvModeTitle.setText("" + title);

            // The listener is re-attached on each header bind and reads data when clicked, so it
            // acts on whatever list setData last stored.
            textHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With three books or fewer all of them are already visible, so a toast
                    // reports there is nothing more to show.
                    if (data.size() > 3) {
                        //轮播
                        Collections.rotate(data, 3);
                        // A full refresh is used because every visible book row may have changed
                        // after the rotation.
                        notifyDataSetChanged();
                    } else {
                        //没数据显示
                        ToastUtil.showToast(context, context.getString(R.string.noMoreData));
                    }
                }
            });

        } else if (holder instanceof ImageHolder) {
            // Position minus one skips the header and always falls within the first three
            // elements.
            AncientResponseBean.EditorBean editorBean = (AncientResponseBean.EditorBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvBookName.setText(editorBean.getBookName());
            imageHolder.tvBookAuthor.setText(editorBean.getBookAuthor());
            imageHolder.tvBookDetailCategory.setText(editorBean.getBookTypeCh());
            // The tag icon shows only for a non-zero audioId.
            imageHolder.tagImageView.setVisibility(editorBean.audioId == 0 ? View.GONE : View.VISIBLE);
            imageHolder.tvBookDesc.setText(editorBean.getCommendDepict());//书籍简介
            Glide.with(context).load(editorBean.getCover()).into(imageHolder.ivDashen);

            // The click opens the cover page for the book bound to this row; it is replaced on
            // each rebind, so recycled rows stay in step.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookCoverActivity.startMe(context, "" + editorBean.getBookId());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows. More than three books gives 4 rows; fewer gives size
        // plus one, so 2 books means 3 rows.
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
        // The header sits only at position 0, matching the position - 1 read in binding.
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    /**
     * Holder for the header; its ll container is the one that triggers the rotation.
     */
    static class TextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout ll;

        public TextTimeHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }

    /**
     * Holder for a book row; rootView is the LinearLayout that takes the click.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivDashen;
        ImageView tagImageView;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookGrade;
        TextView tvBookDetailCategory;
        TextView tvBookDesc;
        LinearLayout rootView;

        public ImageHolder(View view) {
            super(view);
            ivDashen = view.findViewById(R.id.iv_dashen_img);
            tagImageView = view.findViewById(R.id.tagImageView);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvBookAuthor = view.findViewById(R.id.tv_book_author);
            tvBookGrade = view.findViewById(R.id.tv_book_grade);
            // The score view is hidden once at creation because this adapter never fills it.
            tvBookGrade.setVisibility(View.GONE);
            tvBookDetailCategory = view.findViewById(R.id.tv_detail_category);
            tvBookDesc = view.findViewById(R.id.tv_book_desc);
            rootView = view.findViewById(R.id.rootView);
        }
    }
}
