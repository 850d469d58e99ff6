package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDistributionResponse extends BaseResponse {

    private PageInfo data;

    public PageInfo getData() {
        return data;
    }

    public class PageInfo implements Serializable {

        private ArrayList<DistributionInfo> list;

        public ArrayList<DistributionInfo> getList() {
            return list;
        }

        public class DistributionInfo implements Serializable {

            private long id;
            private long itemId;
            private long itemUserId;
            private Product itemSalesBO;

            public long getId() {
                return id;
            }

            public long getItemId() {
                return itemId;
            }

            public long getItemUserId() {
                return itemUserId;
            }

            public Product getItemSalesBO() {
                return itemSalesBO;
            }

            public class Product implements Serializable {

                private long id;
                private long userId;
                private String title;
                private String picUrl;
                private String adWords;
                private int displayPrice;
                private int marketPrice;
                private int saleVolume;
                private int inventoryNum;
                private String goodQualityRate;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getAdWords() {
                    return adWords;
                }

                public void setAdWords(String adWords) {
                    this.adWords = adWords;
                }

                public int getDisplayPrice() {
                    return displayPrice;
                }

                public void setDisplayPrice(int displayPrice) {
                    this.displayPrice = displayPrice;
                }

                public int getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(int marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public int getSaleVolume() {
                    return saleVolume;
                }

                public void setSaleVolume(int saleVolume) {
                    this.saleVolume = saleVolume;
                }

                public int getInventoryNum() {
                    return inventoryNum;
                }

                public String getGoodQualityRate() {
                    return goodQualityRate;
                }

                public void setGoodQualityRate(String goodQualityRate) {
                    this.goodQualityRate = goodQualityRate;
                }
            }
        }
    }
}
