/*
 * Gathers the app's fixed values in one class: service base URLs, request paths, parameter and
 * form-field names, lookup keys and small int codes. Every field is a public static final literal,
 * so Java treats each one as a compile-time constant and copies its value into the classes that
 * read it. Those classes must be recompiled after a value here changes. Some paths are
 * String.format templates with %d or %s slots, a few end in a bare query key waiting for a value,
 * and the rest are plain paths to join to a base URL. Most paths start with a slash and most base
 * URLs lack a trailing one, and the exceptions pair the other way round.
 */
package com.lorvono.ttwg;

/**
 * 常量 API接口
 */
public class ApiConstants {

    /**
     * This path and the other bank and withdrawal paths begin with a slash and hold no query
     * string, so any parameters have to be supplied by the caller rather than formatted into the
     * path.
     */
    public static final String DELETE_BANK_PATH="/manage/user/bankinfo/deletebank.html";
    public static final String WITHDRAW_RECORD_LIST_PATH = "/manage/user/business/getwithdrawrecordlist.html";
    public static final String USER_OPTIONAL_BANK_LIST_PATH = "/manage/user/bankinfo/getUserOptionalBankList.html";
    public static final String WITHDRAW_MONEY_PATH ="/manage/user/business/withdrawmoney.html";
    public static final String LOGIN_OUT_PATH = "/front/user/loginOut.html";
    /**
     * Base URLs like this one have no trailing slash. Appending a slash-led path such as
     * CREATE_SUGGESTION_PATH leaves exactly one slash between host and path, while a slash-less
     * path would run straight into the host name.
     */
    public static final String CRM_BASE_URL = "http://crm.mall.example";
    public static final String CREATE_SUGGESTION_PATH = "/manage/crm/suggestion/createSuggestion.html";
    /**
     * Only the odd values 1, 3, 5 and 7 are named; there is no TYPE_ constant for 2, 4 or 6.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SEVEN = 7;
    /**
     * Holds the same string as ITEM_HOST_URL further down. They are separate fields, so changing
     * one host leaves the other untouched.
     */
    public static final String ITEM_BASE_URL = "http://item.mall.example";
    public static final String ITEM_SEARCH_PATH = "/front/item/search.html";
    public static final String ITEM_DETAIL_PATH = "/front/item/queryDetail.html";
    /**
     * ITEM_ID_PARAM and ITEM_ID_QUERY_PARAM are both itemId, and USER_ID_PARAM and
     * USER_ID_QUERY_PARAM are both userId, so either constant of a pair yields the same field
     * name.
     */
    public static final String ITEM_ID_PARAM = "itemId";
    public static final String USER_ID_PARAM = "userId";
    public static final String ITEM_DESC_PATH = "/front/item/queryDesc.html";
    public static final String ITEM_ID_QUERY_PARAM = "itemId";
    public static final String USER_ID_QUERY_PARAM = "userId";

    // 地址管理
    public static final String ADDRESS_LIST_PATH = "/manage/user/address/getaddrlist.html";
    public static final String DELETE_ADDRESS_PATH = "/manage/user/address/deleteaddr.html";
    public static final String UPDATE_ADDRESS_PATH = "/manage/user/address/updateaddr.html";
    public static final String SET_DEFAULT_ADDRESS_PATH = "/manage/user/address/setdefaddr.html";
    public static final String DELETE_ADDRESS_LIST_PATH = "/manage/user/address/deleteaddrlist.html";

    public static final String HOME_BASE_URL = "http://home.mall.example";
    /**
     * Ends in position= with no placeholder, so the position value is concatenated onto the end.
     * Appending an empty string leaves the parameter present but empty.
     */
    public static final String AD_QUERY_PATH = "/front/ad/query.html?position=";

    // 验证码
    public static final String GET_VERIFY_CODE_PATH = "/front/user/getvfcode.html";
    public static final String ITEM_USER_ID_PARAM = "itemUserId";
    public static final String ITEM_STATUS_PARAM = "itemStatus";

    // 删除商品收藏
    public static final String DELETE_ITEM_COLLECT_PATH = "collect/item/delItemCollect.html";
    public static final String ID_KEY="id";

    // 删除Shop收藏
    public static final String DELETE_SHOP_COLLECT_PATH = "collect/shop/delShopCollect.html";

    // 保存Shop收藏
    public static final String SAVE_SHOP_COLLECT_PATH = "collect/shop/saveShopCollect.html";
    public static final String USER_ID_SHOP_COLLECT_KEY="userId";
    public static final String SHOP_ID_PARAM="shopId";
    public static final String SHOP_USER_ID_PARAM="shopUserId";
    public static final String SHOP_STATUS_PARAM = "shopStatus";

