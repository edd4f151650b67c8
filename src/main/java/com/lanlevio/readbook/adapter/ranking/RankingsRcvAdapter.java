/*
 * Binds book ranking entries to rows. The first three positions get medal images. A single stat
 * label shows vote count first, then love count, then score. Each row also shows a category tag,
 * title, author, a word count scaled to units of ten thousand, the description and a cover loaded
 * by Glide. Tapping a row opens BookCoverActivity with the book id. setData replaces the list, and
 * addData appends to that same list, so setData with a non-null mutable list must come first.
 */
package com.lanlevio.readbook.adapter.ranking;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.boostack.RankingResponseBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

/***
 * 精选排行榜
 */
public class RankingsRcvAdapter extends BaseRecyclerViewAdapter<RankingsRcvAdapter.MyHolder> {
    /**
     * Held by reference. addData appends into it directly.
     */
    private List<RankingResponseBean.RankingsBean> category2List;
    private int mCodeValue;
    /**
     * Divisor used to show large counts in units of ten thousand.
     */
    private int tenThousand = 10000;
    /**
     * Keeps one decimal and at least one integer digit. For example, 12345 / 10000 = 1.2345 is
     * shown as "1.2".
     */
    private final DecimalFormat fnum = new DecimalFormat("##0.0");

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_jingxuan_ranking, viewGroup, false);
        return new MyHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final RankingResponseBean.RankingsBean rankingsBean = category2List.get(position);
        // Recycled holders may still show a medal, so rows below the top three must hide it
        // explicitly.
        if (position == 0) {
            holder.topImage.setVisibility(View.VISIBLE);
            holder.topImage.setImageResource(R.drawable.ranking_list_button_prizeone_default);
        } else if (position == 1) {
            holder.topImage.setVisibility(View.VISIBLE);
            holder.topImage.setImageResource(R.drawable.ranking_list_button_prizetwo_default);
        } else if (position == 2) {
            holder.topImage.setVisibility(View.VISIBLE);
            holder.topImage.setImageResource(R.drawable.ranking_list_button_prizethree_default);
        } else {
            holder.topImage.setVisibility(View.GONE);
        }
        String bestTicketNum = rankingsBean.getVoteNum();
        String flowerNum = rankingsBean.getLoveNum();
        String score = rankingsBean.getScore();
        // The label is hidden only when all three values are empty. Otherwise exactly one of them
        // is shown, in priority order.
        if (TextUtils.isEmpty(bestTicketNum) && TextUtils.isEmpty(flowerNum)&& TextUtils.isEmpty(score)) {
            //不显示
            holder.piaoNum.setVisibility(View.GONE);
        } else {
            holder.piaoNum.setVisibility(View.VISIBLE);
            // Text color, background and drawable are reset because a recycled view may still
            // carry score styling.
            if (!TextUtils.isEmpty(bestTicketNum)) {
                //显示 票数
                holder.piaoNum.setTextColor(holder.piaoNum.getResources().getColor(R.color.c_666666));
                holder.piaoNum.setBackground(null);
                holder.piaoNum.setText(rankingsBean.getVoteNum() + "票");
                holder.piaoNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else if (!TextUtils.isEmpty(flowerNum)) {
                //显示 爱心
                holder.piaoNum.setTextColor(holder.piaoNum.getResources().getColor(R.color.c_666666));
                holder.piaoNum.setBackground(null);
                holder.piaoNum.setText("" + rankingsBean.getLoveNum());
                // The love count is shown with a heart drawable at the end side and no unit text.
                holder.piaoNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.yousheng_xin, 0);
            }else  if (!TextUtils.isEmpty(score)) {
                // Scores up to 10 get orange text on a bordered background, and larger scores are
                // plain. parseFloat throws NumberFormatException on text that is not numeric.
                if (  Float.parseFloat(rankingsBean.getScore()) <= 10) {
                    holder.piaoNum.setTextColor(holder.piaoNum.getResources().getColor(R.color.c_f5a623));
                    holder.piaoNum.setBackground(holder.piaoNum.getResources().getDrawable(R.drawable.rect_bg_22f79328_broder_f79328));
                } else {
                    holder.piaoNum.setTextColor(holder.piaoNum.getResources().getColor(R.color.c_666666));
                    holder.piaoNum.setBackground(null);
                }
                // A score of 25000 becomes 2.5, shown as "2.5" followed by the ten-thousand string
                // and "分".
                if (Float.parseFloat(rankingsBean.getScore()) > 9999) {
                    float score1 = Float.parseFloat(rankingsBean.getScore()) / tenThousand;
                    holder.piaoNum.setText(fnum.format(score1) + holder.piaoNum.getContext().getString(R.string.tenThousand)+"分");
                } else {
                    holder.piaoNum.setText(rankingsBean.getScore()+"分");
                }
                holder.piaoNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
        // The category text is read straight from the field, and the tag is hidden when it is
        // empty.
        if (TextUtils.isEmpty(rankingsBean.bookTypeCh)) {
            holder.tv_detail_category.setVisibility(View.GONE);
        } else {
            holder.tv_detail_category.setVisibility(View.VISIBLE);
            holder.tv_detail_category.setText(rankingsBean.bookTypeCh);
        }
        holder.tvBookName.setText(rankingsBean.getBookName());
        holder.tvBookAuthor.setText(rankingsBean.getBookAuthor());
        // Uses the same scaling as the score. For example, 123456 becomes "12.3" plus the
        // ten-thousand string. A null or empty word count shows "0".
        if (rankingsBean.getWordNum()!=null &&!TextUtils.isEmpty(rankingsBean.getWordNum())) {
            if (Float.parseFloat(rankingsBean.getWordNum()) > 9999) {
                float wordNum = Float.parseFloat(rankingsBean.getWordNum()) / tenThousand;
                holder.tvWordNum.setText(fnum.format(wordNum) + holder.tvWordNum.getContext().getString(R.string.tenThousand));
            } else {
                holder.tvWordNum.setText(rankingsBean.getWordNum());
            }
        } else {
            holder.tvWordNum.setText("0");
        }
        holder.tvBookDesc.setText(rankingsBean.getBookIntroduce());
        // The cover is loaded with the application context instead of the row's context.
        Glide.with(MyApp.getInstance()).load(rankingsBean.getCover()).into(holder.ivRankingSrc);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Concatenating with "" turns the book id into the String that startMe receives.
                BookCoverActivity.startMe(holder.rootView.getContext(), rankingsBean.getBookId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return category2List == null ? 0 : category2List.size();
    }

    public void setData(List<RankingResponseBean.RankingsBean> datas) {
        this.category2List = datas;
    }

    /**
     * Throws NullPointerException if no list was set, and does not refresh any rows.
     */
    public void addData(List<RankingResponseBean.RankingsBean> datas) {
        category2List.addAll(datas);
    }

    public void setCodeValue(final int mCodeValue) {
        this.mCodeValue = mCodeValue;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvBookName;
        TextView piaoNum;
        TextView tvBookAuthor;
        TextView tvWordNum;
        TextView tvBookDesc;
        ImageView ivRankingSrc;
        TextView tv_detail_category;
        //排行榜前三名显示的icon
        ImageView topImage;
        LinearLayout rootView;
        TextView tagTextView;

        public MyHolder(View itemView) {
            super(itemView);
            tvBookName = (TextView) itemView.findViewById(R.id.tv_book_name);
            piaoNum = (TextView) itemView.findViewById(R.id.piaoNum);
            tvBookAuthor = (TextView) itemView.findViewById(R.id.tv_book_author);
            tvWordNum = (TextView) itemView.findViewById(R.id.tv_word_num);
            tvBookDesc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            ivRankingSrc = (ImageView) itemView.findViewById(R.id.iv_ranking_img);
            tv_detail_category = (TextView) itemView.findViewById(R.id.tv_detail_category);
            topImage = (ImageView) itemView.findViewById(R.id.topImage);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            tagTextView = (TextView) itemView.findViewById(R.id.tagTextView);

        }
    }
}
