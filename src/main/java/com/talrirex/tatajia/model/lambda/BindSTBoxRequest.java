/*
 * Parcelable request pairing an Identity_Id with a Thing_Name. The two strings go into the Parcel
 * in that order, and CREATOR rebuilds the object through the protected constructor. It does not
 * extend BaseLambdaRequest, so it declares its own Identity_Id.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class BindSTBoxRequest implements Parcelable {
    private String Identity_Id;
    private String Thing_Name;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Thing_Name);
    }

    public BindSTBoxRequest() {
    }

    protected BindSTBoxRequest(Parcel in) {
        // The order must match writeToParcel. Both fields are strings, so reading Thing_Name first
        // would swap the id and the name silently.
        this.Identity_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    public static final Parcelable.Creator<BindSTBoxRequest> CREATOR = new Parcelable.Creator<BindSTBoxRequest>() {
        @Override
        public BindSTBoxRequest createFromParcel(Parcel source) {
            return new BindSTBoxRequest(source);
        }

        @Override
        public BindSTBoxRequest[] newArray(int size) {
            // Returns an array of nulls of the requested length. Parcel uses it when reading typed
            // arrays of this class.
            return new BindSTBoxRequest[size];
        }
    };
}
