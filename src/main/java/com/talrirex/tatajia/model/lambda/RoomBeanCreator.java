/*
 * Rebuilds QueryAllThingResult.RoomBean entries from a Parcel. QueryAllThingResult's readList
 * reaches this class through RoomBean's CREATOR field.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomBeanCreator
        implements Parcelable.Creator<QueryAllThingResult.RoomBean> {
    @Override
    public QueryAllThingResult.RoomBean createFromParcel(Parcel source) {
        return new QueryAllThingResult.RoomBean(source);
    }

    @Override
    public QueryAllThingResult.RoomBean[] newArray(int size) {
        return new QueryAllThingResult.RoomBean[size];
    }
}
