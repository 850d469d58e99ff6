package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class UploadPictureResponse extends BaseResponse {

    private UploadPictureData data;

    public UploadPictureData getData() {
        return data;
    }

    public class UploadPictureData implements Serializable {

        private long id;
        private String pictureURL;

        public long getId() {
            return id;
        }

        public String getPictureURL() {
            return pictureURL;
        }
    }
}
