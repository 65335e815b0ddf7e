/*
 * Update outcomes of unknown, fail or success, followed by a closing LAST.
 */
package com.talrirex.tatajia.protocol;

public enum UpdateStatus {
    UPDATE_STATUS_UNKNOW,

    UPDATE_STATUS_FAIL,

    UPDATE_STATUS_SUCCESS,

    UPDATE_STATUS_LAST
}
