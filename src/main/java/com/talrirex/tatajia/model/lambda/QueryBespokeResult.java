/*
 * Holds a request result string, family, room and thing identifiers, and a list of QueryAutoBean
 * entries, and moves them through a Parcel in field order.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryBespokeResult implements Parcelable {

    public static final Creator<QueryBespokeResult> CREATOR = new QueryBespokeResultCreator();
    private String Request_Result;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    private List<QueryAutoBean> Auto;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public List<QueryAutoBean> getAuto() {
        return Auto;
    }

    public void setAuto(List<QueryAutoBean> Auto) {
        this.Auto = Auto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
        // writeTypedList writes the element count and then each QueryAutoBean's own writeToParcel
        // output without class names, so the reader must name the element type itself.
        dest.writeTypedList(this.Auto);
    }

    public QueryBespokeResult() {
    }

    protected QueryBespokeResult(Parcel in) {
        this.Request_Result = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        // createTypedArrayList rebuilds each entry with QueryAutoBean.CREATOR. Unlike the readList
        // pattern in QueryAllThingResult, a null Auto list comes back as null, so Auto can be null
        // after reading.
        this.Auto = in.createTypedArrayList(QueryAutoBean.CREATOR);
    }


}
