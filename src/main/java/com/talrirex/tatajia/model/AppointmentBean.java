/*
 * Holds a schedule record made of an on_off value, a repeat count, a time zone id, a region string
 * and two nested AppointmentInfoBean entries held in on and off, each of which may carry an
 * AppointmentColorBean. All three classes implement Parcelable, so the whole tree can go through
 * an Android Parcel: each writeToParcel writes its fields in a fixed order, and the matching
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Nested beans are written with writeParcelable and rebuilt by the child's own CREATOR. Setters
 * store values as given, with no checks.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentBean implements Parcelable {

    private int on_off;
    private int repeat_times;
    private String timeZone_id;
    private AppointmentInfoBean on;
    private AppointmentInfoBean off;
    /**
     * Starts as "-1" only for objects built with the no-arg constructor; the Parcel constructor
     * replaces it with whatever was written, and a null written by writeString comes back as null.
     */
    private String thing_region ="-1";

    public AppointmentBean() {
    }

    public void setThing_region(String thing_region) {
        this.thing_region = thing_region;
    }

    public String getThing_region() {
        return thing_region;
    }

    public int getOn_off() {
        return on_off;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }

    public int getRepeat_times() {
        return repeat_times;
    }

    public void setRepeat_times(int repeat_times) {
        this.repeat_times = repeat_times;
    }

    public String getTimeZone_id() {
        return timeZone_id;
    }

    public void setTimeZone_id(String timeZone_id) {
        this.timeZone_id = timeZone_id;
    }

    public AppointmentInfoBean getOn() {
        return on;
    }

    public void setOn(AppointmentInfoBean on) {
        this.on = on;
    }

    public AppointmentInfoBean getOff() {
        return off;
    }

    public void setOff(AppointmentInfoBean off) {
        this.off = off;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads these six values in exactly this order, so a new
        // field must be added at the same position in both methods or every later read shifts onto
        // the wrong value.
        dest.writeInt(this.on_off);
        dest.writeInt(this.repeat_times);
        dest.writeString(this.timeZone_id);
        // Either entry may be null; writeParcelable records that, and readParcelable then returns
        // null for it.
        dest.writeParcelable(this.on, flags);
        dest.writeParcelable(this.off, flags);
        dest.writeString(this.thing_region);
    }

    protected AppointmentBean(Parcel in) {
        this.on_off = in.readInt();
        this.repeat_times = in.readInt();
        this.timeZone_id = in.readString();
        // The loader of AppointmentInfoBean is passed so the class name stored in the parcel can
        // be resolved when the nested object is rebuilt.
        this.on = in.readParcelable(AppointmentInfoBean.class.getClassLoader());
        this.off = in.readParcelable(AppointmentInfoBean.class.getClassLoader());
        this.thing_region = in.readString();
    }

    /**
     * Android finds this public static final field named CREATOR to rebuild instances from a
     * Parcel, and it delegates to the protected Parcel constructor.
     */
    public static final Creator<AppointmentBean> CREATOR = new Creator<AppointmentBean>() {
        @Override
        public AppointmentBean createFromParcel(Parcel source) {
            return new AppointmentBean(source);
        }

        @Override
        public AppointmentBean[] newArray(int size) {
            return new AppointmentBean[size];
        }
    };

    @Override
    public String toString() {
        // AppointmentInfoBean does not override toString, so on and off appear here as the default
        // class name and hash rather than their field values.
        return "AppointmentBean{" +
                "on_off=" + on_off +
                ", repeat_times=" + repeat_times +
                ", timeZone_id='" + timeZone_id + '\'' +
                ", on=" + on +
                ", off=" + off +
                ", thing_region='" + thing_region + '\'' +
                '}';
    }

    /**
     * One scheduled entry: an id, a repeat flag, the appointment hour and minute, a color, a
     * separate show hour and minute, a show flag, a countdown, a start time and a bed lamp key,
     * all parceled in declaration order.
     */
    public static class AppointmentInfoBean implements Parcelable {

        private String appointment_id;
        private String repeat_flag;
        private int appointment_hour;
        private int appointment_minute;
        private AppointmentColorBean color;
        private int show_hour;
        private int show_minute;
        private String show_flag;
        private int countdown;
        /**
         * Defaults to "-1" only for objects built with the no-arg constructor; parceling carries
         * over whatever value is currently set.
         */
        private String start_time ="-1";
        private String bed_lamp_key;
        public String getBed_lamp_key() {
            return bed_lamp_key;
        }

        public void setBed_lamp_key(String bed_lamp_key) {
            this.bed_lamp_key = bed_lamp_key;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getCountdown() {
            return countdown;
        }

        public AppointmentInfoBean() {
        }

        public String getAppointment_id() {
            return appointment_id;
        }

        public void setAppointment_id(String appointment_id) {
            this.appointment_id = appointment_id;
        }

        public String getRepeat_flag() {
            return repeat_flag;
        }

        public void setRepeat_flag(String repeat_flag) {
            this.repeat_flag = repeat_flag;
        }

        public int getAppointment_hour() {
            return appointment_hour;
        }

        public void setAppointment_hour(int appointment_hour) {
            this.appointment_hour = appointment_hour;
        }

        public int getAppointment_minute() {
            return appointment_minute;
        }

        public void setAppointment_minute(int appointment_minute) {
            this.appointment_minute = appointment_minute;
        }

        public AppointmentColorBean getColor() {
            return color;
        }

        public void setColor(AppointmentColorBean color) {
            this.color = color;
        }

        public int getShow_hour() {
            return show_hour;
        }

        public void setShow_hour(int show_hour) {
            this.show_hour = show_hour;
        }

        public int getShow_minute() {
            return show_minute;
        }

        public void setShow_minute(int show_minute) {
            this.show_minute = show_minute;
        }

        public String getShow_flag() {
            return show_flag;
        }

        public void setShow_flag(String show_flag) {
            this.show_flag = show_flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The eleven writes follow declaration order, with the color parcelable sitting
            // between appointment_minute and show_hour; the constructor below must read in that
            // same sequence.
            dest.writeString(this.appointment_id);
            dest.writeString(this.repeat_flag);
            dest.writeInt(this.appointment_hour);
            dest.writeInt(this.appointment_minute);
            dest.writeParcelable(this.color, flags);
            dest.writeInt(this.show_hour);
            dest.writeInt(this.show_minute);
            dest.writeString(this.show_flag);
            dest.writeInt(this.countdown);
            dest.writeString(this.start_time);
            dest.writeString(this.bed_lamp_key);
        }

        protected AppointmentInfoBean(Parcel in) {
            this.appointment_id = in.readString();
            this.repeat_flag = in.readString();
            this.appointment_hour = in.readInt();
            this.appointment_minute = in.readInt();
            // A null color written above comes back as null here; the loader lets the stored
            // AppointmentColorBean class name be resolved.
            this.color = in.readParcelable(AppointmentColorBean.class.getClassLoader());
            this.show_hour = in.readInt();
            this.show_minute = in.readInt();
            this.show_flag = in.readString();
            this.countdown = in.readInt();
            this.start_time = in.readString();
            this.bed_lamp_key = in.readString();
        }

        public static final Parcelable.Creator<AppointmentInfoBean> CREATOR = new Parcelable.Creator<AppointmentInfoBean>() {
            @Override
            public AppointmentInfoBean createFromParcel(Parcel source) {
                return new AppointmentInfoBean(source);
            }

            @Override
            public AppointmentInfoBean[] newArray(int size) {
                return new AppointmentInfoBean[size];
            }
        };
    }

    /**
     * Four integer channels named white, red, green and blue, with no range checks, so any int
     * value is stored and parceled unchanged.
     */
    public static class AppointmentColorBean implements Parcelable {

        private int white;
        private int red;
        private int green;
        private int blue;

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }

        public int getGreen() {
            return green;
        }

        public void setGreen(int green) {
            this.green = green;
        }

        public int getBlue() {
            return blue;
        }

        public void setBlue(int blue) {
            this.blue = blue;
        }

        public int getWhite() {
            return white;
        }

        public void setWhite(int white) {
            this.white = white;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is red, green, blue, white, which differs from both the declaration
            // order and the four-argument constructor; the Parcel constructor reads in this same
            // order. For example, new AppointmentColorBean(10, 1, 2, 3) writes 1, 2, 3, 10 and
            // reads back as white 10, red 1, green 2, blue 3.
            dest.writeInt(this.red);
            dest.writeInt(this.green);
            dest.writeInt(this.blue);
            dest.writeInt(this.white);

        }

        public AppointmentColorBean() {
        }

        /**
         * Arguments come white first, then red, green and blue, unlike the parcel order.
         */
        public AppointmentColorBean(int white, int red, int green, int blue) {
            this.white = white;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        protected AppointmentColorBean(Parcel in) {
            // Must mirror writeToParcel: red, green, blue, then white, or the channels are swapped
            // after a round trip.
            this.red = in.readInt();
            this.green = in.readInt();
            this.blue = in.readInt();
            this.white = in.readInt();
        }

        public static final Parcelable.Creator<AppointmentColorBean> CREATOR = new Parcelable.Creator<AppointmentColorBean>() {
            @Override
            public AppointmentColorBean createFromParcel(Parcel source) {
                return new AppointmentColorBean(source);
            }

            @Override
            public AppointmentColorBean[] newArray(int size) {
                return new AppointmentColorBean[size];
            }
        };
    }
}
