package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class LogisticsCompanyResponse extends BaseResponse {

    private ArrayList<LogisticsCompany> data;

    public ArrayList<LogisticsCompany> getData() {
        return data;
    }

    public class LogisticsCompany implements Serializable {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
