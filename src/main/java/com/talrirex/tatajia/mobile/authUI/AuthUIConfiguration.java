/*
 * Holds sign-in screen options as a serializable map of string keys to values, filled through the
 * nested Builder and read back by typed getters. The int getters return the caller's default and
 * the boolean getters return false when a key was never set, while getSignInButtons and
 * getFontFamily return null then. build() hands the builder's own map to the new configuration
 * without copying, so setter calls made on the same builder afterwards show up in the already
 * built object.
 */
package com.talrirex.tatajia.mobile.authUI;

import com.talrirex.tatajia.mobile.auth.signin.ui.buttons.SignInButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AuthUIConfiguration implements Serializable {
    /**
     * Package-private so MySignInActivity.start can reuse these names as intent extra keys.
     */
    static final String KEY_SIGN_IN_IMAGE_RES_ID        = "signInImageResId";
    static final String KEY_SIGN_IN_BACKGROUND_COLOR    = "signInBackgroundColor";
    static final String KEY_SIGN_IN_USER_POOLS_ENABLED  = "signInUserPoolsEnabled";
    static final String KEY_SIGN_IN_BUTTONS             = "signInButtons";
    static final String KEY_FONT_FAMILY                 = "fontFamily";
    static final String KEY_FULL_SCREEN_BACKGROUND_COLOR = "fullScreenBackgroundColor";
    static final String KEY_CAN_CANCEL                  = "canCancel";

    /**
     * Holds Integer, Boolean, String or ArrayList values depending on the key; it is the same map
     * object the Builder filled.
     */
    private final Map<String, Object> values;

    private AuthUIConfiguration(final Map<String, Object> values) {
        this.values = values;
    }

    public int getImageResId(final int defaultResId) {
        // The cast matches because setImageResId stores an autoboxed int; an absent key yields
        // null and falls back to defaultResId.
        final Integer value = ((Integer) values.get(KEY_SIGN_IN_IMAGE_RES_ID));
        return (value != null) ? value : defaultResId;
    }

    public int getBackgroundColor(final int defaultColor) {
        final Integer value = ((Integer) values.get(KEY_SIGN_IN_BACKGROUND_COLOR));
        return (value != null) ? value : defaultColor;
    }

    public boolean isUserPoolsEnabled() {
        final Object value = values.get(KEY_SIGN_IN_USER_POOLS_ENABLED);
        return (value != null) ? (boolean) value : false;
    }

    public ArrayList<Class<? extends SignInButton>> getSignInButtons() {
        // Returns the map's own list, not a copy, so changes made by the caller alter this
        // configuration; null when addSignInButton was never called.
        return (ArrayList<Class<? extends SignInButton>>) values.get(KEY_SIGN_IN_BUTTONS);
    }

    public String getFontFamily() {
        return (String) values.get(KEY_FONT_FAMILY);
    }

    public boolean isFullScreenBackground() {
        // Despite the key name, setFullScreenBackground stores a Boolean flag here, not a color.
        final Object value = values.get(KEY_FULL_SCREEN_BACKGROUND_COLOR);
        return (value != null) ? (boolean) value : false;
    }

    /**
     * @return whether the sign-in flow can be canceled; false if not set
     */
    public boolean canCancel() {
        final Object value = values.get(KEY_CAN_CANCEL);
        return (value != null) ? (boolean) value : false;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setImageResId(final int resId) {
            values.put(KEY_SIGN_IN_IMAGE_RES_ID, resId);
            return this;
        }

        public Builder setBackgroundColor(final int backgroundColor) {
            values.put(KEY_SIGN_IN_BACKGROUND_COLOR, backgroundColor);
            return this;
        }

        public Builder setUserPoolsEnabled(final boolean enabled) {
            values.put(KEY_SIGN_IN_USER_POOLS_ENABLED, enabled);
            return this;
        }

        public Builder addSignInButton(final Class<? extends SignInButton> signInButton) {
            // The first call creates the list and later calls append to it, so buttons keep call
            // order and the same class may appear twice.
            if (values.get(KEY_SIGN_IN_BUTTONS) == null) {
                ArrayList<Class<? extends SignInButton>> buttons = new ArrayList<>();
                buttons.add(signInButton);
                values.put(KEY_SIGN_IN_BUTTONS, buttons);
            } else {
                ArrayList<Class<? extends SignInButton>> buttons =
                        (ArrayList<Class<? extends SignInButton>>) values.get(KEY_SIGN_IN_BUTTONS);
                buttons.add(signInButton);
            }
            return this;
        }

        public Builder setFontFamily(final String fontFamily) {
            values.put(KEY_FONT_FAMILY, fontFamily);
            return this;
        }

        public Builder setFullScreenBackground(final boolean enabled) {
            values.put(KEY_FULL_SCREEN_BACKGROUND_COLOR, enabled);
            return this;
        }

        public Builder setCanCancel(final boolean canCancel) {
            values.put(KEY_CAN_CANCEL, canCancel);
            return this;
        }

        public AuthUIConfiguration build() {
            return new AuthUIConfiguration(values);
        }
    }
}
