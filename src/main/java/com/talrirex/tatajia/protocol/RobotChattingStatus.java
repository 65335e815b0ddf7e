/*
 * Chat states of the robot, idle through audio-video, closed by LAST.
 */
package com.talrirex.tatajia.protocol;

public enum RobotChattingStatus {
    ROBOT_CHATTING_IDLE,

    ROBOT_CHATTING_AVAILABLE,

    ROBOT_CHATTING_VIDEO,

    ROBOT_CHATTING_AUDIO,

    ROBOT_CHATTING_AV,

    ROBOT_CHATTING_LAST
}
