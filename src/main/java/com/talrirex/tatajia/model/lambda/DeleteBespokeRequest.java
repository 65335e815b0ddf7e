/*
 * Carries the identifiers for one delete request, the item name, identity, family and room,
 * together with a list of scene IDs. It moves them through Android Parcels in one fixed order:
 * four strings, then the list.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeleteBespokeRequest implements Parcelable {
    private String Thing_Name;
    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    /**
     * Several scene IDs can go in one request, so this field is a list of strings and not a single
     * value.
     */
    private List<String> Auto_Id;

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

    public List<String> getAuto_Id() {
        return Auto_Id;
    }

    public void setAuto_Id(List<String> auto_Id) {
        Auto_Id = auto_Id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        // writeStringList stores the list length and then each string in turn, which the matching
        // createStringArrayList call reads back.
        dest.writeStringList(this.Auto_Id);
    }

    public DeleteBespokeRequest() {
    }

    protected DeleteBespokeRequest(Parcel in) {
        this.Thing_Name = in.readString();
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        // Creates a new ArrayList from the Parcel, so the rebuilt object does not share the
        // sender's list instance.
        this.Auto_Id = in.createStringArrayList();
    }

    public static final Creator<DeleteBespokeRequest> CREATOR = new DeleteBespokeRequestCreator();
}
