package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressListResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {

        private ArrayList<Address> addrList;

        public ArrayList<Address> getAddrList() {
            return addrList;
        }

        /**
         * 1 marks the default address. Only set on the phone while the address list is being
         * edited; the server never sends it.
         */
        public class Address implements Serializable {

            private long addrId;
            private long userId;
            private String person;
            private String mobileNum;
            private String province;
            private String city;
            private String town;
            private String detail;
            private int isdefault;
            private boolean isChecked;

            public long getAddrId() {
                return addrId;
            }

            public long getUserId() {
                return userId;
            }

            public String getPerson() {
                return person;
            }

            public String getMobileNum() {
                return mobileNum;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getTown() {
                return town;
            }

            public String getDetail() {
                return detail;
            }

            public int getIsdefault() {
                return isdefault;
            }

            public void setIsdefault(int isdefault) {
                this.isdefault = isdefault;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
