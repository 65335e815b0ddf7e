/*
 * Uses the same parcel layout as QueryBespokeResult, four strings followed by a typed list, except
 * that the list holds CountdownAutoBean entries.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 倒计时信息
 */
public class QueryCountdownResult implements Parcelable {

    public static final Creator<QueryCountdownResult> CREATOR = new QueryCountdownResultCreator();
    private String Request_Result;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    private List<CountdownAutoBean> Auto;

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

    public List<CountdownAutoBean> getAuto() {
        return Auto;
    }

    public void setAuto(List<CountdownAutoBean> Auto) {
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
        // The typed list carries only each CountdownAutoBean's own parcel data after a count, with
        // no class names. It must come last because the constructor reads it after the four
        // strings.
        dest.writeTypedList(this.Auto);
    }

    public QueryCountdownResult() {
    }

    protected QueryCountdownResult(Parcel in) {
        this.Request_Result = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        // Rebuilds entries with CountdownAutoBean.CREATOR. If Auto was null when written, the
        // result is null rather than an empty list, so code reading Auto must allow for null.
        this.Auto = in.createTypedArrayList(CountdownAutoBean.CREATOR);
    }


}
