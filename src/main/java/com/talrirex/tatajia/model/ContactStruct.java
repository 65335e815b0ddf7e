/*
 * Serializable record of a user's jid, user name, nickname, int id and avatar, the avatar kept
 * both as bytes and as a path; fields start null or 0 and are filled through setters.
 */
package com.talrirex.tatajia.model;

import java.io.Serializable;

//用户-开门磁列表结构
public class ContactStruct implements Serializable{
	
	
	private String mUserJid ;

	private String mUserName;

	private String mNickName;
	private byte[] mUserAvatar ;
	private int mId;
	private String mUserAvatarPath;

	public ContactStruct(){}
	
	/**
	 * Takes the jid first and the name second, and leaves nickname, avatar, path and id unset.
	 */
	public ContactStruct(String jid ,String name){
		this.mUserName = name ;
		this.mUserJid = jid ;
	}

	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public String getmUserAvatarPath() {
		return mUserAvatarPath;
	}

	public void setmUserAvatarPath(String mUserAvatarPath) {
		this.mUserAvatarPath = mUserAvatarPath;
	}

	public String getmUserJid() {
		return mUserJid;
	}

	public void setmUserJid(String mUserJid) {
		this.mUserJid = mUserJid;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getmNickName() {
		return mNickName;
	}

	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	

	public byte[] getmUserAvatar() {
		return mUserAvatar;
	}

	public void setmUserAvatar(byte[] mUserAvatar) {
		this.mUserAvatar = mUserAvatar;
	}
	
	
}
