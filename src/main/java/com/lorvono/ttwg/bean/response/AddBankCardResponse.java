package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class AddBankCardResponse extends BaseResponse {

    private AddBankCardData data;

    public AddBankCardData getData() {
        return data;
    }

    public class AddBankCardData implements Serializable {

        private long bankId;

        public long getBankId() {
            return bankId;
        }
    }
}
