package com.talrirex.tatajia.protocol;

/**
 * CTL_NONE is ordinal 0, ADMIN 1, NORMAL 2, and LAST closes at 3.
 */
public enum UserRight {

    CTL_NONE, // 无权限

    CTL_ADMIN, // 管理员账号

    CTL_NORMAL, // 普通用户账号

    CTL_LAST;
}
