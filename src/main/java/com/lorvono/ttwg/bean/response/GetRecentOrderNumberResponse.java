/*
 * Response that carries order counts for the last one day and the last seven days in data, as ints
 * stored and returned unchanged.
 */
package com.lorvono.ttwg.bean.response;

public class GetRecentOrderNumberResponse extends BaseResponse {

    private OrderNumber data;

    public OrderNumber getData() {
        return data;
    }

    public void setData(OrderNumber data) {
        this.data = data;
    }

    public class OrderNumber {
        private int oneDayOrderNum;
        /**
         * Not checked against oneDayOrderNum; nothing here requires the seven-day count to be at
         * least the one-day count.
         */
        private int sevenDayOrderNum;

        public int getOneDayOrderNum() {
            return oneDayOrderNum;
        }

        public void setOneDayOrderNum(int oneDayOrderNum) {
            this.oneDayOrderNum = oneDayOrderNum;
        }

        public int getSevenDayOrderNum() {
            return sevenDayOrderNum;
        }

        public void setSevenDayOrderNum(int sevenDayOrderNum) {
            this.sevenDayOrderNum = sevenDayOrderNum;
        }
    }
}
