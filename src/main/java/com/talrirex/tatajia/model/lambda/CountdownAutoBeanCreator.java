/*
 * Builds CountdownAutoBean instances from a Parcel through the subclass constructor, so the parent
 * part and the two extra strings are both restored.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class CountdownAutoBeanCreator implements Parcelable.Creator<CountdownAutoBean> {
    public CountdownAutoBean createFromParcel(Parcel source) {
        return new CountdownAutoBean(source);
    }

    public CountdownAutoBean[] newArray(int size) {
        return new CountdownAutoBean[size];
    }
}
