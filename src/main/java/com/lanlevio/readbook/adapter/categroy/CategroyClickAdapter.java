/*
 * Each list entry is bound into an item_book_linear row held by MyHolder, which finds the four
 * views once per inflated row. onBindViewHolder fills those views from the BooksBean at that
 * position and sets the tap handler. The adapter keeps the caller's list reference rather than a
 * copy, so rows change only after the caller notifies the adapter.
 */
package com.lanlevio.readbook.adapter.categroy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.BigClassSecondBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.BmsgImageLoader;

import java.util.List;

/**
 * Books of one category, one row each (cover, name, author, introduction); a tap opens the book
 * cover. The list is the caller's: it pages by adding to getData().
 */
public class CategroyClickAdapter extends RecyclerView.Adapter<CategroyClickAdapter.MyHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never called to index it.
     */
    private List<BigClassSecondBean.BooksBean> data;

    public CategroyClickAdapter(Context context, List<BigClassSecondBean.BooksBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<BigClassSecondBean.BooksBean> getData() {
        return data;
    }

    /**
     * Swaps the reference without any notify call, so the rows shown change only once the caller
     * notifies the adapter.
     */
    public void setData(List<BigClassSecondBean.BooksBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the layout's own width and height params.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_book_linear, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final BigClassSecondBean.BooksBean booksBean = data.get(position);
        // Appending "" turns each field into a String, so a null field shows as the text "null"
        // instead of throwing. The placeholder drawable fills the cover until the image arrives.
        BmsgImageLoader.showImage(context, booksBean.cover + "", holder.imageView, R.drawable.default_image_300_434);
        holder.bookName.setText("" + booksBean.bookName);
        // The author label, a slash, then the name: label A and author B give "A/B".
        holder.bookAuthor.setText(context.getString(R.string.author) + "/" + booksBean.bookAuthor);
        holder.bookDesc.setText("" + booksBean.bookIntroduce);
        // A new listener is set on every bind so that a recycled row opens the book it now shows;
        // booksBean is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter holds the application context; the row's own context can start the
                // cover screen.
                BookCoverActivity.startMe(v.getContext(), booksBean.bookId + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; all data reaches them through
     * onBindViewHolder.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView bookName;
        TextView bookAuthor;
        TextView bookDesc;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_dashen_img);
            bookName = (TextView) itemView.findViewById(R.id.tv_book_name);
            bookAuthor = (TextView) itemView.findViewById(R.id.tv_book_author);
            bookDesc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            // Category rows show no category label.
            itemView.findViewById(R.id.tv_detail_category).setVisibility(View.GONE);
        }
    }
}
