package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.utils.permit.PermitCallback;

/**
 * Passed with the storage request in setupViews; onGranted() then calls loadOrUploadAvatar.
 */
class MineAvatarLoadPermission extends PermitCallback{

		final MineFragment fragment;

		MineAvatarLoadPermission(MineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onGranted() {
			fragment.loadOrUploadAvatar();
		}
	}
