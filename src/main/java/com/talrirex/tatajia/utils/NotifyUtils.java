/*
 * Exposes static hooks for a list of notify messages and for a Context; both bodies are empty, so
 * calling them has no effect.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;

import com.talrirex.tatajia.model.NotifyMessage;

import java.util.ArrayList;

public class NotifyUtils {

	private static final boolean DEBUG = false;

	public static void handleMessages(final ArrayList<NotifyMessage> messages) {
	}

	public static void initialize(final Context context) {

	}

}
