package com.talrirex.tatajia.protocol;

/**
 * Controller to Robot  query sub command type
 *
 * */
public enum ControllerQueryCommand {
    /**
     * Idle entry at ordinal 0.
     */
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_IDLE, //** query command : query idle,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_STATUS, //** query command : query status,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_CONTACTS, //** query command : query contacts,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_ROBOT_VERSION, //** query command : query robot version,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_DEVICES, //** query command : query devices,

    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_DEVICES_AND_CONTACTS, //** query command : query devices and contacts,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_DOORMAGNIC_FRIENDS, //** query command : query door magnet friends,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_BESPOKE_CLEANING_TIME, //** query command : query bespoke cleaning time,
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_MAP, //** query command : query map
    /**
     * End flag at ordinal 9, the number of entries before it, idle included. New queries go above
     * it.
     */
    CONTROLLER_2_ROBOT_SUB_CMD_QUERY_LAST, //** query command : end flag

    ;
}
