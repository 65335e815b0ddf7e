package com.talrirex.tatajia.protocol;

/**
 * Robot to controller response type for an authorization request
 *
 * */
public enum AuthorizedRequestResponse {
    AUTHORIZED_REQUEST_RESPONSE_NONE,  //** Robot respond controller : none
    AUTHORIZED_REQUEST_RESPONSE_RESPONSE_YES,  //** Robot respond controller : yes
    AUTHORIZED_REQUEST_RESPONSE_RESPONSE_NO, ///** Robot respond controller : no
    /**
     * Declared last, so its ordinal equals the number of constants before it.
     */
    AUTHORIZED_REQUEST_RESPONSE_LAST
}
