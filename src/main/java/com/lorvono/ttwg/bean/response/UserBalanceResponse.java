package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class UserBalanceResponse extends BaseResponse {

    private Balance data;

    public Balance getData() {
        return data;
    }

    /**
     * 2 means the balance is frozen.
     */
    public class Balance implements Serializable {

        private long money;
        private int status;

        public long getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
