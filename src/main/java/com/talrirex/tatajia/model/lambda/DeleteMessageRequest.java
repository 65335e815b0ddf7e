/*
 * Carries an identity and a list of message IDs to delete, and moves them through Android Parcels.
 * The identity string is written first, then the ID list.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteMessageRequest implements Parcelable {
    /**
     * Identity_Id : 身份ID
     * Message_Id : ["1523163074902"]
     */

    private String Identity_Id;
    private List<String> Message_Id;



    public static final Creator<DeleteMessageRequest> CREATOR = new DeleteMessageRequestCreator();


    /**
     * Lombok skips generating a setter when a method with this name already exists, so this
     * hand-written one is the one used.
     */
    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        dest.writeStringList(this.Message_Id);
    }

    public DeleteMessageRequest() {
    }

    protected DeleteMessageRequest(Parcel in) {
        this.Identity_Id = in.readString();
        // createStringArrayList builds a new list from the count and strings written by
        // writeStringList.
        this.Message_Id = in.createStringArrayList();
    }
}
