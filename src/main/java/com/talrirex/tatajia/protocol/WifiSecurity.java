/*
 * Maps Wi-Fi security types to string resource IDs for display; OTHER reuses the NONE label.
 */
package com.talrirex.tatajia.protocol;

import com.talrirex.tatajia.R;

public enum WifiSecurity {

	NONE(R.string.wifiType_none), WEP(R.string.wifiType_wep), WPA(R.string.wifiType_wpa), OTHER(
			R.string.wifiType_none);

	public int label;

	WifiSecurity(int resId) {
		this.label = resId;
	}

}
