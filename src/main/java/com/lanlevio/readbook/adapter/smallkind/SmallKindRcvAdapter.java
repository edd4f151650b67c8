/*
 * Lists book type names with a single highlighted selection. Binding colors the row at
 * selectedItemPosition. A click moves the selection, rebinds the new row and the previous one,
 * records the new one as previous and reports the position to OnItemClick. Each time position 0 is
 * bound, its text view is passed to the FirstView callback.
 */
package com.lanlevio.readbook.adapter.smallkind;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;

import java.util.List;

public class SmallKindRcvAdapter extends BaseRecyclerViewAdapter<SmallKindRcvAdapter.MyHolder> {

    private List<SmallKindResponseBean.BookTypeBean> list;
    /**
     * Both positions start at 0, so the first type is highlighted at the start.
     */
    private int selectedItemPosition;
    /**
     * Only clicks update this value.
     */
    private int preSelectPosition;
    private OnItemClick onItemClick;
    private FirstView firstView;
    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Only stores the index. The caller has to refresh rows for the change to show.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }

    public SmallKindRcvAdapter(List<SmallKindResponseBean.BookTypeBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_small_kind, viewGroup, false);
        return new MyHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final Context context = holder.tvBookType.getContext();
        // Called on every bind of position 0, including rebinds after scrolling or
        // notifyItemChanged.
        if (position==0&&firstView!=null){
            firstView.setFirstView(holder.tvBookType);
        }
        if (position == selectedItemPosition) {
            holder.tvBookType.setTextColor(context.getResources().getColor(R.color.c_bd84ef));
        } else {
            holder.tvBookType.setTextColor(context.getResources().getColor(R.color.c_666666));
        }

        holder.tvBookType.setText(list.get(position).codeName);
        holder.tvBookType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with row 2 selected, clicking row 5 rebinds rows 5 and 2 and then
                // records 5 as the previous row. The position used is the one captured when the
                // row was bound.
                selectedItemPosition = position;
                notifyItemChanged(selectedItemPosition);
                notifyItemChanged(preSelectPosition);
                preSelectPosition = position;
                // The listener is optional, and the selection changes even without one.
                if (onItemClick != null) onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<SmallKindResponseBean.BookTypeBean> list) {
        this.list = list;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public interface FirstView{
       void setFirstView(View textView);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setFirstView(FirstView firstView) {
        this.firstView = firstView;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvBookType;

        public MyHolder(View itemView) {
            super(itemView);
            tvBookType = (TextView) itemView.findViewById(R.id.tv_bookType);
        }
    }
}
