package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryCategoryDepthOneResponse extends BaseResponse {

    private ArrayList<CategoryOne> data;

    public ArrayList<CategoryOne> getData() {
        return data;
    }

    public class CategoryOne implements Serializable {

        private long id;
        private String ctgName;
        private String pictureUrl;

        public long getId() {
            return id;
        }

        public String getCtgName() {
            return ctgName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
