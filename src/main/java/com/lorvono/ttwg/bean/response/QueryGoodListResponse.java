package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryGoodListResponse extends BaseResponse {

    private GoodListData data;

    public GoodListData getData() {
        return data;
    }

    public class GoodListData implements Serializable {

        private ArrayList<Good> list;
        private int totalPage;

        public ArrayList<Good> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class Good implements Serializable {

            private long id;
            private long userId;
            private String title;
            private String picUrl;
            private int displayPrice;
            private int marketPrice;
            private int saleVolume;
            private int goodQualityRate;

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getDisplayPrice() {
                return displayPrice;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public int getSaleVolume() {
                return saleVolume;
            }

            public int getGoodQualityRate() {
                return goodQualityRate;
            }
        }
    }
}
