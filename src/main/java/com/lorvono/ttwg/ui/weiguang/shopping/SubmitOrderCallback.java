/*
 * Handles the reply to the order submission from CheckOrderActivity. A parsed, successful
 * SubmitOrderResponse goes to goToPay. When the order did not come from buy-now, the activity's
 * shopCarts are also removed from the cart, a RefreshEvent is posted on the default EventBus and
 * all cart badges are refreshed. A failure shows the order-fail toast, plus the off-shelf toast
 * for that error code. onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.SubmitOrderResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class SubmitOrderCallback extends HttpResponseCallback<String> {
    final CheckOrderActivity activity;

    SubmitOrderCallback(CheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("-----Submit Order--------" + result);
        // An empty reply shows nothing; the only visible effect is onFinish hiding the loading
        // indicator.
        if (!TextUtils.isEmpty(result)) {
            // 处理响应
            SubmitOrderResponse rsp = (SubmitOrderResponse) activity.cartManager.parseResponse(result, SubmitOrderResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                // 成功之后跳转到支付窗口
                activity.goToPay(rsp);
                // With buyNow set, the cart, the refresh event and the badges are all left
                // untouched.
                if (!activity.buyNow) {
                    // 从购物车中提交订单，应清空购物车
                    activity.cartManager.removeFromCart(activity.shopCarts);

                    de.greenrobot.event.EventBus.getDefault().post(new EventNames.RefreshEvent());
                    CartBadgeManager.getInstance().refreshAllBadges();
                }
            } else {
                // 下单未成功
                ToastUtils.showToastRes(activity, R.string.toast_submit_order_fail);
                // For ERROR_PRODUCT_OFF_SHELF, the off-shelf toast follows the general failure
                // toast.
                if (rsp != null && rsp.getErrorCode() == ErrorCodes.ERROR_PRODUCT_OFF_SHELF) {
                    ToastUtils.showToastRes(activity, R.string.toast_product_off_shelf);
                }
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A network error only shows a toast; no payment screen opens.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
