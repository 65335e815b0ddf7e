/*
 * Turns a Parcel back into a DeleteBespokeRequest by calling its protected constructor, and
 * creates arrays for the framework.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteBespokeRequestCreator implements Parcelable.Creator<DeleteBespokeRequest> {
    public DeleteBespokeRequest createFromParcel(Parcel source) {
        return new DeleteBespokeRequest(source);
    }

    public DeleteBespokeRequest[] newArray(int size) {
        return new DeleteBespokeRequest[size];
    }
}
