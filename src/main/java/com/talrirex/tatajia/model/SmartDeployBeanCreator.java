package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds SmartDeployBean objects for SmartDeployBean.CREATOR. newArray returns null slots for the
 * caller to fill.
 */
final class SmartDeployBeanCreator implements Parcelable.Creator<SmartDeployBean> {
        @Override
        public SmartDeployBean createFromParcel(Parcel source) {
            return new SmartDeployBean(source);
        }

        @Override
        public SmartDeployBean[] newArray(int size) {
            return new SmartDeployBean[size];
        }

}
