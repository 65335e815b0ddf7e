/*
 * Carries the settings for one deploy request (robot jid, user jid, deploy type, Wi-Fi security
 * type, ssid, pas and a post body) as a Parcelable whose public fields callers set directly.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.tatajia.protocol.WifiSecurity;

public class DeployBean implements Parcelable {

    public String robotJid;// 机器人id
    public String userJid;// 我的用户id
    public int deployType;// 安装模式（一键安装，一键删除）
    public WifiSecurity wifiType;
    public String ssid;
    public String pas;
    public String postBody;

    public DeployBean() {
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
        // The enum goes out as its ordinal, with -1 written when it is null; the reader maps the
        // number back through WifiSecurity.values(), so both sides need the same constant order,
        // e.g. ordinal 2 always means the third constant.
        dest.writeInt(this.wifiType == null ? -1 : this.wifiType.ordinal());
        dest.writeString(this.ssid);
        dest.writeString(this.pas);
        dest.writeString(this.postBody);
    }

    protected DeployBean(Parcel in) {
        this.deployType = in.readInt();
        this.robotJid = in.readString();
        this.userJid = in.readString();
        int tmpWifiType = in.readInt();
        this.wifiType = tmpWifiType == -1 ? null : WifiSecurity.values()[tmpWifiType];
        this.ssid = in.readString();
        this.pas = in.readString();
        this.postBody = in.readString();
    }

    public static final Creator<DeployBean> CREATOR = new Creator<DeployBean>() {
        @Override
        public DeployBean createFromParcel(Parcel source) {
            return new DeployBean(source);
        }

        @Override
        public DeployBean[] newArray(int size) {
            return new DeployBean[size];
        }
    };
}
