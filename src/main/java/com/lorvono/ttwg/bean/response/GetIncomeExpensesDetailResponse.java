package com.lorvono.ttwg.bean.response;

import com.lorvono.ttwg.bean.common.CostRecord;

import java.io.Serializable;
import java.util.ArrayList;

public class GetIncomeExpensesDetailResponse extends BaseResponse {

    private IncomeExpensesDetail data;

    public IncomeExpensesDetail getData() {
        return data;
    }

    public class IncomeExpensesDetail implements Serializable {

        private ArrayList<CostRecord> list;

        public ArrayList<CostRecord> getList() {
            return list;
        }
    }
}
