/*
 * Holds six string values for a device-sharing request (identity, admin account, thing name, thing
 * region, region info and target account) and flattens them into a Parcel so they can be passed
 * between Android components. Unset fields stay null, and a null string is written as null and
 * read back as null. writeToParcel and the Parcel constructor form a pair whose field order must
 * match exactly.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDeviceRequestInfo implements Parcelable {

    private String Identity_Id;
    private String Admin_User_Account;
    private String Thing_Name;
    private String Thing_Region;
    private String Region_Info;

    private String Target_User_Account;


    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public String getAdmin_User_Account() {
        return Admin_User_Account;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setAdmin_User_Account(String admin_User_Account) {
        Admin_User_Account = admin_User_Account;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getTarget_User_Account() {
        return Target_User_Account;
    }

    public void setTarget_User_Account(String target_User_Account) {
        Target_User_Account = target_User_Account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: identity, admin, thing name, thing region, region info,
        // target. A new field must be inserted at the same position here and in the Parcel
        // constructor.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Admin_User_Account);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Target_User_Account);
    }

    public ShareDeviceRequestInfo() {
    }

    /**
     * A Parcel stores values without their names, so each readString must follow writeToParcel's
     * order. Swapping two lines would put one string into the other's field without any error.
     */
    protected ShareDeviceRequestInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Admin_User_Account = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
        this.Region_Info = in.readString();
        this.Target_User_Account = in.readString();
    }

    public static final Creator<ShareDeviceRequestInfo> CREATOR = new Creator<ShareDeviceRequestInfo>() {
        @Override
        public ShareDeviceRequestInfo createFromParcel(Parcel source) {
            return new ShareDeviceRequestInfo(source);
        }

        @Override
        public ShareDeviceRequestInfo[] newArray(int size) {
            return new ShareDeviceRequestInfo[size];
        }
    };
}
