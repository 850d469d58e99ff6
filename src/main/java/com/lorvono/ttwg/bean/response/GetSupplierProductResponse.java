package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSupplierProductResponse extends BaseResponse {

    private SupplierProductData data;

    public SupplierProductData getData() {
        return data;
    }

    public class SupplierProductData implements Serializable {

        private ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> list;

        public ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> getList() {
            return list;
        }
    }
}
