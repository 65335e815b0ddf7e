/*
 * Parcelable holder for a thing name, region info and a response reason, all strings.
 * writeToParcel and the Parcel constructor handle the three in the same order, so a round trip
 * through a Parcel restores them. The no-argument constructor leaves all three null for the
 * setters to fill.
 */
package com.talrirex.tatajia.model.awsInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class IotThingInfo implements Parcelable {
    private String Thing_Name;
    private String Region_Info;
    private String Response_Reason;

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public String getResponse_Reason() {
        return Response_Reason;
    }

    public void setResponse_Reason(String response_Reason) {
        Response_Reason = response_Reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Response_Reason);
    }

    public IotThingInfo() {
    }

    /**
     * Reads in the order writeToParcel writes; reordering either side swaps the values.
     */
    protected IotThingInfo(Parcel in) {
        this.Thing_Name = in.readString();
        this.Region_Info = in.readString();
        this.Response_Reason = in.readString();
    }

    public static final Parcelable.Creator<IotThingInfo> CREATOR = new Parcelable.Creator<IotThingInfo>() {
        @Override
        public IotThingInfo createFromParcel(Parcel source) {
            return new IotThingInfo(source);
        }

        @Override
        public IotThingInfo[] newArray(int size) {
            return new IotThingInfo[size];
        }
    };
}
