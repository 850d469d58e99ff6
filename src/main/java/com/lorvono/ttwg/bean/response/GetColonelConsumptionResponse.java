package com.lorvono.ttwg.bean.response;

import com.lorvono.ttwg.bean.common.ColonelConsumption;

import java.io.Serializable;
import java.util.ArrayList;

public class GetColonelConsumptionResponse extends BaseResponse {

    private ConsumptionData data;

    public ConsumptionData getData() {
        return data;
    }

    public class ConsumptionData implements Serializable {

        private ArrayList<ColonelConsumption> list;

        public ArrayList<ColonelConsumption> getList() {
            return list;
        }
    }
}
