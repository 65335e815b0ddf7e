/*
 * Rebuilds DeleteContactResultInfo objects from a Parcel through the protected constructor and
 * creates arrays for the framework.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteContactResultInfoCreator implements Parcelable.Creator<DeleteContactResultInfo> {
    public DeleteContactResultInfo createFromParcel(Parcel source) {
        return new DeleteContactResultInfo(source);
    }

    public DeleteContactResultInfo[] newArray(int size) {
        return new DeleteContactResultInfo[size];
    }
}
