/*
 * Builds the checkout page as a scrolling column with one block per shop cart: a shop-name title,
 * then one row per item showing picture, name, current and struck-through original price, spec
 * text and quantity. setData rebuilds everything from the given carts and creates one blank
 * OrderInfo per cart; the note and invoice listeners are built with that cart's position, and
 * getOrderInfoList hands the list out. setCartOrder stores the order response and rebuilds, so
 * freight and payable totals from the matching Supplier appear on the last row of each cart. Only
 * the last row of the last cart shows the zone footer.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.CartShop;
import com.lorvono.ttwg.bean.common.OrderInfo;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.bean.common.Supplier;
import com.lorvono.ttwg.bean.response.CartOrderResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckoutOrderView extends ScrollView {
    /**
     * Character limits handed to TextLengthWatcher; MAX_NOTE_LENGTH also forms the counter text,
     * e.g. "0/70" for an empty note.
     */
    private static final int MAX_NOTE_LENGTH = 70;

    private static final int MAX_INVOICE_LENGTH = 50;

    /**
     * Null until setCartOrder gets a non-null response; while it is null, rows are built without
     * freight and total amounts.
     */
    private CartOrderResponse cartOrderResponse;
    /**
     * The single direct child of this ScrollView, which can hold only one, and the parent of every
     * cart block.
     */
    private LinearLayout initContainer;
    private ArrayList<ShopCart> shopCarts = new ArrayList<ShopCart>();
    /**
     * One OrderInfo per cart, in cart order; the same list object is cleared and refilled on every
     * rebuild, so callers of getOrderInfoList see the current entries.
     */
    ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();

    /**
     * Each constructor ends in initContainer, so the container exists before setData can be
     * called.
     */
    public CheckoutOrderView(Context context) {
        super(context);
        initContainer();
    }

    public CheckoutOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer();
    }

    public CheckoutOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContainer();
    }

    /**
     * 初始化容器布局
     */
    private void initContainer() {
        initContainer = new LinearLayout(getContext());
        initContainer.setOrientation(LinearLayout.VERTICAL);
        addView(initContainer);
    }

    /**
     * 设置数据
     *
     * @param shopCarts
     */
    public void setData(ArrayList<ShopCart> shopCarts) {
        // 清空数据
        this.shopCarts.clear();
        // Clearing both lists and all child views first makes setData a full rebuild; calling it
        // twice does not duplicate blocks.
        orderInfoList.clear();
        initContainer.removeAllViews();
        // A null argument is treated as an empty list and leaves the view empty.
        if (shopCarts != null) {
            this.shopCarts.addAll(shopCarts);
        }
        int size = this.shopCarts.size();
        // 初始化订单信息列表
        for (int i = 0; i < size; i++) {
            // Fresh OrderInfo objects are made before any row, so every listener created below has
            // an entry at its cart index; entries from an earlier build are dropped.
            OrderInfo orderInfo = new OrderInfo();
            orderInfoList.add(orderInfo);
        }
        for (int i = 0; i < size; i++) {
            // Captured as final for the listeners; it is the cart position, shared by every item
            // row of this cart.
            final int index = i;
            final ShopCart cart = this.shopCarts.get(i);
            // 购买列表标题
            View titleLayout = LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_cart_balance_item_title, null);
            TextView shopNameText = (TextView) titleLayout.findViewById(R.id.text_view_shop_name);
            CartShop shop = cart.getCartShop();
            String shopName = shop.getShopName();
            // An empty shop name leaves whatever text the title layout already holds.
            if (!TextUtils.isEmpty(shopName)) {
                shopNameText.setText(shopName);
            }
            // 一个购物车中所有商品的布局
            LinearLayout listLayout = new LinearLayout(getContext());
            listLayout.setOrientation(LinearLayout.VERTICAL);
            listLayout.addView(titleLayout);
            List<CartItem> itemList = cart.getCartItemList();
            int itemSize = itemList.size();
            for (int j = 0; j < itemSize; j++) {
                CartItem item = itemList.get(j);
                View contentLayout = LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_cart_balance_item_content, null);
                ImageView productImageView = (ImageView) contentLayout
                        .findViewById(R.id.image_view_good);
                TextView productNameText = (TextView) contentLayout
                        .findViewById(R.id.text_view_item_name);
                TextView priceText = (TextView) contentLayout.findViewById(R.id.text_vew_price);
                TextView originalPriceText = (TextView) contentLayout
                        .findViewById(R.id.text_view_original_price);
                TextView skuText = (TextView) contentLayout.findViewById(R.id.text_view_sku);
                TextView productNumberText = (TextView) contentLayout
                        .findViewById(R.id.text_view_num);
                // 运费、总价
                View freightContainer = contentLayout
                        .findViewById(R.id.linear_layout_balance_item_fee_info);
                // 开发票
                View invoiceContainer = contentLayout
                        .findViewById(R.id.linear_layout_balance_item_invoice_info);
                // 给卖家留言
                final TextView messageLimitText = (TextView) contentLayout
                        .findViewById(R.id.text_view_message_to_seller_tip);
                final EditText messageInput = (EditText) contentLayout
                        .findViewById(R.id.edit_text_message_2_seller);
                TextView freightText = (TextView) contentLayout
                        .findViewById(R.id.text_vew_freight);
                TextView totalPriceText = (TextView) contentLayout
                        .findViewById(R.id.text_vew_total_price);
                // Starts the counter from the input's current text length, which is zero for a
                // freshly inflated row, giving "0/70".
                int currentLength = 0;
                if (messageInput.getText().toString() != null) {
                    currentLength = messageInput.getText().toString().length();
                }
                messageLimitText
                        .setText(currentLength + "/" + MAX_NOTE_LENGTH);
                // Built with this view and the cart index rather than the item index, so the note
                // inputs on every row of one cart are tied to the same OrderInfo position.
                messageInput.addTextChangedListener(new TextLengthWatcher(MAX_NOTE_LENGTH,
                        messageInput, messageLimitText, new OrderMsgListener(this, index)));
                // 开发票开关
                ToggleButton invoiceToggle = (ToggleButton) contentLayout
                        .findViewById(R.id.toggle_button_invoice);
                final View invoiceTitleLayout = contentLayout
                        .findViewById(R.id.relative_layout_invoice_title);
                final EditText invoiceTileInput = (EditText) contentLayout
                        .findViewById(R.id.edit_text_invoice_title);
                // Unlike the note, no counter view is passed (null) for the invoice title.
                invoiceTileInput.addTextChangedListener(new TextLengthWatcher(
                        MAX_INVOICE_LENGTH, invoiceTileInput, null, new InvoiceTitleListener(this,
                        index)));

                final View footerLayout = contentLayout.findViewById(R.id.linear_layout_zone);
                // 是否开发票、发票抬头
                invoiceToggle.setOnCheckedChangeListener(new NeedInvoiceCheckedListener(this,
                        invoiceTitleLayout, index));
                // 在每个购物车中一个用户最后一个要显示运费、总价、开具发票
                if (j == itemSize - 1) {
                    freightContainer.setVisibility(View.VISIBLE);
                    invoiceContainer.setVisibility(View.VISIBLE);
                    // Amounts are filled in only after setCartOrder; if no supplier id equals the
                    // shop's user id, the freight and total texts keep their layout defaults.
                    if (cartOrderResponse != null) {
                        Supplier supplier = findSupplier(shop.getUserId());
                        if (supplier != null) {
                            freightText.setText(getContext().getString(R.string.text_price,
                                    PriceFormatter.format(supplier.getAmountCargoTotal())));
                            totalPriceText.setText(getContext().getString(R.string.text_price,
                                    PriceFormatter.format(supplier.getAmountPayTotal())));
                        }
                    }
                } else {
                    freightContainer.setVisibility(View.GONE);
                    invoiceContainer.setVisibility(View.GONE);
                }
                // 只有最后一个购物车的最后一个商品显示地区栏
                if (index == size - 1 && j == itemSize - 1) {
                    // Example: with 2 carts of 3 and 1 items, only the single row of the second
                    // cart (index 1, j 0) shows the footer.
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }
                // Both spec strings are split on single spaces and paired by position: names
                // "Color Size" with values "Red L" give "Color:Red,Size:L", with commas only
                // between pairs. If either string is null the spec text is left unset.
                if (item.getSkuName() != null && item.getSkuValue() != null) {
                    String[] skuName = item.getSkuName().split(" ");
                    String[] skuValue = item.getSkuValue().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i1 = 0; i1 < skuName.length; i1++) {
                        if (i1 < skuName.length - 1) {
                            sb.append(skuName[i1] + ":" + skuValue[i1] + ",");
                        } else {
                            sb.append(skuName[i1] + ":" + skuValue[i1]);
                        }
                    }

                    skuText.setText(sb.toString());
                }

                // The picture URL is passed through FileNameHelper with "188X188", and
                // product_default_home is the placeholder image.
                ImageLoader.getInstance(getContext()).DisplayImage(
                        FileNameHelper.appendSuffixBeforeExtension(item.getPicUrl(), "188X188"),
                        productImageView, R.drawable.product_default_home, false);

                productNameText.setText(item.getItemName());
                priceText.setText(getContext().getResources().getString(R.string.text_yuan)
                        + PriceFormatter.format(item.getCurrentPrice()));
                originalPriceText.setText(getContext().getResources()
                        .getString(R.string.text_yuan)
                        + PriceFormatter.format(item.getOriginalPrice()));
                // OR-ing the strike-through flag into the existing paint flags keeps any flags
                // already set while crossing out the original price.
                originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                productNumberText.setText(getContext().getResources().getString(R.string.x)
                        + item.getNumber());
                listLayout.addView(contentLayout);
            }
            initContainer.addView(listLayout);
        }
    }

    /**
     * 显示运费、总金额
     *
     * @param cartOrderResponse
     */
    public void setCartOrder(CartOrderResponse cartOrderResponse) {
        // A null response is ignored, keeping the previous response and the current views.
        if (cartOrderResponse != null) {
            this.cartOrderResponse = cartOrderResponse;
            // setData clears this.shopCarts before copying from its argument, so passing the field
            // itself would empty it first; a copy keeps the carts for the rebuild.
            ArrayList<ShopCart> shopCarts = new ArrayList<ShopCart>();
            shopCarts.addAll(this.shopCarts);
            // The rebuild also recreates every input row and OrderInfo, so text entered before
            // this call is not kept.
            setData(shopCarts);
        }
    }

    /**
     * Returns the live list, not a copy; its entries are replaced on each setData or setCartOrder.
     */
    public ArrayList<OrderInfo> getOrderInfoList(){
        return orderInfoList;
    }

    /**
     * 根据用户Id查找供应商
     *
     * @param userId
     * @return
     */
    private Supplier findSupplier(long userId) {
        // Linear scan of the response's supplier list that returns the first supplier whose id
        // equals userId, or null when none does; callers must have set cartOrderResponse first.
        Supplier result = null;
        Supplier supplier;
        List<Supplier> supplierList = cartOrderResponse.getSupplierList();
        Iterator<Supplier> iterator = supplierList.iterator();
        while (iterator.hasNext()) {
            supplier = iterator.next();
            if (userId == supplier.getSupplierId()) {
                result = supplier;
                break;
            }
        }
        return result;
    }
}
