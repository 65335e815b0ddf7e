/*
 * Fills each appointment row from an AppointmentBean and reports switch toggles. bindView picks
 * the row's type label, time text and day summary from whichever of the on and off schedules are
 * present. It then sets the switch from on_off and attaches a SwitchCheckListener, which passes
 * the row position, new state and switch to switchListener. Cell lookups go through
 * BaseListAdapter's cached findView.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.view.QwSwitchBtn;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuCallback;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends BaseListAdapter<AppointmentBean> implements SwipeMenuCallback {
    /**
     * Read by SwitchCheckListener when a toggle happens; if it is null, the event is dropped.
     */
    OnSwitchChangeListener switchListener;
    /**
     * Two copies of the space resource, passed to formatScheduleWithSeparator for every row.
     */
    private final String separator;

    public AppointmentAdapter(Context context, List<AppointmentBean> items, int layoutId, OnSwitchChangeListener switchListener) {
        super(context, items, layoutId);
        this.switchListener = switchListener;
        separator = context.getString(R.string.space) + context.getString(R.string.space);
    }

    @Override
    public void bindView(int position, View convertView, AppointmentBean item) {
        // Set on every bind, because a recycled row view may carry state left from another
        // position.
        setVisibility(convertView, R.id.bespoke_txt_type, View.VISIBLE);

        TextView txtTime = findView(convertView, R.id.bespoke_txt_time);

        // Both ends set: the time is the two formatted times joined by a hyphen, and the days come
        // from the on schedule's show_flag.
        if (item.getOn() != null && item.getOff() != null) {
            setText(convertView, R.id.bespoke_txt_type, R.string.bespoke_period);
            setText(convertView, R.id.bespoke_txt_time,
                    context.getString(R.string.time_semicolon, item.getOn().getShow_hour(), item.getOn().getShow_minute()) + "-" +
                            context.getString(R.string.time_semicolon, item.getOff().getShow_hour(), item.getOff().getShow_minute()));

            setText(convertView, R.id.bespoke_txt_day, RobotUtils.formatScheduleWithSeparator(
                    RobotUtils.parseScheduleDays(item.getOn().getShow_flag()), context, item.getRepeat_times(), separator));
        } else if (item.getOn() != null) {
            setText(convertView, R.id.bespoke_txt_type, R.string.open);
            setText(convertView, R.id.bespoke_txt_time,
                    context.getString(R.string.time_semicolon, item.getOn().getShow_hour(), item.getOn().getShow_minute()));
            setText(convertView, R.id.bespoke_txt_day, RobotUtils.formatScheduleWithSeparator(
                    RobotUtils.parseScheduleDays(item.getOn().getShow_flag()), context, item.getRepeat_times(), separator));

        } else if (item.getOff() != null) {
            setText(convertView, R.id.bespoke_txt_type, R.string.bespoke_off);
            setText(convertView, R.id.bespoke_txt_time,
                    context.getString(R.string.time_semicolon, item.getOff().getShow_hour(), item.getOff().getShow_minute()));
            setText(convertView, R.id.bespoke_txt_day, RobotUtils.formatScheduleWithSeparator(
                    RobotUtils.parseScheduleDays(item.getOff().getShow_flag()), context, item.getRepeat_times(), separator));
        } else {
            setText(convertView, R.id.bespoke_txt_type, "");
            setText(convertView, R.id.bespoke_txt_time, "");
            setText(convertView, R.id.bespoke_txt_day, RobotUtils.formatScheduleWithSeparator(
                    new ArrayList<Integer>(), context, 2, separator));
        }

        QwSwitchBtn btnOnOff = findView(convertView, R.id.bespoke_btn_state);
        btnOnOff.setChecked(item.getOn_off() == 1);
        // Replaced on every bind, so a recycled switch reports this row's position rather than an
        // earlier one.
        btnOnOff.setOnCheckedChangeListener(new SwitchCheckListener(this, position));
    }

    @Override
    public boolean canSwipe(int position) {
        return true;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(int index, boolean on, QwSwitchBtn switchBtn);
    }
}
