package com.lorvono.ttwg.bean.common;

/**
 * What the buyer types for one shop's order on the checkout screen.
 */
public class OrderInfo {

    private String msg2Seller;
    private boolean needInvoice;
    private String invoiceTitle;

    public String getMsg2Seller() {
        return msg2Seller;
    }

    public void setMsg2Seller(String msg2Seller) {
        this.msg2Seller = msg2Seller;
    }

    public boolean isNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(boolean needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
}
