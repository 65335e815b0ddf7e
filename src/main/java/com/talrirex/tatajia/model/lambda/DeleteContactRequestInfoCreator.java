/*
 * Builds DeleteContactRequestInfo objects from a Parcel through the protected constructor and
 * creates typed arrays when asked.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteContactRequestInfoCreator implements Parcelable.Creator<DeleteContactRequestInfo> {
    public DeleteContactRequestInfo createFromParcel(Parcel source) {
        return new DeleteContactRequestInfo(source);
    }

    public DeleteContactRequestInfo[] newArray(int size) {
        return new DeleteContactRequestInfo[size];
    }
}
