/*
 * Holds two strings, Identity_Id and Region_Info, and carries them through a Parcel as a flat
 * pair.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryFamilyRequestInfo implements Parcelable {

    public static final Creator<QueryFamilyRequestInfo> CREATOR = new QueryFamilyRequestInfoCreator();
    private String Identity_Id;
    private String Region_Info;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Identity_Id is written before Region_Info. Both are strings, so a mismatched read order
        // would not fail but would exchange the two values.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
    }

    public QueryFamilyRequestInfo() {
    }

    /**
     * Reads the two strings in write order; null values survive the round trip as null.
     */
    protected QueryFamilyRequestInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
    }

}
