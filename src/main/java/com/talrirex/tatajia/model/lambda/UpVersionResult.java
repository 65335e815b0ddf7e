/*
 * Holds the result of a version or upgrade query: a boolean flag, two URL strings, result and
 * failure text, an upgrade type and version, and three nested UpgradeBean objects. It has no logic
 * of its own; it stores what is set and moves it through a Parcel. The boolean is encoded as one
 * byte, and the three nested objects are written with writeParcelable, so each may be null and the
 * reader needs UpgradeBean's class loader to rebuild them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpVersionResult implements Parcelable {
    /**
     * Defaults to false until it is set or read from a parcel.
     */
    private boolean Upgrade_Flag;
    private String URL1;
    private String URL2;
    private String Request_Result;
    private String Fail_Reason;
    private String Upgrade_Type;
    private UpgradeBean Device_Upgrade;
    private UpgradeBean Vendor_Upgrade;
    private UpgradeBean Chassis_Upgrade;
    private String Upgrade_Version;

    public String getUpgrade_Type() {
        return Upgrade_Type;
    }

    public void setUpgrade_Type(String upgrade_Type) {
        Upgrade_Type = upgrade_Type;
    }

    public UpgradeBean getDevice_Upgrade() {
        return Device_Upgrade;
    }

    public void setDevice_Upgrade(UpgradeBean device_Upgrade) {
        Device_Upgrade = device_Upgrade;
    }

    public UpgradeBean getVendor_Upgrade() {
        return Vendor_Upgrade;
    }

    public void setVendor_Upgrade(UpgradeBean vendor_Upgrade) {
        Vendor_Upgrade = vendor_Upgrade;
    }

    public UpgradeBean getChassis_Upgrade() {
        return Chassis_Upgrade;
    }

    public void setChassis_Upgrade(UpgradeBean chassis_Upgrade) {
        Chassis_Upgrade = chassis_Upgrade;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    public boolean isUpgrade_Flag() {
        return Upgrade_Flag;
    }

    public void setUpgrade_Flag(boolean upgrade_Flag) {
        Upgrade_Flag = upgrade_Flag;
    }

    public String getURL1() {
        return URL1;
    }

    public void setURL1(String URL1) {
        this.URL1 = URL1;
    }

    public String getURL2() {
        return URL2;
    }

    public void setURL2(String URL2) {
        this.URL2 = URL2;
    }

    public UpVersionResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.Upgrade_Flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.URL1);
        dest.writeString(this.URL2);
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        dest.writeString(this.Upgrade_Type);
        // Each nested object carries its class name and may be null. They are written in device,
        // vendor, chassis order and must be read back in that same order.
        dest.writeParcelable(this.Device_Upgrade, flags);
        dest.writeParcelable(this.Vendor_Upgrade, flags);
        dest.writeParcelable(this.Chassis_Upgrade, flags);
        // Upgrade_Version comes last, after the nested objects, and the constructor also reads it
        // last.
        dest.writeString(this.Upgrade_Version);
    }

    protected UpVersionResult(Parcel in) {
        // Any nonzero byte reads as true, so a flag written as true comes back as 1, and 1 != 0
        // gives true.
        this.Upgrade_Flag = in.readByte() != 0;
        this.URL1 = in.readString();
        this.URL2 = in.readString();
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        this.Upgrade_Type = in.readString();
        // UpgradeBean's class loader lets readParcelable resolve the class name written for each
        // nested object, and a null written above is returned as null.
        this.Device_Upgrade = in.readParcelable(UpgradeBean.class.getClassLoader());
        this.Vendor_Upgrade = in.readParcelable(UpgradeBean.class.getClassLoader());
        this.Chassis_Upgrade = in.readParcelable(UpgradeBean.class.getClassLoader());
        this.Upgrade_Version = in.readString();
    }

    public String getUpgrade_Version() {
        return Upgrade_Version;
    }

    public void setUpgrade_Version(String upgrade_Version) {
        Upgrade_Version = upgrade_Version;
    }

    public static final Creator<UpVersionResult> CREATOR = new Creator<UpVersionResult>() {
        @Override
        public UpVersionResult createFromParcel(Parcel source) {
            return new UpVersionResult(source);
        }

        @Override
        public UpVersionResult[] newArray(int size) {
            return new UpVersionResult[size];
        }
    };
}
