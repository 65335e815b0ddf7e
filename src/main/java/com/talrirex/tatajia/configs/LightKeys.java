/*
 * String keys and values for light control: RGB mode and on/off status for the RGB, main and night
 * lights, saturation, brightness and red, green and blue levels, plus the mode values rgb_8_jump,
 * rgb_8_cycle and rgb_stop.
 */
package com.talrirex.tatajia.configs;

public class LightKeys {

    public static final String RGB_MODE_KEY = "rgb_mode";

    public static final String RGB_LIGHT_STATUS_KEY = "rgb_light_status";

    public static final String MAIN_LIGHT_STATUS_KEY = "main_light_status";

    public static final String NIGHT_LIGHT_STATUS_KEY = "night_light_status";

    public static final String SATURATION_KEY = "saturation_value";

    public static final String BRIGHTNESS_KEY = "brightness_value";

    public static final String RED_KEY = "red_value";

    public static final String GREEN_KEY = "green_value";

    public static final String BLUE_KEY = "blue_value";

    public static final String EXTRA_COLOR_KEY = "";

    /**
     * Same "off" string as AppSettings.OFF_VALUE, so the two compare equal.
     */
    public static final String OFF_VALUE_ALT = "off";

    public static final String RGB_8_JUMP = "rgb_8_jump";

    public static final String RGB_8_CYCLE = "rgb_8_cycle";

    public static final String RGB_STOP = "rgb_stop";
}
