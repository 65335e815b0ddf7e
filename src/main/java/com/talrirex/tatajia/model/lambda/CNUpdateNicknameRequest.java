/*
 * Parcelable pairing a User_Account with a Nickname, written and read in that order, with CREATOR
 * handing unmarshalling to the protected constructor. It has the same User_Account field as
 * CNQueryNicknameRequest plus one more string, but the two classes share no base type.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CNUpdateNicknameRequest implements Parcelable {
    private String User_Account;
    private String Nickname;

    public String getUser_Account() {
        return User_Account;
    }

    public void setUser_Account(String user_Account) {
        User_Account = user_Account;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.User_Account);
        dest.writeString(this.Nickname);
    }

    public CNUpdateNicknameRequest() {
    }

    /**
     * Both fields are strings with no tags, so reading them in any other order than writeToParcel
     * would silently swap account and nickname.
     */
    protected CNUpdateNicknameRequest(Parcel in) {
        this.User_Account = in.readString();
        this.Nickname = in.readString();
    }

    public static final Parcelable.Creator<CNUpdateNicknameRequest> CREATOR = new Parcelable.Creator<CNUpdateNicknameRequest>() {
        @Override
        public CNUpdateNicknameRequest createFromParcel(Parcel source) {
            return new CNUpdateNicknameRequest(source);
        }

        @Override
        public CNUpdateNicknameRequest[] newArray(int size) {
            return new CNUpdateNicknameRequest[size];
        }
    };
}
