/*
 * Fills a list with one title row followed by book rows, where row n shows element n-1 of data.
 * getItemCount caps the book rows at mSize and adds one row for the title, and getItemViewType
 * makes position 0 the only title row. Each book row loads its cover with Glide and opens
 * BookCoverActivity with its book id when tapped. setTitle and setData only replace fields, so the
 * caller must refresh the list afterwards.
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
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Weighted picks of the ancient-style channel: a title row, then at most mSize (3) books, each
 * opening its book cover page.
 */
public class WeightRcvAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type of the title row, used only at position 0.
     */
    public static final int TEXT_TOP = 0;
    /**
     * View type of every row after the title.
     */
    public static final int IMG_BOT = 1;

    /**
     * Stays empty until setTitle is called, so the title row shows blank text until then.
     */
    private String title = "";
    private Context context;
    /**
     * Untyped list; each element is cast to AncientResponseBean.WeightBean when bound.
     */
    private List<?> data;
    private int mSize = 3;

    public WeightRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Does not notify the adapter; the title row changes only after the caller refreshes.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Does not notify the adapter; rows change only after the caller refreshes.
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
            TextTimeHolder textTimeHolder = (TextTimeHolder) holder;
            textTimeHolder.tvModeTitle.setText(title);
        } else if (holder instanceof ImageHolder) {
            // The minus one skips the title row, so position 1 shows data.get(0).
            final AncientResponseBean.WeightBean weightBean = (AncientResponseBean.WeightBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvBookName.setText(weightBean.getBookName());
            imageHolder.tvBookAuthor.setText(weightBean.getBookAuthor());
            // The average score is shown with the 分 suffix.
            imageHolder.tvBookGrade.setText(weightBean.getAverageScore() + "分");
            imageHolder.tvBookDetailCategory.setText(weightBean.getBookTypeCh());
            imageHolder.tvBookDesc.setText(weightBean.getCommendDepict());
            // Glide loads the cover into the image view, tied to this adapter's context.
            Glide.with(context).load(weightBean.getCover()).into(imageHolder.ivDashen);

            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The book id is passed to the cover page in its string form.
                    BookCoverActivity.startMe(context, "" + weightBean.getBookId());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // With no data the title row is hidden too, so the list shows nothing.
        if (null == data || data.size() == 0) {
            return 0;
        } else if (data.size() > mSize) {
            return mSize +1;
        }
        // Otherwise every book gets a row, so 2 books give 3 rows.
        return data.size() + 1;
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
        TextView tvBookName, tvBookAuthor, tvBookGrade, tvBookDetailCategory, tvBookDesc;
        ImageView ivDashen;
        LinearLayout rootView;

        public ImageHolder(View view) {
            super(view);
            ivDashen = view.findViewById(R.id.iv_dashen_img);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvBookAuthor = view.findViewById(R.id.tv_book_author);
            tvBookGrade = view.findViewById(R.id.tv_book_grade);
            tvBookDetailCategory = view.findViewById(R.id.tv_detail_category);
            tvBookDesc = view.findViewById(R.id.tv_book_desc);
            rootView = view.findViewById(R.id.rootView);
        }
    }

    static class TextTimeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvModeTitle;

        public TextTimeHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }

    }


}
