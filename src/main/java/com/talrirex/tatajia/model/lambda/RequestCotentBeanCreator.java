/*
 * Rebuilds QueryThingContactResult.RequestCotentBean entries from a Parcel.
 * QueryThingContactResult's readList reaches this class through the nested type's CREATOR field.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestCotentBeanCreator
        implements Parcelable.Creator<QueryThingContactResult.RequestCotentBean> {
    @Override
    public QueryThingContactResult.RequestCotentBean createFromParcel(Parcel source) {
        return new QueryThingContactResult.RequestCotentBean(source);
    }

    @Override
    public QueryThingContactResult.RequestCotentBean[] newArray(int size) {
        return new QueryThingContactResult.RequestCotentBean[size];
    }
}
