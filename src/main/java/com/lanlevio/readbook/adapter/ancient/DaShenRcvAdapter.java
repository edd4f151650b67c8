/*
 * Shows a header with a caller-supplied title above at most three recommended books from the
 * ancient-books response. getItemCount caps rows at four, so list elements beyond index 2 are
 * never bound. Each book row shows name, author and cover, plus a tag icon when the book has an
 * audio id. Tapping a row opens BookCoverActivity for that book id.
 */
package com.lanlevio.readbook.adapter.ancient;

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
import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大神推荐数据展示，最多显示三本书
 */
public class DaShenRcvAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List data;
    public int ADAPTER_TYPE;
    /**
     * Header text set through setTitle; since it is prefixed with an empty string when bound, a
     * title that was never set shows as the text null.
     */
    private String title;

    /**
     * Stores the title without refreshing, so it must be set before the header binds or followed
     * by a notify call.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;

    public DaShenRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header uses the shared title layout; book rows use item_limit_free_detail, whose
        // holder also needs tagImageView and rootView.
        if (viewType == TEXT_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grate_mode_text, parent, false);
            return new TextTiltHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_free_detail, parent, false);
            return new ImageHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextTiltHolder) {
            TextTiltHolder textHolder = (TextTiltHolder) holder;
            // Only the ll container is hidden here, because this header holder has no llMore view.
            textHolder.tvModeTitle.setText("" + title);
            textHolder.ll.setVisibility(View.GONE);

        } else if (holder instanceof ImageHolder) {
            // Offset by one for the header; the row cap keeps the index between 0 and 2.
            AncientResponseBean.DashenBean dashenBean = (AncientResponseBean.DashenBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;

            imageHolder.tvTitle.setText(dashenBean.getBookName());
            // Concatenation turns a null author into the text null rather than an empty view.
            imageHolder.tvTitleSmall.setText("" + dashenBean.getBookAuthor());
            // The tag icon appears only when audioId is non-zero; 0 hides it.
            imageHolder.tagImageView.setVisibility(dashenBean.audioId == 0 ? View.GONE : View.VISIBLE);
            Glide.with(context).load(dashenBean.getCover()).into(imageHolder.ivImg);

            // A new listener is set on every bind, replacing the old one, so a recycled row opens
            // the book it now shows.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The book id is passed to BookCoverActivity as a string.
                    BookCoverActivity.startMe(context, "" + dashenBean.getBookId());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows. More than three books gives 4 rows, the header plus three; with
        // 5 books, positions 1 to 3 read elements 0 to 2. An empty list gives 1 row, the header
        // alone.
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
        // Position 0 is the header; every other position is a book.
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    /**
     * Holder for the header row; it holds only the title and the container hidden on bind.
     */
    static class TextTiltHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout ll;

        public TextTiltHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }

    /**
     * Holder for a book row; rootView is the ConstraintLayout that receives the open-book click.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg;
        ImageView tagImageView;
        ConstraintLayout rootView;

        public ImageHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitleSmall = view.findViewById(R.id.tv_title_small);
            ivImg = view.findViewById(R.id.iv_img);
            tagImageView = view.findViewById(R.id.tagImageView);
            rootView = view.findViewById(R.id.rootView);
        }
    }
}
