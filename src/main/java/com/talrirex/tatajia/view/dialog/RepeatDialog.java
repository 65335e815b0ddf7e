/*
 * Centred dialog with a "once" check box, seven weekday boxes labelled in order from the
 * bespoke_show_day array, and a cancel/confirm row. show copies the caller's days and times into
 * the boxes each time it opens. Confirm reads the boxes back, converts box indices to day numbers
 * and passes a new list and times to the listener. The caller's list is only read here.
 */
package com.talrirex.tatajia.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talrirex.tatajia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeat choice of a schedule: "once" or weekdays (1 = Sunday .. 7 = Saturday, listed Monday
 * first). It opens on the caller's day list and the last times (1 = once, 2 = weekly); confirm
 * reports the new days and times.
 */
public class RepeatDialog extends BaseDialog implements View.OnClickListener {
    private final OnRepeatChangeListener listener;
    private final List<Integer> days;
    private int times;
    private final CheckBox onceBox;
    private final CheckBox[] dayBoxes = new CheckBox[7];
    private final View confirmView;

    public RepeatDialog(Context context, OnRepeatChangeListener listener, List<Integer> days, int times) {
        super(context, false);
        this.listener = listener;
        this.days = days;
        this.times = times;
        onceBox = addBox(context.getString(R.string.bespoke_once));
        String[] names = context.getResources().getStringArray(R.array.bespoke_show_day);
        for (int i = 0; i < 7; i++) dayBoxes[i] = addBox(names[i]);
        LinearLayout row = addRow();
        addText(row, context.getString(R.string.cancel), 0, this);
        confirmView = addText(row, context.getString(R.string.confirm), 0, this);
    }

    private CheckBox addBox(String text) {
        CheckBox box = new CheckBox(getContext());
        box.setText(text);
        box.setPadding(dp(8), dp(10), dp(8), dp(10));
        column.addView(box);
        return box;
    }

    /**
     * Maps a box index to a day number: index 0 (Monday) gives 2, index 5 gives 7 and index 6
     * (Sunday) gives 1.
     */
    private static int dayOf(int index) { return index == 6 ? 1 : index + 2; }

    @Override
    public void show() {
        // The boxes are reset from the fields on every show, so ticks from a cancelled opening are
        // dropped.
        onceBox.setChecked(times == 1);
        for (int i = 0; i < 7; i++) dayBoxes[i].setChecked(days.contains(dayOf(i)));
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog; only confirm goes on past this point.
        dismiss();
        if (v != confirmView) return;
        List<Integer> chosen = new ArrayList<>();
        // The inverse of dayOf, looping over day numbers so the list comes out in order 1 to 7.
        // Day 1 reads box 6, and day 2 reads box 0.
        for (int day = 1; day <= 7; day++) if (dayBoxes[day == 1 ? 6 : day - 2].isChecked()) chosen.add(day);
        // Anything other than "once" is stored as 2.
        times = onceBox.isChecked() ? 1 : 2;
        listener.onRepeatChanged(chosen, times);
    }

    public interface OnRepeatChangeListener {
        void onRepeatChanged(List<Integer> days, int times);
    }
}
