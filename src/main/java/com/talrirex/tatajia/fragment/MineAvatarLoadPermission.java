package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.utils.permit.PermitCallback;

/**
 * Passed with the storage request in setupViews; a() then calls loadOrUploadAvatar.
 */
class MineAvatarLoadPermission extends PermitCallback{

		final MineFragment fragment;

		MineAvatarLoadPermission(MineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void a() {
			fragment.loadOrUploadAvatar();
		}
	}
