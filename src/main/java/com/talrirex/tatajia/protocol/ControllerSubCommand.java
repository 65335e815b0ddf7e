package com.talrirex.tatajia.protocol;

/**
 * Controller to robot control sub command type
 *
 * */
public enum ControllerSubCommand {
    /**
     * Ordinals follow declaration order, with this idle entry at 0. Inserting or reordering
     * constants shifts every later ordinal, so new entries go at the end.
     */
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_IDLEL, //** command control : idle
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_FRONT, //** command control : move front,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_BACK, //** command control : move back,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_LEFT, //** command control : move left,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_RIGHT, //** command control : move right,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_STOP, //** command control : move stop,

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_POWER, //** command control : power,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_AUTO_CLEAN, //** command control : auto clean,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_BACK_CHARGE, //** command control : back to charge,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ADD_CONTACTS, //** command control : add contacts,

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DEL_CONTACTS, //** command control : delete contacts
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_FIXED_CLEAN, //** command control : fixed clean
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_EDGE_CLEAN, //** command control : edge clean
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_LOW_SPEED, //** command control : low speed
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_HIGH_SPEED, //** command control : high speed

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_HIGH, //** command control : camera to high
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_LOW, //** command control : camera to low
    /**
     * Paired settings each take two entries (on and off, high and low, start and stop) rather than
     * one entry plus a value.
     */
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_INFRARED_ON, //** command control : infrared on
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_INFRARED_OFF, //** command control : infrared off
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ROBOT_UPDATE, //** command control : robot update

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DOOR_ALARM_ON, //** command control : turn on door magnet alarm
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DOOR_ALARM_OFF, //** command control : turn off door magnet alarm
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MAKE_APPOINTMENT, //** command control : make appointment
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ADD_DOOR_ALARM, //** command control : add door alarm
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DEL_DOOR_ALARM, //** command control : delete door alarm

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ALL_NOTIFY_ON, //** command control : turn on all notify
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ALL_NOTIFY_OFF, //** command control : turn off all notify
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_SET_DEVICE_NICK_NAME, //** command control : set device nick name
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_SET_FRIEND_RIGHT, //** command control : set friend right
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_RESET_ROBOT, //** command control : reset robot

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CLEAN_ERROR, //** command control : clean error
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_SET_DOORMAGNIC_RIGHTS, //** command control : set door magnet rights
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_RESET_DOORMAGNIC_RIGHTS, //** command control : reset door magnet rights
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_PASSTHROUGH, //** command control : pass through
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_Z_CLEAN, //** command control : Z mode clean

    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOP_MODE, //** command control : mop mode start
    /**
     * Placed after all the described entries, so the ordinals of those entries stay unchanged.
     */
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_VACUUM,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_START_CLEAR,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_STOP_CLEAR,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_START_CHARGE,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_STOP_CHARGE,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_LEFT,
    CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_RIGHT,



    /**
     * Unlike ControllerQueryCommand, this enum has no end-flag entry; values().length gives the
     * count.
     */
    ;
}
