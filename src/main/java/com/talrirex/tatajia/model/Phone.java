package com.talrirex.tatajia.model;

/**
 * A phone-book entry: name (null for an unknown number), number and the index letter it sorts
 * under ("@" first, "#" last).
 */
public class Phone {
    private String mChineseName;
    private String mPhoneNumber;
    private String mSortLetters = "#";

    public String getmChineseName() { return mChineseName; }

    public void setmChineseName(String name) { mChineseName = name; }

    public String getmPhoneNumber() { return mPhoneNumber; }

    public void setmPhoneNumber(String number) { mPhoneNumber = number; }

    public String getmSortLetters() { return mSortLetters; }

    public void setmSortLetters(String letters) { mSortLetters = letters; }
}
