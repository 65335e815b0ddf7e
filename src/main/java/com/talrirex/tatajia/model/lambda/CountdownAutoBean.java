/*
 * Extends AutoBean with a scene ID and a start time, both strings, and keeps them through
 * parcelling. The parent's fields go into the Parcel first, then these two.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CountdownAutoBean extends AutoBean {


    public static final Parcelable.Creator<CountdownAutoBean> CREATOR = new CountdownAutoBeanCreator();

    /**
     * Auto_Id : 场景ID
     * Start_Time : 开始时间
     */

    private String Auto_Id;
    private String Start_Time;

    public String getAuto_Id() {
        return Auto_Id;
    }

    public void setAuto_Id(String auto_Id) {
        Auto_Id = auto_Id;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first, and the constructor's super(in) reads them first, so
        // the two sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Auto_Id);
        dest.writeString(this.Start_Time);
    }

    public CountdownAutoBean() {
    }

    protected CountdownAutoBean(Parcel in) {
        // super(in) must run before the two reads below, or the subclass strings would be taken
        // from the parent's part of the Parcel.
        super(in);
        this.Auto_Id = in.readString();
        this.Start_Time = in.readString();
    }

}
