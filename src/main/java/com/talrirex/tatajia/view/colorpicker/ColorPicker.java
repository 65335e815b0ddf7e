package com.talrirex.tatajia.view.colorpicker;

/** The colour wheel an SVBar reports to: the bar's colour, the confirmed choice. */
public interface ColorPicker {
    void setNewCenterColor(int color);

    void onBarColorChanged(int color);

    void onColorConfirmed();

    /** Whether a colour set on the bar from code is also passed on as a bar change. */
    boolean shouldSyncBarColor();
}
