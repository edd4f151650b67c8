/*
 * Shows ranking names as a list of text items and highlights one of them as selected. While
 * rankTypeValue is non-empty, it picks the highlight by matching each item's ranking value during
 * binding. Otherwise the stored position CLICK_FLAG picks it. A click on a row that is not
 * highlighted clears rankTypeValue, moves CLICK_FLAG there, stores the row's ranking value in
 * CODE_VALUE and passes it to rcvItemClickListener. Callers can read CODE_VALUE back through
 * getCodeValue.
 */
package com.lanlevio.readbook.adapter.ranking;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.boostack.RankingResponseBean;

import java.util.List;

public class RankingNameRcvAdapter extends BaseRecyclerViewAdapter<RankingNameRcvAdapter.MyHolder> {
    private List<?> categoryList;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted when no
     * rankTypeValue is given.
     */
    private int CLICK_FLAG = 0;
    /**
     * Ranking value of the most recently clicked row. It stays "1" until the first click.
     */
    private String CODE_VALUE = "1";
    /**
     * Preset ranking value from setData(list, value). While non-empty it takes precedence over
     * CLICK_FLAG when choosing the highlight.
     */
    private String rankTypeValue;

    public RankingNameRcvAdapter(List<?> categoryList) {
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.
                from(MyApp.getInstance()).
                inflate(R.layout.item_categroy_choiceness_ranking, viewGroup, false);
        return new MyHolder(root);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Every list element must be a RankingsNameBean. Any other type throws ClassCastException
        // here.
        RankingResponseBean.RankingsNameBean categoryBean = (RankingResponseBean.RankingsNameBean) categoryList.get(position);
        if (TextUtils.isEmpty(rankTypeValue)) {
            if (CLICK_FLAG == position) {
                holder.tvCategory.setTextColor(MyApp.getInstance().getResources().getColor(R.color.c_bd84ef));
            } else {
                holder.tvCategory.setTextColor(MyApp.getInstance().getResources().getColor(R.color.c_666666));
            }
        } else {
            // A match also moves CLICK_FLAG, so a later click on this row is ignored. For example,
            // value "3" found at position 2 sets CLICK_FLAG to 2.
            if (rankTypeValue.equals(categoryBean.getRankingVal())) {
                CLICK_FLAG = position;
                holder.tvCategory.setTextColor(MyApp.getInstance().getResources().getColor(R.color.c_bd84ef));
            } else {
                holder.tvCategory.setTextColor(MyApp.getInstance().getResources().getColor(R.color.c_666666));
            }
        }
        holder.tvCategory.setText(categoryBean.getRankingName());
        holder.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Without a listener a click changes nothing, not even the selection state.
                if (null != rcvItemClickListener) {
                    // Clicking the row that is already highlighted does nothing. Clearing
                    // rankTypeValue makes later binds fall back to CLICK_FLAG. The adapter itself
                    // does not rebind rows, so the new highlight appears only once the list is
                    // bound again.
                    if (CLICK_FLAG != position) {
                        rankTypeValue = "";
                        CLICK_FLAG = position;
                        CODE_VALUE = ((RankingResponseBean.RankingsNameBean) categoryList.get(position)).getRankingVal();
                        rcvItemClickListener.onRcvItemClick(v, position, CODE_VALUE, 0);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categoryList == null ? 0 : categoryList.size();
    }

    public void setData(List list) {
        this.categoryList = list;
    }

    /**
     * Replaces the list and the preset value together, without refreshing any rows.
     */
    public void setData(List list, String rankTypeValue) {
        this.categoryList = list;
        this.rankTypeValue = rankTypeValue;
    }

    public String getCodeValue() {
        return CODE_VALUE;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        public MyHolder(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_categroy);
        }
    }

}
