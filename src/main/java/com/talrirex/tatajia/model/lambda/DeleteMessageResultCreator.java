/*
 * Rebuilds DeleteMessageResult objects from a Parcel through the protected constructor and creates
 * typed arrays for the framework.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteMessageResultCreator implements Parcelable.Creator<DeleteMessageResult> {
    public DeleteMessageResult createFromParcel(Parcel source) {
        return new DeleteMessageResult(source);
    }

    public DeleteMessageResult[] newArray(int size) {
        return new DeleteMessageResult[size];
    }
}
