/*
 * Door sensor states for a controlled device, between NONE at ordinal 0 and LAST at 5.
 */
package com.talrirex.tatajia.protocol;

public enum CtrledDevStatus {

    ROBOT_CTRLED_DEV_STATUS_NONE,

    ROBOT_CTRLED_DOOR_MAGNIC_ATTACHED, /*门磁已安装*/

    ROBOT_CTRLED_DOOR_MAGNIC_DETACHED, /*门磁已掉落*/

    ROBOT_CTRLED_DOOR_MAGNIC_ADDED, /*门磁已添加*/

    ROBOT_CTRLED_DOOR_MAGNIC_LOWPOWER, /*门磁电量不足*/

    ROBOT_CTRLED_DEV_STATUS_LAST
}
