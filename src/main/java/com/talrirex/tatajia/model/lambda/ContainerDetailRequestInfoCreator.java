/*
 * Turns a Parcel into a ContainerDetailRequestInfo by calling its protected constructor, and gives
 * the framework arrays of the right type and size.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class ContainerDetailRequestInfoCreator implements Parcelable.Creator<ContainerDetailRequestInfo> {
    public ContainerDetailRequestInfo createFromParcel(Parcel source) {
        return new ContainerDetailRequestInfo(source);
    }

    public ContainerDetailRequestInfo[] newArray(int size) {
        return new ContainerDetailRequestInfo[size];
    }
}
