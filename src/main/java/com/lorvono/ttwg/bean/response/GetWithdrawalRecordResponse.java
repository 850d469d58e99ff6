package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetWithdrawalRecordResponse extends BaseResponse {

    private WithdrawalRecords data;

    public WithdrawalRecords getData() {
        return data;
    }

    public class WithdrawalRecords implements Serializable {

        private ArrayList<WithdrawalRecordInfo> list;

        public ArrayList<WithdrawalRecordInfo> getList() {
            return list;
        }
    }
}
