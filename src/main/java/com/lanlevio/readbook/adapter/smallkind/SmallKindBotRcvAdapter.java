/*
 * Shows the books of a sub-category as rows with cover, name, author, score, category and
 * introduction. A tap on a row opens BookCoverActivity for that book. The context given to the
 * constructor is used to load images, build the author prefix and start the activity. setBean
 * replaces the list, while addData appends into the current one.
 */
package com.lanlevio.readbook.adapter.smallkind;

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
import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.core.tool.image.ImageLoader;

import java.util.List;

public class SmallKindBotRcvAdapter extends BaseRecyclerViewAdapter<SmallKindBotRcvAdapter.ImageHolder> {
    private List<SmallKindResponseBean.BookInfoBean> bean;
    /**
     * Used for image loading, the author label string and launching the book cover screen.
     */
    private Context mContext;

    public SmallKindBotRcvAdapter(final Context context, final List<SmallKindResponseBean.BookInfoBean> beans) {
        this.mContext = context;
        this.bean = beans;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_grate_mode_detail, viewGroup, false);
        return new ImageHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        final SmallKindResponseBean.BookInfoBean bookInfo = bean.get(position);
        ImageLoader.get().display(mContext, holder.ivDashen, bookInfo.cover);
        // String concatenation turns a null field into the text "null" rather than an empty view.
        holder.tvBookName.setText("" + bookInfo.bookName);
        // Produces text such as the author label, then " / ", then the author name.
        holder.tvBookAuthor.setText(mContext.getString(R.string.author) + " / "+bookInfo.bookAuthor);
        // Set on every bind, but the view is hidden when the holder is created and this adapter
        // never shows it again.
        holder.tvBookGrade.setText(bookInfo.averageScore + "分");
        holder.tvBookDetailCategory.setText("" + bookInfo.bookTypeName);
        holder.tvBookDesc.setText("" + bookInfo.bookIntroduce);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The book id is passed through unchanged.
                BookCoverActivity.startMe(mContext,bookInfo.bookId);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bean == null ? 0 : bean.size();
    }

    public void setBean(List<SmallKindResponseBean.BookInfoBean> list){
        this.bean=list;
    }

    /**
     * Appends into the list given to the constructor or to setBean. That list must be non-null and
     * mutable, and no rows are refreshed.
     */
    public void addData(List<SmallKindResponseBean.BookInfoBean> list){
        this.bean.addAll(list);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        ImageView ivDashen;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookGrade;
        TextView tvBookDetailCategory;
        TextView tvBookDesc;
        LinearLayout rootView;

        public ImageHolder(View itemView) {
            super(itemView);
            ivDashen = (ImageView) itemView.findViewById(R.id.iv_dashen_img);
            tvBookName = (TextView) itemView.findViewById(R.id.tv_book_name);
            tvBookAuthor = (TextView) itemView.findViewById(R.id.tv_book_author);
            tvBookGrade = (TextView) itemView.findViewById(R.id.tv_book_grade);
            // Hidden once here, so the grade text bound later never becomes visible.
            tvBookGrade.setVisibility(View.GONE);
            tvBookDetailCategory = (TextView) itemView.findViewById(R.id.tv_detail_category);
            tvBookDesc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        }
    }
}
