/*
 * Finishes the version update started by updateAvatarVersion. The new avatar version is written to
 * local preferences only after the cloud user attribute has been set; a failure is logged and
 * leaves the local version as it was.
 */
package com.talrirex.tatajia.fragment;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.SpUtils;

import java.util.List;

class AvatarVersionUpdateHandler implements UpdateAttributesHandler {


	final MineFragment fragment;
	final int version;

	AvatarVersionUpdateHandler(MineFragment fragment, int version) {
		this.fragment = fragment;
		this.version = version;
	}

	@Override
	public void onSuccess(List<CognitoUserCodeDeliveryDetails> unverifiedAttributes) {

		// Stored as a string because onUploadSuccess reads it back with Integer.valueOf and adds 1
		// for the next upload.
		SpUtils.getInstance().setHeadImageVersion("" + version);
	}

	@Override
	public void onFailure(Exception exception) {
		Logger.logInfo("设置失败：","");
		exception.printStackTrace();
	}

}
