/*
 * Parcelable carrying a Request_Result and Fail_Reason string pair, which CNQueryNicknameResponse
 * extends with a Nickname. Subclasses write these two strings first through super.writeToParcel
 * and read them first through super(in). Any field added here therefore shifts every subclass's
 * Parcel layout.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseLambdaResponse implements Parcelable {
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
        return "BaseLambdaResponse{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                '}';
    }

    public BaseLambdaResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Request_Result goes before Fail_Reason, and the protected constructor reads them in the
        // same order. Both are strings, so a mismatch would swap them without any error.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
    }

    /**
     * Called by subclasses through super(in) before they read their own fields. A null written for
     * either string comes back as null.
     */
    protected BaseLambdaResponse(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
    }

}
