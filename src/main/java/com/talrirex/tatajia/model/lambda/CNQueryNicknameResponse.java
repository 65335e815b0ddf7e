/*
 * Extends BaseLambdaResponse with a Nickname string. Its Parcel layout is the parent's
 * Request_Result and Fail_Reason followed by Nickname, and its CREATOR builds instances through
 * the protected constructor.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CNQueryNicknameResponse extends BaseLambdaResponse{
    private String Nickname;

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
        // The super call comes first so the parent's two strings lead the layout, matching
        // super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Nickname);
    }

    public CNQueryNicknameResponse() {
    }

    protected CNQueryNicknameResponse(Parcel in) {
        super(in);
        // This read must follow super(in). Otherwise it would pick up Request_Result as the
        // nickname and leave every later field offset by one.
        this.Nickname = in.readString();
    }

    public static final Parcelable.Creator<CNQueryNicknameResponse> CREATOR = new Parcelable.Creator<CNQueryNicknameResponse>() {
        @Override
        public CNQueryNicknameResponse createFromParcel(Parcel source) {
            return new CNQueryNicknameResponse(source);
        }

        @Override
        public CNQueryNicknameResponse[] newArray(int size) {
            return new CNQueryNicknameResponse[size];
        }
    };
}
