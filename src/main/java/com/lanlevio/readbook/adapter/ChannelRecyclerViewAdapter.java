package com.lanlevio.readbook.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.listenerinterface.OnItemMovedListener;

import java.util.Collections;
import java.util.List;

/**
 * The channel editor in a grid: a title row over the chosen channels, then a title row over the
 * channels not chosen. While ITEM_STATUS (edit status) is on, a touch on a chosen channel starts
 * dragging it through the ItemTouchHelper, a tap moves it to the other list, and a tap on an
 * unchosen channel adds it to the chosen ones. The lists are changed in place, so their owner
 * sees the new choice.
 */
public class ChannelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnItemMovedListener {

    /** Title row over the chosen channels. */
    private static final int TYPE_MY_TITLE = 0;
    private static final int TYPE_MY_CHANNEL = 1;
    /** Title row over the channels not chosen. */
    private static final int TYPE_OTHER_TITLE = 2;
    private static final int TYPE_OTHER_CHANNEL = 3;

    /**
     * Edit status: channels can be dragged and moved between the lists only while it is true.
     */
    public boolean ITEM_STATUS;

    private Context mContext;
    private List<String> mMyChannels;
    private List<String> mOtherChannels;
    private ItemTouchHelper mItemTouchHelper;

    public ChannelRecyclerViewAdapter(Context context, List<String> myChannels, List<String> otherChannels,
                                      ItemTouchHelper itemTouchHelper) {
        mContext = context;
        mMyChannels = myChannels;
        mOtherChannels = otherChannels;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows: 0 is the chosen title, 1..myCount are chosen channels, myCount+1 is the other
        // title, then the others. With 5 chosen, row 6 is the title.
        int myCount = mMyChannels.size();
        if (position == 0) {
            return TYPE_MY_TITLE;
        } else if (position <= myCount) {
            return TYPE_MY_CHANNEL;
        } else if (position == myCount + 1) {
            return TYPE_OTHER_TITLE;
        }
        return TYPE_OTHER_CHANNEL;
    }

    @Override
    public int getItemCount() {
        // The two title rows are always there, so the count is at least 2 even with both lists
        // empty.
        return mMyChannels.size() + mOtherChannels.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MY_TITLE || viewType == TYPE_OTHER_TITLE) {
            return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_recycler_view_title, parent, false));
        }
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_recycler_view_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_TITLE) {
            ((TitleHolder) holder).title.setText(mContext.getString(R.string.my_channels));
            return;
        }
        if (type == TYPE_OTHER_TITLE) {
            ((TitleHolder) holder).title.setText(mContext.getString(R.string.more_channels));
            return;
        }
        ChannelHolder channelHolder = (ChannelHolder) holder;
        if (type == TYPE_MY_CHANNEL) {
            channelHolder.name.setText(mMyChannels.get(position - 1));
            // Returning false lets the same touch still become a click; a drag starts only on
            // ACTION_DOWN in edit status.
            channelHolder.name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ITEM_STATUS && event.getAction() == MotionEvent.ACTION_DOWN) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            });
            channelHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than the bound position, because rows moved by
                    // dragging are not rebound; NO_POSITION gives -2 and is rejected.
                    int index = holder.getAdapterPosition() - 1;
                    if (!ITEM_STATUS || index < 0 || index >= mMyChannels.size()) {
                        return;
                    }
                    // The removed channel goes to the front of the others; a full refresh is
                    // needed because both lists and the second title's row shift.
                    mOtherChannels.add(0, mMyChannels.remove(index));
                    notifyDataSetChanged();
                }
            });
        } else {
            // With 5 chosen channels, row 7 is other index 0.
            channelHolder.name.setText(mOtherChannels.get(position - mMyChannels.size() - 2));
            // Unchosen rows never start a drag.
            channelHolder.name.setOnTouchListener(null);
            channelHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition() - mMyChannels.size() - 2;
                    if (!ITEM_STATUS || index < 0 || index >= mOtherChannels.size()) {
                        return;
                    }
                    // Appended at the end of the chosen channels.
                    mMyChannels.add(mOtherChannels.remove(index));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Reorders the chosen channels while one is dragged; the drag callback only moves a row onto
     * a row of the same type, and only chosen channels are dragged.
     */
    @Override
    public void onItemMove(int fromPosition, int targetPositon) {
        // Rows touching a title or an unchosen channel are ignored, so the titles never move.
        if (getItemViewType(fromPosition) != TYPE_MY_CHANNEL || getItemViewType(targetPositon) != TYPE_MY_CHANNEL) {
            return;
        }
        // Chosen row p is list index p-1: moving row 2 onto row 3 swaps list items 1 and 2.
        Collections.swap(mMyChannels, fromPosition - 1, targetPositon - 1);
        notifyItemMoved(fromPosition, targetPositon);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView title;

        TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_channel_title);
        }
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        TextView name;

        ChannelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_channel_name);
        }
    }
}
