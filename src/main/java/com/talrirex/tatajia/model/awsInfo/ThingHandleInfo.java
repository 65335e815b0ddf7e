/*
 * Carries the fields of a device operation notice: a kind string, an administrating account, a
 * device name and region, and a payload of any type. It provides accessors and a toString that
 * prints every field.
 */
package com.talrirex.tatajia.model.awsInfo;

/**
 * 说明: 设备操作信息返回对象
 */
public class ThingHandleInfo {
    /**
     * Four String constants holding kind values for Notify_Info. This class never compares against
     * them, so any matching is left to callers.
     */
    public static final String Device_Config = "device_pair";
    public static final String Device_Share = "device_share";
    public static final String Device_Remove = "device_remove";
    public static final String Video_Chat_Message = "rtc_signaling";

    private String Notify_Info;
    private String Admin_User_Account;
    private String Thing_Name;
    private String Thing_Region;
    /**
     * Declared as Object, so any value fits here. Callers must cast it, and toString prints it
     * through its own toString, or the text null when it is unset.
     */
    private Object Signaling;

    @Override
    public String toString() {
        return "ThingHandleInfo{" +
                "Notify_Info='" + Notify_Info + '\'' +
                ", Admin_User_Account='" + Admin_User_Account + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", Signaling=" + Signaling +
                '}';
    }

    public Object getSignaling() {
        return Signaling;
    }

    public void setSignaling(Object Signaling) {
        this.Signaling = Signaling;
    }

    public String getNotify_Info() {
        return Notify_Info;
    }

    public void setNotify_Info(String Notify_Info) {
        this.Notify_Info = Notify_Info;
    }

    public String getAdmin_User_Account() {
        return Admin_User_Account;
    }

    public void setAdmin_User_Account(String Admin_User_Account) {
        this.Admin_User_Account = Admin_User_Account;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setThing_Region(String Thing_Region) {
        this.Thing_Region = Thing_Region;
    }
}
