/*
 * Rebuilds CurrentStatusBean objects from a Parcel through the protected constructor and creates
 * arrays of the requested size.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class CurrentStatusBeanCreator implements Parcelable.Creator<CurrentStatusBean> {
    public CurrentStatusBean createFromParcel(Parcel source) {
        return new CurrentStatusBean(source);
    }

    public CurrentStatusBean[] newArray(int size) {
        return new CurrentStatusBean[size];
    }
}
