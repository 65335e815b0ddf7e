/*
 * Models three nested levels, where the shadow holds a state and the state holds a desired set of
 * values. The innermost DesiredBean carries a working status, three integer colour channels and
 * three light status strings. Each level is Parcelable and writes its child with writeParcelable,
 * so parceling the outer object also parcels the whole tree, and unparceling rebuilds it from the
 * top down through each class's CREATOR. A level left null is written as a null marker and comes
 * back as null, so callers must check getState() and getDesired() before they reach the leaf
 * values.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ThingShadowBean implements Parcelable {

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the child's class name before its contents, so the reading side
        // must supply a class loader that can find StateBean.
        dest.writeParcelable(this.state, flags);
    }

    public ThingShadowBean() {
    }

    protected ThingShadowBean(Parcel in) {
        // StateBean's own class loader lets the nested class be resolved when the parcel is read
        // back. The result is null if state was null when it was written.
        this.state = in.readParcelable(StateBean.class.getClassLoader());
    }

    public static final Creator<ThingShadowBean> CREATOR = new Creator<ThingShadowBean>() {
        @Override
        public ThingShadowBean createFromParcel(Parcel source) {
            return new ThingShadowBean(source);
        }

        @Override
        public ThingShadowBean[] newArray(int size) {
            return new ThingShadowBean[size];
        }
    };

    /**
     * The class is static nested so that its CREATOR can create instances without an outer
     * ThingShadowBean instance.
     */
    public static class StateBean implements Parcelable {

        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same pattern applies one level down: the desired values are nested inside the
            // state's part of the parcel.
            dest.writeParcelable(this.desired, flags);
        }

        public StateBean() {
        }

        protected StateBean(Parcel in) {
            // Returns null if desired was null when the parent was written.
            this.desired = in.readParcelable(DesiredBean.class.getClassLoader());
        }

        public static final Creator<StateBean> CREATOR = new Creator<StateBean>() {
            @Override
            public StateBean createFromParcel(Parcel source) {
                return new StateBean(source);
            }

            @Override
            public StateBean[] newArray(int size) {
                return new StateBean[size];
            }
        };

        public static class DesiredBean implements Parcelable {

            private String working_status;

            /**
             * The three channel values are plain ints with no range check, and any channel never
             * set defaults to 0.
             */
            private int color_red_value;
            private int color_green_value;

            private int color_blue_value;

            private String rgb_light_status;
            private String main_light_status;
            private String night_light_status;

            public String getRgb_light_status() {
                return rgb_light_status;
            }

            public void setRgb_light_status(String rgb_light_status) {
                this.rgb_light_status = rgb_light_status;
            }

            public String getMain_light_status() {
                return main_light_status;
            }

            public void setMain_light_status(String main_light_status) {
                this.main_light_status = main_light_status;
            }

            public String getNight_light_status() {
                return night_light_status;
            }

            public void setNight_light_status(String night_light_status) {
                this.night_light_status = night_light_status;
            }

            public int getColor_red_value() {
                return color_red_value;
            }

            public void setColor_red_value(int color_red_value) {
                this.color_red_value = color_red_value;
            }

            public int getColor_green_value() {
                return color_green_value;
            }

            public void setColor_green_value(int color_green_value) {
                this.color_green_value = color_green_value;
            }

            public int getColor_blue_value() {
                return color_blue_value;
            }

            public void setColor_blue_value(int color_blue_value) {
                this.color_blue_value = color_blue_value;
            }

            public String getWorking_status() {
                return working_status;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }

            public DesiredBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings and ints are interleaved in a fixed order: status, then red, green and
                // blue, then the rgb, main and night light statuses.
                dest.writeString(this.working_status);
                dest.writeInt(this.color_red_value);
                dest.writeInt(this.color_green_value);
                dest.writeInt(this.color_blue_value);
                dest.writeString(this.rgb_light_status);
                dest.writeString(this.main_light_status);
                dest.writeString(this.night_light_status);
            }

            /**
             * Mirrors writeToParcel exactly. Reading an int where a string was written would
             * misalign every value after it.
             */
            protected DesiredBean(Parcel in) {
                this.working_status = in.readString();
                this.color_red_value = in.readInt();
                this.color_green_value = in.readInt();
                this.color_blue_value = in.readInt();
                this.rgb_light_status = in.readString();
                this.main_light_status = in.readString();
                this.night_light_status = in.readString();
            }

            /**
             * readParcelable in StateBean finds this CREATOR by the class name written to the
             * parcel and uses it to rebuild the leaf object.
             */
            public static final Creator<DesiredBean> CREATOR = new Creator<DesiredBean>() {
                @Override
                public DesiredBean createFromParcel(Parcel source) {
                    return new DesiredBean(source);
                }

                @Override
                public DesiredBean[] newArray(int size) {
                    return new DesiredBean[size];
                }
            };
        }
    }
}
