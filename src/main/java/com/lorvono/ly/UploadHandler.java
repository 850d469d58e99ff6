package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.widget.ToastUtil;

/**
 * The picture picker's upload: message 3 starts it, message 4 tells how it ended (arg1 the HTTP
 * status); an uploaded picture closes the picker with its result.
 */
class UploadHandler extends Handler {
	private final SelectPicActivity activity;

	UploadHandler(SelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			SelectPicActivity.uploadFile(activity);
			break;
		case 4:
			if (msg.arg1 == 200) {
				ToastUtil.show(activity, "图片上传成功");
				activity.finish();
			} else {
				ToastUtil.show(activity, "图片上传失败");
			}
			break;
		default:
			break;
		}
	}
}
