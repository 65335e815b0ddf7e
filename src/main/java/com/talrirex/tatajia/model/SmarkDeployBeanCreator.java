package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds SmarkDeployBean objects for SmarkDeployBean.CREATOR. newArray returns null slots for the
 * caller to fill.
 */
final class SmarkDeployBeanCreator implements Parcelable.Creator<SmarkDeployBean> {
        @Override
        public SmarkDeployBean createFromParcel(Parcel source) {
            return new SmarkDeployBean(source);
        }

        @Override
        public SmarkDeployBean[] newArray(int size) {
            return new SmarkDeployBean[size];
        }

}
