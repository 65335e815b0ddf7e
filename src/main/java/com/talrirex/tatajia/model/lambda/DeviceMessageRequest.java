/*
 * Wraps the single identity id that is sent when fetching device event messages, as a Parcelable
 * so it can travel in an Intent or a Bundle.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 获取设备事件消息
 *
 */

public class DeviceMessageRequest implements Parcelable {

    private String Identity_Id;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; the Parcel constructor reads it back, null included.
        dest.writeString(this.Identity_Id);
    }

    public DeviceMessageRequest() {
    }

    /**
     * Called by CREATOR.createFromParcel to rebuild the object.
     */
    protected DeviceMessageRequest(Parcel in) {
        this.Identity_Id = in.readString();
    }

    public static final Parcelable.Creator<DeviceMessageRequest> CREATOR = new Parcelable.Creator<DeviceMessageRequest>() {
        @Override
        public DeviceMessageRequest createFromParcel(Parcel source) {
            return new DeviceMessageRequest(source);
        }

        @Override
        public DeviceMessageRequest[] newArray(int size) {
            return new DeviceMessageRequest[size];
        }
    };
}
