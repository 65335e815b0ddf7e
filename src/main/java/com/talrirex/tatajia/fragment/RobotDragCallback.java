/*
 * Lets robot cards be dragged to new grid positions and saves the new order when a drag ends.
 * getMovementFlags and onMove keep the add card, item type 1, fixed at the end. onMove delegates
 * to RobotAdapter.moveItem, which rearranges the fragment's shared robots list. clearView then
 * passes that list and the app token to RobotOrderManager.
 */
package com.talrirex.tatajia.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talrirex.tatajia.utils.RobotOrderManager;
import com.talrirex.tatajia.utils.http.RobotApi;

class RobotDragCallback extends ItemTouchHelper.Callback {

    final RobotListFragment fragment;

    RobotDragCallback(RobotListFragment robotListFragment) {
        fragment = robotListFragment;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = fragment.adapter.getItemViewType(viewHolder
                .getAdapterPosition());
        // The add card returns 0 and cannot be picked up. Every other card may move in all four
        // directions under action state 2, which ItemTouchHelper defines as drag, and no swipe
        // directions are set.
        return type == 1 ? 0
                : makeFlag(2, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder viewHolder1) {
        // A card cannot be dropped on the add card's position, which keeps the add card last;
        // returning false leaves the list unchanged.
        if (fragment.adapter.getItemViewType(viewHolder1
                .getAdapterPosition()) != 1) {
            fragment.adapter.moveItem(viewHolder
                            .getAdapterPosition(),
                    viewHolder1
                            .getAdapterPosition());
            return true;
        }
        return false;

    }

    /**
     * No swipe directions are enabled in getMovementFlags, so nothing here has to handle a swipe.
     */
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
        // State 2 is a drag; the picked card dims to 70% opacity while held.
        if (2 == i && viewHolder != null)
            viewHolder.itemView.setAlpha(0.7F);
    }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when a drag and its animation end. Opacity is restored and the whole current order
        // is saved, even when the card ended where it started.
        if (viewHolder != null) {
            viewHolder.itemView.setAlpha(1.0F);
            //保存排序
            RobotOrderManager.getInstance().saveOrder(RobotApi.getAppToken(), fragment.robots);
        }
    }
}
