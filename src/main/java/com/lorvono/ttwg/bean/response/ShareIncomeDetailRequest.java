package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Despite its name this is the response listing the user's share income.
 */
public class ShareIncomeDetailRequest extends BaseResponse {

    private ShareIncomeDetailData data;

    public ShareIncomeDetailData getData() {
        return data;
    }

    public class ShareIncomeDetailData implements Serializable {

        private ArrayList<ShareIncomeDetail> list;
        private int totalPage;

        public ArrayList<ShareIncomeDetail> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class ShareIncomeDetail implements Serializable {

            private long createTime;
            private long shareFund;
            private int numClick;
            private long shareProfit;

            public long getCreateTime() {
                return createTime;
            }

            public long getShareFund() {
                return shareFund;
            }

            public int getNumClick() {
                return numClick;
            }

            public long getShareProfit() {
                return shareProfit;
            }
        }
    }
}
