/*
 * Lists notification sub-commands a robot sends a controller, IDEL first at ordinal 0 and LAST
 * closing at 8; declaration order fixes each ordinal, so inserting an entry shifts the later ones.
 */
package com.talrirex.tatajia.protocol;

public enum ControllerNotifySubCmd {
    /* 空闲 */
    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_IDEL,

    /* 门磁 */
    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_DOORMGANIC,

    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_ROBOT,

    /* 升级 */
    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_UPDATE,

    /* 管理员更新 */
    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_ADMIN_CNAHGE,

    /* 人在不在家信息更新 */
    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_PRESENCE_CHANGE,

    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_ENTRY_CHANGE,

    /* 错误信息 */
    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_ERROR,

    ROBOT_2_CONTROLLER_SUB_CMD_NOTIFY_LAST
}
