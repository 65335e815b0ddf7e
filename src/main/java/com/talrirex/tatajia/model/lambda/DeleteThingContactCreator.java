/*
 * Rebuilds DeleteThingContact objects from a Parcel through the protected constructor and creates
 * typed arrays for the framework.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteThingContactCreator implements Parcelable.Creator<DeleteThingContact> {
    public DeleteThingContact createFromParcel(Parcel source) {
        return new DeleteThingContact(source);
    }

    public DeleteThingContact[] newArray(int size) {
        return new DeleteThingContact[size];
    }
}
