/*
 * Parcelable holding a result string, a fail reason, an upgrade flag, current and upgrade version
 * strings, a map of upgrade information and a topic string. writeToParcel and the protected
 * constructor walk these seven fields in the same order, using a byte for the boolean and Java
 * serialization for the map. Its first two fields match BaseLambdaResponse's, but it does not
 * extend that class.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CheckVersionResponse implements Parcelable {
    // API执行结果
    private String Request_Result;
    // 失败原因
    private String Fail_Reason;
    
    // 是否可以升级
    private boolean Upgrade_Flag;
    // 当前版本
    private String Current_Version;
    // 最新发布版本
    private String Upgrade_Version;
    //  升级版本信息
    private HashMap<Object, Object> Upgrade_Info;
    // 设备当前订阅的更新Topic
    private String Upgrade_Topic;


    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public boolean isUpgrade_Flag() {
        return Upgrade_Flag;
    }

    public void setUpgrade_Flag(boolean upgrade_Flag) {
        Upgrade_Flag = upgrade_Flag;
    }

    public String getCurrent_Version() {
        return Current_Version;
    }

    public void setCurrent_Version(String current_Version) {
        Current_Version = current_Version;
    }

    public String getUpgrade_Version() {
        return Upgrade_Version;
    }

    public void setUpgrade_Version(String upgrade_Version) {
        Upgrade_Version = upgrade_Version;
    }

    public HashMap<Object, Object> getUpgrade_Info() {
        return Upgrade_Info;
    }

    public void setUpgrade_Info(HashMap<Object, Object> upgrade_Info) {
        Upgrade_Info = upgrade_Info;
    }

    public String getUpgrade_Topic() {
        return Upgrade_Topic;
    }

    public void setUpgrade_Topic(String upgrade_Topic) {
        Upgrade_Topic = upgrade_Topic;
    }

    public CheckVersionResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        // Parcel has no plain boolean slot here, so true is stored as byte 1 and false as 0. For
        // example, Upgrade_Flag true writes 1, which the constructor reads back as true.
        dest.writeByte(this.Upgrade_Flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.Current_Version);
        dest.writeString(this.Upgrade_Version);
        // The map goes through Java serialization, so every key and value must be Serializable or
        // the write throws a RuntimeException. A null map is written as a null marker.
        dest.writeSerializable(this.Upgrade_Info);
        dest.writeString(this.Upgrade_Topic);
    }

    protected CheckVersionResponse(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        // Any nonzero byte counts as true, so the 1 or 0 written above maps back exactly.
        this.Upgrade_Flag = in.readByte() != 0;
        this.Current_Version = in.readString();
        this.Upgrade_Version = in.readString();
        // readSerializable returns a Serializable, which the unchecked cast turns back into the
        // HashMap written above. A null map stays null.
        this.Upgrade_Info = (HashMap<Object, Object>) in.readSerializable();
        this.Upgrade_Topic = in.readString();
    }

    public static final Parcelable.Creator<CheckVersionResponse> CREATOR = new Parcelable.Creator<CheckVersionResponse>() {
        @Override
        public CheckVersionResponse createFromParcel(Parcel source) {
            return new CheckVersionResponse(source);
        }

        @Override
        public CheckVersionResponse[] newArray(int size) {
            return new CheckVersionResponse[size];
        }
    };
}
