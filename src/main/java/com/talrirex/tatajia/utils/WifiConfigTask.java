/*
 * Runnable that sends one HTTP request to the setwifi config endpoint through a given Network and
 * closes the response unread; any failure is only logged.
 */
package com.talrirex.tatajia.utils;

import android.net.Network;

import java.net.URL;

final class WifiConfigTask implements Runnable {

	final Network network;

	WifiConfigTask(Network net) {
		network = net;
	}

	@Override
	public void run() {
		try {
			Logger.logVerbose("begin");
			// Opening the connection through network routes it over that network, and
			// getInputStream is what sends the request.
			network.openConnection(new URL("http://" + com.talrirex.tatajia.utils.http.ConfigQrBuilder.robotHost("192.168.4.1") + "/config?command=setwifi")).getInputStream().close();
			Logger.logVerbose("end");
		} catch (Exception e) {
			Logger.logVerbose("end:" + e.getMessage());
		}
	}

}
