/*
 * Bundles an identity id, a thing name and two account strings into a Parcelable so the four
 * values can travel together between Android components. Unlike ShareDeviceRequestInfo it carries
 * no region values and uses its own field order.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareThingToContact implements Parcelable {

    private String Identity_Id;
    private String Thing_Name;
    private String Admin_User_Account;
    private String Target_User_Account;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public String getAdmin_User_Account() {
        return Admin_User_Account;
    }

    public void setAdmin_User_Account(String admin_User_Account) {
        Admin_User_Account = admin_User_Account;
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
        // The parcel order is identity, thing name, admin, target. This differs from
        // ShareDeviceRequestInfo's layout, so neither class's parcel can be read with the other's
        // Creator.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Admin_User_Account);
        dest.writeString(this.Target_User_Account);
    }

    public ShareThingToContact() {
    }

    /**
     * Each read matches one write above, one for one; reading one string more or less would shift
     * every later value.
     */
    protected ShareThingToContact(Parcel in) {
        this.Identity_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Admin_User_Account = in.readString();
        this.Target_User_Account = in.readString();
    }

    public static final Creator<ShareThingToContact> CREATOR = new Creator<ShareThingToContact>() {
        @Override
        public ShareThingToContact createFromParcel(Parcel source) {
            return new ShareThingToContact(source);
        }

        @Override
        public ShareThingToContact[] newArray(int size) {
            return new ShareThingToContact[size];
        }
    };
}
