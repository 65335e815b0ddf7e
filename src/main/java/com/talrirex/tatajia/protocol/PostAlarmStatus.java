/*
 * Door sensor alarm on and off states, between NONE and LAST.
 */
package com.talrirex.tatajia.protocol;

public enum PostAlarmStatus {

    ROBOT_POST_ALARM_STATUS_NONE,

    DOOR_MAGNIC_POST_ALARM_ON, // 门磁报警开

    DOOR_MAGNIC_POST_ALARM_OFF, // 门磁报警关

    ROBOT_POST_ALARM_STATUS_LAST
}
