package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleIncomeDetailListResponse extends BaseResponse {

    private SaleIncomeDetail data;

    public SaleIncomeDetail getData() {
        return data;
    }

    public class SaleIncomeDetail implements Serializable {

        private ArrayList<SaleIncome> list;
        private int totalPage;

        public ArrayList<SaleIncome> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class SaleIncome implements Serializable {

            private long orderAmount;
            private long amount;
            private int status;
            private long createTime;

            public long getOrderAmount() {
                return orderAmount;
            }

            public long getAmount() {
                return amount;
            }

            public int getStatus() {
                return status;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
