package com.lorvono.ttwg.ui.common;

/**
 * Told what happened in a CompanyPickerPopup. A pick is reported through each of the three
 * selection calls; a screen overrides the one that names what it picks (a bank, a return reason
 * or a logistics company).
 */
public interface BankSelectListener {

    default void onBankSelected(String bankName) {
    }

    default void onReasonSelected(String reason) {
    }

    default void onCompanySelected(String company) {
    }

    /** The cancel button closed the picker without a pick. */
    default void onCancel() {
    }

    /** The picker closed, after a pick or not. */
    default void onPickerDismissed() {
    }
}
