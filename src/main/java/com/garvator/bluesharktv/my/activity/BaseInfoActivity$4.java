package com.garvator.bluesharktv.my.activity;

import android.os.AsyncTask;

import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.navigation.ImageCompressor;

/**
 * Compresses the chosen image off the main thread, then uploads the compressed copy.
 */
class BaseInfoActivity$4 extends
		AsyncTask<Object, Integer, Boolean> {
	final BaseInfoActivity activity;
	final String uploadFilePath;
	final String cropFilePath;
	BaseInfoActivity$4(BaseInfoActivity activity, String uploadFilePath, String cropFilePath) {
		this.activity = activity;
		this.uploadFilePath = uploadFilePath;
		this.cropFilePath = cropFilePath;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		ImageCompressor imageCompressor = new ImageCompressor();
		return imageCompressor.compressFile(uploadFilePath, cropFilePath);
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		// On failure the loader is closed here. On success, the upload callback closes it.
		if (!aBoolean) {
			activity.showToast("图片错误,请重新选择");
			activity.closeLoader();
		} else {
			MyApi.uploadHeadIcon(cropFilePath, new BaseInfoActivity$4$1(this));
		}
	}
}
