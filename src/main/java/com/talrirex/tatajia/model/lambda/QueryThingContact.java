/*
 * Carries Identity_Id, Family_Id, Room_Id and Thing_Name as a flat record that can be sent through
 * a Parcel.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryThingContact implements Parcelable {

    public static final Creator<QueryThingContact> CREATOR = new QueryThingContactCreator();
    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is Identity_Id, Family_Id, Room_Id, Thing_Name. QueryBespokeRequest holds
        // the same four fields but writes Thing_Name before Room_Id, so the two parcel formats are
        // not interchangeable.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
    }

    public QueryThingContact() {
    }

    /**
     * Reads the strings back in exactly the write order above.
     */
    protected QueryThingContact(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
    }

}
