/*
 * Packs a thing name, an identity id, a user account and an area code into a Parcelable request.
 * Values are stored as given, without checks, and go through the Parcel in the order they are
 * declared.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpVersionRequestInfo implements Parcelable {

    private String Thing_Name;
    private String Identity_Id;
    private String User_Account;
    private String Area_Code;

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    /**
     * Prints only Thing_Name and Identity_Id; User_Account and Area_Code do not appear in this
     * text.
     */
    @Override
    public String toString() {
        return "UpVersionRequestInfo{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Identity_Id='" + Identity_Id + '\'' +
                '}';
    }

    public String getUser_Account() {
        return User_Account;
    }

    public void setUser_Account(String user_Account) {
        User_Account = user_Account;
    }

    public String getArea_Code() {
        return Area_Code;
    }

    public void setArea_Code(String area_Code) {
        Area_Code = area_Code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order thing name, identity, account, area code is the parcel layout that the
        // constructor below expects.
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Identity_Id);
        dest.writeString(this.User_Account);
        dest.writeString(this.Area_Code);
    }

    public UpVersionRequestInfo() {
    }

    /**
     * Reads the four strings back in that same order, and any null written by writeString comes
     * back as null.
     */
    protected UpVersionRequestInfo(Parcel in) {
        this.Thing_Name = in.readString();
        this.Identity_Id = in.readString();
        this.User_Account = in.readString();
        this.Area_Code = in.readString();
    }

    /**
     * Android finds CREATOR when this object is read from a Parcel; newArray only allocates an
     * empty typed array of the given size.
     */
    public static final Creator<UpVersionRequestInfo> CREATOR = new Creator<UpVersionRequestInfo>() {
        @Override
        public UpVersionRequestInfo createFromParcel(Parcel source) {
            return new UpVersionRequestInfo(source);
        }

        @Override
        public UpVersionRequestInfo[] newArray(int size) {
            return new UpVersionRequestInfo[size];
        }
    };
}
