/*
 * Extends the bespoke-device modification request with one extra Start_Time string, which is
 * parcelled after the parent's data. The parent's data comes first in both writeToParcel and the
 * Parcel constructor, so the two stay aligned.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 修改倒计时模式拟态装置数据
 *
 */

public class ModifierCountdownRequest extends ModifierBespokeRequest {

    /**
     * Start_Time : 2
     */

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
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel, because the constructor reads it only after
        // super(in) has consumed the parent's fields.
        dest.writeString(this.Start_Time);
    }

    public ModifierCountdownRequest() {
    }

    protected ModifierCountdownRequest(Parcel in) {
        super(in);
        this.Start_Time = in.readString();
    }

    /**
     * Declared here so that unparcelling through ModifierCountdownRequest.CREATOR builds this
     * subclass, reading the parent's fields and then Start_Time.
     */
    public static final Parcelable.Creator<ModifierCountdownRequest> CREATOR = new Parcelable.Creator<ModifierCountdownRequest>() {
        @Override
        public ModifierCountdownRequest createFromParcel(Parcel source) {
            return new ModifierCountdownRequest(source);
        }

        @Override
        public ModifierCountdownRequest[] newArray(int size) {
            return new ModifierCountdownRequest[size];
        }
    };
}
