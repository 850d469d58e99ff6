/*
 * Maps the numeric after-sale status codes 10 to 28 to string resources. Each constant pairs a
 * status value with a resource id. getOrderOperateName scans all constants to turn a raw status
 * into localized text. The cancel listeners use the value of RETURN_CLOSE to mark a return closed
 * locally.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;

import com.qlq.ly.R;

/**
 * The codes run from 10 through 28 with no gaps and one constant per code, so each value maps to
 * exactly one constant.
 */
public enum ReturnStatusType {
    /**
     * 订单状态：买家申请退款
     */
    ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RETURN_MONEY (10, R.string.apply_return_money),
    /**
     * 订单状态：买家申请退货
     */
    ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RETURN_GOODS (11, R.string.apply_return_goods),
    /**
     * 订单状态：卖家同意退货
     */
    ORDER_STATUS_TYPE_SELLER_AGREE_RETURN_GOODS (12, R.string.seller_agree_return_goods),
    /**
     * 订单状态：卖家拒绝退货
     */
    ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_GOODS (13, R.string.seller_refuse_return_goods),
    /**
     * 订单状态：买家退货给卖家
     */
    ORDER_STATUS_TYPE_BUYER_RETURN_GOODS_TO_SELLER (14, R.string.buyer_return_goods_to_seller),
    /**
     * 订单状态：买家撤销退货
     */
    ORDER_STATUS_TYPE_BUYER_CANCEL_RETURN_GOODS (15, R.string.buyer_cancel_return_goods),
    /**
     * 订单状态：买家维权申请退货
     */
    ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_GOODS (16, R.string.buyer_apply_return_goods),
    /**
     * 订单状态：营运中心同意退货
     */
    ORDER_STATUS_TYPE_OPERATOR_AGREE_RETURN_GOODS (17, R.string.operator_agree_return_goods),
    /**
     * 订单状态：营运中心拒绝退货
     */
    ORDER_STATUS_TYPE_OPERATOR_REFUSE_RETURN_GOODS (18, R.string.operator_refuse_return_goods),
    /**
     * 订单状态：商家同意退款
     */
    ORDER_STATUS_TYPE_SELLER_AGREE_RETURN_MONEY (19, R.string.seller_agree_return_money),
    /**
     * 订单状态：商家拒绝退款
     */
    ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_MONEY (20, R.string.seller_refuse_return_money),
    /**
     * 订单状态：买家维权申请退款
     */
    ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_MONEY (21, R.string.buyer_apply_rights_return_money),
    /**
     * 订单状态：买家取消退款
     */
    ORDER_STATUS_TYPE_BUYER_CANCEL_RETURN_MONEY (22, R.string.buyer_cancel_return_money),
    /**
     * 订单状态：运营中心同意退款
     */
    ORDER_STATUS_TYPE_OPERATOR_AGREE_RETURN_MONEY (23, R.string.operator_agree_return_money),
    /**
     * 订单状态：运营中心拒绝退款
     */
    ORDER_STATUS_TYPE_OPERATOR_REFUSE_RETURN_MONEY (24, R.string.operator_refuse_return_money),
    /**
     * 订单状态：申请维权申请退款
     */
    ORDER_STATUS_TYPE_RIGHTS_RETURN_MONEY (25, R.string.rights_return_money),
    /**
     * 订单状态：申请维权申请退货
     */
    ORDER_STATUS_TYPE_RIGHTS_RETURN_GOODS (26, R.string.rights_return_good),
    /**
     * 订单状态：退款成功
     */
    ORDER_STATUS_TYPE_RETURN_MONEY_SUCCESS (27, R.string.return_money_success),
    /**
     * 订单状态：交易关闭
     */
    ORDER_STATUS_TYPE_RETURN_CLOSE (28, R.string.close_trade)
    ;

    /**
     * 订单状态
     */
    private int statusValue;

    /**
     * 根据订单状态所要显示的操作提示
     */
    private int operateId;

    /**
     * nameId is stored as operateId. Both fields are set only here and have no setters, so they do
     * not change after construction.
     */
    ReturnStatusType(int status, int nameId) {
        statusValue = status;
        operateId = nameId;
    }

    /**
     * 根据订单状态获取相应的描述。<br/>
     * 找不到对应的状态时，返回null。
     * @param ctx            上下文
     * @param statusValue    退货操作状态
     * @return                退货操作状态对应的名称
     */
    public static String getOrderOperateName(Context ctx, int statusValue) {
        // The scan is linear over the 19 constants. For example, status 22 returns the text of
        // buyer_cancel_return_money, while 9 or 29 return null, so callers must handle null.
        for (ReturnStatusType type : values()) {
            if (type.getOrderStatusValue() == statusValue) {
                // ctx is used only when a match is found; when nothing matches it is never
                // touched.
                return ctx.getString(type.getOrderOperateId());
            }
        }
        return null;
    }

    /**
     * 获取订单状态
     * @return  状态值
     */
    public int getOrderStatusValue() {
        return statusValue;
    }

    /**
     * 获取订单详情页面显示操作提示的资源编号
     * @return  字符串资源编号
     */
    public int getOrderOperateId() {
        // The value is a string resource id to pass to Context.getString, not display text.
        return operateId;
    }

}
