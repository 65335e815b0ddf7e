/*
 * Wraps an account and a region string in a request object that can be passed between Android
 * components through a Parcel, on top of whatever BaseLambdaRequest itself parcels. The two fields
 * are appended after the parent's data, so both writing and reading must handle the parent's block
 * first.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交认证时请求
 *
 */
public class RequestSubmitIdentity extends BaseLambdaRequest {
    private String User_Account;
    private String Region_Info;

    public String getUser_Account() {
        return User_Account;
    }

    public void setUser_Account(String user_Account) {
        User_Account = user_Account;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public RequestSubmitIdentity() {
    }

    @Override
    public String toString() {
        super.toString();

        return "RequestSubmitIdentity{" +
                "User_Account='" + User_Account + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its part first, and the Parcel constructor calls super(in) first to
        // consume that same block before it reads these two strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.User_Account);
        dest.writeString(this.Region_Info);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: account first, then region.
     */
    protected RequestSubmitIdentity(Parcel in) {
        super(in);
        this.User_Account = in.readString();
        this.Region_Info = in.readString();
    }

    public static final Parcelable.Creator<RequestSubmitIdentity> CREATOR = new Parcelable.Creator<RequestSubmitIdentity>() {
        @Override
        public RequestSubmitIdentity createFromParcel(Parcel source) {
            return new RequestSubmitIdentity(source);
        }

        @Override
        public RequestSubmitIdentity[] newArray(int size) {
            return new RequestSubmitIdentity[size];
        }
    };

}
