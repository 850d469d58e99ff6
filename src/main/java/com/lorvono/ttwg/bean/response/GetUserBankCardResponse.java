/*
 * Response that carries a user's bank cards: data wraps the user id and a list of BankCard
 * entries. Both are stored and returned as given, so the list is shared with whoever set it.
 */
package com.lorvono.ttwg.bean.response;

import com.lorvono.ttwg.bean.common.BankCard;

import java.util.ArrayList;

public class GetUserBankCardResponse extends BaseResponse {

    private UserBankCards data;

    public UserBankCards getData() {
        return data;
    }

    public void setData(UserBankCards data) {
        this.data = data;
    }

    /**
     * A non-static inner class that is not Serializable; creating one needs an enclosing
     * GetUserBankCardResponse.
     */
    public class UserBankCards {

        private long userId;
        private ArrayList<BankCard> bankList;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public ArrayList<BankCard> getBankList() {
            return bankList;
        }

        public void setBankList(ArrayList<BankCard> bankList) {
            this.bankList = bankList;
        }
    }
}
