package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareRegisterIncomeResponse extends BaseResponse {

    private ShareRegisterIncomeData data;

    public ShareRegisterIncomeData getData() {
        return data;
    }

    public class ShareRegisterIncomeData implements Serializable {

        private ArrayList<ShareRegisterIncome> list;
        private int totalPage;

        public ArrayList<ShareRegisterIncome> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class ShareRegisterIncome implements Serializable {

            private long createTime;
            private String shareUserName;
            private long money;

            public long getCreateTime() {
                return createTime;
            }

            public String getShareUserName() {
                return shareUserName;
            }

            public long getMoney() {
                return money;
            }
        }
    }
}
