package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.utils.permit.PermitCallback;

/**
 * Passed with the camera and storage request; onGranted() then starts takePhoto.
 */
class MineCameraPermission extends PermitCallback{

		final MineFragment fragment;

		MineCameraPermission(MineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onGranted() {
			fragment.takePhoto();
		}
	}
