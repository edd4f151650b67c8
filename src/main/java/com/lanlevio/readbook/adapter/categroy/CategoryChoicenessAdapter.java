package com.lanlevio.readbook.adapter.categroy;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.AllClassBean;

import java.util.List;

/**
 * Left column of the category screen: the top-level types (sixType). The tapped type is
 * highlighted (the first one until a tap) and its code reaches the listener with tag 0.
 */
public class CategoryChoicenessAdapter extends BaseRecyclerViewAdapter<CategoryChoicenessAdapter.MyHolder> {
    private List<AllClassBean.SixTypeBean> categoryList;
    /**
     * Index of the highlighted type; it starts at 0, so the first type is highlighted before any
     * tap.
     */
    private int CLICK_FLAG = 0;

    public CategoryChoicenessAdapter(List<AllClassBean.SixTypeBean> categoryList) {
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

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        AllClassBean.SixTypeBean sixTypeBean = categoryList.get(position);
        if (CLICK_FLAG == position) {
            holder.tvCategory.setTextColor(MyApp.getInstance().getResources().getColor(R.color.c_bd84ef));
        } else {
            holder.tvCategory.setTextColor(MyApp.getInstance().getResources().getColor(R.color.c_666666));
        }
        holder.tvCategory.setText(sixTypeBean.typeName);
        holder.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the highlighted type does nothing, and without a listener the highlight
                // does not move either.
                if (null != rcvItemClickListener && CLICK_FLAG != position) {
                    CLICK_FLAG = position;
                    // A full refresh repaints both the old and the new highlighted rows.
                    notifyDataSetChanged();
                    // getCodeValue is read after CLICK_FLAG changes, so it returns the tapped
                    // type's code.
                    rcvItemClickListener.onRcvItemClick(v, position, getCodeValue(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    /**
     * Does not refresh the list; the caller must notify.
     */
    public void setData(List<AllClassBean.SixTypeBean> list) {
        this.categoryList = list;
        // A new list may be shorter than the old one; the highlight then goes back to the first.
        if (list == null || CLICK_FLAG >= list.size()) {
            CLICK_FLAG = 0;
        }
    }

    /**
     * The code of the highlighted type, or "" while there are no types.
     */
    public String getCodeValue() {
        if (categoryList == null || categoryList.isEmpty()) {
            return "";
        }
        // Appending "" gives a String whatever typeVal's type is.
        return categoryList.get(CLICK_FLAG).typeVal + "";
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;

        public MyHolder(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_categroy);
        }
    }
}
