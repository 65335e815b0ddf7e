/*
 * Builds DeleteThingByRoom objects from a Parcel through the protected constructor and creates
 * arrays of the given size.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteThingByRoomCreator implements Parcelable.Creator<DeleteThingByRoom> {
    public DeleteThingByRoom createFromParcel(Parcel source) {
        return new DeleteThingByRoom(source);
    }

    public DeleteThingByRoom[] newArray(int size) {
        return new DeleteThingByRoom[size];
    }
}