    // 删除多个商品收藏
    public static final String ID_PARAM="id";
    /**
     * Like every collect path here, this one has no leading slash. It joins cleanly only to a base
     * that ends in a slash, such as COLLECT_BASE_URL.
     */
    public static final String BATCH_DELETE_ITEM_COLLECT_PATH = "collect/item/batDelItemCollect.html";

    // 删除多个店铺收藏
    public static final String BATCH_DELETE_SHOP_COLLECT_PATH = "collect/shop/batDelShopCollect.html";

    // 商品和店铺收藏条数
    public static final String ITEM_COLLECTS_COUNT_PATH = "collect/item/findItemCollectsCount.html";
    public static final String SHOP_COLLECTS_COUNT_PATH = "collect/shop/findShopCollectsCount.html";

    public static final String SHOP_BASE_URL = "http://shop.mall.example";
    /**
     * String.format template with one %d slot: format(SHOP_QUERY_PATH, 42) gives
     * /front/shop/query.html?userId=42. %d accepts int, long and their boxed forms, and a String
     * argument throws IllegalFormatConversionException.
     */
    public static final String SHOP_QUERY_PATH = "/front/shop/query.html?userId=%d";
    public static final String SAVE_AGENT_PATH = "/manage/shop/saveAgent.html";
    public static final String QUERY_AGENT_PATH = "/manage/shop/queryAgent.html";
    /**
     * Takes pageNO, pageSize and name in that order. String.format inserts the %s name unencoded,
     * so the name has to be URL-encoded before it is passed; an unencoded & would start a new
     * query parameter.
     */
    public static final String SHOP_SEARCH_PATH = "/front/shop/search.html?pageNO=%d&pageSize=%d&name=%s";
    public static final String SEARCH_BASE_URL = "http://search.mall.example";
    public static final String HOT_KEYWORD_PATH = "/search/findHotKeyWord.html";
    public static final String TRADE_BASE_URL = "http://trade.mall.example";

    /**
     * The three order-count templates share one endpoint and differ only in the query key (userId,
     * shareUserId or itemUserId), each filled by a single %d.
     */
    public static final String ORDER_COUNT_BY_USER_PATH = "/trade/order/queryOrderNumByStatus.html?userId=%d";

    public static final String ORDER_COUNT_BY_SHARE_USER_PATH = "/trade/order/queryOrderNumByStatus.html?shareUserId=%d";

    public static final String ORDER_COUNT_BY_ITEM_USER_PATH = "/trade/order/queryOrderNumByStatus.html?itemUserId=%d";
    /**
     * pageNO comes before pageSize, so format(HOME_ITEM_LIST_PATH, 1, 20) gives
     * pageNO=1&pageSize=20. RECOMMEND_QUERY_PATH takes the same order.
     */
    public static final String HOME_ITEM_LIST_PATH = "/front/homeitem/list.html?pageNO=%d&pageSize=%d";
    public static final String RECOMMEND_QUERY_PATH = "/front/rcmd/query.html?pageNO=%d&pageSize=%d";
    public static final String CATEGORY_QUERY_PATH = "/front/ctg/query.html?parentId=%d";
    public static final String SUB_CATEGORY_QUERY_PATH = "/front/ctg/querySubCtg.html?parentId=%d";
    /**
     * The argument order here is ctgId, pageSize, pageNO, which puts size before page, unlike the
     * home and recommend templates. format(CATEGORY_ITEM_QUERY_PATH, 7, 20, 1) produces
     * ctgId=7&pageSize=20&pageNO=1, and swapping the last two arguments requests the wrong page
     * without any error.
     */
    public static final String CATEGORY_ITEM_QUERY_PATH = "/front/ctgItem/query.html?ctgId=%d&pageSize=%d&pageNO=%d";
    /**
     * Three %d slots, filled in the order adId, pageNO, pageSize.
     */
    public static final String AD_ITEMS_QUERY_PATH = "/front/ad/queryItems.html?adId=%d&pageNO=%d&pageSize=%d";
    /**
     * One %s slot for the dictionary name, inserted as given without URL encoding.
     */
    public static final String DICT_QUERY_PATH = "/front/dict/query.html?dictName=%s";
    public static final String ITEM_SEARCH_ALT_PATH = "/front/item/search.html";
    /**
     * Same trade host as TRADE_BASE_URL plus a trailing slash, matching the slash-less
     * ORDER_TRACES_RELATIVE_PATH and ORDER_COMMISSION_LIST_RELATIVE_PATH. Joining those to
     * TRADE_BASE_URL instead would drop the separator.
     */
    public static final String TRADE_BASE_URL_SLASH = "http://trade.mall.example/";
    public static final String ORDER_TRACES_RELATIVE_PATH = "trade/logistics/queryOrderTraces.html";

