/*
 * Rebuilds QueryThingContact objects from a Parcel via their protected constructor and allocates
 * arrays.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryThingContactCreator
		implements Parcelable.Creator<QueryThingContact> {
	@Override
	public QueryThingContact createFromParcel(Parcel source) {
		return new QueryThingContact(source);
	}

	@Override
	public QueryThingContact[] newArray(int size) {
		return new QueryThingContact[size];
	}
}
