/*
 * Lets a RecyclerView reorder items by dragging in any direction, with swiping turned off. Each
 * accepted move is handed to the adapter when it implements OnItemMovedListener. A dragged item is
 * scaled up to 1.2 while held and returned to normal size when released. Long-press dragging is
 * disabled, so a drag starts only when startDrag is called on the ItemTouchHelper.
 */
package com.lanlevio.readbook.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lanlevio.readbook.listenerinterface.OnItemMovedListener;

public class MyItemTouchCallBack extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipFlag = 0;
        return makeMovementFlags(dragFlags, swipFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refuses moves between rows of different view types, so a header row never swaps places
        // with an item row.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        target.getLayoutPosition();
        viewHolder.getLayoutPosition();

        // Passes adapter positions to the listener. True is returned even when the adapter is not
        // a listener, so the drag goes on either way.
        if (recyclerView.getAdapter() instanceof OnItemMovedListener) {
            ((OnItemMovedListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //在这函数拖动开始时可以做一些效果处理，例如震动、变色。
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) return;
        // At idle the holder can be null, which is why the early return comes before it; only an
        // active drag enlarges the view.
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Undoes the 1.2 scale once the drag or its settle animation ends.
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
