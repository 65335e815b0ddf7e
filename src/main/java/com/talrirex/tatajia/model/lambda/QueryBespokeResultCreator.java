/*
 * Rebuilds QueryBespokeResult objects from a Parcel through their protected constructor and
 * allocates arrays of them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryBespokeResultCreator
        implements Parcelable.Creator<QueryBespokeResult> {
    @Override
    public QueryBespokeResult createFromParcel(Parcel source) {
        return new QueryBespokeResult(source);
    }

    @Override
    public QueryBespokeResult[] newArray(int size) {
        return new QueryBespokeResult[size];
    }
}
