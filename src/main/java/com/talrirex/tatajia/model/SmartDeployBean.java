/*
 * Carries the settings for putting a robot onto Wi-Fi: deploy type, robot and user JIDs, security
 * type, SSID, password, BSSID, an upload body and an optional connect-station record. Most fields
 * are public and set directly. writeToParcel and the Parcel constructor move the fields in one
 * shared order, so the bean can pass between Android components.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.tatajia.model.version3.ApWifiInfo;
import com.talrirex.tatajia.protocol.WifiSecurity;

public class SmartDeployBean implements Parcelable {
    public int deployType;//部署机器人选择的方式
    public String robotJid;//机器人的jid
    public String userJid;//用户的jid
    public WifiSecurity wifiType;//wifi加密方式
    public String ssid;//wifi名称
    public String pas;//wifi密码
    public String postBody;//上传的数据
    public String bssid;//WIFI mac地址
    private ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean;

    public void setConnectStationBean(ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean) {
        this.connectStationBean = connectStationBean;
    }

    public ApWifiInfo.RequestBean.StationBean.ConnectStationBean getConnectStationBean() {
        return connectStationBean;
    }

    public SmartDeployBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deployType);
        dest.writeString(this.robotJid);
        dest.writeString(this.userJid);
        // The enum goes in as its ordinal, with -1 standing for null. The reader indexes
        // WifiSecurity.values() with it, so reordering the enum's constants changes which value is
        // read back.
        dest.writeInt(this.wifiType == null ? -1 : this.wifiType.ordinal());
        dest.writeString(this.ssid);
        dest.writeString(this.pas);
        dest.writeString(this.postBody);
        dest.writeString(this.bssid);
        // The station record must itself be Parcelable; writeParcelable also records its class
        // name, so readParcelable can rebuild it or return null.
        dest.writeParcelable(this.connectStationBean, flags);
    }

    protected SmartDeployBean(Parcel in) {
        this.deployType = in.readInt();
        this.robotJid = in.readString();
        this.userJid = in.readString();
        int tmpWifiType = in.readInt();
        this.wifiType = tmpWifiType == -1 ? null : WifiSecurity.values()[tmpWifiType];
        this.ssid = in.readString();
        this.pas = in.readString();
        this.postBody = in.readString();
        this.bssid = in.readString();
        // Uses the station class's loader so that class can be found when the parcel is read.
        this.connectStationBean = in.readParcelable(ApWifiInfo.RequestBean.StationBean.ConnectStationBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SmartDeployBean> CREATOR = new SmartDeployBeanCreator();

}
