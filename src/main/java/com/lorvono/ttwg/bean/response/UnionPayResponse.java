package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class UnionPayResponse extends BaseResponse {

    private UnionPayInfo data;

    public UnionPayInfo getData() {
        return data;
    }

    public class UnionPayInfo implements Serializable {

        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
