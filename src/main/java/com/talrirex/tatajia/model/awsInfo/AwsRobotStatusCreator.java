/*
 * Rebuilds AwsRobotStatus objects through its Parcel constructor, which is reachable from the same
 * package, and allocates sized AwsRobotStatus arrays.
 */
package com.talrirex.tatajia.model.awsInfo;

import android.os.Parcel;
import android.os.Parcelable;

final class AwsRobotStatusCreator implements Parcelable.Creator<AwsRobotStatus> {
   @Override
   public AwsRobotStatus createFromParcel(Parcel in) {
       return new AwsRobotStatus(in);
   }

   @Override
   public AwsRobotStatus[] newArray(int size) {
       return new AwsRobotStatus[size];
   }
}
