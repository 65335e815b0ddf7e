/*
 * Names an item to remove from a room using four strings: identity, family, room and item name.
 * Lombok creates the accessors, and the four strings are moved through Android Parcels in one
 * fixed order.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteThingByRoom implements Parcelable {

    /**
     * Identity_Id : 身份ID
     * Family_Id : 家庭ID
     * Room_Id : 房间ID
     * Thing_Name : 设备名字
     */

    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;

    public DeleteThingByRoom() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is identity, family, room, then item name. Family_Id and Room_Id are written next
     * to each other, so swapping them on one side only would quietly exchange the two IDs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
    }

    /**
     * Reads the four strings in the same order writeToParcel used.
     */
    protected DeleteThingByRoom(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    public static final Creator<DeleteThingByRoom> CREATOR = new DeleteThingByRoomCreator();
}
