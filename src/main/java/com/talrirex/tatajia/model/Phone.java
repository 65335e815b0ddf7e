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

    public String getmPhoneNumber() { return mPhoneNumber; }

    public String getmSortLetters() { return mSortLetters; }
}