    public static final String CONFIRM_RECEIPT_PATH = "/trade/order/confirmReceipt.html";
    public static final String ITEM_HOST_URL = "http://item.mall.example";
    public static final String ITEM_LIST_MANAGE_PATH = "/manage/item/queryList.html";
    public static final String ITEM_DOWN_AWAY_PATH = "/manage/item/downaway.html";
    /**
     * Ends in a slash, which pairs with the slash-less collect paths: appending
     * FIND_ITEM_COLLECTS_PATH gives host/collect/item/findItemCollects.html. Appending a slash-led
     * path here would produce a double slash.
     */
    public static final String COLLECT_BASE_URL = "http://collect.mall.example/";

    public static final String COLLECT_USER_ID_KEY = "userId";

    /**
     * The form-field names use pageNo, while the format templates put pageNO in the query. String
     * comparison is case-sensitive, so these are two different names.
     */
    public static final String PAGE_NO_PARAM="pageNo";

    /**
     * MAX_PAGE_COUNT_PARAM and the find and distrib page-count keys all read maxPageCount, but
     * MAX_PAGE_COUNT_KEY further down reads mPageCount.
     */
    public static final String MAX_PAGE_COUNT_PARAM="maxPageCount";
    public static final String FIND_ITEM_COLLECTS_PATH = "collect/item/findItemCollects.html";
    public static final String FIND_SHOP_COLLECTS_PATH = "collect/shop/findShopCollects.html";

    public static final String USER_ID_FIND_KEY = "userId";
    public static final String PAGE_NO_FIND_KEY="pageNo";
    public static final String MAX_PAGE_COUNT_FIND_KEY="maxPageCount";
    public static final String SAVE_ITEM_COLLECT_PATH = "collect/item/saveItemCollect.html";

    public static final String USER_ID_SAVE_KEY = "userId";
    public static final String ITEM_ID_SAVE_KEY="itemId";

    public static final String REGISTER_PATH = "/front/user/reg.html";

    public static final String GET_BUSINESS_PATH = "/manage/user/business/getbusiness.html";

    public static final String GET_USER_MONEY_PATH = "/manage/user/business/getusermoney.html";

    public static final String MONEY_USE_DETAIL_PATH = "/manage/user/business/moneyusedetail.html";
    public static final String GET_USER_FORTUNE_PATH = "/manage/user/business/getuserfortune.html";

    public static final String COMMENT_BASE_URL = "http://comment.mall.example";
    /**
     * Five %d slots: entityUserId, entityId, entityType, pageNO, pageSize. Supplying only four
     * arguments throws MissingFormatArgumentException, and String.format ignores a sixth.
     */
    public static final String COMMENT_LIST_PATH = "/comment/query/listComment.html?entityUserId=%d&entityId=%d&entityType=%d&pageNO=%d&pageSize=%d";

    public static final String COMMENT_SAVE_PATH = "/comment/publish/saveComment.html";

    /**
     * Picture base without a trailing slash, for the slash-led picture paths below.
     * PICTURE_BASE_URL further down names a different domain, so the choice of base decides which
     * server receives the request.
     */
    public static final String PICTURE_HOST_URL = "http://picture.mall.example";
    public static final String PICTURE_UPLOAD_PATH = "/picture/picture/uploadPicture.html";
    public static final String PICTURE_SAVE_PATH = "/picture/picture/savePicture.html";
    public static final String COMMENT_PICTURE_SAVE_PATH = "/picture/picture/saveCommentPicture.html";
    public static final String CERTIFICATE_PICTURE_UPLOAD_PATH = "/picture/picture/uploadCerPicture.html";
    public static final String CERTIFICATE_PICTURE_SAVE_PATH = "/picture/picture/saveCerPicture.html";
    public static final String FACE_PICTURE_UPLOAD_PATH = "/picture/picture/uploadFacePicture.html";
    public static final String PICTURE_GENERIC_UPLOAD_PATH = "/picture/upload.html";
    public static final String FACE_PICTURE_SAVE_PATH = "/picture/picture/saveFacePicture.html";
    /**
     * Ends in albumId=, so the album id is appended by concatenation. There is no format slot, and
     * String.format would return the string unchanged.
     */
    public static final String DELETE_ALBUM_PATH = "/picture/album/deleteAlbum.html?albumId=";

    public static final String DISTRIB_BASE_URL = "http://distrib.mall.example";
    public static final String FIND_DISTRIB_USER_PATH = "/front/distrib/agent/findDistribUser.html";
    public static final String DISTRIB_USER_ID_KEY = "userId";
    public static final String DISTRIB_PAGE_NO_KEY="pageNo";
    public static final String DISTRIB_MAX_PAGE_COUNT_KEY="maxPageCount";
    public static final String DELETE_DISTRIB_USER_PATH = "/front/distrib/agent/deleteDistraibUser.html";
    public static final String BATCH_DELETE_ITEM_DISTRIB_PATH = "/front/distrib/agent/batchDeleteItemDistrib.html";
    public static final String SAVE_DISTRIB_USER_PATH = "/front/distrib/agent/saveDistribUser.html";
    public static final String SAVE_DISTRIB_USER_ALT_PATH = "/front/distrib/agent/saveDistribUser.html";

