package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryCategoryResponse extends BaseResponse {

    private ArrayList<CategoryTwo> data;

    public ArrayList<CategoryTwo> getData() {
        return data;
    }

    public class CategoryTwo implements Serializable {

        private String ctgName;
        private ArrayList<CategoryThree> subCtgs;

        public String getCtgName() {
            return ctgName;
        }

        public ArrayList<CategoryThree> getSubCtgs() {
            return subCtgs;
        }

        public class CategoryThree implements Serializable {

            private long id;
            private String ctgName;

            public long getId() {
                return id;
            }

            public String getCtgName() {
                return ctgName;
            }
        }
    }
}
