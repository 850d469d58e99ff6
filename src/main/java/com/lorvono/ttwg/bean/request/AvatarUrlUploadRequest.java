package com.lorvono.ttwg.bean.request;

public class AvatarUrlUploadRequest {

    private long userId;
    private long photoId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }
}
