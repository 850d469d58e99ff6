/*
 * Response that carries one business account record in data, next to the status fields inherited
 * from BaseResponse. The nested BusinessInfo holds the account's balances and fund totals as long
 * values. Its getters and setters do no checks, so any value, including a negative one, is stored
 * and returned as given. BusinessInfo is a non-static inner class, so creating one needs an
 * enclosing BusinessInfoResponse instance.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class BusinessInfoResponse extends BaseResponse {

    /**
     * Null until setData is called; getData returns it unchanged, so callers must handle null.
     */
    private BusinessInfo data;

    public BusinessInfo getData() {
        return data;
    }

    public void setData(BusinessInfo data) {
        this.data = data;
    }

    /**
     * Serializable, but as an inner class it also keeps a reference to its enclosing response, so
     * Java serialization of this object succeeds only if that enclosing object is serializable
     * too.
     */
    public class BusinessInfo implements Serializable {

        private long businessId;
        //可用余额
        private long money;
        //冻结金额
        private long frozenMoney;
        //用户ID
        private long userId;
        /**
         * The amount and fund fields from here on are independent raw longs; nothing in this class
         * derives one from another, so for example money and frozenMoney are never summed into
         * accumulatedMoney.
         */
        private long accumulatedMoney;
        private long rankPoints;
        private long shareFund;
        private long shareFundPool;
        private long saleFund;
        private long regFund;
        private long shareAcquir;

        public long getAccumulatedMoney() {
            return accumulatedMoney;
        }

        public void setAccumulatedMoney(long accumulatedMoney) {
            this.accumulatedMoney = accumulatedMoney;
        }

        public long getBusinessId() {
            return businessId;
        }

        public void setBusinessId(long businessId) {
            this.businessId = businessId;
        }

        public long getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(long frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public long getRankPoints() {
            return rankPoints;
        }

        public void setRankPoints(long rankPoints) {
            this.rankPoints = rankPoints;
        }

        public long getRegFund() {
            return regFund;
        }

        public void setRegFund(long regFund) {
            this.regFund = regFund;
        }

        public long getSaleFund() {
            return saleFund;
        }

        public void setSaleFund(long saleFund) {
            this.saleFund = saleFund;
        }

        public long getShareAcquir() {
            return shareAcquir;
        }

        public void setShareAcquir(long shareAcquir) {
            this.shareAcquir = shareAcquir;
        }

        public long getShareFund() {
            return shareFund;
        }

        public void setShareFund(long shareFund) {
            this.shareFund = shareFund;
        }

        public long getShareFundPool() {
            return shareFundPool;
        }

        public void setShareFundPool(long shareFundPool) {
            this.shareFundPool = shareFundPool;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
