/*
 * Holds one process-wide list of the user's bound bank cards, plus a flag that tells whether the
 * list has been fetched. The card list, delete and withdrawal callbacks share it through
 * getInstance: they fill it with setBankCards, mark it loaded, and remove deleted cards by bank
 * id.
 */
package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.bean.common.BankCard;

import java.util.ArrayList;

/**
 * @ClassName: BankCardManager
 * @Description: 用户已绑定银行卡管理类（单例）
 */
public class BankCardManager {
    private static BankCardManager instance;

    private boolean bankListLoaded = false;

    private ArrayList<BankCard> bankCards = new ArrayList<BankCard>();

    public ArrayList<BankCard> getBankCards() {
        return bankCards;
    }

    /**
     * A null argument becomes an empty list, so getBankCards never returns null.
     */
    public void setBankCards(ArrayList<BankCard> bankCards) {
        if (bankCards != null) {
            this.bankCards = bankCards;
        } else {
            this.bankCards = new ArrayList<BankCard>();
        }
    }

    public boolean isBankListLoaded() {
        return bankListLoaded;
    }

    public void setBankListLoaded(boolean bankListLoaded) {
        this.bankListLoaded = bankListLoaded;
    }

    /**
     * 删除银行卡
     */
    public void removeBankCard(BankCard bankCard) {
        // Removes only the first card whose bank id matches. The break right after the removal
        // also stops the for-each loop from going on over the list it just changed.
        if (bankCard != null) {
            if (bankCards != null && bankCards.size() != 0) {
                for (BankCard bc : bankCards) {
                    if (bc.getBankId() == bankCard.getBankId()) {
                        bankCards.remove(bc);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Created on the first call, then the same instance is returned each time.
     */
    public static BankCardManager getInstance() {
        if (instance == null) {
            instance = new BankCardManager();
        }

        return instance;
    }
}
