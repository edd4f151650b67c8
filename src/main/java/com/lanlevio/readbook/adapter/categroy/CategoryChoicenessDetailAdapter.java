/*
 * Binds each kind in kindList to a grid cell: the cell shows the kind's name and loads its image
 * through BmsgImageLoader with a default drawable. On a click, typeName is written before
 * rcvItemClickListener is called, so the listener can read typeName and get the tapped kind.
 * setData replaces the list without refreshing it.
 */
package com.lanlevio.readbook.adapter.categroy;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;
import com.lanlevio.readbook.bean.AllClassBean;
import com.lanlevio.readbook.utils.BmsgImageLoader;

import java.util.List;

/**
 * Right grid of the category screen: the kinds of the chosen type (kindType), picture over name.
 * A tap keeps the kind's name in typeName and hands its book type to the listener with tag 1.
 */
public class CategoryChoicenessDetailAdapter extends BaseRecyclerViewAdapter<CategoryChoicenessDetailAdapter.MyHolder> {
    private List<AllClassBean.KindTypeBean> kindList;

    /**
     * Name of the kind tapped last.
     */
    public String typeName;

    public CategoryChoicenessDetailAdapter(List<AllClassBean.KindTypeBean> kindList) {
        this.kindList = kindList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_categroy_choiceness_right, viewGroup, false);
        return new MyHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final AllClassBean.KindTypeBean kindTypeBean = kindList.get(position);
        // The concatenation shows a null kind name as the text null instead of failing.
        holder.textView.setText(kindTypeBean.kindType + "");
        // The image value is turned into a string in the same way before it is loaded.
        BmsgImageLoader.showImage(holder.itemView.getContext(), kindTypeBean.image + "", holder.imageView, R.drawable.default_image_300_434);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeName changes only when a listener is set, and it changes before the listener
                // is called, so the listener sees the new name.
                if (null != rcvItemClickListener) {
                    typeName = kindTypeBean.kindType;
                    // The book type goes out as a string with tag 1, which tells it apart from the
                    // tag 0 sent by the type column.
                    rcvItemClickListener.onRcvItemClick(v, position, kindTypeBean.bookType + "", 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells.
        return kindList == null ? 0 : kindList.size();
    }

    /**
     * Only the list is swapped; the caller notifies the adapter so the cells change.
     */
    public void setData(List<AllClassBean.KindTypeBean> list) {
        this.kindList = list;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_categroy2_src);
            textView = (TextView) itemView.findViewById(R.id.tv_categroy2_modul);
        }
    }
}
