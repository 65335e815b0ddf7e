/*
 * Extends BaseLambdaResultInfo with a list of RequestCotentBean entries, each holding a
 * User_Account and Identity_Id string pair, and parcels that list after the superclass data.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QueryThingContactResult extends BaseLambdaResultInfo {

	public static final Creator<QueryThingContactResult> CREATOR = new QueryThingContactResultCreator();
	private List<RequestCotentBean> Request_Cotent;

	public List<RequestCotentBean> getRequest_Cotent() {
		return Request_Cotent;
	}

	public void setRequest_Cotent(List<RequestCotentBean> Request_Cotent) {
		this.Request_Cotent = Request_Cotent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes first, matching super(in) running first in the Parcel constructor;
		// reversing either side would misread every field.
		super.writeToParcel(dest, flags);
		// writeList tags each RequestCotentBean with its class name, so the reader needs a class
		// loader that can resolve it.
		dest.writeList(this.Request_Cotent);
	}

	public QueryThingContactResult() {
	}

	protected QueryThingContactResult(Parcel in) {
		super(in);
		// The list is created here and readList only appends to it, so Request_Cotent is a
		// non-null, possibly empty list after reading.
		this.Request_Cotent = new ArrayList<RequestCotentBean>();
		in.readList(this.Request_Cotent, RequestCotentBean.class.getClassLoader());
	}


	/**
	 * A flat pair of strings that readList rebuilds through its CREATOR field, which points to
	 * RequestCotentBeanCreator.
	 */
	public static class RequestCotentBean implements Parcelable {

		public static final Creator<RequestCotentBean> CREATOR = new RequestCotentBeanCreator();
		private String User_Account;
		private String Identity_Id;

		public String getUser_Account() {
			return User_Account;
		}

		public void setUser_Account(String User_Account) {
			this.User_Account = User_Account;
		}

		public String getIdentity_Id() {
			return Identity_Id;
		}

		public void setIdentity_Id(String Identity_Id) {
			this.Identity_Id = Identity_Id;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// User_Account is written before Identity_Id, and the constructor below reads them in
			// that order.
			dest.writeString(this.User_Account);
			dest.writeString(this.Identity_Id);
		}

		public RequestCotentBean() {
		}

		protected RequestCotentBean(Parcel in) {
			this.User_Account = in.readString();
			this.Identity_Id = in.readString();
		}

	}
}
