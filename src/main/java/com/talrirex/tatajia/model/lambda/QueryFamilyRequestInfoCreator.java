/*
 * Rebuilds QueryFamilyRequestInfo objects from a Parcel through their protected constructor and
 * allocates arrays of them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryFamilyRequestInfoCreator
		implements Parcelable.Creator<QueryFamilyRequestInfo> {
	@Override
	public QueryFamilyRequestInfo createFromParcel(Parcel source) {
		return new QueryFamilyRequestInfo(source);
	}

	@Override
	public QueryFamilyRequestInfo[] newArray(int size) {
		return new QueryFamilyRequestInfo[size];
	}
}
