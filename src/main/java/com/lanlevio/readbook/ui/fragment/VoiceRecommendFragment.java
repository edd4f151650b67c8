/*
 * Lists the recommended titles of the item held by the hosting VoiceCoverActivity. Each row shows
 * a cover, a name, an anchor, tags and an introduction, and a tap opens that title's
 * VoiceCoverActivity page. onAttach keeps the host, onViewCreated takes the bean from it and hands
 * its recommend list to the adapter, and the adapter binds rows on demand. Tag text is split on
 * commas: a single tag goes into one label, and several tags become separate styled labels in a
 * row container that is cleared on each bind.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.core.tool.image.ImageLoader;

import java.util.List;

public class VoiceRecommendFragment extends Fragment {

    private VoiceCoverActivity mContext;
    private RecyclerView recyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VoiceCoverActivity; it supplies the bean and is the context for image
        // loading and for the new label views.
        mContext = (VoiceCoverActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (VoiceCoverActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, so the root keeps its layout parameters
        // and the fragment manager adds it.
        return LayoutInflater.from(mContext).inflate(R.layout.item_recycler_norefresh2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.id_stickynavlayout_innerscrollview);

        VoiceCoverBean voiceCoverBean = mContext.getVoiceCoverBean();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL));
        // A null recommend list is accepted; getItemCount then reports zero rows.
        recyclerView.setAdapter(new VoiceRecommentAdapter(voiceCoverBean.recommend));

    }


    class VoiceRecommentAdapter extends RecyclerView.Adapter<VoiceRecommentViewHolder> {
        List<VoiceCoverBean.RecommendBean> mList;

        public VoiceRecommentAdapter(List<VoiceCoverBean.RecommendBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public VoiceRecommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives each row the list's layout parameters
            // and leaves adding the row to RecyclerView.
            return new VoiceRecommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grate_mode_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceRecommentViewHolder holder, int position) {
            //添加空布局
            if (position == mList.size()) {
                holder.iv_dashen_img.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                holder.tv_book_name.setText("");
                holder.tv_book_author.setText("");
                holder.tv_book_grade.setVisibility(View.INVISIBLE);
                holder.tv_detail_category.setVisibility(View.INVISIBLE);
                holder.tv_book_desc.setText("");
                return;
            }

            // Final because the click listener below captures it.
            final VoiceCoverBean.RecommendBean recommendBean = mList.get(position);
            ImageLoader.get().display(mContext, holder.iv_dashen_img, recommendBean.cover);
            holder.tv_book_name.setText(recommendBean.bookName);
            // Expects authorList to hold at least one author; only the first is shown, after the
            // anchor label text.
            holder.tv_book_author.setText(getString(R.string.anchor)+recommendBean.authorList.get(0).authorName);
            // The grade label is hidden on every bound row.
            holder.tv_book_grade.setVisibility(View.INVISIBLE);

            // Example: "A, B" splits into "A" and " B", which become two labels reading "A" and
            // "B". A tag with no comma gives one element and takes the single-label branch.
            String[] strings = recommendBean.tag.split(",");
            if (strings.length <= 1) {
                holder.tv_detail_category.setVisibility(View.VISIBLE);
                holder.tv_detail_categoryLL.setVisibility(View.GONE);
                holder.tv_detail_category.setText(recommendBean.tag+"");
            } else {
                holder.tv_detail_category.setVisibility(View.GONE);
                holder.tv_detail_categoryLL.setVisibility(View.VISIBLE);
                // Rows are recycled, so labels added for an earlier item are removed before the
                // new ones are added.
                holder.tv_detail_categoryLL.removeAllViews();
                for (String string : strings) {
                    TextView textView = new TextView(mContext);
                    textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                    textView.setBackground(getResources().getDrawable(R.drawable.rect_bg_touming_broder_bd84ef));
                    textView.setText(string.trim());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 10dp right gap separates labels; the dp value passes through
                    // ScreenUtils.convertDpToPixel and is truncated to int.
                    layoutParams.setMargins(0,0, (int) ScreenUtils.convertDpToPixel(mContext,10),0);
                    textView.setLayoutParams(layoutParams);
                    // 5dp left and right padding with 10sp text keeps each label compact inside
                    // its bordered background.
                    textView.setPadding((int) ScreenUtils.convertDpToPixel(mContext,5),0,(int) ScreenUtils.convertDpToPixel(mContext,5),0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    holder.tv_detail_categoryLL.addView(textView);
                }
            }

            holder.tv_book_desc.setText(recommendBean.introduce);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another VoiceCoverActivity for the tapped title's bookId in
                    // positive_type mode, the same mode BannerUtils uses for voice banners.
                    VoiceCoverActivity.startMe(mContext,recommendBean.bookId+"",VoiceCoverActivity.positive_type);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows; otherwise there is one row per recommendation.
            return mList != null ? 0 + mList.size() : 0;
        }



    }

    class VoiceRecommentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dashen_img;
        TextView tv_book_name;
        TextView tv_book_author;
        TextView tv_detail_category;
        TextView tv_book_grade;
        TextView tv_book_desc;
        LinearLayout rootView;
        LinearLayout tv_detail_categoryLL;

        public VoiceRecommentViewHolder(View itemView) {
            super(itemView);
            iv_dashen_img = itemView.findViewById(R.id.iv_dashen_img);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_book_author = itemView.findViewById(R.id.tv_book_author);
            tv_detail_category = itemView.findViewById(R.id.tv_detail_category);
            tv_book_grade = itemView.findViewById(R.id.tv_book_grade);
            tv_book_desc = itemView.findViewById(R.id.tv_book_desc);
            rootView = itemView.findViewById(R.id.rootView);
            tv_detail_categoryLL = itemView.findViewById(R.id.tv_detail_categoryLL);
        }
    }


}
