/*
 * Forwards a grid card click to the adapter's item listener, passing the holder's position, the
 * clicked view and the robot. The robot is null for the trailing add card.
 */
package com.talrirex.tatajia.fragment;

import android.view.View;

import com.talrirex.tatajia.adapter.BaseViewHolder;
import com.talrirex.tatajia.model.RobotInfo;

class RobotItemClickListener implements View.OnClickListener {

    final BaseViewHolder holder;
    final RobotInfo robot;
    final RobotListFragment.RobotAdapter adapter;

    RobotItemClickListener(RobotListFragment.RobotAdapter robotAdapter, BaseViewHolder holder, RobotInfo RobotInfo) {
        adapter = robotAdapter;
        this.holder = holder;
        robot = RobotInfo;
    }

    public void onClick(View view) {
        // When the adapter has no listener, the click is ignored.
        if (adapter.listener != null) {
            // getAdapterPosition is read at click time, so it reflects any drag moves made since
            // the card was bound.
            adapter.listener.onItemClick(holder
                            .getAdapterPosition(), view,
                    robot);
        }
    }
}
