/*
 * String action names, all sharing the com_yugong_ikohs_ prefix, so that whoever sends one of
 * these signals and whoever listens for it match on the same value.
 */
package com.talrirex.tatajia.configs;

public class ActionKeys {
    public static final String ACTION_SIGNALING_OFFER =
            "com_yugong_ikohs_signalingMsgOffer";
    public static final String ACTION_PHONE_TEST =
            "com_yugong_ikohs_phone_action_test";
    public static final String ACTION_ACT_FINISH =
            "com_yugong_ikohs_act_finish";
    public static final String ACTION_LOGIN_CONFLICT =
            "com_yugong_ikohs_login_conflict";
    // 添加机器人时发送的广播
    public static final String ACTION_ROBOT_ADD =
            "com_yugong_ikohs_robot_add";
}
