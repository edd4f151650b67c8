/*
 * Gives RecyclerView adapters one public item-click listener slot; setOnItemClickListener
 * overwrites any previous listener, and passing null clears it.
 */
package com.lanlevio.readbook.base;

import android.support.v7.widget.RecyclerView;

import com.lanlevio.readbook.listenerinterface.RcvItemClickListener;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public  RcvItemClickListener rcvItemClickListener;

    public void setOnItemClickListener(RcvItemClickListener rcvItemClickListener) {
        this.rcvItemClickListener = rcvItemClickListener;
    }

}
