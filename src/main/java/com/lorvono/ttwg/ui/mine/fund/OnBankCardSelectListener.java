package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.bean.common.BankCard;

/**
 * @ClassName: OnBankCardSelectListener
 * @Description: 银行卡选择回调监听器
 */
public interface OnBankCardSelectListener {
    /**
     * @Description: 选择银行卡回调
     * @param bankCard 银行卡
     */
    void onBankCardSelected(BankCard bankCard);

    /**
     * @Description: 取消选择银行卡回调
     */
    void onCancel();
}
