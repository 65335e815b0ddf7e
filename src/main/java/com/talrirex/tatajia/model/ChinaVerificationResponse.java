/*
 * Holds three strings, a request result, a register URL and a failure reason, with getters and
 * setters that store values unchanged. It implements Parcelable so an instance can go through an
 * Android Parcel: writeToParcel writes the three strings in order and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChinaVerificationResponse implements Parcelable {

    private String Request_Result;
    private String Register_Url;
    private String Fail_Reason;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public String getRegister_Url() {
        return Register_Url;
    }

    public void setRegister_Url(String Register_Url) {
        this.Register_Url = Register_Url;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String Fail_Reason) {
        this.Fail_Reason = Fail_Reason;
    }

    public ChinaVerificationResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these values in exactly this order; swapping two lines in
        // only one method would silently exchange the URL and the failure reason after a round
        // trip.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Register_Url);
        dest.writeString(this.Fail_Reason);
    }

    /**
     * Each readString returns null where null was written, so callers must still handle a missing
     * URL or reason.
     */
    protected ChinaVerificationResponse(Parcel in) {
        this.Request_Result = in.readString();
        this.Register_Url = in.readString();
        this.Fail_Reason = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field to rebuild instances from a Parcel, and
     * it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ChinaVerificationResponse> CREATOR = new Parcelable.Creator<ChinaVerificationResponse>() {
        @Override
        public ChinaVerificationResponse createFromParcel(Parcel source) {
            return new ChinaVerificationResponse(source);
        }

        @Override
        public ChinaVerificationResponse[] newArray(int size) {
            return new ChinaVerificationResponse[size];
        }
    };
}
