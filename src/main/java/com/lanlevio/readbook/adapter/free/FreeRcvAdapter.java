/*
 * Turns a list of book entries into RecyclerView rows, all inflated from one detail layout and
 * held by ImageHolder. onBindViewHolder casts the element at the row's position to
 * AncientResponseBean.EditorBean, copies its name, author, score, category and description into
 * text views, then has Glide load its cover. The adapter keeps the caller's list by reference, and
 * setData only swaps that reference, so refreshing the view is left to the caller.
 */
package com.lanlevio.readbook.adapter.free;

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
import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists a book entry per row. Row position p shows data element p, so the item count matches
 * the number of elements the list holds.
 */
public class FreeRcvAdapter extends BaseRecyclerViewAdapter {
    /**
     * Context that Glide ties its image requests to in onBindViewHolder.
     */
    private Context context;
    /**
     * Every element must be an AncientResponseBean.EditorBean, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    private List<?> data;

    public FreeRcvAdapter(Context context,List data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_detail, viewGroup, false);
        // The view type i is not read, so every row gets the same holder and onBindViewHolder can
        // cast without a check.
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions match the rows counted in getItemCount: position 0 reads element 0.
        AncientResponseBean.EditorBean editorBean = (AncientResponseBean.EditorBean) data.get(position);
        ImageHolder imageHolder = (ImageHolder) holder;
        imageHolder.tvBookName.setText(editorBean.getBookName());
        imageHolder.tvBookAuthor.setText(editorBean.getBookAuthor());
        // Appending an empty string turns the score into a String, so the CharSequence form of
        // setText is the one called.
        imageHolder.tvBookGrade.setText(editorBean.getAverageScore()+"");

        imageHolder.tvBookDetailCategory.setText(editorBean.getBookTypeCh());
        imageHolder.tvBookDesc.setText(editorBean.getCommendDepict());
        Glide.with(context).load(editorBean.getCover()).into(imageHolder.ivDashen);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all.
        if(data==null||data.size()==0){
            return 0;
        }else {
            return data.size();
        }
    }

    /**
     * Looks up the six row views once per inflated layout, so binding does not search the view
     * tree again.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookGrade;
        TextView tvBookDetailCategory;
        TextView tvBookDesc;
        ImageView ivDashen;

        public ImageHolder(View view) {
            super(view);
            ivDashen = view.findViewById(R.id.iv_dashen_img);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvBookAuthor = view.findViewById(R.id.tv_book_author);
            tvBookGrade = view.findViewById(R.id.tv_book_grade);
            tvBookDetailCategory = view.findViewById(R.id.tv_detail_category);
            tvBookDesc = view.findViewById(R.id.tv_book_desc);
        }
    }

    //文案
    static class TextTimeHolder extends RecyclerView.ViewHolder {
        TextView tvModeTitle;
        LinearLayout ll;

        public TextTimeHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_new);
            tvModeTitle = view.findViewById(R.id.tv_mode_title);
        }
    }
}
