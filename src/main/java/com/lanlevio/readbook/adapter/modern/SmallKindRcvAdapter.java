/*
 * Shows one row per ModernResponseBean.SmallKindsBean, with its remark as title, its commendDepict
 * as subtitle and its cover handed to ImageLoader. Unlike the section adapters there is no header,
 * so row p reads element p. A tap passes the bean's type, book id, commendDepict and commendHref
 * to BannerUtils.bannerClickJump.
 */
package com.lanlevio.readbook.adapter.modern;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lanlevio.readbook.utils.BannerUtils;
import com.core.tool.image.ImageLoader;

import java.util.List;

public class SmallKindRcvAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private List<?> data;

    public SmallKindRcvAdapter(Context context, List<?> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_origina_kind, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each element must be a SmallKindsBean; the cast throws ClassCastException otherwise.
        final ModernResponseBean.SmallKindsBean smallKindsBean = (ModernResponseBean.SmallKindsBean) data.get(position);
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.title.setText(smallKindsBean.getRemark());
        myHolder.smallTitle.setText(smallKindsBean.getCommendDepict());
        // The cover is loaded through ImageLoader.get() rather than Glide, given the context, the
        // target view and the cover value.
        ImageLoader.get().display(context, myHolder.bookSrc, smallKindsBean.getCover());
        myHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns each value into a String, so a null href or
                // description arrives as the text null.
                BannerUtils.bannerClickJump(context, smallKindsBean.type, smallKindsBean.getBookId() + "", smallKindsBean.getCommendDepict() + "", smallKindsBean.commendHref + "");
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null check here: data must be set before the RecyclerView asks for a count, and an
        // empty list gives no rows.
        return data.size();
    }

    /**
     * Caches the two text views, the cover image and the clickable root once per inflated row.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView smallTitle;
        LinearLayout rootView;
        ImageView bookSrc;

        public MyHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_right_girl_title);
            smallTitle = view.findViewById(R.id.tv_right_girl_small);
            bookSrc = view.findViewById(R.id.bt_right_new_book);
            rootView = view.findViewById(R.id.rootView);
        }
    }
}
