/*
 * Describes an update to one thing: identity, family and room ids, the thing's name and nickname,
 * and whether it is marked as commonly used. The values are plain fields filled by setters,
 * without validation, and are moved between Android components through a Parcel.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateThingInfo implements Parcelable {

    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    private String Thing_Nick_Name;
    /**
     * Because this is a primitive, it defaults to false rather than null when never set.
     */
    private boolean Is_CommonlyUsed_Thing;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public void setFamily_Id(String family_Id) {
        Family_Id = family_Id;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public void setRoom_Id(String room_Id) {
        Room_Id = room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public String getThing_Nick_Name() {
        return Thing_Nick_Name;
    }

    public void setThing_Nick_Name(String thing_Nick_Name) {
        Thing_Nick_Name = thing_Nick_Name;
    }

    public boolean isIs_CommonlyUsed_Thing() {
        return Is_CommonlyUsed_Thing;
    }

    public void setIs_CommonlyUsed_Thing(boolean is_CommonlyUsed_Thing) {
        Is_CommonlyUsed_Thing = is_CommonlyUsed_Thing;
    }

    public UpdateThingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings come first and the boolean comes last as one byte; the constructor
        // below depends on this exact order.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Nick_Name);
        dest.writeByte(this.Is_CommonlyUsed_Thing ? (byte) 1 : (byte) 0);
    }

    /**
     * Each readString takes the next value in write order, so the ids must be read before the
     * names.
     */
    protected UpdateThingInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Nick_Name = in.readString();
        // Reads the byte back with != 0, so 1 gives true and 0 gives false. This must stay the
        // final read because it was the final write.
        this.Is_CommonlyUsed_Thing = in.readByte() != 0;
    }

    public static final Creator<UpdateThingInfo> CREATOR = new Creator<UpdateThingInfo>() {
        @Override
        public UpdateThingInfo createFromParcel(Parcel source) {
            return new UpdateThingInfo(source);
        }

        @Override
        public UpdateThingInfo[] newArray(int size) {
            return new UpdateThingInfo[size];
        }
    };
}
