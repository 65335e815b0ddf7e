/*
 * Parcelable holding Request_Result and Fail_Reason, written in that order, with a toString that
 * names both. It has no inheritance link to BaseLambdaResponse, so the two types can't be cast to
 * one another even though their Parcel layouts match.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseLambdaResultInfo implements Parcelable {
    private String Request_Result;
    private String Fail_Reason;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    @Override
    public String toString() {
        return "BaseLambdaResultInfo{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
    }

    public BaseLambdaResultInfo() {
    }

    /**
     * Reads the strings in writeToParcel's order. A null written for either string comes back as
     * null, so unset fields survive the round trip.
     */
    protected BaseLambdaResultInfo(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
    }

}
