/*
 * Describes a request to delete a contact: the caller's identity, a region, the identity to
 * remove, and the item name and region. It is moved through Android Parcels with hand-written
 * accessors. Writing and reading use the same five-string order, and CREATOR passes incoming
 * parcels to the protected constructor.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 删除联系人请求对象数据类
 */
public class DeleteContactRequestInfo implements Parcelable {

    /**
     * Identity_Id : 自己的身份ID
     * Region_Info : 区域信息
     * Delete_Identity_Id : 要删除的身份ID
     * Thing_Name : 设备名字
     * Thing_Region : 设备区域
     */

    private String Identity_Id;
    private String Region_Info;
    private String Delete_Identity_Id;
    private String Thing_Name;
    private String Thing_Region;

    /**
     * The Android framework looks up this static field by name to unparcel the class.
     */
    public static final Creator<DeleteContactRequestInfo> CREATOR = new DeleteContactRequestInfoCreator();

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public void setDelete_Identity_Id(String delete_Identity_Id) {
        Delete_Identity_Id = delete_Identity_Id;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getDelete_Identity_Id() {
        return Delete_Identity_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    /**
     * Lists the five fields in the same order they are parcelled, which makes it easier to compare
     * logs with the Parcel layout.
     */
    @Override
    public String toString() {
        return "DeleteContactRequestInfo{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Delete_Identity_Id='" + Delete_Identity_Id + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order Identity_Id, Region_Info, Delete_Identity_Id, Thing_Name,
     * Thing_Region. The two identity strings sit side by side, so changing their order on one side
     * only would swap the caller with the contact being deleted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Delete_Identity_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
    }

    /**
     * Fields stay null until their setters are called; null values still parcel and come back as
     * null.
     */
    public DeleteContactRequestInfo() {
    }

    /**
     * Mirrors writeToParcel exactly, reading five strings in the same order.
     */
    protected DeleteContactRequestInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Delete_Identity_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
    }
}
