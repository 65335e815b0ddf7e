/*
 * Holds one row that joins a device's settings (id, on/off status, names, alarm push flag, type,
 * authorization) with a user's jid, names, avatar and right level, plus a selection flag, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactAndDeviceForRobot implements Parcelable{
	private    long mDeviceId ;    //设备Id。
	private int    mRobotCtrlDevStatus ;    // 0=开，1=关。
	private String mDevName ;   //设备对外显示的名称。
	private String mRobotCtrledDevNickName ;   //设备在该用户面前的昵称。
	private int    mRobotPostAlarmStatus ;    //是否向用户推送报警信息，0=不推送，1=推送。
	private int mType ;
	private int authed ;//是否授权=0未授权 1 = 授权
	//user
	private String mUserJid ;
	private byte[] avatar;
	private String mNickName ;
	private String mUserName;
	private int mRight = 0;
	
	public static final int DOOR_MAGNIC = 0 ;
	public static final int CONTACT_FOR_ROBOT = 1 ;
	
	/**
	 * isSelect is neither written nor read by the parcel code, so an instance rebuilt by CREATOR
	 * always starts unselected.
	 */
	private boolean isSelect = false ;
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public ContactAndDeviceForRobot(){}
	
	public long getDeviceId() {
		return mDeviceId;
	}


	public void setDeviceId(long mDeviceId) {
		this.mDeviceId = mDeviceId;
	}


	public String getmDevName() {
		return mDevName;
	}


	public void setmDevName(String mDevName) {
		this.mDevName = mDevName;
	}

	public int getmRight(){
		return mRight;
	}
	
	public void setmRight(int mRight){
		this.mRight = mRight ;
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


	
	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public String getmUserJid() {
		return mUserJid;
	}

	public void setmUserJid(String mUserJid) {
		this.mUserJid = mUserJid;
	}
	
	

	public byte[] getAvatar() {
		return avatar;
	}

	public void setAvatar(byte[] avatar) {
		this.avatar = avatar;
	}

	public String getmNickName() {
		return mNickName;
	}

	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	
	

	public int getAuthed() {
		return authed;
	}

	public void setAuthed(int authed) {
		this.authed = authed;
	}

	/**
	 * Tell the parcel marshaller what kinds of object it has encountered.
	 */
	@Override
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
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields go out as device id, status, device name, device nickname, alarm status, user
		// jid, nickname, user name, right, type, authed, then the avatar block; adding or moving a
		// field means changing the Parcel constructor the same way.
		dest.writeLong(this.mDeviceId) ;
		dest.writeInt(this.mRobotCtrlDevStatus) ;
		dest.writeString(this.mDevName);
		dest.writeString(this.mRobotCtrledDevNickName);
		dest.writeInt(this.mRobotPostAlarmStatus);
		dest.writeString(this.mUserJid);
		dest.writeString(this.mNickName);
		dest.writeString(this.mUserName);
		dest.writeInt(this.mRight) ;
		dest.writeInt(this.mType);
		dest.writeInt(this.authed);
		// A presence byte comes first, so a null avatar costs one 0 byte; a 3-byte avatar writes
		// 1, the int 3, then the array, which Parcel stores with its own length as well.
		if(this.avatar != null) {
			dest.writeByte((byte)1);
			dest.writeInt(avatar.length);
			dest.writeByteArray(avatar) ;
		}else {
			dest.writeByte((byte)0);
		}
	}

	/**
	 * newArray only allocates an array of nulls for the framework to fill.
	 */
	public static final Parcelable.Creator<ContactAndDeviceForRobot> CREATOR = new Parcelable.Creator<ContactAndDeviceForRobot>() {
		public ContactAndDeviceForRobot createFromParcel(Parcel in) {
			return new ContactAndDeviceForRobot(in);
		}

		public ContactAndDeviceForRobot[] newArray(int size) {
			return new ContactAndDeviceForRobot[size];
		}
	};

	/**
	 * Reads in exactly the order writeToParcel wrote; one value out of step would shift every
	 * later value into the wrong field.
	 */
	public ContactAndDeviceForRobot(Parcel in) {
		this.mDeviceId = in.readLong() ;
		this.mRobotCtrlDevStatus = in.readInt() ;
		this.mDevName = in.readString();
		this.mRobotCtrledDevNickName = in.readString();
		this.mRobotPostAlarmStatus = in.readInt();
		this.mUserJid = in.readString();
		this.mNickName = in.readString();
		this.mUserName = in.readString();
		this.mRight = in.readInt() ;
		this.mType = in.readInt() ;
		this.authed = in.readInt();
		// Only a presence byte of 1 leads to an avatar read: the stored length sizes the array,
		// and readByteArray needs that size to equal the length Parcel kept with the bytes.
		// Otherwise avatar stays null.
		if(in.readByte() == 1) {
			avatar = new byte[in.readInt()] ;
			in.readByteArray(avatar) ;
		}
	}
	
}
