/*
 * Holds the details of one thing as five strings (name, nickname, container content, region and
 * type) and makes them Parcelable and printable. Nothing is validated or derived; each getter
 * returns exactly what was set or read from the parcel, or null if neither happened.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * thing 详细信息
 */
public class ThingDtailInfo implements Parcelable {
    private String Thing_Name;
    private String Thing_Nick_Name;
    private String Container_Content;
    private String Thing_Region;
    private String Thing_Type;

    public void setThing_Type(String thing_Type) {
        Thing_Type = thing_Type;
    }

    public String getThing_Type() {
        return Thing_Type;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Nick_Name(String thing_Nick_Name) {
        Thing_Nick_Name = thing_Nick_Name;
    }

    public void setContainer_Content(String container_Content) {
        Container_Content = container_Content;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Nick_Name() {
        return Thing_Nick_Name;
    }

    public String getContainer_Content() {
        return Container_Content;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    /**
     * Lists all five fields, and a null field is shown as the text null. For example, a fresh
     * instance prints Thing_Name='null' and the same for every other entry.
     */
    @Override
    public String toString() {
        return "ThingDtailInfo{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                ", Container_Content='" + Container_Content + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", Thing_Type='" + Thing_Type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thing_Type is written last even though its accessors come first in the class, and the
        // Parcel constructor reads it last to match.
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Nick_Name);
        dest.writeString(this.Container_Content);
        dest.writeString(this.Thing_Region);
        dest.writeString(this.Thing_Type);
    }

    public ThingDtailInfo() {
    }

    /**
     * The reading order must stay name, nickname, content, region, type, mirroring writeToParcel.
     */
    protected ThingDtailInfo(Parcel in) {
        this.Thing_Name = in.readString();
        this.Thing_Nick_Name = in.readString();
        this.Container_Content = in.readString();
        this.Thing_Region = in.readString();
        this.Thing_Type = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays; both
     * methods only delegate to the constructor or to array allocation.
     */
    public static final Creator<ThingDtailInfo> CREATOR = new Creator<ThingDtailInfo>() {
        @Override
        public ThingDtailInfo createFromParcel(Parcel source) {
            return new ThingDtailInfo(source);
        }

        @Override
        public ThingDtailInfo[] newArray(int size) {
            return new ThingDtailInfo[size];
        }
    };
}
