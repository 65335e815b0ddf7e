/*
 * Watches one S3 upload of the local avatar. Completion hands over to
 * MineFragment.onUploadSuccess, which bumps the avatar version, and an error starts a new upload
 * with one fewer retry.
 */
package com.talrirex.tatajia.fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.talrirex.tatajia.utils.Logger;

class AvatarUploadListener implements TransferListener{



    /**
     * Retries left when this upload began. uploadAvatar starts at 5 and returns once this drops
     * below 0, so one avatar gets at most six attempts (5, 4, 3, 2, 1, 0).
     */
    final int version;
    final MineFragment fragment;
    AvatarUploadListener(MineFragment fragment,int version) {
        this.fragment = fragment;
		this.version=version;
    }

	@Override
	public void onStateChanged(int i, TransferState transferState) {
		
		if(TransferState.COMPLETED==transferState){
			Logger.logInfo("上传成功：",transferState.name());
			fragment.onUploadSuccess();
		}
	}
	
	@Override
	public void onProgressChanged(int i, long bytesCurrent, long bytesTotal) {
		
		Logger.logInfo("我的结果：", "ID:"+i
		+" bytesCurrent: " + bytesCurrent+" bytesTotal: " + bytesTotal+" "+(int) ((((float) bytesCurrent) / bytesTotal) * 100)+"%");
	}
	
	@Override
	public void onError(int i, Exception e) {
		Logger.logInfo("上传出错：","------------");
		e.printStackTrace();
		// Each failure re-enters uploadAvatar, which makes a new listener for the new transfer.
		// For example, a failure at version 0 calls uploadAvatar(-1), which returns without
		// uploading.
		fragment.uploadAvatar(version -1);
	}
}
