/*
 * Carries an identity id and a list of message ids to delete, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the two fields
 * in the same order, string first and then list, or every value read back shifts.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>
 * 请求删除设备事件消息
 *
 */

public class DeleteThingMessage implements Parcelable {

    private String Identity_Id;
    private List<String> Message_Id;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public List<String> getMessage_Id() {
        return Message_Id;
    }

    @Override
    public String toString() {
        return "DeleteThingMessage{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Message_Id=" + Message_Id +
                '}';
    }

    public void setMessage_Id(List<String> Message_Id) {
        this.Message_Id = Message_Id;
    }

    public DeleteThingMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        // A null Message_Id is written as a null list marker, and createStringArrayList returns
        // null for it, so null survives the round trip instead of becoming an empty list.
        dest.writeStringList(this.Message_Id);
    }

    protected DeleteThingMessage(Parcel in) {
        this.Identity_Id = in.readString();
        this.Message_Id = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DeleteThingMessage> CREATOR = new Parcelable.Creator<DeleteThingMessage>() {
        @Override
        public DeleteThingMessage createFromParcel(Parcel source) {
            return new DeleteThingMessage(source);
        }

        @Override
        public DeleteThingMessage[] newArray(int size) {
            return new DeleteThingMessage[size];
        }
    };
}