    public static final String ORDER_NUM_BY_USER_PATH = "/trade/order/queryOrderNumByUserId.html";
    /**
     * A complete URL with its own host and port plus one %d userId slot. It is formatted but not
     * prefixed with a base URL, and it is separate from ORDER_COUNT_BY_USER_PATH on
     * TRADE_BASE_URL.
     */
    public static final String ORDER_NUM_BY_STATUS_DEBUG_URL = "http://192.168.1.102:18081/mall.trade.war/trade/order/queryOrderNumByStatus.html?userId=%d";
    public static final String LOGISTICS_COMPANY_LIST_PATH = "/trade/logistics/queryLogisticsCompanyList.html";
    public static final String SUBMIT_CART_INFO_PATH = "/trade/order/submitShopingCartInfo.html";
    public static final String CREATE_ORDER_PATH = "/trade/order/createShoppingOrder.html";
    /**
     * Four %d slots: userId, type, pageNum, rows. Order lists page with pageNum and rows rather
     * than pageNO and pageSize, so format(ORDER_LIST_PATH, 5L, 1, 2, 10) ends in
     * userId=5&type=1&pageNum=2&rows=10.
     */
    public static final String ORDER_LIST_PATH = "/trade/order/queryList.html?userId=%d&type=%d&pageNum=%d&rows=%d";
    public static final String CANCEL_ORDER_PATH = "/trade/order/cance.html";
    public static final String DELETE_ORDER_PATH = "/trade/order/deleteOrder.html";
    public static final String RETURN_GOODS_PATH    =   "/trade/order/returnGoods.html";
    public static final String RETURN_MONEY_PATH    =   "/trade/order/returnMoney.html";
    /**
     * Base URL with host and port and no trailing slash, so it takes the same slash-led trade
     * paths as TRADE_BASE_URL.
     */
    public static final String TRADE_DEBUG_BASE_URL = "http://192.168.1.157:8080/mall.trade";

    // 支付相关

    public static final String  BALANCE_PAY_PATH    =   "/manage/payment/balance/pay/app.html";
    /**
     * The four payment paths differ only in the payment-channel folder and carry no placeholders.
     */
    public static final String  WEIXIN_PAY_PATH    =   "/manage/payment/weixin/pay/app.html";
    public static final String  UNION_PAY_PATH    =   "/manage/payment/union/pay/app.html";
    public static final String  ALIPAY_PAY_PATH    =   "/manage/payment/alipay/pay/app.html";

    /**
     * One %d slot for the order id.
     */
    public static final String ORDER_RETURN_INFO_PATH = "/trade/order/queryOrderReturnInfo.html?orderId=%d";
    public static final String PAYMENTING_PATH = "/trade/order/paymenting.html";
    public static final String ORDER_COMMISSION_LIST_PATH = "/trade/order/queryOrderCommissionList.html";

    /**
     * Same four-slot shape as ORDER_LIST_PATH, with shareUserId in the first slot here and
     * itemUserId in the next template.
     */
    public static final String  ORDER_LIST_BY_SHARE_USER_PATH = "/trade/order/queryList.html?shareUserId=%d&type=%d&pageNum=%d&rows=%d";
    public static final String  ORDER_LIST_BY_ITEM_USER_PATH = "/trade/order/queryList.html?itemUserId=%d&type=%d&pageNum=%d&rows=%d";

    /**
     * Identical string to ORDER_LIST_PATH; both take userId, type, pageNum, rows.
     */
    public static final String  ORDER_LIST_BY_USER_PATH = "/trade/order/queryList.html?userId=%d&type=%d&pageNum=%d&rows=%d";

    public static final String  DELETE_ORDER_ALT_PATH = "/trade/order/deleteOrder.html";

    public static final String RETURN_DELIVERY_PATH = "/trade/order/returnDelivery.html";

    /**
     * The query is fixed at type=1 with no slot, so another type needs a different string, not
     * String.format.
     */
    public static final String DICT_BY_TYPE_PATH = "/front/trade/dict/getListByType.html?type=1";

    public static final String USER_HOST_URL = "http://user.mall.example";
    public static final String ADD_BUSINESS_APPLY_PATH = "/trade/finance/addBusiApply.html";
    public static final String LOGIN_PATH = "/front/user/login.html"; // 登录请求
    /**
     * Every key_ string in this class is distinct, so values stored under different KEY_ constants
     * in one map or bundle never overwrite each other. The writer and the reader must use the same
     * constant, and a new key has to keep these strings distinct.
     */
    public static final String KEY_VIEW_DETAIL_FROM = "key_view_detail_from";
    public static final String KEY_SHOP_USER_ID = "key_shop_user_id";
    public static final int VIEW_DETAIL_ITEM = 1;
    public static final int VIEW_DETAIL_SHOP = 2;

