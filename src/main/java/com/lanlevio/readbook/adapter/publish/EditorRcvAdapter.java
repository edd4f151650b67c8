/*
 * Lists EditorBean books under a title row in a RecyclerView. Position 0 always gets the header
 * layout with the setTitle text, and every other position gets a cover card built from data at
 * position minus one. The row count is capped at the header plus six books. Each card opens
 * BookCoverActivity for its book id when tapped. Data and title are plain fields read only while
 * binding, so changes appear only after the list rebinds.
 */
package com.lanlevio.readbook.adapter.publish;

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
import com.lanlevio.readbook.bean.boostack.PublishResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class EditorRcvAdapter extends BaseRecyclerViewAdapter {
    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;
    private Context context;
    /**
     * Each element is cast to PublishResponseBean.EditorBean in onBindViewHolder, so a list of any
     * other type fails at bind time.
     */
    private List data;
    public int ADAPTER_TYPE;
    private String title = "";

    public EditorRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Stores the value only, so a header that is already on screen keeps its old text until it is
     * bound again.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 有了viewType, 就可以根据viewType来进行不同的操作了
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
            textHolder.tvModeTitle.setText(title);
            // Hides the ll_new container on every header bind, so only the title text stays
            // visible.
            textHolder.ll.setVisibility(View.GONE);
        } else if (holder instanceof ImageHolder) {
            // Shifts the position back by one for the header: position 1 reads data.get(0), and
            // position 6 reads data.get(5).
            final PublishResponseBean.EditorBean editorBean = (PublishResponseBean.EditorBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvTitle.setText(editorBean.getBookName());
            imageHolder.tvTitleSmall.setText(editorBean.getBookTypeCh());
            // Glide loads the cover into the card's image view, keyed to the adapter's stored
            // context rather than the parent view's.
            Glide.with(context).load(editorBean.getCover()).into(imageHolder.ivImg);

            // Rebound each time so that a recycled card points at its current EditorBean.
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookCoverActivity.startMe(context, editorBean.getBookId());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null gives 0 rows, and an empty list still gives 1 row, the header with no books.
        if (null == data) {
            return 0;
        } else if (data.size() > 6) {
            return 7;
        }
        return data.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, and every other row is a book card.
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTitleSmall;
        ImageView ivImg;
        ConstraintLayout rootView;

        public ImageHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitleSmall = view.findViewById(R.id.tv_title_small);
            ivImg = view.findViewById(R.id.iv_img);
            rootView = view.findViewById(R.id.rootView);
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

}
