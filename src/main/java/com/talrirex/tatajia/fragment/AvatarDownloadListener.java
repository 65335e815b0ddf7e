/*
 * Reacts to the S3 avatar download that loadOrUploadAvatar starts. Progress is only logged and an
 * error only prints a stack trace. Completion makes MineFragment show the downloaded file.
 */
package com.talrirex.tatajia.fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.SpUtils;

class AvatarDownloadListener implements TransferListener {



		final MineFragment fragment;

		AvatarDownloadListener(MineFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onStateChanged(int i, TransferState transferState) {
            if(TransferState.COMPLETED==transferState){
            	Logger.logInfo("下载成功：",transferState.name());
                // On completion the avatar is redrawn from the new local file first. Then the
                // download flag is cleared, so loadOrUploadAvatar shows this file next time
                // instead of downloading again.
                fragment.showLocalAvatar();
                SpUtils.getInstance().setDownloadImage(false);
            }
		}

		@Override
		public void onProgressChanged(int i, long bytesCurrent, long bytesTotal) {
			// The percent is a float division cut to an int, e.g. 512 of 2048 bytes gives 25%.
			// With bytesTotal of 0 the division gives NaN or infinity, which cast to 0 or
			// Integer.MAX_VALUE.
			Logger.logInfo("下载结果：","   ID:"+i
					+"   bytesCurrent: "
					+ bytesCurrent+"   bytesTotal: "
					+ bytesTotal
					+" "+(int) ((((float) bytesCurrent) / bytesTotal) * 100)+"%");
		}
		@Override
		public void onError(int i, Exception e) {
			Logger.logInfo("下载出错：","====");
			e.printStackTrace();
		}
	}
