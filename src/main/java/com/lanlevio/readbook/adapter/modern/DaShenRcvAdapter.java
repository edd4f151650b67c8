/*
 * Shows a titled section: row 0 is a header carrying the text from setTitle, and each later row
 * shows one ModernResponseBean.DashenBean with name, author, cover and an audio tag.
 * getItemViewType picks header or book type from the position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder tells the two apart by holder class. Clicking a book row
 * opens BookCoverActivity with that book's id as a string.
 */
package com.lanlevio.readbook.adapter.modern;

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
import com.lanlevio.readbook.bean.boostack.ModernResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class DaShenRcvAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private List<?> data;
    private String title;

    /**
     * View type for the header row; getItemViewType returns it only for position 0, and the other
     * constant marks every book row.
     */
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;


    public int ADAPTER_TYPE = TEXT_TOP;

    public DaShenRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TEXT_TOP) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_text, viewGroup, false);
            return new TextTiltHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_limit_free_detail, viewGroup, false);
            return new ImageHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextTiltHolder) {
            TextTiltHolder textTiltHolder = (TextTiltHolder) holder;
            // Concatenating with an empty string means a null title is shown as the text null
            // rather than passed to setText as null.
            textTiltHolder.tvModeTitle.setText(title + "");
            // The header's ll_new container is hidden here, while the two rotating section
            // adapters use it as a click target.
            textTiltHolder.ll.setVisibility(View.GONE);
            return;
        } else if (holder instanceof ImageHolder) {
            // The header takes position 0, so book rows are shifted by one: position 1 reads
            // element 0 and the last position, data.size(), reads the last element.
            final ModernResponseBean.DashenBean dashenBean = (ModernResponseBean.DashenBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvTitle.setText(dashenBean.getBookName());
            imageHolder.tvTitleSmall.setText(dashenBean.getBookAuthor() + "");

            Glide.with(context).load(dashenBean.getCover()).into(imageHolder.ivImg);
            // Visibility is set both ways because a recycled row may still carry the tag state of
            // the book it showed before.
            imageHolder.tagImageView.setVisibility(dashenBean.audioId != 0 ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind and captures this row's final bean, so a
            // recycled row opens the book it now shows.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookCoverActivity.startMe(context, dashenBean.getBookId() + "");

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per element: five books give six rows and an empty list
        // gives only the header; data must not be null here.
        return data.size() + 1;
    }

    ;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    static class TextTiltHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvModeTitle;

        public TextTiltHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }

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
    /**
     * Only stores the title; the header shows it the next time it is bound.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
