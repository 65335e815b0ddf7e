/*
 * Lists the response sub-commands a robot sends back to a controller, from idle through status,
 * contacts, devices, door alarms, map and emergency. No explicit codes are set, so each entry is
 * identified by its ordinal, fixed by declaration order.
 */
package com.talrirex.tatajia.protocol;

public enum ControllerResponseSubCmd {
    /* 空闲 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_IDLE,

    /* 机器状态 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_STATUS,

    /* 联系人 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_CONTACTS,

    /* 机器人版本信息 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_ROBOT_VERSION,

    /* 设备信息 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_DEVICES,

    /* 设备和联系人 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_DEVICES_AND_CONTACTS,

    /* 控制设备结果 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_CONTROL_DEVIDE_RESULT,

    /* 通话状态忙 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_CHAT_STATUS_BUSY,

    /* 通话网络不好 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_CHAT_NETWORK_NOT_GOOD,

    /* 门磁联系人 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_DOORMAGNIC_FIRENDS,

    /* 预约清扫 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_BESPOKE_CLEANING_TIME,

    /* 添加门磁报警 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_ADD_DOOR_ALARM,

    /* 删除门磁报警 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_DEL_DOOR_ALARM,

    /* 获取地图信息 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_MAP,

    /* 紧急状态 */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_URGENCE,

    /**
     * LAST has ordinal 15, one past URGENCE at 14, so it equals the count of entries before it.
     */
    ROBOT_2_CONTROLLER_SUB_CMD_RESPONSE_LAST
}
