/*
 * Carries three strings, the caller's identity, the item owner's identity and the item name,
 * through Android Parcels. Lombok creates the accessors.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteThingContact implements Parcelable {

    /**
     * Identity_Id : 身份ID
     * Delete_Identity_Id : 设备拥有者身份ID
     * Thing_Name : 设备名字
     */

    private String Identity_Id;
    private String Delete_Identity_Id;
    private String Thing_Name;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two identity strings before the item name; the constructor must read them in the
     * same sequence so that caller and owner are not swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Delete_Identity_Id);
        dest.writeString(this.Thing_Name);
    }

    public DeleteThingContact() {
    }

    /**
     * Restores the three strings in the order they were written.
     */
    protected DeleteThingContact(Parcel in) {
        this.Identity_Id = in.readString();
        this.Delete_Identity_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    public static final Creator<DeleteThingContact> CREATOR = new DeleteThingContactCreator();
}
