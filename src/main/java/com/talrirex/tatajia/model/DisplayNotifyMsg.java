/*
 * Represents one notification entry: an int message type (the class defines constants 0 to 7, such
 * as ADD_CONTACT and NOTIFY_UPGRADE), a content type, a jid, message text, a time string, a name
 * and an avatar, passed between components as a Parcelable.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayNotifyMsg implements Parcelable{
	public static final int ADD_CONTACT = 0 ;
	public static final int NOTIFY_DOOR_MANAGIC = 1 ;
	public static final int NOTIFY_ROBOT_ERROR = 2 ;
	public static final int NOTIFY_ADMIN_CHANGE = 3 ;
	public static final int NOTIFY_UPGRADE = 4 ;
	public static final int NOTIFY_ROBOT_LOW_POWER = 5 ;
	public static final int NOTIFY_TELEPHONE = 6 ;
	public static final int NOTIFY_UPGRADE_STATUS = 7 ;
	private long mId ;
	public long getmId() {
		return mId;
	}










	private int mMsgType ;

	/**
	 * contentType defaults to 0 and is written last in the parcel.
	 */
	private int contentType = 0;
	
	private String mJid ;
	private String mMsg ;
	private String mTime ;
	private String mName ;
	private byte[] mAvatar ;

	/**
	 * A new message takes the current time in milliseconds as its id, so two made within the same
	 * millisecond share an id; a parcelled copy keeps the original id.
	 */
	public DisplayNotifyMsg(){
		mId = System.currentTimeMillis() ;
	}

	
	protected DisplayNotifyMsg(Parcel in) {
		mId = in.readLong() ;
		mMsgType = in.readInt();
		mJid = in.readString();
		mMsg = in.readString() ;
		mTime = in.readString() ;
		mName = in.readString() ;
		// createByteArray returns null when the writer passed a null array, so a missing avatar
		// comes back as null.
		mAvatar = in.createByteArray();
		contentType = in.readInt() ;
	}
	

	public String getmJid() {
		return mJid;
	}

	public void setmJid(String mJid) {
		this.mJid = mJid;
	}

	public String getmMsg() {
		return mMsg;
	}

	public void setmMsg(String mMsg) {
		this.mMsg = mMsg;
	}

	public int getmMsgType() {
		return mMsgType;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	public void setmMsgType(int mMsgType) {
		this.mMsgType = mMsgType;
	}

	public byte[] getmAvatar() {
		return mAvatar;
	}

	public void setmAvatar(byte[] mAvatar) {
		this.mAvatar = mAvatar;
	}



	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}
	
	public int getContentType(){
		return contentType;
	}
	
	public void setContentType(int contentType){
		this.contentType = contentType ;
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
	 *              {@link #PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor: id, type, jid, message, time, name, avatar,
		// content type.
		dest.writeLong(mId);
		dest.writeInt(mMsgType);
		dest.writeString(mJid);
		dest.writeString(mMsg);
		dest.writeString(mTime);
		dest.writeString(mName);
		dest.writeByteArray(mAvatar);
		dest.writeInt(contentType);
	}

	public static final Creator<DisplayNotifyMsg> CREATOR = new Creator<DisplayNotifyMsg>() {
		@Override
		public DisplayNotifyMsg createFromParcel(Parcel in) {
			return new DisplayNotifyMsg(in);
		}

		@Override
		public DisplayNotifyMsg[] newArray(int size) {
			return new DisplayNotifyMsg[size];
		}
	};
}
