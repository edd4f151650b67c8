/*
 * Shows a title row followed by up to six book cards in a RecyclerView, and ADAPTER_TYPE decides
 * which bean class the list entries are read as. getItemViewType makes position 0 the title row
 * and every later position a card. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, reading data[position - 1] because the title takes slot 0.
 * getItemCount caps the rows at seven, so list entries past the sixth are never bound. Tapping a
 * card opens BookCoverActivity with that card's book id.
 */
package com.lanlevio.readbook.adapter;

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
import com.lanlevio.readbook.bean.boostack.ChoicenessBean;
import com.lanlevio.readbook.bean.boostack.OriginaBean;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChoGrateModeRcvAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used for string resources, Glide loads and starting BookCoverActivity from the click
     * listeners.
     */
    private Context context;
    /**
     * Held by reference; setData only reassigns it, so a notify call is needed before the
     * RecyclerView redraws with a new list.
     */
    private List<?> data;
    private String title1 = "";
    private String title2 = "";
    /**
     * Chooses how cards are bound: 3 reads ChoicenessBean.DashenBean, 6 reads
     * OriginaBean.DataBean.ChangDu, and any other value reads ChoicenessBean.EditorBean. The list
     * contents must match, or the cast in onBindViewHolder throws ClassCastException. It also
     * picks the header text: 3 uses title1 and the rest use title2.
     */
    public int ADAPTER_TYPE;


    public ChoGrateModeRcvAdapter(Context context, List data, int i) {
        this.context = context;
        this.data = data;
        this.ADAPTER_TYPE = i;
    }

    /**
     * Title shown only when ADAPTER_TYPE is 3; it is read at the next bind of row 0.
     */
    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    /**
     * Title shown for every ADAPTER_TYPE other than 3.
     */
    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setData(List data) {
        this.data = data;
    }

    public static final int TEXT_TOP = 0; //标题
    public static final int IMG_BOT = 1; //图片

    /**
     * getItemViewType returns only TEXT_TOP or IMG_BOT, so every row gets either a TextTimeHolder
     * on item_grate_mode_text or an ImageHolder on item_grate_mode_detail.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TEXT_TOP) {
            //显示标题的rootView
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_text, viewGroup, false);
            TextTimeHolder textTimeHolder = new TextTimeHolder(rootView);
            return textTimeHolder;
        } else {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grate_mode_detail, viewGroup, false);
            ImageHolder imageHolder = new ImageHolder(rootView);
            return imageHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is always the title row because getItemViewType returns TEXT_TOP only there;
        // every other position holds an ImageHolder.
        if (position == 0) {
            if (ADAPTER_TYPE==3 && holder instanceof TextTimeHolder) {
                TextTimeHolder textTimeHolder = (TextTimeHolder) holder;
                // The ll_new block ends up hidden in both branches, so the title row differs
                // between types only in its text.
                textTimeHolder.ll.setVisibility(View.GONE);
                // The "" + prefix turns a null title into the text "null" rather than passing null
                // to setText.
                textTimeHolder.tvModeTitle.setText("" + title1);
            } else {
                TextTimeHolder textTimeHolder = (TextTimeHolder) holder;
                textTimeHolder.ll.setVisibility(View.VISIBLE);
                textTimeHolder.tvModeTitle.setText("" + title2);
                // This overrides the VISIBLE set two lines earlier, so the block ends hidden here
                // too.
                textTimeHolder.ll.setVisibility(View.GONE);
            }
        } else if (ADAPTER_TYPE==3) {
            // Offset by one past the title row: position 1 reads data[0], and position 6 reads
            // data[5].
            ChoicenessBean.DashenBean dashenBean = (ChoicenessBean.DashenBean) data.get(position - 1);

            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.tvBookName.setText(dashenBean.getBookName());
                imageHolder.tvBookAuthor.setText(context.getString(R.string.author) + "/" + dashenBean.getBookAuthor());
                imageHolder.tvBookGrade.setText(dashenBean.getAverageScore() + "分");
                imageHolder.tvBookDetailCategory.setText(dashenBean.getBookTypeCh());
                imageHolder.tvBookDesc.setText(dashenBean.getCommendDepict());
                // Glide loads the cover asynchronously into the recycled ImageView, replacing the
                // cover the holder showed before.
                Glide.with(context).load(dashenBean.getCover()).into(imageHolder.ivDashen);
                // A new listener is attached on each bind, so a recycled card always opens the
                // book currently bound to it.
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(context, dashenBean.getBookId());
                    }
                });
            }

        } else if (ADAPTER_TYPE==6) {
            if (holder instanceof ImageHolder) {
                final OriginaBean.DataBean.ChangDu editorBean = (OriginaBean.DataBean.ChangDu) data.get(position - 1);
                ImageHolder imageHolder = (ImageHolder) holder;
                // ChangDu fields are read directly; the "" + prefix renders a null field as the
                // text "null".
                imageHolder.tvBookName.setText("" + editorBean.bookName);
                imageHolder.tvBookAuthor.setText(context.getString(R.string.author) + "/" + editorBean.bookAuthor);
                imageHolder.tvBookGrade.setText(editorBean.averageScore + "分");
                imageHolder.tvBookDetailCategory.setText("" + editorBean.bookTypeCh);
                imageHolder.tvBookDesc.setText("" + editorBean.commendDepict);
                Glide.with(context).load(editorBean.cover).into(imageHolder.ivDashen);
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // bookId is turned into a String by concatenation before it is passed to
                        // startMe.
                        BookCoverActivity.startMe(context, editorBean.bookId + "");
                    }
                });

            }

        } else {
            //编辑推荐
            if (holder instanceof ImageHolder) {
                // Any ADAPTER_TYPE other than 3 or 6 lands here, so the list must hold
                // ChoicenessBean.EditorBean items.
                final ChoicenessBean.EditorBean editorBean = (ChoicenessBean.EditorBean) data.get(position - 1);
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.tvBookName.setText(editorBean.getBookName());
                imageHolder.tvBookAuthor.setText(context.getString(R.string.author) + "/" + editorBean.getBookAuthor());
                imageHolder.tvBookGrade.setText(editorBean.getAverageScore() + "分");
                imageHolder.tvBookDetailCategory.setText(editorBean.getBookTypeCh());
                imageHolder.tvBookDesc.setText(editorBean.getCommendDepict());
                Glide.with(context).load(editorBean.getCover()).into(imageHolder.ivDashen);
                imageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(context, editorBean.getBookId());
                    }
                });

            }
        }

    }

    /**
     * Counts the title plus at most six items: 3 entries give 4 rows and 10 entries give 7. A null
     * or empty list gives 0, so the title row disappears as well.
     */
    @Override
    public int getItemCount() {
        if (data != null && data.size() != 0) {
            if (data.size() > 6) {
                return 7;
            } else {
                return data.size() + 1;
            }

        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //第一行
            return TEXT_TOP;
        } else {
            return IMG_BOT;
        }

    }

    /**
     * Holder for the title row: ll is the ll_new block and tvModeTitle shows the section title.
     */
    static class TextTimeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvModeTitle;

        public TextTimeHolder(View rootView) {
            super(rootView);
            ll = (LinearLayout) rootView.findViewById(R.id.ll_new);
            tvModeTitle = (TextView) rootView.findViewById(R.id.tv_mode_title);
        }
    }

    /**
     * Holder for a card: rootView is the child view with id rootView, and it takes the click
     * listener.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivDashen;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookGrade;
        TextView tvBookDetailCategory;
        TextView tvBookDesc;
        LinearLayout rootView;

        public ImageHolder(View rootView) {
            super(rootView);
            ivDashen = (ImageView) rootView.findViewById(R.id.iv_dashen_img);
            tvBookName = (TextView) rootView.findViewById(R.id.tv_book_name);
            tvBookAuthor = (TextView) rootView.findViewById(R.id.tv_book_author);
            tvBookGrade = (TextView) rootView.findViewById(R.id.tv_book_grade);
            tvBookDetailCategory = (TextView) rootView.findViewById(R.id.tv_detail_category);
            tvBookDesc = (TextView) rootView.findViewById(R.id.tv_book_desc);
            this.rootView = (LinearLayout) rootView.findViewById(R.id.rootView);
        }
    }

}
