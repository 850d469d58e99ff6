/*
 * Groups string event keys and small payload classes as static members of an abstract holder, so
 * EventNames itself is never instantiated directly. Each payload class is a plain mutable bean: a
 * receiver reads back exactly what the sender set, and any field never set keeps its Java default.
 * LoginHandler builds a LoginStateEvent, sets loggedIn and posts it on the default EventBus, which
 * delivers events by their class.
 */
package com.lorvono.ttwg.core;

import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.bean.response.ShopManageInfo;
import com.tencent.mm.sdk.modelbase.BaseResp;

public abstract class EventNames {
    /**
     * Event keys; all fifteen values are distinct, so each key names exactly one event.
     */
    public static final String ADDRESS_CHANGE = "onAddressChange";
    public static final String AD_VIEW_RELEASE = "onAdViewReleaseEvent";
    public static final String COLLECT_COUNT_CHANGED = "onCollectCountChangedEvent";
    public static final String LOGIN_OR_LOGOUT = "onLoginOrLogout";
    public static final String ORDER_FRAGMENT_CHANGED = "onOrderFragmentChangedEvent";
    public static final String ORDER_STATUS_CHANGED = "onOrderStatusChangedEvent";
    public static final String ORDER_SUBMIT = "onOrderSubmit";
    public static final String PAY_RESULT = "onPayResult";
    public static final String SHOP_INFO_CHANGE_RESULT = "onShopInfoChangeResultEvent";
    public static final String SHOP_OPEN_TO_DISTRIBUTE = "onShopOpen2DistributeEvent";
    public static final String SHOP_PRODUCT_CHANGED = "onShopProductChangedEvent";
    public static final String SINA_SHARE_RESULT = "onSinaShareResultEvent";
    public static final String UPDATE_USER_INFO = "onUpdateUserInfo";
    public static final String WEIXIN_AUTHORIZE = "onWeiXinAuthorizeEvent";
    public static final String WEIXIN_RESULT = "onWeiXinResultEvent";

    /**
     * Carries one AccountInfo; getAccountInfo returns null until setAccountInfo is called.
     */
    public static class AccountEvent {
        private AccountInfoResponse.AccountInfo accountInfo;

        public AccountInfoResponse.AccountInfo getAccountInfo() {
            return this.accountInfo;
        }

        public void setAccountInfo(AccountInfoResponse.AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }
    }

    /**
     * Carries one Address; it is null until set, and the setter stores the reference it is given.
     */
    public static class AddressEvent {
        private AddressListResponse.Data.Address address;

        public AddressListResponse.Data.Address getAddress() {
            return this.address;
        }

        public void setAddress(AddressListResponse.Data.Address address) {
            this.address = address;
        }
    }

    /**
     * Width and height are stored without checks, so zero or negative sizes pass through; both
     * default to 0.
     */
    public static class DimensionEvent {
        private int height;
        private int width;

        public int getWidth() {
            return this.width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return this.height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static class FlagEvent {
        /**
         * Package-private, so code in com.lorvono.ttwg.core can read it without the getter; it
         * defaults to false.
         */
        boolean flag;

        public boolean getFlag() {
            return this.flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }

    public static class IndexEvent {
        private int value;

        public int getValue() {
            return this.value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * LoginHandler posts this with true after a successful login and with false on logout; a new
     * instance reads false, meaning logged out, until it is set.
     */
    public static class LoginStateEvent {
        private boolean loggedIn;

        public boolean getLoggedIn() {
            return this.loggedIn;
        }

        public void setLoggedIn(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    /**
     * NullEvent, PlaceholderEvent and RefreshEvent carry no fields, so only their class tells one
     * from another to a subscriber.
     */
    public static class NullEvent {
    }

    public static class OrderEvent {
        private OrderResponse.OrderInfo.Order order;

        public OrderResponse.OrderInfo.Order getOrder() {
            return this.order;
        }

        public void setOrder(OrderResponse.OrderInfo.Order order) {
            this.order = order;
        }
    }

    public static class PlaceholderEvent {
    }

    public static class RefreshEvent {
    }

    /**
     * Holds an outcome code and a message; code defaults to 0, which equals RESULT_OK, so an event
     * whose code is never set reads as success.
     */
    public static class ResultEvent {
        /**
         * Success is 0, and each failure kind is a distinct negative value from -1 to -5.
         */
        public static final int RESULT_CANCELLED = -1;
        public static final int RESULT_FAILED = -2;
        public static final int RESULT_NOT_INSTALLED = -4;
        public static final int RESULT_OK = 0;
        public static final int RESULT_TIMEOUT = -5;
        public static final int RESULT_UNAUTHORIZED = -3;
        private int code;
        private String message;

        public String getMessage() {
            return this.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return this.code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class ShopInfoEvent {
        private ShopManageInfo shopInfo;

        public ShopManageInfo getShopInfo() {
            return this.shopInfo;
        }

        public void setShopInfo(ShopManageInfo shopInfo) {
            this.shopInfo = shopInfo;
        }
    }

    /**
     * state defaults to 0, which is neither STATE_FIRST nor STATE_SECOND, so a holder that was
     * never set matches no named state; enabled defaults to false.
     */
    public static class StateHolder {
        public static final int STATE_FIRST = 1;
        public static final int STATE_SECOND = 2;
        private boolean enabled;
        private int state;

        public int getState() {
            return this.state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean getEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Has the same code and message fields as ResultEvent but no named result constants, so any
     * int is accepted.
     */
    public static class StatusEvent {
        private int code;
        private String message;

        public String getMessage() {
            return this.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return this.code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Wraps the SDK's BaseResp as given; it is null until setResp is called.
     */
    public static class WeiXinResultEvent {
        private BaseResp resp;

        public BaseResp getResp() {
            return this.resp;
        }

        public void setResp(BaseResp resp) {
            this.resp = resp;
        }
    }
}
