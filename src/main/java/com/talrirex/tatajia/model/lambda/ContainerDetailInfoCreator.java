/*
 * Rebuilds ContainerDetailInfo objects from a Parcel through its protected constructor and creates
 * typed arrays for the framework, reached through ContainerDetailInfo.CREATOR.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class ContainerDetailInfoCreator implements Parcelable.Creator<ContainerDetailInfo> {
    public ContainerDetailInfo createFromParcel(Parcel source) {
        return new ContainerDetailInfo(source);
    }

    public ContainerDetailInfo[] newArray(int size) {
        return new ContainerDetailInfo[size];
    }
}
