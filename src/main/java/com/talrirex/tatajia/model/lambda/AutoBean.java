/*
 * Carries Auto_OnOff, Repeat_Times, Repeat_Flag, Auto_Hour, Auto_Minute and a nested
 * ThingShadowBean as a Parcelable. writeToParcel and the protected Parcel constructor handle the
 * six fields in one fixed order, and CREATOR sends unmarshalling through that constructor.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoBean implements Parcelable {
    private String Auto_OnOff;

    /**
     * Primitive ints start at 0 on a bean built with the no-arg constructor, and a 0 is written to
     * the Parcel like any other value.
     */
    private int Repeat_Times;

    private String Repeat_Flag;

    private int Auto_Hour;
    private int Auto_Minute;
    private ThingShadowBean Thing_Shadow;


    public String getAuto_OnOff() {
        return Auto_OnOff;
    }

    public void setAuto_OnOff(String auto_OnOff) {
        Auto_OnOff = auto_OnOff;
    }

    public int getRepeat_Times() {
        return Repeat_Times;
    }

    public void setRepeat_Times(int repeat_Times) {
        Repeat_Times = repeat_Times;
    }

    public String getRepeat_Flag() {
        return Repeat_Flag;
    }

    public void setRepeat_Flag(String repeat_Flag) {
        Repeat_Flag = repeat_Flag;
    }

    public int getAuto_Hour() {
        return Auto_Hour;
    }

    public void setAuto_Hour(int auto_Hour) {
        Auto_Hour = auto_Hour;
    }

    public int getAuto_Minute() {
        return Auto_Minute;
    }

    public void setAuto_Minute(int auto_Minute) {
        Auto_Minute = auto_Minute;
    }

    public ThingShadowBean getThing_Shadow() {
        return Thing_Shadow;
    }

    public void setThing_Shadow(ThingShadowBean thing_Shadow) {
        Thing_Shadow = thing_Shadow;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields, including the nested bean written inline, is a
        // file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Auto_OnOff);
        dest.writeInt(this.Repeat_Times);
        dest.writeString(this.Repeat_Flag);
        dest.writeInt(this.Auto_Hour);
        dest.writeInt(this.Auto_Minute);
        // writeParcelable writes the nested bean's class name and then its own fields. If
        // Thing_Shadow is unset it writes a null marker instead, so the reader gets null back.
        dest.writeParcelable(this.Thing_Shadow, flags);
    }

    public AutoBean() {
    }

    protected AutoBean(Parcel in) {
        // Reads must mirror writeToParcel exactly. Ints and strings carry no tags in the Parcel,
        // so swapping, say, Repeat_Times and Auto_Hour here would silently exchange their values.
        this.Auto_OnOff = in.readString();
        this.Repeat_Times = in.readInt();
        this.Repeat_Flag = in.readString();
        this.Auto_Hour = in.readInt();
        this.Auto_Minute = in.readInt();
        // ThingShadowBean's class loader is passed so the class name written by writeParcelable
        // can be resolved when the object is rebuilt.
        this.Thing_Shadow = in.readParcelable(ThingShadowBean.class.getClassLoader());
    }

    public static final Creator<AutoBean> CREATOR = new Creator<AutoBean>() {
        @Override
        public AutoBean createFromParcel(Parcel source) {
            return new AutoBean(source);
        }

        @Override
        public AutoBean[] newArray(int size) {
            return new AutoBean[size];
        }
    };
}
