/*
 * Uploads a shop logo image on a background thread and hands the server's reply to the shop info
 * activity. doInBackground calls uploadPicture. That method decodes the file, writes a scaled copy
 * when the bitmap is large, and posts the chosen file as a multipart part. onPostExecute passes
 * the returned text to handleUploadResult, which dismisses progress, parses the JSON and saves the
 * returned logo id with the original path.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.qlq.ly.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * 上传头像
 */
class ShopInfoAvatarUploadTask extends com.lorvono.ttwg.lithttp.core.async.task.AsyncExecutor.AsyncTask2 {
	final ShopInfoActivity activity;
	final String filePath;
	/**
	 * Its execute call returns the HttpResponse directly and is made from doInBackground.
	 */
	final com.lorvono.ttwg.lithttp.core.http.HttpClientFactory httpClient;

	ShopInfoAvatarUploadTask(ShopInfoActivity activity, String filePath,
							 com.lorvono.ttwg.lithttp.core.http.HttpClientFactory httpClient) {
		this.activity = activity;
		this.filePath = filePath;
		this.httpClient = httpClient;
	}

	@Override
	protected Object doInBackground() {
		return uploadPicture();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleUploadResult((String) result);
	}

	/**
	 * Returns null when the file does not exist or when saving the scaled copy fails. Otherwise it
	 * returns the response's result text.
	 */
	protected String uploadPicture() {
		String responseText = null;
		File file = new File(filePath);
		if (file.exists()) {
			String uploadFileName = filePath;
			try {
				// Default options decode the full image, so its in-memory size can be measured
				// with getBitmapSize.
				BitmapFactory.Options options = new BitmapFactory.Options();
				FileInputStream in = new FileInputStream(file);
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A file that fails to decode gives size 0, so it is uploaded as is.
				int size = bitmap == null ? 0 : BitmapUtils.getBitmapSize(bitmap);
				// 图片达到 2MB 时先压缩到临时文件再上传
				if (size >= 2097152) {
					// The scaled copy's path is the original path with -temp appended by
					// appendSuffixToFileName. Only that copy is uploaded.
					uploadFileName = BitmapUtils.appendSuffixToFileName(filePath, "-temp");
					boolean saved = BitmapUtils.saveScaledBitmap(bitmap, uploadFileName,
							2097152);
					if (!saved) {
						// Returning here skips both the upload and the bitmap recycle below.
						return responseText;
					}
				}
				// The decoded bitmap is needed only for measuring and scaling, so it is recycled
				// before the upload starts.
				if (bitmap != null) {
					bitmap.recycle();
				}
			} catch (FileNotFoundException e) {
				// If the file cannot be opened, the upload still goes ahead with the original
				// path.
				e.printStackTrace();
			}
			com.lorvono.ttwg.lithttp.core.http.request.HttpRequest req = new AppRequest("http://picture.mall.example/picture/upload.html");
			com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody reqBody = new com.lorvono.ttwg.lithttp.core.http.request.body.MultipartBody();
			// The part is named pictureFile and always declared as image/jpeg, whatever the source
			// format.
			com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart filePart = new com.lorvono.ttwg.lithttp.core.http.request.body.part.MultipartFilePart(
					"pictureFile", new File(uploadFileName), "image/jpeg");
			reqBody.addPart(filePart);
			LinkedHashMap<String, String> params = new LinkedHashMap<>();
			params.put("albumType", "8");
			req.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post).setBody(reqBody).setParams(params);
			com.lorvono.ttwg.lithttp.core.http.response.HttpResponse res = httpClient.execute(req);
			res.printInfo();
			responseText = res.getResult();
		}
		return responseText;
	}


	/**
	 * Progress is dismissed first, so the dialog closes on every outcome. A null or empty response
	 * shows no toast at all.
	 */
	protected void handleUploadResult(String responseText) {
		activity.dismissProgress();
		if (!TextUtils.isEmpty(responseText)) {
			UploadPictureResponse res = activity.jsonParser.parse(responseText, UploadPictureResponse.class);
			if (res != null && res.isSuccess()) {
				if (res.getData() != null) {
					long logoId = res.getData().getId();
					// The original filePath, not any -temp copy, is passed to saveLogoId together
					// with the new id.
					activity.saveLogoId(logoId, filePath);
				} else {
					ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
				}
			} else {
				ToastUtils.showToastRes(activity, R.string.avatar_upload_fail);
			}
		}
	}
}
