/*
 * Extends the base request with one Start_Time String. It is appended after the whole parent
 * Parcel layout and read back after it.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明:云端设备定时计数器预配置对象
 */
public class AddCountdownRequest extends AddBespokeRequest {

    private String Start_Time;

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String Start_Time) {
        this.Start_Time = Start_Time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass is written first so the parent fields stay at the front, matching the
        // super(in) call in the constructor below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Start_Time);
    }

    public AddCountdownRequest() {
    }

    protected AddCountdownRequest(Parcel in) {
        super(in);
        this.Start_Time = in.readString();
    }

    /**
     * Redeclared so that Parcel rebuilds this subclass and reads Start_Time, instead of using the
     * parent's creator.
     */
    public static final Parcelable.Creator<AddCountdownRequest> CREATOR = new Parcelable.Creator<AddCountdownRequest>() {
        @Override
        public AddCountdownRequest createFromParcel(Parcel source) {
            return new AddCountdownRequest(source);
        }

        @Override
        public AddCountdownRequest[] newArray(int size) {
            return new AddCountdownRequest[size];
        }
    };
}
