/*
 * Holds a set of identity and connection strings (pool id, identity id, endpoint, region, token,
 * developer provider name) together with a failure reason, and passes them between Android
 * components as a Parcelable. All seven fields are strings, set through setters and written and
 * read in one fixed order.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentityInfo implements Parcelable {
    private String identityPoolId;//cognito IdentityPools_Id
    private String identityId;//Federation User Name
    private String endPoin;//AWS IOT Endpoint
    private String region;
    private String token;
    private String developer_provider_name;
    private String Fail_Reason;

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public void setDeveloper_provider_name(String developer_provider_name) {
        this.developer_provider_name = developer_provider_name;
    }

    public String getDeveloper_provider_name() {
        return developer_provider_name;
    }

    public IdentityInfo() {
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getToken() {
        return token;
    }

    public String getEndPoin() {
        return endPoin;
    }

    public String getRegion() {
        return region;
    }

    public void setIdentityPoolId(String identityPoolId) {
        this.identityPoolId = identityPoolId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEndPoin(String endPoin) {
        this.endPoin = endPoin;
    }

    public void setRegion(String region) {
        this.region = region;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the seven strings in declaration order for the Parcel constructor to read back
        // the same way; since every field is a string, a reordering would not fail but would swap
        // values between fields.
        parcel.writeString(identityPoolId);
        parcel.writeString(identityId);
        parcel.writeString(endPoin);
        parcel.writeString(region);
        parcel.writeString(token);
        parcel.writeString(developer_provider_name);
        parcel.writeString(Fail_Reason);
    }

    /**
     * readString gives null wherever the writer wrote null, so unset fields stay null in the copy.
     */
    protected IdentityInfo(Parcel in) {
        identityPoolId = in.readString();
        identityId = in.readString();
        endPoin = in.readString();
        region = in.readString();
        token = in.readString();
        developer_provider_name = in.readString();
        Fail_Reason = in.readString();
    }

    /**
     * CREATOR builds instances through the protected Parcel constructor.
     */
    public static final Creator<IdentityInfo> CREATOR = new Creator<IdentityInfo>() {
        @Override
        public IdentityInfo createFromParcel(Parcel in) {
            return new IdentityInfo(in);
        }

        @Override
        public IdentityInfo[] newArray(int size) {
            return new IdentityInfo[size];
        }
    };
}
