package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class WXPayResponse extends BaseResponse {

    private WXPay data;

    public WXPay getData() {
        return data;
    }

    public class WXPay implements Serializable {

        private String appid;
        private String mch_id;
        private String prepayid;
        private String nonce_str;
        private String timestamp;
        private String secondSign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSecondSign() {
            return secondSign;
        }
    }
}
