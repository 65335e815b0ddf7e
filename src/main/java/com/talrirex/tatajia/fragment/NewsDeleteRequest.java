/*
 * Run as a RequestTask, sends a delete for a list of message ids to the cloud through
 * CloudApi.deleteThingMessages. Neither callback acts on the result.
 */
package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.ArrayList;

class NewsDeleteRequest extends RequestTask<BaseLambdaResponse> {


		final NewsFragment fragment;
		/**
		 * Passed unchanged to deleteThingMessages.
		 */
		final ArrayList messageIds;

		NewsDeleteRequest(NewsFragment fragment, ArrayList messageIds) {
			this.fragment = fragment;
			this.messageIds = messageIds;
		}

		@Override
		public ResponseBean<BaseLambdaResponse> sendRequest() {
			return CloudApi.deleteThingMessages(messageIds);
		}

		@Override
		public void onSuccess(ResponseBean<BaseLambdaResponse> result) {

		}

		@Override
		public void onFail(ResponseBean<BaseLambdaResponse> result) {

		}
	}
