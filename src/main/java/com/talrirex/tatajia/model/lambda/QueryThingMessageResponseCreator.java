/*
 * Rebuilds QueryThingMessageResponse objects from a Parcel by calling their protected constructor,
 * and allocates arrays of the requested size.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryThingMessageResponseCreator
        implements Parcelable.Creator<QueryThingMessageResponse> {
    @Override
    public QueryThingMessageResponse createFromParcel(Parcel source) {
        return new QueryThingMessageResponse(source);
    }

    @Override
    public QueryThingMessageResponse[] newArray(int size) {
        return new QueryThingMessageResponse[size];
    }
}
