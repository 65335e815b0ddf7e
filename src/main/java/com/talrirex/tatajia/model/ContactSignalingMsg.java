/*
 * Collects, for one jid, a list of messages plus three flags telling whether an offer, an answer
 * or a bye has been seen; the flags change only through their setters.
 */
package com.talrirex.tatajia.model;

import java.util.ArrayList;

public class ContactSignalingMsg {
	
	private String mJid ;
	private boolean mHasOffer = false ;
	private boolean mHasBye = false ;
	private boolean mHasAnswer = false ;
	private ArrayList<Msg> mMsgList = new ArrayList<Msg>() ;

	public boolean isHasBye() {
		return mHasBye;
	}

	public boolean isHasOffer() {
		return mHasOffer;
	}

	public String getJid() {
		return mJid;
	}

	/**
	 * Returns the live list, so changes a caller makes show up in this object.
	 */
	public ArrayList<Msg> getMsgList() {
		return mMsgList;
	}

	public void setHasBye(boolean mHasBye) {
		this.mHasBye = mHasBye;
	}

	public void setHasOffer(boolean mHasOffer) {
		this.mHasOffer = mHasOffer;
	}

	public void setJid(String mJid) {
		this.mJid = mJid;
	}

	public void addMsg(Msg msg) {
		this.mMsgList.add(msg) ;
	}

	public boolean isHasAnswer() {
		return mHasAnswer;
	}

	public void setHasAnswer(boolean mHasAnswer) {
		this.mHasAnswer = mHasAnswer;
	}
	
	
}
