/*
 * Holds the three string fields of an upgrade record and moves them through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeBean implements Parcelable {

    private String URL1;
    private String URL2;
    private String Upgrade_Version;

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

    public String getUpgrade_Version() {
        return Upgrade_Version;
    }

    public void setUpgrade_Version(String Upgrade_Version) {
        this.Upgrade_Version = Upgrade_Version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three writes must stay in the same order as the reads in the Parcel constructor,
        // because strings are read back by position and not by name.
        dest.writeString(this.URL1);
        dest.writeString(this.URL2);
        dest.writeString(this.Upgrade_Version);
    }

    public UpgradeBean() {
    }

    /**
     * Reads URL1, URL2 and Upgrade_Version in write order; null strings written by writeToParcel
     * come back as null.
     */
    protected UpgradeBean(Parcel in) {
        this.URL1 = in.readString();
        this.URL2 = in.readString();
        this.Upgrade_Version = in.readString();
    }

    public static final Creator<UpgradeBean> CREATOR = new Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel source) {
            return new UpgradeBean(source);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };
}