    // 登录的请求类型
    public static final String KEY_LOGIN_TYPE_FROM = "key_login_type_from";
    /**
     * LOGIN_FROM_0 to LOGIN_FROM_5 run 0 to 5 without gaps and share values with LOGIN_FROM_TYPE_0
     * to LOGIN_FROM_TYPE_2, so a bare int cannot tell which family it came from.
     */
    public static final int LOGIN_FROM_0 = 0;
    public static final int LOGIN_FROM_1 = 1;
    public static final int LOGIN_FROM_2 = 2;
    public static final int LOGIN_FROM_3 = 3;
    public static final int LOGIN_FROM_4 = 4;
    public static final int LOGIN_FROM_5 = 5;

    public static final String KEY_LOGIN_TYPE_FROM_TYPE = "key_login_type_from_type";
    public static final int LOGIN_FROM_TYPE_0 = 0;
    public static final int LOGIN_FROM_TYPE_1 = 1;
    public static final int LOGIN_FROM_TYPE_2 = 2;

    // address manage type from
    public static final String KEY_ADDRESS_MANAGE_TYPE_FROM = "key_address_manage_type_from";
    public static final int ADDRESS_MANAGE_0 = 0;
    public static final int ADDRESS_MANAGE_1 = 1;

    public static final String KEY_PRODUCT_FROM = "key_product_from";
    public static final int PRODUCT_FROM_1 = 1;
    public static final int PRODUCT_FROM_2 = 2;

    // 分享界面的链接key
    public static final String SHARE_URL_ITEM_DETAIL_KEY = "share_url_item_detail";
    public static final String SHARE_URL_SHOP_DETAIL_KEY = "share_url_shop_detail";
    public static final String SHARE_URL_USER_REGISTER_KEY = "share_url_user_register";

    // 分享的类型
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 2;

    public static final String SAVE_SHARE_INFO_PATH = "/distrib/share/saveShareInfo.html";

    // Save share Info
    public static final String SHARE_USER_ID_KEY = "userId";
    public static final String REDIRECT_URL_KEY = "redictUrl";
    // Distribution Module
    public static final String GET_QR_CODE_PATH = "/distrib/member/getQRCode.html";
    public static final String GET_SHARE_URL_PATH = "/distrib/member/getShareURL.html";
    // member group
    public static final String SAVE_LEVEL_TOP_INFO_PATH="/distrib/member/saveLevelTopInfo.html";
    public static final String QUERY_MEMBER_GROUP_USER_PATH="/distrib/member/queryMemberGroupuser.html";
    public static final String QUERY_MEMBER_DETAIL_PATH="/distrib/member/queryMemberDetail.html";
    public static final String QUERY_COLONEL_CONSUMPTION_PATH="/distrib/member/queryColonelConsumption.html";

    // Order After Sales
    public static final String RETURN_GOODS_OPERATOR_PATH="/trade/order/returnGoodsOfOperator.html";
    public static final String RETURN_MONEY_OPERATOR_PATH="/trade/order/returnMoneyOfOperator.html";
    public static final String REVOKE_RETURN_ORDER_PATH="/trade/order/revokeReturnOrder.html";

    public static final String DISTRIB_USER_ID_PARAM = "distribUserId";
    public static final String DISTRIB_ID_PARAM="distribId";
    public static final String IDS_PARAM = "ids";
    public static final int COMMON_FLAG_0 =0;
    public static final int COMMON_FLAG_1 =1;


    // common value
    public static final long NO_VALUE_ID=-1L;

    // Product Key
    public static final String KEY_PRODUCT = "key_product";

    // IM 类型的key
    public static final String IM_TYPE_KEY = "IM_TYPE";

    // 理财中心用的类型
    public static final String KEY_WEALTH_TYPE = "key_wealth_type";

    public static final String BUSINESS_INFO_KEY = "business_info";

    public static final String USER_FORTUNE_KEY = "userfortune";

    public static final String KEY_ATTENTION_TYPE="key_attention_type";

    // 传订单类型用
    public static final String KEY_ORDER_TYPE="key_order_type";

    public static final String KEY_SHOP = "key_shop";


    /**查询订单数量状态*/
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;

    /**
     * CODE_ constants cover 0 to 8 and 10, then 161 and 63, declared in that order; there is no
     * CODE_9.
     */
    public static final int CODE_0=0;
    public static final int CODE_1=1;
    public static final int CODE_2=2;
    public static final int CODE_3=3;
    public static final int CODE_4=4;
    public static final int CODE_5=5;
    public static final int CODE_6=6;
    public static final int CODE_7=7;
    public static final int CODE_8=8;
    public static final int CODE_10=10;
    public static final int CODE_161=161;
    public static final int CODE_63=63;

