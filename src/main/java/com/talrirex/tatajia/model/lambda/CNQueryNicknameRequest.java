/*
 * Parcelable wrapping one User_Account string. writeToParcel writes it, and CREATOR reads it back
 * through the protected constructor.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CNQueryNicknameRequest implements Parcelable {
    private String User_Account;

    public String getUser_Account() {
        return User_Account;
    }

    public void setUser_Account(String user_Account) {
        User_Account = user_Account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.User_Account);
    }

    public CNQueryNicknameRequest() {
    }

    protected CNQueryNicknameRequest(Parcel in) {
        // readString returns null when null was written, so an unset account stays null after the
        // round trip.
        this.User_Account = in.readString();
    }

    public static final Parcelable.Creator<CNQueryNicknameRequest> CREATOR = new Parcelable.Creator<CNQueryNicknameRequest>() {
        @Override
        public CNQueryNicknameRequest createFromParcel(Parcel source) {
            return new CNQueryNicknameRequest(source);
        }

        @Override
        public CNQueryNicknameRequest[] newArray(int size) {
            // Allocates a null-filled array of the requested length for Parcel's typed-array
            // reads.
            return new CNQueryNicknameRequest[size];
        }
    };
}
