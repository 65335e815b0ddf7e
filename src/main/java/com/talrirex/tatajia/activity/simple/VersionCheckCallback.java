/*
 * Receives a version-check result: CheckVersionTask forwards its onSuccess to the first method and
 * its onFail to the second.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;

public interface VersionCheckCallback {

    void onVersionCheckSuccess(ResponseBean<CheckVersionResponse> response);

    void onVersionCheckFail(ResponseBean<CheckVersionResponse> response);
}
