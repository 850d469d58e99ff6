/*
 * Describes one product as a plain bean: ids, text, prices, stock and sales counts, timestamps,
 * picture URLs, a favourite flag with its id, and two attribute holders. EleAttribute is a
 * non-static inner class wrapping a list of Attribute name/value pairs, and skuAttriJson holds a
 * SkuList. Accessors only read or overwrite fields. Nothing here computes prices, checks stock or
 * validates URLs.
 */
package com.lorvono.ttwg.bean.response;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private EleAttribute eleAttriJson;

    public EleAttribute getEleAttriJson() {
        return eleAttriJson;
    }

    public void setEleAttriJson(EleAttribute eleAttriJson) {
        this.eleAttriJson = eleAttriJson;
    }

    /**
     * Built through a ProductDetail instance, for example detail.new EleAttribute(), and each
     * Attribute is built through an EleAttribute. The list is null until set, and getAttrList
     * returns it without copying.
     */
    public class EleAttribute {
        private List<Attribute> attrList;

        public List<Attribute> getAttrList() {
            return attrList;
        }

        public void setAttrList(List<Attribute> attrList) {
            this.attrList = attrList;
        }

        /**
         * Holds one name/value pair as two strings; duplicate keys across the list are neither
         * merged nor rejected.
         */
        public class Attribute {
            private String namesKey;

            public String getNamesKey() {
                return namesKey;
            }

            public void setNamesKey(String namesKey) {
                this.namesKey = namesKey;
            }

            private String namesVal;

            public String getNamesVal() {
                return namesVal;
            }

            public void setNamesVal(String namesVal) {
                this.namesVal = namesVal;
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private long id;
    private long approvalTime;
    /**
     * cargoAmount, marketPrice and displayPrice are ints, while the order beans keep amounts as
     * longs. Values above 2147483647 cannot be held here, and nothing relates displayPrice to
     * marketPrice.
     */
    private int cargoAmount;
    private int itemType;
    /**
     * An unset picture list is null rather than empty, and the getter returns the stored ArrayList
     * itself.
     */
    private ArrayList<String> picUrlList;
    private long saleVolume;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    public int getCargoAmount() {
        return cargoAmount;
    }

    public void setCargoAmount(int cargoAmount) {
        this.cargoAmount = cargoAmount;
    }

    public long getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(int displayPrice) {
        this.displayPrice = displayPrice;
    }

    private int marketPrice;
    private int displayPrice;

    public long getCtgId() {
        return ctgId;
    }

    public void setCtgId(long ctgId) {
        this.ctgId = ctgId;
    }

    private long ctgId;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public long getSaleVolume() {
        return saleVolume;
    }

    public void setSaleVolume(long saleVolume) {
        this.saleVolume = saleVolume;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    private String title;
    private long updateTime;
    private long userId;

    public SkuList getSkuAttriJson() {
        return skuAttriJson;
    }

    public void setSkuAttriJson(SkuList skuAttriJson) {
        this.skuAttriJson = skuAttriJson;
    }

    private SkuList skuAttriJson;


    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String getAdWords() {
        return adWords;
    }

    public void setAdWords(String adWords) {
        this.adWords = adWords;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    private String adPicUrl;
    private String adWords;
    private long brandId;
    private long createTime;
    private String description;
    private String keyword;
    private int weight;

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Uses the same accessor split as Order's selection flag: isCollect() reads it and
     * setIsCollect writes it, so JavaBeans introspection sees properties named collect and
     * isCollect. collectId is stored independently and reads 0 when unset.
     */
    private boolean isCollect;

    public long getCollectId() {
        return collectId;
    }

    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

    private long collectId;

    public int getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(int inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    /**
     * inventoryNum is stored as given; nothing here compares it with saleVolume or rejects
     * negative values.
     */
    private int inventoryNum;

    public Long getDistribId() {
        return distribId;
    }

    public void setDistribId(Long distribId) {
        this.distribId = distribId;
    }

    /**
     * This is the only boxed Long in the class, so it can be null. Assigning getDistribId() to a
     * primitive long unboxes it and throws NullPointerException when it is null.
     */
    private Long distribId;//分销id
}
