/*
 * Rebuilds QueryBespokeRequest objects from a Parcel by calling their protected constructor, and
 * allocates arrays of them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryBespokeRequestCreator
        implements Parcelable.Creator<QueryBespokeRequest> {
    @Override
    public QueryBespokeRequest createFromParcel(Parcel source) {
        return new QueryBespokeRequest(source);
    }

    @Override
    public QueryBespokeRequest[] newArray(int size) {
        return new QueryBespokeRequest[size];
    }
}
