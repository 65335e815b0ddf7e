/*
 * Lists controller message kinds in order; LAST, at ordinal 3, closes the list.
 */
package com.talrirex.tatajia.protocol;

public enum ControllerMessageType {
    /* 空闲 */
    ROBOT_2_CONTROLLER_IDLE,

    ROBOT_2_CONTROLLER_RESPONSE,

    /* 通知机器人运行状况 */
    ROBOT_2_CONTROLLER_NOTIFY,

    ROBOT_2_CONTROLLER_LAST
}
