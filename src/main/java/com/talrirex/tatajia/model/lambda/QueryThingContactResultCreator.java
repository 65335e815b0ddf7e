/*
 * Rebuilds QueryThingContactResult objects from a Parcel through their protected constructor and
 * allocates arrays.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryThingContactResultCreator
		implements Parcelable.Creator<QueryThingContactResult> {
	@Override
	public QueryThingContactResult createFromParcel(Parcel source) {
		return new QueryThingContactResult(source);
	}

	@Override
	public QueryThingContactResult[] newArray(int size) {
		return new QueryThingContactResult[size];
	}
}
