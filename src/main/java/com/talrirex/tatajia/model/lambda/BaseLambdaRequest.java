/*
 * Parcelable holder for a single Identity_Id string, with a toString that prints it. The protected
 * Parcel constructor reads back the one string that writeToParcel writes, so a subclass or creator
 * can chain to it.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseLambdaRequest implements Parcelable {
    private String Identity_Id;

    @Override
    public String toString() {
        // With Identity_Id "x" this gives BaseLambdaRequest{Identity_Id='x'}, and an unset id
        // prints as 'null'.
        return "BaseLambdaRequest{" +
                "Identity_Id='" + Identity_Id + '\'' +
                '}';
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public BaseLambdaRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
    }

    protected BaseLambdaRequest(Parcel in) {
        this.Identity_Id = in.readString();
    }

}
