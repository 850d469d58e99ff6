/*
 * Response that carries per-state order counts in data: orders awaiting payment, awaiting receipt
 * and awaiting review, plus returns, all as ints. The counts are stored as given and never summed
 * or validated. OrderNumInfo is a non-static inner class, so it needs an enclosing
 * OrderNumResponse instance.
 */
package com.lorvono.ttwg.bean.response;

public class OrderNumResponse extends BaseResponse {

    private OrderNumInfo data;

    public OrderNumInfo getData() {
        return data;
    }

    public void setData(OrderNumInfo data) {
        this.data = data;
    }


    public class OrderNumInfo {
        private int waitingPayNum;
        private int waitingReceiptNum;
        private int waitingCommentNum;
        /**
         * returnNum is kept apart from the three waiting counts and is not folded into any of them
         * here.
         */
        private int returnNum;

        public int getWaitingPayNum() {
            return waitingPayNum;
        }

        public void setWaitingPayNum(int waitingPayNum) {
            this.waitingPayNum = waitingPayNum;
        }

        public int getWaitingReceiptNum() {
            return waitingReceiptNum;
        }

        public void setWaitingReceiptNum(int waitingReceiptNum) {
            this.waitingReceiptNum = waitingReceiptNum;
        }

        public int getWaitingCommentNum() {
            return waitingCommentNum;
        }

        public void setWaitingCommentNum(int waitingCommentNum) {
            this.waitingCommentNum = waitingCommentNum;
        }

        public int getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(int returnNum) {
            this.returnNum = returnNum;
        }
    }

}
