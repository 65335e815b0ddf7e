/*
 * Parcelable describing one thing-management request: identity, region, family, default container,
 * thing name and region, a new nickname, and the Device_Manager_Request action. Setters only store
 * values; nothing here checks that the action is one of the Device_Manage_* constants or that the
 * fields it uses are set. writeToParcel and the protected constructor move the eight strings in
 * one fixed order, and toString prints all eight.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigThingInfo implements Parcelable {
    //Used for querying the thing information
    public static final String Device_Manage_query = "query";
    //Used for adding the thing
    public static final String Device_Manage_Add = "add";
    //Used for deleting the thing
    public static final String Device_Manage_Delete = "delete";
    //Used for renaming the thing
    public static final String Device_Manage_Rename = "rename";
    /**
     * These are plain strings with no defaults. Any field left unset is written to the Parcel as
     * null and read back as null.
     */
    private String Identity_Id;
    private String Region_Info;
    private String Family_Id;
    private String Default_Container_Id;
    private String Thing_Name;
    private String Thing_Region;
    private String Thing_New_Nick_Name;
    //One of the Device_Manage_* values
    private String Device_Manager_Request;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getDefault_Container_Id() {
        return Default_Container_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public String getThing_New_Nick_Name() {
        return Thing_New_Nick_Name;
    }
    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public void setFamily_Id(String family_Id) {
        Family_Id = family_Id;
    }

    public void setDefault_Container_Id(String default_Container_Id) {
        Default_Container_Id = default_Container_Id;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    public void setThing_New_Nick_Name(String thing_New_Nick_Name) {
        Thing_New_Nick_Name = thing_New_Nick_Name;
    }

    /**
     * Stores the raw string with no check. A value other than "query", "add", "delete" or "rename"
     * passes through to the Parcel unchanged.
     */
    public void setDevice_Manager_Request(String device_Manager_Request) {
        Device_Manager_Request = device_Manager_Request;
    }

    @Override
    public String toString() {
        // With only Thing_Name set to "lamp", the output shows Thing_Name='lamp' and 'null' for
        // the other seven fields.
        return "ConfigThingInfo{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Family_Id='" + Family_Id + '\'' +
                ", Default_Container_Id='" + Default_Container_Id + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", Thing_New_Nick_Name='" + Thing_New_Nick_Name + '\'' +
                ", Device_Manager_Request='" + Device_Manager_Request + '\'' +
                '}';
    }

    public ConfigThingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight untagged strings in a fixed order. The constructor must read them in exactly this
        // order, or values shift into neighbouring fields without any error.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Default_Container_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
        dest.writeString(this.Thing_New_Nick_Name);
        dest.writeString(this.Device_Manager_Request);
    }

    /**
     * Mirrors writeToParcel field by field. Adding a field means inserting it at the same position
     * in both methods.
     */
    protected ConfigThingInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Family_Id = in.readString();
        this.Default_Container_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
        this.Thing_New_Nick_Name = in.readString();
        this.Device_Manager_Request = in.readString();
    }

    /**
     * Lets Parcel rebuild ConfigThingInfo objects, including arrays of them through newArray.
     */
    public static final Parcelable.Creator<ConfigThingInfo> CREATOR = new Parcelable.Creator<ConfigThingInfo>() {
        @Override
        public ConfigThingInfo createFromParcel(Parcel source) {
            return new ConfigThingInfo(source);
        }

        @Override
        public ConfigThingInfo[] newArray(int size) {
            return new ConfigThingInfo[size];
        }
    };
}
