/*
 * Rebuilds QueryAutoBean objects from a Parcel via their protected constructor and allocates
 * arrays of them, including for typed-list reads.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryAutoBeanCreator
        implements Parcelable.Creator<QueryAutoBean> {
    @Override
    public QueryAutoBean createFromParcel(Parcel source) {
        return new QueryAutoBean(source);
    }

    @Override
    public QueryAutoBean[] newArray(int size) {
        return new QueryAutoBean[size];
    }
}
