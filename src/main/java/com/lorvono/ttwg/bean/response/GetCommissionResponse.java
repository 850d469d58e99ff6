/*
 * Response that carries one commission summary in data: a creation time, a user count, total
 * revenue, commission and frozen commission, each a long. The accessors store and return values
 * unchanged. Commission does not implement Serializable.
 */
package com.lorvono.ttwg.bean.response;

public class GetCommissionResponse extends BaseResponse {

    private Commission data;

    public Commission getData() {
        return data;
    }

    public void setData(Commission data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so constructing one needs an enclosing GetCommissionResponse
     * instance.
     */
    public class Commission {
        private long createTime;
        private long userCount;
        private long totalRevenue;
        /**
         * commission and freezeCommission are separate values; nothing here adds them together or
         * checks either one against totalRevenue.
         */
        private long commission;
        private long freezeCommission;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUserCount() {
            return userCount;
        }

        public void setUserCount(long userCount) {
            this.userCount = userCount;
        }

        public long getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(long totalRevenue) {
            this.totalRevenue = totalRevenue;
        }

        public long getCommission() {
            return commission;
        }

        public void setCommission(long commission) {
            this.commission = commission;
        }

        public long getFreezeCommission() {
            return freezeCommission;
        }

        public void setFreezeCommission(long freezeCommission) {
            this.freezeCommission = freezeCommission;
        }
    }
}
