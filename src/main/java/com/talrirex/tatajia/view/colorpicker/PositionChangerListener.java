package com.talrirex.tatajia.view.colorpicker;

/** Hears an SVBar's colour and pointer position (0..1) as the user drags it. */
public interface PositionChangerListener {
    void onColorChanged(SVBar bar, int color);

    void onPositionChanged(SVBar bar, float position);
}
