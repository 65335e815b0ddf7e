/*
 * Rebuilds QueryCountdownResult objects from a Parcel via their protected constructor and
 * allocates arrays of them for Parcel.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryCountdownResultCreator
        implements Parcelable.Creator<QueryCountdownResult> {
    @Override
    public QueryCountdownResult createFromParcel(Parcel source) {
        return new QueryCountdownResult(source);
    }

    @Override
    public QueryCountdownResult[] newArray(int size) {
        return new QueryCountdownResult[size];
    }
}
