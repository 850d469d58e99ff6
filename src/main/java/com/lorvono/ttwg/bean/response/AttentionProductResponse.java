package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AttentionProductResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {

        private ArrayList<ProductAttention> list;
        private int totalPage;

        public ArrayList<ProductAttention> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class ProductAttention implements Serializable {

            private long id;
            private long itemId;
            private long itemUserId;
            private String goodCommentRate;
            private ItemSimpleBO itemSimpleBO;

            public long getId() {
                return id;
            }

            public long getItemId() {
                return itemId;
            }

            public long getItemUserId() {
                return itemUserId;
            }

            public String getGoodCommentRate() {
                return goodCommentRate;
            }

            public ItemSimpleBO getItemSimpleBO() {
                return itemSimpleBO;
            }

            public class ItemSimpleBO implements Serializable {

                private String picUrl;
                private String title;
                private int displayPrice;
                private int marketPrice;
                private long saleVolume;

                public String getPicUrl() {
                    return picUrl;
                }

                public String getTitle() {
                    return title;
                }

                public int getDisplayPrice() {
                    return displayPrice;
                }

                public int getMarketPrice() {
                    return marketPrice;
                }

                public long getSaleVolume() {
                    return saleVolume;
                }
            }
        }
    }
}
