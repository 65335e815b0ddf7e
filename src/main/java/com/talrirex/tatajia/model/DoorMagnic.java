package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

//实体结构
public class DoorMagnic implements Parcelable{
	private long id ;
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	private String mDevName ;
	
	private String mRobotCtrledDevNickName ;
	
	private int mRobotCtrlDevStatus ;
	
	private int mRobotPostAlarmStatus ;
	private byte[] avatar;
	public byte[] getAvatar() {
		return avatar;
	}

	public void setAvatar(byte[] avatar) {
		this.avatar = avatar;
	}

	/**
	 * Reads id, status, device name, nickname and alarm status in that order, matching
	 * writeToParcel. The avatar is not in the parcel, so a rebuilt object has a null avatar.
	 */
	public DoorMagnic(Parcel in){
		id = in.readLong();
		mRobotCtrlDevStatus = in.readInt() ;
		mDevName = in.readString() ;
		mRobotCtrledDevNickName = in.readString() ;
		mRobotPostAlarmStatus = in.readInt() ;
	}
	
	public DoorMagnic(){}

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
		dest.writeLong(id);
		dest.writeInt(mRobotCtrlDevStatus) ;
		dest.writeString(mDevName) ;
		dest.writeString(mRobotCtrledDevNickName) ;
		dest.writeInt(mRobotPostAlarmStatus) ;
	}

	public static final Parcelable.Creator<DoorMagnic> CREATOR = new Creator<DoorMagnic>() {
		public DoorMagnic createFromParcel(Parcel in) {
			return new DoorMagnic(in);
		}

		public DoorMagnic[] newArray(int size) {
			return new DoorMagnic[size];
		}
	};

	public String getmDevName() {
		return mDevName;
	}

	public void setmDevName(String mDevName) {
		this.mDevName = mDevName;
	}

	public int getmRobotCtrlDevStatus() {
		return mRobotCtrlDevStatus;
	}

	public void setmRobotCtrlDevStatus(int mRobotCtrlDevStatus) {
		this.mRobotCtrlDevStatus = mRobotCtrlDevStatus;
	}

	public String getmRobotCtrledDevNickName() {
		return mRobotCtrledDevNickName;
	}

	public void setmRobotCtrledDevNickName(String mRobotCtrledDevNickName) {
		this.mRobotCtrledDevNickName = mRobotCtrledDevNickName;
	}

	public int getmRobotPostAlarmStatus() {
		return mRobotPostAlarmStatus;
	}

	public void setmRobotPostAlarmStatus(int mRobotPostAlarmStatus) {
		this.mRobotPostAlarmStatus = mRobotPostAlarmStatus;
	}
}
