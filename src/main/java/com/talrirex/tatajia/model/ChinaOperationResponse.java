/*
 * Holds three strings, a request result, a login URL and a failure reason, with getters and
 * setters that store values unchanged. It implements Parcelable so an instance can go through an
 * Android Parcel: writeToParcel writes the three strings in order and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChinaOperationResponse implements Parcelable {

    private String Request_Result;
    private String Login_Url;
    private String Fail_Reason;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public String getLogin_Url() {
        return Login_Url;
    }

    public void setLogin_Url(String Login_Url) {
        this.Login_Url = Login_Url;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String Fail_Reason) {
        this.Fail_Reason = Fail_Reason;
    }

    public ChinaOperationResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these three strings in exactly this order; any added field
        // must be appended at the same place in both, and null strings round-trip as null.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Login_Url);
        dest.writeString(this.Fail_Reason);
    }

    protected ChinaOperationResponse(Parcel in) {
        this.Request_Result = in.readString();
        this.Login_Url = in.readString();
        this.Fail_Reason = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild instances, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ChinaOperationResponse> CREATOR = new Parcelable.Creator<ChinaOperationResponse>() {
        @Override
        public ChinaOperationResponse createFromParcel(Parcel source) {
            return new ChinaOperationResponse(source);
        }

        @Override
        public ChinaOperationResponse[] newArray(int size) {
            return new ChinaOperationResponse[size];
        }
    };
}
