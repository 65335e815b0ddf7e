/*
 * One roster entry keyed by jid, carrying status, nickname, name and avatar bytes, and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor handle the five
 * fields in the same order and must stay matched.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A roster entry (a robot or a user) by jid. Status: 100/200 offline, -100 pending, 500 online.
 */
public class Contact implements Parcelable {
    private String jid;
    /**
     * A new contact starts at 100, which the class comment lists as offline.
     */
    private int status = 100;
    private String mNickName;
    private String name;
    /**
     * Within this class, only the Parcel constructor sets this field.
     */
    private byte[] userAvatar;

    public Contact(String jid) {
        this.jid = jid;
    }

    protected Contact(Parcel in) {
        jid = in.readString();
        status = in.readInt();
        mNickName = in.readString();
        name = in.readString();
        // Returns null when null was written, so a missing avatar stays null.
        userAvatar = in.createByteArray();
    }

    public String getJID() { return jid; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public String getmNickName() { return mNickName; }

    public void setmNickName(String mNickName) { this.mNickName = mNickName; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public byte[] getUserAvatar() { return userAvatar; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeString(jid);
        dest.writeInt(status);
        dest.writeString(mNickName);
        dest.writeString(name);
        dest.writeByteArray(userAvatar);
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) { return new Contact(in); }

        @Override
        public Contact[] newArray(int size) { return new Contact[size]; }
    };

    @Override
    public String toString() {
        // The avatar bytes are left out of the text.
        return "Contact{jid=" + jid + ", status=" + status + ", nick=" + mNickName + ", name=" + name + "}";
    }
}
