/*
 * Rebuilds RobotStatus objects from a parcel through their Parcel constructor and makes typed
 * arrays for the Parcelable framework.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RobotStatusCreator implements Parcelable.Creator<RobotStatus> {
        @Override
        public RobotStatus createFromParcel(Parcel source) {
            return new RobotStatus(source);
        }

        @Override
        public RobotStatus[] newArray(int size) {
            return new RobotStatus[size];
        }
}
