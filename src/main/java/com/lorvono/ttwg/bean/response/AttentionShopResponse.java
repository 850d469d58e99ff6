package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AttentionShopResponse extends BaseResponse {

    private AttentionShopResponseData data;

    public AttentionShopResponseData getData() {
        return data;
    }

    public class AttentionShopResponseData implements Serializable {

        private ArrayList<ShopAttention> list;
        private int totalPage;

        public ArrayList<ShopAttention> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class ShopAttention implements Serializable {

            private long id;
            private long shopUserId;
            private ShopInfoBO shopInfoBO;

            public long getId() {
                return id;
            }

            public long getShopUserId() {
                return shopUserId;
            }

            public ShopInfoBO getShopInfoBO() {
                return shopInfoBO;
            }

            public class ShopInfoBO implements Serializable {

                private String logoUrl;
                private String name;
                private long saleVolume;
                private int collects;

                public String getLogoUrl() {
                    return logoUrl;
                }

                public String getName() {
                    return name;
                }

                public long getSaleVolume() {
                    return saleVolume;
                }

                public int getCollects() {
                    return collects;
                }
            }
        }
    }
}
