/*
 * Rebuilds QueryAllThingResult.RoomBean.ThingBean entries from a Parcel for RoomBean's readList,
 * which finds this class through ThingBean's CREATOR field.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class ThingBeanCreator
        implements Parcelable.Creator<QueryAllThingResult.RoomBean.ThingBean> {
    @Override
    public QueryAllThingResult.RoomBean.ThingBean createFromParcel(Parcel source) {
        return new QueryAllThingResult.RoomBean.ThingBean(source);
    }

    @Override
    public QueryAllThingResult.RoomBean.ThingBean[] newArray(int size) {
        return new QueryAllThingResult.RoomBean.ThingBean[size];
    }
}
