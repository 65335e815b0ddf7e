/*
 * Cleaning states a working robot reports, from standby, auto work and docking through errors, low
 * power and shutdown. Ordinals follow declaration order, with IDLE at 0 and LAST at 15, and no
 * explicit codes are set.
 */
package com.talrirex.tatajia.protocol;

public enum RobotWorkingCleanStatus {
    ROBOT_WORKING_CLEAN_STATUS_IDLE,

    ROBOT_WORKING_CLEAN_STATUS_STANDYBY, // 机器在待机，空闲中

    ROBOT_WORKING_CLEAN_STATUS_AUTOWORK, // 机器在智能工作中

    ROBOT_WORKING_CLEAN_STATUS_DORKING, // 机器在回座充过程中

    ROBOT_WORKING_CLEAN_STATUS_CHARING, // 机器在充电过程中

    ROBOT_WORKING_CLEAN_STATUS_STOP, // 机器暂停工作中

    ROBOT_WORKING_CLEAN_STATUS_ERROR, // 机器在发错误状态中

    ROBOT_WORKING_CLEAN_STATUS_FIXED, // 机器在点扫模式下

    ROBOT_WORKING_CLEAN_STATUS_EDGE, // 机器在沿边模式下

    ROBOT_WORKING_CLEAN_STATUS_SETUP, // 机器在setup状态下

    ROBOT_WORKING_CLEAN_STATUS_LOWPOWER, // 机器正在低电量下

    ROBOT_WORKING_CLEAN_STATUS_WILL_SHUTDOWN, // 机器即将关机中

    ROBOT_WORKING_CLEAN_STATUS_Z_CLEAN,

    ROBOT_WORKING_CLEAN_STATUS_MOP_MODE,

    ROBOT_WORKING_CLEAN_STATUS_VACUUM, // 机器正在真空状态下

    ROBOT_WORKING_CLEAN_STATUS_LAST
}
