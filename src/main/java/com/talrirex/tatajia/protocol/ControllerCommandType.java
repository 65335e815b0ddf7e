package com.talrirex.tatajia.protocol;

/**
 * Controller to robot  main command type
 *
 * */
public enum ControllerCommandType {
    /**
     * Ordinals follow declaration order; this idle entry is ordinal 0.
     */
    CONTROLLER_2_ROBOT_IDLE, //** command to Robot :idle
    CONTROLLER_2_ROBOT_CTRL, //** command to Robot :control
    CONTROLLER_2_ROBOT_QUERY, //** command to Robot :query
    CONTROLLER_2_ROBOT_LAST, //** command to Robot :end flag
}
