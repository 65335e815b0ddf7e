/*
 * Carries a request result string and a list of MessageBean entries through a Parcel, and renders
 * both fields as text in toString.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryThingMessageResponse implements Parcelable {

    public static final Creator<QueryThingMessageResponse> CREATOR = new QueryThingMessageResponseCreator();
    private String Request_Result;
    private List<MessageBean> Message;

    public String getRequest_Result() {
        return Request_Result;
    }

    @Override
    public String toString() {
        // Message is concatenated through the list's own toString, so the text depends on how
        // MessageBean formats itself, and a null list appears as "null".
        return "QueryThingMessageResponse{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Message=" + Message +
                '}';
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public List<MessageBean> getMessage() {
        return Message;
    }

    public void setMessage(List<MessageBean> Message) {
        this.Message = Message;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        // A typed list is written as a count plus each MessageBean's parcel data, without class
        // names.
        dest.writeTypedList(this.Message);
    }

    public QueryThingMessageResponse() {
    }

    protected QueryThingMessageResponse(Parcel in) {
        this.Request_Result = in.readString();
        // Rebuilds entries with MessageBean.CREATOR; a null list written above comes back as null.
        this.Message = in.createTypedArrayList(MessageBean.CREATOR);
    }

}
