package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.utils.permit.PermitCallback;

/**
 * Passed with the storage request for picking; onGranted() then starts pickPhoto.
 */
class MinePickPhotoPermission extends PermitCallback{

		final MineFragment fragment;

		MinePickPhotoPermission(MineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onGranted() {
			fragment.pickPhoto();
		}
	}