    public static final String KEY_SHOP_CART = "key_shop_cart";
    public static final String KEY_IS_BUY_NOW = "key_is_buy_now";

    // 销量、好评率、价格
    public static final String SALE_VOLUME_KEY = "saleVolume";
    public static final String GOOD_QUALITY_RATE_KEY = "goodQualityRate";
    public static final String DISPLAY_PRICE_KEY="displayPrice";

    /**
     * These are lowercase desc and asc, and String.equals would not match DESC or Asc.
     */
    public static final String SORT_DESC = "desc";
    public static final String SORT_ASC = "asc";

    public static final String KEY_PAY_REQUEST = "key_pay_request";

    //友盟Share
    public static final String UMENG_SHARE_PACKAGE="com.umeng.share";

    public static final String KEY_INTENT_WHICH_FRAGMENT = "key_intent_which_fragment";

    public static final String ORDER_KEY="order";

    // 订单退货详情
    public static final String KEY_ORDER_RETURN_DETAIL="key_order_return_detial";

    /**IM appkey*/
    public static final String IM_APP_KEY_NAME = "IM_APP_KEY";

    // 我的账户的key
    public static final String KEY_ACCOUNT_INFO = "key_account_info";

    //流水明细 title
    public static final String KEY_INCOME_DETAIL_TITLE = "key_income_detail_title";

    //bank card 信息的key
    public static final String KEY_BANK_CARD_INFO = "key_bank_card_info";

    public static final String KEY_ADD_BANK_CARD_CELLPHONE = "key_add_bank_card_cellphone";

    public static final String KEY_WITHDRAWAL_AMOUNT_MONEY = "key_withdrawal_amount_money";
    public static final int LIST_5=5;

    public static final String WITHDRAWAL_BALANCE_KEY = "withdrawal_balance";

    // 团长
    public static final String KEY_COLONEL_CONSUMPTION = "key_colonel_consumption";
    public static final String KEY_COLONEL_NAME = "key_colonel_name";
    public static final String KEY_COLONEL_PHOTO_URL = "key_colonel_photo_url";

    public static final String KEY_SHOP_MANAGE_INFO="key_shop_manage_info";

    public static final String KEY_SHOP_SHARE_URL = "key_shop_share_url";
    public static final String KEY_SHOP_INFO = "key_shop_info";
    public static final String KEY_AD = "key_ad";
    public static final String KEY_DISTRIBUTION = "key_distribution";
    public static final String KEY_SCAN_RESULT = "key_scan_result";
    public static final String KEY_SEARCH_KEY_WORD = "key_search_key_word";
    public static final String KEY_CELLPHONE_NUMBER = "key_cellphone_number";
    public static final String KEY_APPLY_REASON = "key_apply_reason";
    public static final String KEY_BALANCE = "key_balance";
    public static final String KEY_COMMANDER_INFO = "key_commander_info";
    public static final String KEY_ADDRESS = "key_address";
    public static final String KEY_SUPPLIER = "key_supplier";

    /** 绑定手机 */
    public static final String BIND_MOBILE_PATH="/front/user/bindmobile.html";

    /** 第三方账号绑定 */
    public static final String SOCIAL_BIND_PATH = "/front/user/socialbind.html";

    /**
     * The EXTRA_ values 1 to 4 are split: EXTRA_1 is here, and EXTRA_3, EXTRA_2 and EXTRA_4 are
     * declared further down.
     */
    public static final int EXTRA_1=1;
    public static final String CATEGORY_THREE_ID_KEY = "categoryThreeId";
    public static final String IS_FROM_CATEGORY_KEY="isFromCateGory";
    public static final String CATEGORY_THREE_NAME_KEY = "categoryThreeName";

    // 微信账号相关的
    public static final String THIRD_USER_INFO_KEY="thirdUserInfo";
    public static final String IS_PUBLIC_WECHAT_ACCOUNT_KEY="isPublicWeiChatAccount";

    public static final int EXTRA_3=3;
    public static final int EXTRA_2=2;
    public static final int EXTRA_4=4;

    /** 上传图片的文件名 */
    public static final String PICTURE_FILE_KEY="pictureFile";

    /**
     * The request codes 1001, 1002, 1080, 1081 and 1854 are all different, so a returned code
     * matches exactly one of them.
     */
    public static final int REQUEST_1001=1001;
    public static final int REQUEST_1002=1002;

    /**
     * RESULT_A1 and RESULT_A2 below repeat the values of RESULT_1 and RESULT_2, so a check against
     * RESULT_1 also matches RESULT_A1.
     */
    public static final int RESULT_1=1;
    public static final int RESULT_2=2;
    public static final int RESULT_0=0;

    public static final int RESULT_A1=1;
    public static final int RESULT_A2=2;
    public static final int RESULT_A3=3;

