package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

//实体结构
public class DoorMagnicRight implements Parcelable{
		
	private String mUserJid ;
	
	/**
	 * Stays 0 unless set, or unless a parcel carries another value.
	 */
	private int mRight = 0;
	
	/**
	 * Reads the user jid and then the right, in the same order writeToParcel writes them.
	 */
	public DoorMagnicRight(Parcel in){
		mUserJid = in.readString();
		mRight = in.readInt() ;
	}
	
	public DoorMagnicRight () {}

	/**
	 * Tell the parcel marshaller what kinds of object it has encountered.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param dest  The Parcel in which the object should be written.
	 * @param flags Additional flags about how the object should be written. May be 0 or
	 *              {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUserJid);
		dest.writeInt(mRight) ;
	}

	public static final Parcelable.Creator<DoorMagnicRight> CREATOR = new Creator<DoorMagnicRight>() {
		public DoorMagnicRight createFromParcel(Parcel in) {
			return new DoorMagnicRight(in);
		}

		public DoorMagnicRight[] newArray(int size) {
			return new DoorMagnicRight[size];
		}
	};

	public int getmRight() {
		return mRight;
	}

	public void setmRight(int mRight) {
		this.mRight = mRight;
	}

	public String getmUserJid() {
		return mUserJid;
	}

	public void setmUserJid(String mUserJid) {
		this.mUserJid = mUserJid;
	}

	
}
