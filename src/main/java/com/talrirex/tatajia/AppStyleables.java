package com.talrirex.tatajia;

/**
 * Attribute arrays for the custom views, taken from the generated R.styleable (values/attrs.xml).
 * The views read entries by position, so each array's order is its ascending attr-id order.
 */
public final class AppStyleables {
    private AppStyleables() {
    }

    public static final class Styleable {
        private Styleable() {
        }

        /** [0] batteryTextInside. */
        public static final int[] BatteryView = R.styleable.BatteryView;
        /** [0] rectChecked, [1] rectCheckedColor, [2] rectUncheckedColor, [3] rectValueColor (fill). */
        public static final int[] ColorRectView = R.styleable.ColorRectView;
        /** [0] bar_length, [1] bar_orientation_horizontal, [2] bar_pointer_halo_radius, [3] bar_pointer_radius, [4] bar_thickness. */
        public static final int[] ColorBars = R.styleable.ColorBars;
        /** [0] markLineColor, [1] markRingColor, [2] markWaveColor (pulse). */
        public static final int[] MarkView = R.styleable.MarkView;
        /** [0] waterMaxSize (outer diameter dp), [1] waterRingSize (ring diameter dp). */
        public static final int[] GyroWaterView = R.styleable.GyroWaterView;
    }
}