    /**
     * Values 0 to 4 match the zero-based ViewPager positions that MainPageChangeListener switches
     * on. As constant expressions they are legal case labels, and giving two of them the same
     * value would stop that switch compiling.
     */
    public static final int TAB_0=0;
    public static final int TAB_1=1;
    public static final int TAB_2=2;
    public static final int TAB_3=3;
    public static final int TAB_4=4;


    /**
     * PAGE_STATE_ values are 0, then 11 to 24 in steps of one, then 29, and each is distinct.
     */
    public static final int PAGE_STATE_0 = 0;
    public static final int PAGE_STATE_11 =11;

    public static final int PAGE_STATE_12 =12;
    public static final int PAGE_STATE_13 =13;
    public static final int PAGE_STATE_14 =14;
    public static final int PAGE_STATE_15 =15;
    public static final int PAGE_STATE_16 =16;
    public static final int PAGE_STATE_17 =17;
    public static final int PAGE_STATE_18 =18;
    public static final int PAGE_STATE_19 =19;
    public static final int PAGE_STATE_20 =20;
    public static final int PAGE_STATE_21 =21;
    public static final int PAGE_STATE_22 =22;
    public static final int PAGE_STATE_23 =23;
    public static final int PAGE_STATE_24 =24;
    public static final int PAGE_STATE_29 =29;

    /**
     * Declared out of numeric order (1, 3, 4, 8, 5); all five values are different.
     */
    public static final int ACTION_1=1;
    public static final int ACTION_3=3;
    public static final int ACTION_4=4;
    public static final int ACTION_8=8;
    public static final int ACTION_5=5;

    public static final int MODE_0 =0;

    public static final int MODE_1 =1;

    public static final int MODE_2 =2;
    public static final int MODE_3 =3;

    /**
     * MODE_2_ALT equals MODE_2 and MODE_0_ALT equals MODE_0, so comparisons against either
     * constant agree, and both members of a pair cannot label cases in one switch.
     */
    public static final int MODE_2_ALT=2;
    public static final int MODE_0_ALT=0;

    /** 上传头像 */
    public static final String UPLOAD_PHOTO_PATH="/manage/user/info/uploadphoto.html";

    public static final int SIZE_FLAG_1=1;
    public static final int SIZE_FLAG_2=2;
    public static final int SIZE_FLAG_0=0;

    /**
     * SIZE_FLAG_A1 and SIZE_FLAG_A2 repeat the values of SIZE_FLAG_1 and SIZE_FLAG_2.
     */
    public static final int SIZE_FLAG_A1=1;
    public static final int SIZE_FLAG_A2=2;

    /**
     * 61000 ms is 61 × ONE_SECOND_MILLIS, or 61 seconds. As a long it keeps sums with
     * System.currentTimeMillis() in long arithmetic.
     */
    public static final long CACHE_EXPIRE_MILLIS=61000L;
    public static final long ONE_SECOND_MILLIS=1000L;

    public static final int BUFFER_SIZE_2048=2048;
    public static final int BUFFER_SIZE_2058=2058;

    public static final int FLAG_1=1;
    public static final int FLAG_2=2;

    //Cookie
    public static final String SET_COOKIE_HEADER="Set-Cookie";
    /**
     * Cookie name. SET_COOKIE_HEADER holds the standard Set-Cookie response-header name, and
     * COOKIE_DOMAIN holds a bare domain with no scheme or slash.
     */
    public static final String COOKIE_NAME="qianliji_ttwg";

    public static final int REQUEST_CODE_1854= 1854;


    // 注册协议
    public static final String REGISTER_AGREEMENT_URL="http://weixin.mall.example/doc/reg_agreement.html";
    /**
     * The help and agreement pages are complete URLs on their own host, so they are used as they
     * stand rather than joined to a base.
     */
    public static final String APP_HELP_URL="http://weixin.mall.example/doc/app_help.html";
    public static final String HOW_EARN_URL="http://weixin.mall.example/doc/how_earn.html";
    /**
     * Kept as a String because the ten-digit number exceeds Integer.MAX_VALUE (2147483647) and
     * could not be stored as an int.
     */
    public static final String SERVICE_PHONE_NUMBER="4000000000";

    public static final int REQUEST_1080=1080;
    public static final int REQUEST_1081=1081;


    public static final int CHOICE_1= 1;
    public static final int CHOICE_2= 2;

    public static final int IMAGE_TYPE_1 =1;
    /**
     * IMAGE_TYPE_1_ALT has the same value as IMAGE_TYPE_1.
     */
    public static final int IMAGE_TYPE_1_ALT=1;
    public static final int IMAGE_TYPE_2 =2;
    public static final int IMAGE_TYPE_3 =3;

    // 默认的图片
    public static final String DEFAULT_IMAGE_URL="http://api.store.example/storage/admin/2015/June/20150615144330364.jpg";

