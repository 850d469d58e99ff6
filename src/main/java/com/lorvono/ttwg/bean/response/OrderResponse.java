/*
 * Models a paged list of orders as nested beans under a response derived from BaseResponse. The
 * response carries one OrderInfo, which carries page counters and a list of Order; each Order has
 * one Supplier, and each Supplier has a list of ProductItem. Each nested type is a non-static
 * inner class, so it holds a hidden reference to the object that created it. No method computes,
 * checks or links values: each getter returns its field as stored and each setter overwrites it.
 * Keeping the levels consistent is left to whoever fills them.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the data field to what BaseResponse supplies. getData returns null until setData is
 * called, so callers reading a response must handle a missing payload.
 */
public class OrderResponse extends BaseResponse {
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    public void setData(OrderInfo data) {
        this.data = data;
    }

    /**
     * Being an inner class, it is created as response.new OrderInfo() and cannot be built with a
     * plain new outside an OrderResponse instance. Java serialization of an inner-class instance
     * also writes the enclosing object it references.
     */
    public class OrderInfo implements Serializable {

        /**
         * The four page counters are independent ints stored as given, and each reads 0 until set.
         * None is derived from the list, so totalPage is not recomputed from totalNum and
         * pageSize.
         */
        private int pageNO;
        private int pageSize;
        private int totalNum;
        private int totalPage;
        /**
         * Declared as ArrayList rather than List, so setList accepts only ArrayList instances. It
         * stays null until set, which callers must tell apart from an empty page.
         */
        private ArrayList<Order> list;

        public int getPageNO() {
            return pageNO;
        }

