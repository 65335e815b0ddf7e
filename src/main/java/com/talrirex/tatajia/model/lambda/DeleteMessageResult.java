/*
 * Holds the single result string from a delete-message call and moves it through Android Parcels.
 * Writing and reading each handle just that one string, so the format stays simple.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteMessageResult implements Parcelable {

    /**
     * Request_Result : succ
     */

    private String Request_Result;

    @Override
    public String toString() {
        return "DeleteMessageResult{" +
                "Request_Result='" + Request_Result + '\'' +
                '}';
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }


    public static final Parcelable.Creator<DeleteMessageResult> CREATOR = new DeleteMessageResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only Request_Result is written, so a new field has to be added both here and in the
     * constructor to survive parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
    }

    public DeleteMessageResult() {
    }

    /**
     * Reads back the one string written above.
     */
    protected DeleteMessageResult(Parcel in) {
        this.Request_Result = in.readString();
    }
}
