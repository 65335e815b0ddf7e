/*
 * Holds four String values for a query: identity, region info, device name and device region. It
 * moves them through a Parcel as four Strings in declaration order. Any unset value is null and is
 * carried across as null, and toString prints each value with its name, showing null for the unset
 * ones.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明: 查询管理用户的请求字段对象
 */
public class AdminQueryRequestInfo implements Parcelable {

    private String Identity_Id;
    private String Region_Info;
    private String Thing_Name;
    private String Thing_Region;

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setThing_Region(String Thing_Region) {
        this.Thing_Region = Thing_Region;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    @Override
    public String toString() {
        return "AdminQueryRequestInfo{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor below: Identity_Id, Region_Info, Thing_Name,
        // Thing_Region. All four are Strings, so swapping two lines would swap those values on
        // read without any error.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
    }

    public AdminQueryRequestInfo() {
    }

    /**
     * Protected, so subclasses can read the same four Strings through super(in) and then read
     * fields of their own.
     */
    protected AdminQueryRequestInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
    }

    public static final Parcelable.Creator<AdminQueryRequestInfo> CREATOR = new Parcelable.Creator<AdminQueryRequestInfo>() {
        @Override
        public AdminQueryRequestInfo createFromParcel(Parcel source) {
            return new AdminQueryRequestInfo(source);
        }

        @Override
        public AdminQueryRequestInfo[] newArray(int size) {
            return new AdminQueryRequestInfo[size];
        }
    };
}
