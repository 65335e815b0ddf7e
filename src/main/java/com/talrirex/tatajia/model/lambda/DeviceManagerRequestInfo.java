/*
 * Holds a region, an identity id and a request kind for a device query, rename, add or delete
 * request, and flattens them into a Parcel. The three strings are written and read in one fixed
 * order: region, identity, request. The four constants give request-kind strings, but
 * setDevice_Manager_Request accepts any string and checks nothing against them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *<p>
 *设备分享请求、删除、重命名、查询信息数据结构
 *
 */

public class DeviceManagerRequestInfo implements Parcelable {

    public static final String Device_Manage_query = "query";    //查询
    public static final  String Device_Manage_Rename = "rename";  //重命名
    public static final String Device_Manage_Add="add";          //添加设备
    public static final String Device_Manage_Delete="delete";            //删除设备


    /**
     * Region_Info : us-east-1
     * Device_Manager_Request : query
     */

    private String Region_Info;
    private String Identity_Id;
    private String Device_Manager_Request;

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public void setDevice_Manager_Request(String Device_Manager_Request) {
        this.Device_Manager_Request = Device_Manager_Request;
    }

    @Override
    public String toString() {
        // Prints all three fields, and a null field appears as the text null.
        return "DeviceManagerRequestInfo{" +
                "Region_Info='" + Region_Info + '\'' +
                ", Identity_Id='" + Identity_Id + '\'' +
                ", Device_Manager_Request='" + Device_Manager_Request + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because the contents hold only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, so a new field has to be appended at the
        // same position in both places.
        dest.writeString(this.Region_Info);
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Device_Manager_Request);
    }

    public DeviceManagerRequestInfo() {
    }

    /**
     * Reads back in the order region, identity, request; a string written as null comes back as
     * null.
     */
    protected DeviceManagerRequestInfo(Parcel in) {
        this.Region_Info = in.readString();
        this.Identity_Id = in.readString();
        this.Device_Manager_Request = in.readString();
    }

    public static final Parcelable.Creator<DeviceManagerRequestInfo> CREATOR = new Parcelable.Creator<DeviceManagerRequestInfo>() {
        @Override
        public DeviceManagerRequestInfo createFromParcel(Parcel source) {
            return new DeviceManagerRequestInfo(source);
        }

        @Override
        public DeviceManagerRequestInfo[] newArray(int size) {
            return new DeviceManagerRequestInfo[size];
        }
    };
}
