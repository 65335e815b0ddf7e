package com.talrirex.tatajia.utils.auth;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.talrirex.tatajia.configs.AppSettings;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;

import java.util.Map;

/**
 * Takes the user-pool attributes: a nickname is stored under the account, and an avatar version
 * other than the local one is stored and marks the avatar for download.
 */
class UserDetailsHandler implements GetDetailsHandler {
    @Override
    public void onSuccess(CognitoUserDetails details) {
        Map<String, String> attributes = details.getAttributes().getAttributes();
        String nickname = attributes.get(AppSettings.NICKNAME_ATTR);
        if (nickname != null) {
            SpUtils.getInstance().putStringOrEmpty(PlaceManager.getFullNumber(), nickname);
        }
        String version = attributes.get(AppSettings.AVATAR_VERSION_ATTR);
        if (version != null && !version.equals(SpUtils.getInstance().getHeadImageVersion())) {
            SpUtils.getInstance().setHeadImageVersion(version);
            SpUtils.getInstance().setDownloadImage(true);
        }
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logError("UserDetailsHandler", "Cannot read the user attributes.", e);
    }
}
