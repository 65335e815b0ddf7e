/*
 * Turns a Parcel into a DeleteMessageRequest by calling its protected constructor, and creates
 * arrays of the requested size.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteMessageRequestCreator implements Parcelable.Creator<DeleteMessageRequest> {
    public DeleteMessageRequest createFromParcel(Parcel source) {
        return new DeleteMessageRequest(source);
    }

    public DeleteMessageRequest[] newArray(int size) {
        return new DeleteMessageRequest[size];
    }
}
