package com.lorvono.util;

/** Told how an upload of FileUploader ended: the HTTP status (-1 when it could not be sent) and the answer. */
public interface UploadCallback {
	void onUploadComplete(int code, String result);
}
