/*
 * Carries the return progress for one order. The response holds one OrderReturnDetail with status
 * codes and text, amount, supplier contact, logistics and timestamps, plus a list of
 * OrderOperation entries. Both nested types are non-static inner classes: a detail is made through
 * a response instance and an operation through a detail instance. Accessors only read or overwrite
 * their fields. Nothing orders the operation list, derives status text from codes, or relates the
 * detail to the order named by orderId.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * getData returns null until setData is called, so a response without a payload must be checked
 * before use.
 */
public class OrderReturnProgressResponse extends BaseResponse {
    private OrderReturnDetail data;

    public OrderReturnDetail getData() {
        return data;
    }

    public void setData(OrderReturnDetail data) {
        this.data = data;
    }

    /**
     * Implements Serializable and, as an inner class, references its enclosing response. Statuses
     * and types here are long codes, while Order keeps returnStatus as an int. Copying a value
     * from here into Order needs a narrowing cast, which drops the high bits of any value outside
     * the int range.
     */
    public class OrderReturnDetail implements Serializable {

        public String getReturnStatusText() {
            return returnStatusText;
        }

        public void setReturnStatusText(String returnStatusText) {
            this.returnStatusText = returnStatusText;
        }

        /**
         * returnStatusText is stored apart from returnStatus and beforeOrderStatus, and no method
         * keeps the text in step with the codes.
         */
        private String returnStatusText;

        public String getCsUserId() {
            return csUserId;
        }

        public void setCsUserId(String csUserId) {
            this.csUserId = csUserId;
        }

        /**
         * csUserId is a String here, while each operation entry holds operationUserId as a long.
         */
        private String csUserId;

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        private String logisticsName;

        public String getSupplierAddress() {
            return supplierAddress;
        }

        public void setSupplierAddress(String supplierAddress) {
            this.supplierAddress = supplierAddress;
        }


        /**
         * Supplier name, address and phone are separate strings, each null until set.
         */
        private String supplierAddress;

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        private String supplierName;

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        private String supplierPhone;

        public long getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(long orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        private long orderCreateTime;

        public long getRightsType() {
            return rightsType;
        }

        public void setRightsType(long rightsType) {
            this.rightsType = rightsType;
        }

        /**
         * rightsType and returnType are independent long codes whose meanings this class does not
         * define; both read 0 until set.
         */
        private long rightsType;

        public ArrayList<OrderOperation> getOrderOperationList() {
            return orderOperationList;
        }

        public void setOrderOperationList(ArrayList<OrderOperation> orderOperationList) {
            this.orderOperationList = orderOperationList;
        }

        /**
         * The operation list keeps whatever order it was set in. Its getter returns the list
         * itself, so callers that sort or append to it change the stored detail.
         */
        private ArrayList<OrderOperation> orderOperationList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        private long id;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        /**
         * id and orderId are separate longs. Nothing here checks orderId against the id of any
         * Order object.
         */
        private long orderId;

        public long getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(long returnAmount) {
            this.returnAmount = returnAmount;
        }

        /**
         * returnAmount is a long with no unit fixed here and is not compared with any order
         * amount.
         */
        private long returnAmount;

        public String getReturnDesc() {
            return returnDesc;
        }

        public void setReturnDesc(String returnDesc) {
            this.returnDesc = returnDesc;
        }

        private String returnDesc;

        public String getReturnImg() {
            return returnImg;
        }

        public void setReturnImg(String returnImg) {
            this.returnImg = returnImg;
        }

        /**
         * returnImg is one String rather than a list, so splitting it into several images is left
         * to the caller.
         */
        private String returnImg;

        public long getReturnType() {
            return returnType;
        }

        public void setReturnType(long returnType) {
            this.returnType = returnType;
        }

        private long returnType;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        private long createTime;

        public String getLogisticsCompanyId() {
            return logisticsCompanyId;
        }

        public void setLogisticsCompanyId(String logisticsCompanyId) {
            this.logisticsCompanyId = logisticsCompanyId;
        }


        private String logisticsCompanyId;

        public String getLogisticsSerial() {
            return logisticsSerial;
        }

        public void setLogisticsSerial(String logisticsSerial) {
            this.logisticsSerial = logisticsSerial;
        }

        private String logisticsSerial;

        public long getBeforeOrderStatus() {
            return beforeOrderStatus;
        }

        public void setBeforeOrderStatus(long beforeOrderStatus) {
            this.beforeOrderStatus = beforeOrderStatus;
        }

        /**
         * beforeOrderStatus and returnStatus are separate codes; setting one never updates the
         * other.
         */
        private long beforeOrderStatus;

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        private long updateTime;

        public long getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(long returnStatus) {
            this.returnStatus = returnStatus;
        }

        private long returnStatus;

        /**
         * Created through a detail instance, for example detail.new OrderOperation(). Its imgList
         * is a single String, not a collection.
         */
        public class OrderOperation {
            private String imgList;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            private long id;

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            private long orderId;

            public long getOperationType() {
                return operationType;
            }

            public void setOperationType(long operationType) {
                this.operationType = operationType;
            }

            private long operationType;

            public long getOperationUserId() {
                return operationUserId;
            }

            public void setOperationUserId(long operationUserId) {
                this.operationUserId = operationUserId;
            }

            private long operationUserId;

            public long getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(long operationTime) {
                this.operationTime = operationTime;
            }

            /**
             * operationTime is a plain long, and the list holding these entries is not sorted by
             * it here.
             */
            private long operationTime;

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            private String remarks;

            public String getMobileNum() {
                return mobileNum;
            }

            public void setMobileNum(String mobileNum) {
                this.mobileNum = mobileNum;
            }

            private String mobileNum;

            public String getImgList() {
                return imgList;
            }

            public void setImgList(String imgList) {
                this.imgList = imgList;
            }
        }
    }
}