        public void setPageNO(int pageNO) {
            this.pageNO = pageNO;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this OrderInfo's contents.
         */
        public ArrayList<Order> getList() {
            return list;
        }

        public void setList(ArrayList<Order> list) {
            this.list = list;
        }

        /**
         * Created through an OrderInfo instance, for example info.new Order(). Field declarations
         * are interleaved with their accessors, and Java allows an instance field to be declared
         * after the methods that use it.
         */
        public class Order implements Serializable {
            private long id;
            /**
             * The five amount totals are separate long values. Nothing here sums or compares them,
             * so amountPayTotal is only as consistent with the others as the code that sets it.
             */
            private long amountCargoTotal;
            private long amountCommissionTotal;
            private long amountItemTotal;
            private long amountPayTotal;
            private long amountPlatformTotal;
            private boolean isSelected;//是否被选中

            /**
             * Returns the stored ArrayList itself. payWay and payWayText are set separately, and
             * nothing here turns the integer codes into the text or checks that they agree.
             */
            public ArrayList<Integer> getPayWay() {
                return payWay;
            }

            public void setPayWay(ArrayList<Integer> payWay) {
                this.payWay = payWay;
            }

            private ArrayList<Integer> payWay;

            public String getPayWayText() {
                return payWayText;
            }

            public void setPayWayText(String payWayText) {
                this.payWayText = payWayText;
            }

            private String payWayText;

            /**
             * The getter uses the boolean is-prefix form while the setter is setIsSelected.
             * JavaBeans introspection therefore sees two properties: selected (read-only) and
             * isSelected (write-only). Code that copies or binds beans by property name has to
             * account for this; the flag itself starts as false.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            /**
             * isRights, isComment and isInvoice are ints rather than booleans. This class does not
             * define which values mean yes, and each reads 0 until set.
             */
            public int getIsRights() {
                return isRights;
            }

            public void setIsRights(int isRights) {
                this.isRights = isRights;
            }

            private int isRights;
            private String orderStatusText;//订单状態

            public String getOrderStatusText() {
                return orderStatusText;
            }

            public void setOrderStatusText(String orderStatusText) {
                this.orderStatusText = orderStatusText;
            }

            private String returnStatusText;//申请售后状态文字

            public String getReturnStatusText() {
                return returnStatusText;
            }

            public void setReturnStatusText(String returnStatusText) {
                this.returnStatusText = returnStatusText;
            }

            public int getIsComment() {
                return isComment;
            }

            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }

            private int isComment;

            /**
             * returnStatus and orderStatus are int codes held alongside their text fields. Codes
             * and text are set independently, and no method here maps one to the other.
             */
            public int getReturnStatus() {
                return returnStatus;
            }

            public void setReturnStatus(int returnStatus) {
                this.returnStatus = returnStatus;
            }

            private int returnStatus;

            /**
             * statusType is a third int code, kept apart from orderStatus and viewStatus; no
             * method derives it from either.
             */
            public int getStatusType() {
                return statusType;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            private int statusType;//订单类型状态

            /**
             * The logistics code, name, company id and serial are four independent fields. The
             * company id here is a long, while the return-progress detail holds logisticsCompanyId
             * as a String, so moving a value between the two needs a conversion.
             */
            public String getLogisticsCode() {
                return logisticsCode;
            }

            public void setLogisticsCode(String logisticsCode) {
                this.logisticsCode = logisticsCode;
            }

            private String logisticsCode;//物流公司编码

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            private String invoiceTitle;

            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            private int isInvoice;

            /**
             * The address is kept as one raw String and this class does no parsing, so any
             * structure inside it must be parsed by the caller.
             */
            public String getAddressJson() {
                return addressJson;
            }

            public void setAddressJson(String addressJson) {
                this.addressJson = addressJson;
            }

            private String addressJson;

            public long getAmountCargoTotal() {
                return amountCargoTotal;
            }

            public void setAmountCargoTotal(long amountCargoTotal) {
                this.amountCargoTotal = amountCargoTotal;
            }

            public long getAmountCommissionTotal() {
                return amountCommissionTotal;
            }

            public void setAmountCommissionTotal(long amountCommissionTotal) {
                this.amountCommissionTotal = amountCommissionTotal;
            }

            public long getAmountItemTotal() {
                return amountItemTotal;
            }

            public void setAmountItemTotal(long amountItemTotal) {
                this.amountItemTotal = amountItemTotal;
            }

            public long getAmountPayTotal() {
                return amountPayTotal;
            }

            public void setAmountPayTotal(long amountPayTotal) {
                this.amountPayTotal = amountPayTotal;
            }

            public long getAmountPlatformTotal() {
                return amountPlatformTotal;
            }

            public void setAmountPlatformTotal(long amountPlatformTotal) {
                this.amountPlatformTotal = amountPlatformTotal;
            }

            /**
             * createTime and the other time fields (payTime, receiveTime, returnApplyTime,
             * returnPayTime, updateTime) are plain longs with no unit or zone fixed here. An unset
             * time reads 0, which cannot be told apart from a real value of 0.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            private long createTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLogisticsName() {
                return logisticsName;
            }

            public void setLogisticsName(String logisticsName) {
                this.logisticsName = logisticsName;
            }

            private String logisticsName;

            public long getLogisticsCompanyId() {
                return logisticsCompanyId;
            }

            public void setLogisticsCompanyId(long logisticsCompanyId) {
                this.logisticsCompanyId = logisticsCompanyId;
            }

            private long logisticsCompanyId;

            public String getLogisticsSerial() {
                return logisticsSerial;
            }

            public void setLogisticsSerial(String logisticsSerial) {
                this.logisticsSerial = logisticsSerial;
            }

            private String logisticsSerial;

            /**
             * The order's messageToSeller is a separate field from the Supplier's message2seller;
             * nothing copies one into the other.
             */
            public String getMessageToSeller() {
                return messageToSeller;
            }

            public void setMessageToSeller(String messageToSeller) {
                this.messageToSeller = messageToSeller;
            }

            private String messageToSeller;

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            private int orderStatus;//订单状态

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            private long payTime;

            public long getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(long receiveTime) {
                this.receiveTime = receiveTime;
            }

            private long receiveTime;

            public String getReturnApplyReason() {
                return returnApplyReason;
            }

            public void setReturnApplyReason(String returnApplyReason) {
                this.returnApplyReason = returnApplyReason;
            }

            private String returnApplyReason;

            public long getReturnApplyTime() {
                return returnApplyTime;
            }

            public void setReturnApplyTime(long returnApplyTime) {
                this.returnApplyTime = returnApplyTime;
            }

            private long returnApplyTime;

            public long getReturnPayTime() {
                return returnPayTime;
            }

            public void setReturnPayTime(long returnPayTime) {
                this.returnPayTime = returnPayTime;
            }

            private long returnPayTime;

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            private long updateTime;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            private long userId;

            public int getViewStatus() {
                return viewStatus;
            }

            public void setViewStatus(int viewStatus) {
                this.viewStatus = viewStatus;
            }

            private int viewStatus;

            /**
             * Each order keeps a single Supplier reference, which is null until set. Reading
             * supplier details without a null check throws NullPointerException for an order whose
             * supplier was never filled.
             */
            public Supplier getSupplier() {
                return supplier;
            }

            public void setSupplier(Supplier supplier) {
                this.supplier = supplier;
            }

            private Supplier supplier;

            /**
             * Created through an Order instance, for example order.new Supplier(). Its
             * amountCargoTotal and amountItemTotal share names with the Order's fields but are its
             * own values and are not linked to them.
             */
            public class Supplier implements Serializable {
                private long supplierId;
                private long amountCargoTotal;
                private long amountItemTotal;
                /**
                 * skuTotalNum is stored as given and is not counted from itemList. It can
                 * therefore differ from the list's size or from the sum of its items' quantities.
                 */
                private int skuTotalNum;
                private String message2seller;
                private String supplierName;
                private String logoUrl;
                /**
                 * Typed as List, unlike the ArrayList fields elsewhere here, so any List
                 * implementation can be set. getItemList returns that same object, not a copy.
                 */
                private List<ProductItem> itemList;

                public int getSkuTotalNum() {
                    return skuTotalNum;
                }

                public void setSkuTotalNum(int skuTotalNum) {
                    this.skuTotalNum = skuTotalNum;
                }


                public List<ProductItem> getItemList() {
                    return itemList;
                }

                public void setItemList(List<ProductItem> itemList) {
                    this.itemList = itemList;
                }

                public long getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(long supplierId) {
                    this.supplierId = supplierId;
                }

                public long getAmountCargoTotal() {
                    return amountCargoTotal;
                }

                public void setAmountCargoTotal(long amountCargoTotal) {
                    this.amountCargoTotal = amountCargoTotal;
                }

                public long getAmountItemTotal() {
                    return amountItemTotal;
                }

                public void setAmountItemTotal(long amountItemTotal) {
                    this.amountItemTotal = amountItemTotal;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public String getMessage2seller() {
                    return message2seller;
                }

                public void setMessage2seller(String message2seller) {
                    this.message2seller = message2seller;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                /**
                 * Created through a Supplier instance, for example supplier.new ProductItem(). Its
                 * isComment is a per-item value separate from the order-level one, and inside this
                 * class that name refers to the item's own field, hiding the enclosing Order's
                 * field of the same name.
                 */
                public class ProductItem implements Serializable {

                    /**
                     * Prices and amounts here are longs held as given, and amountTotal is not
                     * computed from the other fields. For example, a skuPrice of 500 with itemNum
                     * 2 does not make amountTotal 1000 unless whoever calls setAmountTotal stores
                     * 1000.
                     */
                    private long amountCarriage;
                    private long amountTotal;
                    private long costPrice;
                    /**
                     * The distribution, sharing and member id fields are primitive longs, so an
                     * unset id reads 0 rather than null, unlike the boxed distribId in
                     * ProductDetail.
                     */
                    private long distribId;
                    private long distribUserId;
                    private String imgUrl;
                    private long itemId;
                    /**
                     * itemNum and skuNum are two separate int counts; neither is derived from the
                     * other.
                     */
                    private int itemNum;
                    private long itemUserId;
                    private long memberColonelId;
                    private long memberDivisionId;
                    private long shareCommission;
                    private long shareUserId;
                    private long sharedId;
                    private long skuId;
                    private long skuPrice;
                    private String skuText;
                    private String title;
                    private int isComment;
                    private int skuNum;

                    public int getSkuNum() {
                        return skuNum;
                    }

                    public void setSkuNum(int skuNum) {
                        this.skuNum = skuNum;
                    }

                    public int getIsComment() {
                        return isComment;
                    }

                    public void setIsComment(int isComment) {
                        this.isComment = isComment;
                    }

                    public long getShareCommission() {
                        return shareCommission;
                    }

                    public void setShareCommission(long shareCommission) {
                        this.shareCommission = shareCommission;
                    }

                    public long getMemberDivisionId() {
                        return memberDivisionId;
                    }

                    public void setMemberDivisionId(long memberDivisionId) {
                        this.memberDivisionId = memberDivisionId;
                    }

                    public long getMemberColonelId() {
                        return memberColonelId;
                    }

                    public void setMemberColonelId(long memberColonelId) {
                        this.memberColonelId = memberColonelId;
                    }

                    public long getSharedId() {
                        return sharedId;
                    }

                    public void setSharedId(long sharedId) {
                        this.sharedId = sharedId;
                    }

                    public long getShareUserId() {
                        return shareUserId;
                    }

                    public void setShareUserId(long shareUserId) {
                        this.shareUserId = shareUserId;
                    }

                    public long getAmountCarriage() {
                        return amountCarriage;
                    }

                    public void setAmountCarriage(long amountCarriage) {
                        this.amountCarriage = amountCarriage;
                    }

                    public long getAmountTotal() {
                        return amountTotal;
                    }

                    public void setAmountTotal(long amountTotal) {
                        this.amountTotal = amountTotal;
                    }

                    public long getCostPrice() {
                        return costPrice;
                    }

                    public void setCostPrice(long costPrice) {
                        this.costPrice = costPrice;
                    }

                    public long getDistribId() {
                        return distribId;
                    }

                    public void setDistribId(long distribId) {
                        this.distribId = distribId;
                    }

                    public long getDistribUserId() {
                        return distribUserId;
                    }

                    public void setDistribUserId(long distribUserId) {
                        this.distribUserId = distribUserId;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public long getItemId() {
                        return itemId;
                    }

                    public void setItemId(long itemId) {
                        this.itemId = itemId;
                    }

                    public int getItemNum() {
                        return itemNum;
                    }

                    public void setItemNum(int itemNum) {
                        this.itemNum = itemNum;
                    }

                    public long getItemUserId() {
                        return itemUserId;
                    }

                    public void setItemUserId(long itemUserId) {
                        this.itemUserId = itemUserId;
                    }

                    public long getSkuId() {
                        return skuId;
                    }

                    public void setSkuId(long skuId) {
                        this.skuId = skuId;
                    }

                    public long getSkuPrice() {
                        return skuPrice;
                    }

                    public void setSkuPrice(long skuPrice) {
                        this.skuPrice = skuPrice;
                    }

                    public String getSkuText() {
                        return skuText;
                    }

                    public void setSkuText(String skuText) {
                        this.skuText = skuText;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                }
            }
        }
    }
}
