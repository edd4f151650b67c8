/*
 * Lays out search words by position: history words at 0 to h-1, where h is the history size, the
 * title row at h, and hot words after it. getItemViewType, getItemCount and onBindViewHolder all
 * read the history size through getHistoryCount, so a null history list counts as empty
 * everywhere. onBindViewHolder maps positions back into each list with the same offsets. Clicks go
 * to rcvItemClickListener from BaseRecyclerViewAdapter.
 */
package com.lanlevio.readbook.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * The search screen's panel before anything is typed, in a two-column grid: the search history
 * words first, then a full-width "hot searches" title row, then the hot search words. A tap on a
 * word reports its adapter position with the click type TYPE_HISTORY or TYPE_HOT as the item
 * object.
 */
public class SearchRcvAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * The history and hot type values also go out as the click's item object and tag.
     */
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_HOT = 1;
    /** The title row; SearchActivity lets this type span both columns. */
    public static final int TYPE_TITLE = 2;

    private Context mContext;
    private List<String> mSearchHistory;
    private List<String> mHotSearch;

    public SearchRcvAdapter(Context context, List<String> searchHistory, List<String> hotSearch) {
        mContext = context;
        mSearchHistory = searchHistory;
        mHotSearch = hotSearch;
    }

    /**
     * Only the field is replaced, so rows change after the caller notifies the adapter.
     */
    public void setSearchHistory(List<String> searchHistory) {
        mSearchHistory = searchHistory;
    }

    /**
     * A null history list counts as zero rows.
     */
    private int getHistoryCount() {
        return mSearchHistory == null ? 0 : mSearchHistory.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 history words, positions 0 to 2 are history, 3 is the title, and 4
        // onward are hot words.
        int historyCount = getHistoryCount();
        if (position < historyCount) {
            return TYPE_HISTORY;
        } else if (position == historyCount) {
            return TYPE_TITLE;
        }
        return TYPE_HOT;
    }

    @Override
    public int getItemCount() {
        // The 1 is the title row, which is present even when both lists are empty or null.
        return getHistoryCount() + 1 + (mHotSearch == null ? 0 : mHotSearch.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TextHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_rcv_title, parent, false));
        }
        return new WordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_rcv_word, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The title row needs no list data, so its text is set and the method returns early.
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).title.setText(mContext.getString(R.string.hotSearch));
            return;
        }
        final int type = getItemViewType(position);
        // Hot words come after the history rows and the title, so with 3 history words, position 4
        // maps to hot index 0.
        String word = type == TYPE_HISTORY ? mSearchHistory.get(position)
                : mHotSearch.get(position - getHistoryCount() - 1);
        WordHolder wordHolder = (WordHolder) holder;
        wordHolder.word.setText(word);
        // position is captured at bind time, and the row reports it until the row is bound again.
        wordHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rcvItemClickListener != null) {
                    // The type is passed twice, once as the item object and once as the tag.
                    rcvItemClickListener.onRcvItemClick(v, position, type, type);
                }
            }
        });
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TextHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.searchTitleText);
        }
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        TextView word;

        public WordHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.searchWordText);
        }
    }
}
