/*
 * Centred dialog with a 24-hour TimePicker and a cancel/confirm row. setTime loads the hour, the
 * minute and a position value. Confirm passes that position back unchanged with the picked hour
 * and minute, so one dialog can serve several times of the caller.
 */
package com.talrirex.tatajia.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.talrirex.tatajia.R;

/**
 * 24-hour time picker. setTime gives the time to show and the position (which time of the caller
 * it is); confirm reports position, hour and minute.
 */
public class TimePickerDialog extends BaseDialog implements View.OnClickListener {
    private final OnTimeChangeListener listener;
    private final TimePicker picker;
    private final View confirmView;
    private int position;

    public TimePickerDialog(Context context, OnTimeChangeListener listener) {
        super(context, false);
        this.listener = listener;
        picker = new TimePicker(context);
        picker.setIs24HourView(true);
        column.addView(picker);
        LinearLayout row = addRow();
        addText(row, context.getString(R.string.cancel), 0, this);
        confirmView = addText(row, context.getString(R.string.confirm), 0, this);
    }

    /**
     * setCurrentHour and setCurrentMinute are the older API, used here with the deprecation
     * warning silenced.
     */
    @SuppressWarnings("deprecation")
    public void setTime(int position, int hour, int minute) {
        this.position = position;
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        // Both buttons close the dialog; cancel reports nothing.
        dismiss();
        if (v == confirmView) listener.onTimeChanged(position, picker.getCurrentHour(), picker.getCurrentMinute());
    }

    public interface OnTimeChangeListener {
        void onTimeChanged(int position, int hour, int minute);
    }
}
