/*
 * Shows at most six ModernResponseBean.IntegralWorksBean books under a header row. Row 0 holds the
 * title and an ll_new control; book rows read element position - 1 and open BookCoverActivity with
 * the book id when clicked. Tapping the control, when the list has more than six books, rotates
 * the held list in place by six and rebinds all rows so other books move into view; otherwise a
 * noMoreData toast appears. Because the list is kept by reference, the rotation reorders the very
 * list the caller passed in or set.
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
import com.lanlevio.readbook.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class IntegralWorksRcvAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private String title;
    private List<?> data;

    public static final int TEXT_TOP = 0;
    public static final int IMG_BOT = 1;

    public void setTitle(String title) {
        this.title = title;
    }

    public IntegralWorksRcvAdapter(Context context, List data) {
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextTiltHolder) {
            TextTiltHolder textTiltHolder = (TextTiltHolder) holder;
            textTiltHolder.tvModeTitle.setText(title + "");
            // The handler reads data when tapped, not when bound, so it acts on whatever list
            // setData last stored.
            textTiltHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //大于6本以上才能切换
                    if (data.size() > 6) {
                        // Each element moves from index i to (i + 6) mod size: with ten books, old
                        // index 4 lands at 0, so the visible rows change from books 0-5 to books
                        // 4-9. The list must support set, or rotate throws
                        // UnsupportedOperationException.
                        Collections.rotate(data, 6);
                        // Every visible row takes its book by index, so all of them must be
                        // rebound after the reorder.
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.noMoreData));
                    }
                }
            });
            return;
        } else if (holder instanceof ImageHolder) {
            // Position 1 maps to element 0 because row 0 is the header.
            final ModernResponseBean.IntegralWorksBean integralWorksBean = (ModernResponseBean.IntegralWorksBean) data.get(position - 1);
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.tvTitle.setText(integralWorksBean.getBookName());
            imageHolder.tvTitleSmall.setText(integralWorksBean.getBookAuthor());

            Glide.with(context).load(integralWorksBean.getCover()).into(imageHolder.ivImg);
            // Sets visibility both ways so a recycled row does not keep the tag from an earlier
            // book.
            imageHolder.tagImageView.setVisibility(integralWorksBean.audioId != 0 ? View.VISIBLE : View.GONE);
            imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric id is turned into a String by the empty-string concatenation
                    // before being handed to BookCoverActivity.
                    BookCoverActivity.startMe(context, integralWorksBean.getBookId() + "");

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            // Header plus at most six books: ten elements give 7 rows, three give 4, and an empty
            // list gives the header alone.
            return data.size() > 6 ? 6 + 1 : data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }
    }

    static class TextTiltHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout ll;

        public TextTiltHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleSmall;
        ImageView ivImg, tagImageView;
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
