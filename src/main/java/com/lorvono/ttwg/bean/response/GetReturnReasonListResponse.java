/*
 * Response that carries a list of return reasons, each with a display name and an integer code.
 * ReturnReason implements Comparable, so sorting the list, for example with Collections.sort, puts
 * nonzero codes in ascending order and places entries with code 0 after them.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetReturnReasonListResponse extends BaseResponse {

    private ArrayList<ReturnReason> data;

    public ArrayList<ReturnReason> getData() {
        return data;
    }

    public void setData(ArrayList<ReturnReason> data) {
        this.data = data;
    }

    public class ReturnReason implements Serializable, Comparable<ReturnReason> {

        private String dictName;
        private int dictCode;

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public int getDictCode() {
            return dictCode;
        }

        public void setDictCode(int dictCode) {
            this.dictCode = dictCode;
        }

        // 按dictCode升序排列，dictCode为0的排在后面
        @Override
        public int compareTo(ReturnReason returnReason) {

            // The result starts at 1 (this sorts after the other) and stays 1 when the other code
            // is nonzero and smaller: this=5, other=3 gives 1.
            int returnvalue = 1;
            // A code of 0 always returns 1, even against another 0 or a null argument: this=0,
            // other=4 gives 1.
            if (this.dictCode == 0) {
                return returnvalue;
            }
            // Here this.dictCode is nonzero, so a null other, a zero code or a larger code puts
            // this first: this=3 with other=5 or other=0 gives -1.
            if (returnReason == null || returnReason.dictCode == 0 || returnReason.dictCode > this.dictCode) {
                returnvalue = -1;
            } else if (returnReason.dictCode == this.dictCode) {
                returnvalue = 0;
            }
            return returnvalue;
        }
    }
}
