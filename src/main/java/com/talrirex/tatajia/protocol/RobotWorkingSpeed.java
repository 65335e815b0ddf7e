/*
 * Working speed states whose ordinals give HIGHT 1 and LOW 2.
 */
package com.talrirex.tatajia.protocol;

public enum RobotWorkingSpeed {
    ROBOT_WORKING_SPEED_STATUS_IDEL,

    ROBOT_WORKING_SPEED_HIGHT, // 当前工作的状态值为1

    ROBOT_WORKING_SPEED_LOW, // 当前工作的状态值为2

    ROBOT_WORKING_SPEED_LAST
}