    public static final String COOKIE_DOMAIN="mall.example";

    /**
     * Size labels are digits, an uppercase X, then digits. String comparison is case-sensitive, so
     * 80x80 with a lowercase x is a different value.
     */
    public static final String IMAGE_SIZE_80X80="80X80";
    public static final String IMAGE_SIZE_86X86="86X86";
    public static final String IMAGE_SIZE_96X96="96X96";

    public static final String IMAGE_SIZE_64X64="64X64";
    public static final String IMAGE_SIZE_130X130="130X130";

    public static final String IMAGE_SIZE_140X140="140X140";

    public static final String IMAGE_SIZE_188X188="188X188";

    public static final String IMAGE_SIZE_640X640="640X640";
    public static final String IMAGE_SIZE_640X280="640X280";
    public static final String IMAGE_SIZE_640X240="640X240";
    public static final String IMAGE_SIZE_296X296="296X296";
    public static final String IMAGE_SIZE_144X256="144X256";

    /**
     * LEVEL_A1 to LEVEL_A3 repeat 1 to 3, the same values as LEVEL_1 to LEVEL_3 below, so an int
     * alone does not say which set it belongs to.
     */
    public static final int LEVEL_A1=1;
    public static final int LEVEL_A2=2;
    public static final int LEVEL_A3=3;

    public static final int LEVEL_0=0;
    public static final int LEVEL_1=1;
    public static final int LEVEL_2=2;
    public static final int LEVEL_3=3;
    public static final int LEVEL_4=4;


    /** 获取个人信息 */
    public static final String GET_USER_INFO_PATH="/manage/user/info/getuserinfo.html";

    /** perfectinfo 信息完善 */
    public static final String PERFECT_INFO_PATH="/manage/user/info/perfectinfo.html";

    /** 获取近几天的数据 */
    public static final String GET_MANY_DAY_DATA_PATH="/manage/user/business/getmanydaydata.html";

    /**
     * Same endpoint as ORDER_COMMISSION_LIST_PATH but without the leading slash, so it joins
     * cleanly to TRADE_BASE_URL_SLASH.
     */
    public static final String ORDER_COMMISSION_LIST_RELATIVE_PATH="trade/order/queryOrderCommissionList.html";

    /** 查看钱袋子明细 */
    public static final String USER_FORTUNE_DETAIL_PATH="/manage/user/business/userfortunedetail.html";

    /** 获取 分享列表*/
    public static final String FIND_SHARE_INFOS_PATH = "/distrib/share/findShareInfos.html";

    public static final String USER_ID_FORM_KEY="userId";
    public static final String PAGE_NO_KEY="pageNo";
    public static final String MAX_PAGE_COUNT_KEY="mPageCount";

    /**
     * No leading slash; SAVE_ITEM_PATH below holds the same string.
     */
    public static final String SAVE_ITEM_BRAND_PATH="item/brand/saveitem.html";

    /**
     * A complete URL ending in ?, so the query string is appended straight after it with no base
     * URL in front.
     */
    public static final String COMMENT_SAVE_DEBUG_URL="http://192.168.1.102:8050/comment/publish/saveComment.html?";

    /**
     * A complete URL with its own host and port, so no base URL goes in front of it.
     */
    public static final String UPLOAD_COMMENT_PICTURE_DEBUG_URL="http://192.168.1.102:9180/mall.picture.center/picture/picture/uploadCommentPicture.html";
    /** 图片接口前缀 */
    public static final String PICTURE_BASE_URL="http://picture.shop.example";

    /**
     * Same string as PICTURE_UPLOAD_PATH. Joined to PICTURE_BASE_URL it targets a different host
     * than when joined to PICTURE_HOST_URL.
     */
    public static final String UPLOAD_PICTURE_PATH="/picture/picture/uploadPicture.html";


    /**
     * A complete URL with host and port that takes no base prefix, like
     * ORDER_RETURN_INFO_DEBUG_URL below, which adds a %d orderId slot.
     */
    public static final String RETURN_DELIVERY_DEBUG_URL="http://192.168.1.102:18081/mall.trade.war/trade/order/returnDelivery.html";
    // 订单退货信息
    public static final String ORDER_RETURN_INFO_DEBUG_URL="http://192.168.1.102:18081/mall.trade.war/trade/order/queryOrderReturnInfo.html?orderId=%d";

    public static final String SAVE_ITEM_PATH="item/brand/saveitem.html";

    /**
     * Same string as USER_HOST_URL, but held in a separate field.
     */
    public static final String USER_BASE_URL= "http://user.mall.example";

    /*** 用户银行卡列表 获取的*/
    public static final String BANK_LIST_PATH="/manage/user/bankinfo/getbanklist.html";

    /*** 修改银行卡 */
    public static final String UPDATE_BANK_PATH="/manage/user/bankinfo/updatebank.html";
}
