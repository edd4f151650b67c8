/*
 * Shows a whole book list under a title row: the first three entries appear as cover tiles, and
 * every later entry appears as a text row with name and category. getItemViewType derives the row
 * kind from position alone, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * dispatches on the holder class and reads data[position - 1] to skip the title. Every entry is
 * read as SelectedBean.DataBean.OnShelf, and tapping a tile or text row opens BookCoverActivity
 * with that book's id.
 */
package com.lanlevio.readbook.adapter;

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
import com.lanlevio.readbook.bean.boostack.SelectedBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChoReaderLikeRcvAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must hold SelectedBean.DataBean.OnShelf items; it is held by reference, and setData replaces
     * it without triggering a redraw.
     */
    private List data;
    private String title = "";

    public ChoReaderLikeRcvAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only stored; it is shown at the next bind of row 0.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List data) {
        this.data = data;
    }

    public static final int TEXT_TOP = 0; //标题
    public static final int IMG_BOT = 1; //图片
    public static final int TEXT_BOT = 2; //底部文字

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The three branches match the three values getItemViewType can return.
        if (viewType == TEXT_TOP) {
            //显示标题的rootView
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_text, viewGroup, false);
            RaderLikeTextTimeHolder textTimeHolder = new RaderLikeTextTimeHolder(rootView);
            return textTimeHolder;
        } else if (viewType == IMG_BOT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_limit_free_detail, viewGroup, false);
            return new ImageHolder(view);
        } else if (viewType == TEXT_BOT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choiceness_bottom_text, viewGroup, false);
            return new BottomTextTimeHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder class corresponds to exactly one view type, so checking the class selects
        // the row kind.
        if (holder instanceof RaderLikeTextTimeHolder) {
            //显示标题的rootView
            RaderLikeTextTimeHolder textTimeHolder = (RaderLikeTextTimeHolder) holder;
            textTimeHolder.tvModeTitle.setText(this.title);
            // The ll_new block is always hidden for this header, leaving only the title.
            textTimeHolder.ll.setVisibility(View.GONE);
        } else if (holder instanceof ImageHolder) {
            // Tiles occupy positions 1..3, so they read data[0..2].
            final SelectedBean.DataBean.OnShelf readerLikeBean = (SelectedBean.DataBean.OnShelf) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvTitle.setText(readerLikeBean.bookName);
            imageHolder.tvTitleSmall.setText(readerLikeBean.bookAuthor);
            Glide.with(context).load(readerLikeBean.cover).into(imageHolder.ivImg);

            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bookId is converted to a String by concatenation.
                    BookCoverActivity.startMe(context, (readerLikeBean.bookId + ""));
                }
            });


        } else if (holder instanceof BottomTextTimeHolder) {

            // Text rows start at position 4, so they read from data[3] onward.
            final SelectedBean.DataBean.OnShelf readerBean = (SelectedBean.DataBean.OnShelf) data.get(position - 1);
            BottomTextTimeHolder bottomTextTimeHolder = (BottomTextTimeHolder) holder;
            bottomTextTimeHolder.tvName.setText(readerBean.bookName);
            bottomTextTimeHolder.tvCategory.setText(readerBean.bookTypeCh);
            bottomTextTimeHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookCoverActivity.startMe(context, (readerBean.bookId + ""));

                }
            });


        }
    }

    /**
     * No cap here: the count is the header plus every entry, so 5 entries give 6 rows. A null or
     * empty list gives 0, with no header.
     */
    @Override
    public int getItemCount() {
        if (data != null && data.size() != 0) {
            return data.size() + 1;
        } else {
            return 0;
        }

    }

    /**
     * With 5 entries, position 0 is the title, positions 1..3 are tiles for data[0..2], and
     * positions 4..5 are text rows for data[3..4]. With 2 entries, only tiles appear, at positions
     * 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //第一行
            return TEXT_TOP;
        } else if (position > 0 && position <= 3) {
            return IMG_BOT;
        } else {
            return TEXT_BOT;
        }

    }

    /**
     * Title holder on item_grate_mode_text: ll is the ll_new block and tvModeTitle shows the
     * title.
     */
    static class RaderLikeTextTimeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvModeTitle;

        public RaderLikeTextTimeHolder(View rootView) {
            super(rootView);
            ll = (LinearLayout) rootView.findViewById(R.id.ll_new);
            tvModeTitle = (TextView) rootView.findViewById(R.id.tv_mode_title);
        }
    }

    /**
     * Tile holder on item_limit_free_detail; rootView is the child with id rootView, and it takes
     * the click.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg;

        ConstraintLayout rootView;

        public ImageHolder(View rootView) {
            super(rootView);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvTitleSmall = (TextView) rootView.findViewById(R.id.tv_title_small);
            ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
            this.rootView = (ConstraintLayout) rootView.findViewById(R.id.rootView);
        }
    }

    /**
     * Text-row holder on item_choiceness_bottom_text; its rootView child takes the click.
     */
    static class BottomTextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCategory;

        LinearLayout rootView;

        public BottomTextTimeHolder(View rootView) {
            super(rootView);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvCategory = (TextView) rootView.findViewById(R.id.tv_category);
            this.rootView = (LinearLayout) rootView.findViewById(R.id.rootView);

        }
    }


}
