package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchShopListResponse extends BaseResponse {

    private ShopData data;

    public ShopData getData() {
        return data;
    }

    public class ShopData implements Serializable {

        private ArrayList<Shop> list;
        private int totalPage;

        public ArrayList<Shop> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public class Shop implements Serializable {

            private long id;
            private long userId;
            private String name;
            private String logoUrl;

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getLogoUrl() {
                return logoUrl;
            }
        }
    }
}
