/*
 * Rebuilds QueryAllThingResult objects from a Parcel through their protected constructor, which it
 * can reach from the same package, and allocates arrays of them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryAllThingResultCreator
        implements Parcelable.Creator<QueryAllThingResult> {
    @Override
    public QueryAllThingResult createFromParcel(Parcel source) {
        return new QueryAllThingResult(source);
    }

    @Override
    public QueryAllThingResult[] newArray(int size) {
        return new QueryAllThingResult[size];
    }
}
