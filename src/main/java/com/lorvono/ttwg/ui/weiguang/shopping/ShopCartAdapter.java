/*
 * Drives an expandable list in which each group is one shop's cart and each child is one item in
 * that cart. Ticks live in checkedMap under "group.child" keys, and totals, group states and the
 * checked selection are all derived from that map. Listeners set the shop's checked flag and the
 * item's chosen flag alongside it. Row widgets get small listener classes that call back into
 * package-level members, and after a change they call updatePrice and then notifyDataSetChanged.
 * Deleting an item rebuilds the map so that each tick follows its item to the item's new position.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.HorizontalSelectBar;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartAdapter extends BaseExpandableListAdapter {
    /**
     * Called after a delete leaves no groups at all.
     */
    private EmptyCartCallback emptyListener;

    /**
     * Receives the recomputed totals from each updatePrice call.
     */
    private PriceChangedCallback priceListener;

    /**
     * Tick state keyed by position; for example, the item at child 2 of group 0 is stored under
     * "0.2", and a missing key reads as unticked. Keys go stale when positions shift, which is why
     * deleteItem rebuilds the whole map.
     */
    private HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();

    /**
     * Queried in deleteItem to decide whether a shop group should be dropped.
     */
    private CartCountProvider cartHelper;

    /**
     * Package-visible so the image and name listeners can forward taps to it.
     */
    ItemClickCallback itemClickListener;

    private CheckAllCallback checkAllListener;

    public static interface CheckAllCallback {
        public void onCheckAll(boolean isCheckAll);
    }

    public static interface EmptyCartCallback {
        public void onEmpty();
    }

    public static interface PriceChangedCallback {
        /**
         * Both fees are sums of unit price times quantity over ticked items; totalCount counts
         * ticked rows, not units.
         */
        public void onPriceChanged(int totalFee, int originalFee, int totalCount);
    }

    public static interface ItemClickCallback {
        public void onItemClick(int groupPosition, int childPosition);
    }

    /**
     * Package-visible so DeleteClickListener can build its dialog from it.
     */
    Context context;

    /**
     * The caller's list is held directly, so the removals made in deleteItem change that list too.
     */
    private ArrayList<ShopCart> shopCarts;

    // Package-level access to the private helpers for the listener classes
    static void deleteItemFrom(ShopCartAdapter adapter, int groupPosition, int childPosition, CartItem item) {
        adapter.deleteItem(groupPosition, childPosition, item);
    }

    static void notifyCheckAllFrom(ShopCartAdapter adapter, boolean checkAll) {
        adapter.notifyCheckAll(checkAll);
    }

    static boolean isGroupCheckedIn(ShopCartAdapter adapter, int groupPosition) {
        return adapter.isGroupChecked(groupPosition);
    }

    public ShopCartAdapter(Context context, ArrayList<ShopCart> carts) {
        this.context = context;
        this.cartHelper = new CartCountProvider();
        this.shopCarts = carts;
        // An empty list enters every row into the map as unticked.
        initCheckedState(new ArrayList<CartItem>());
    }

    /**
     * Ticks exactly the items in ticked (an item starts unchecked, whatever its own chosen flag says).
     */
    private void initCheckedState(List<CartItem> ticked) {
        // Membership is tested with List.contains, which relies on CartItem's equals.
        int count = shopCarts.size();
        for (int i = 0; i < count; i++) {
            List<CartItem> cartItems = shopCarts.get(i).getCartItemList();
            int itemCount = cartItems.size();
            for (int j = 0; j < itemCount; j++) {
                setChildChecked(i, j, ticked.contains(cartItems.get(j)));
            }
        }
    }

    /**
     * Writes only the map; the item's chosen flag and the shop's checked flag are left to the
     * callers.
     */
    public void setChildChecked(int groupPosition, int childPosition, boolean isChecked) {
        StringBuilder builder = new StringBuilder();
        builder.append(groupPosition);
        builder.append(".");
        builder.append(childPosition);
        checkedMap.put(builder.toString(), isChecked);
    }

    /**
     * Positions that were never set count as unticked.
     */
    private boolean isChildChecked(int groupPosition, int childPosition) {
        StringBuilder builder = new StringBuilder();
        builder.append(groupPosition);
        builder.append(".");
        builder.append(childPosition);
        Boolean result = checkedMap.get(builder.toString());
        if (result != null) {
            return result;
        }
        return false;
    }

    @Override
    public int getGroupCount() {
        return shopCarts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shopCarts.get(groupPosition).getCartItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopCarts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shopCarts.get(groupPosition).getCartItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_shopcart_item_listview1, null);
        }

        ViewFinder.findCachedView(view, R.id.linear_layout_shop);
        CheckBox shopCheckBox = (CheckBox) ViewFinder.findCachedView(view, R.id.check_box_shop_name);
        TextView shopNameView = (TextView) ViewFinder.findCachedView(view, R.id.text_view_shop_name);
        final ShopCart cart = shopCarts.get(groupPosition);
        // The group box mirrors the shop's own flag rather than checkedMap, so the listeners must
        // keep the two in step.
        if (cart.getIsChecked())
            shopCheckBox.setChecked(true);
        else
            shopCheckBox.setChecked(false);
        String shopName = cart.getCartShop().getShopName();
        // A null or blank shop name shows an empty label.
        if (shopName != null && !shopName.trim().equals("")) {
            shopNameView.setText(shopName);
        } else {
            shopNameView.setText("");
        }
        // A fresh listener is bound on every redraw, so the position it captures always matches
        // this row.
        shopCheckBox.setOnClickListener(new ShopCheckListener(this, cart, groupPosition));
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView;
        final ShopCart cart;
        final CartItem item;
        ImageView goodsImage;
        CheckBox goodsChk;
        TextView itemNameTxt, priceTxt, lastPriceTxt;
        HorizontalSelectBar numSelectBar;
        View deleteLayout;
        TextView sku;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_shopcart_item_linearlayout1, null);
        }

        ViewFinder.findCachedView(view, R.id.relative_layout_good);
        goodsImage = (ImageView) ViewFinder.findCachedView(view, R.id.image_view_good);
        goodsChk = (CheckBox) ViewFinder.findCachedView(view, R.id.check_box_good);
        itemNameTxt = (TextView) ViewFinder.findCachedView(view, R.id.text_view_item_name);
        priceTxt = (TextView) ViewFinder.findCachedView(view, R.id.text_vew_price);
        lastPriceTxt = (TextView) ViewFinder.findCachedView(view, R.id.text_view_original_price);
        numSelectBar = (HorizontalSelectBar) ViewFinder.findCachedView(view, R.id.horizontal_select_bar_num);
        deleteLayout = ViewFinder.findCachedView(view, R.id.relative_layout_delete);
        sku = (TextView) ViewFinder.findCachedView(view, R.id.text_view_sku);

        goodsImage.setOnClickListener(new ItemImageClickListener(this, groupPosition, childPosition));
        itemNameTxt.setOnClickListener(new ItemNameClickListener(this, groupPosition, childPosition));

        cart = shopCarts.get(groupPosition);
        item = cart.getCartItemList().get(childPosition);
        // Names and values are split on spaces and paired by index; for example, names "Color
        // Size" with values "Red XL" give "Color:Red,Size:XL".
        if (item.getSkuName() != null && item.getSkuValue() != null) {
            String[] skuNames = item.getSkuName().split(" ");
            String[] skuValues = item.getSkuValue().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < skuNames.length; i++) {
                if (i < (skuNames.length - 1))
                    sb.append(skuNames[i] + ":" + skuValues[i] + ",");
                else
                    sb.append(skuNames[i] + ":" + skuValues[i]);
            }
            sku.setText(sb.toString());
        } else {
            sku.setText("");
        }
        // The item's box comes from checkedMap, not from the item's chosen flag.
        if (isChildChecked(groupPosition, childPosition)) {
            goodsChk.setChecked(true);
        } else {
            goodsChk.setChecked(false);
        }
        goodsChk.setOnClickListener(new ItemCheckListener(this, groupPosition, childPosition, cart, item));
        lastPriceTxt.setText(PriceFormatter.format(item.getOriginalPrice()));
        // The original price is drawn struck through, as in the recommendation list.
        lastPriceTxt.getPaint().setFlags(lastPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        numSelectBar.setOnValueChangeListener(new QuantityChangeListener(this, item));
        ImageLoader.getInstance(context).DisplayImage(
                FileNameHelper.appendSuffixBeforeExtension(item.getPicUrl(), "188X188"), goodsImage,
                R.drawable.product_default_home, false);
        itemNameTxt.setText(item.getItemName());
        priceTxt.setText(context.getResources().getString(R.string.text_yuan)
                + PriceFormatter.format(item.getCurrentPrice()));
        numSelectBar.setValue(item.getNumber());
        deleteLayout.setOnClickListener(new DeleteClickListener(this, groupPosition, childPosition, item));

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCheckAllListener(CheckAllCallback listener) {
        this.checkAllListener = listener;
    }

    private void notifyCheckAll(boolean checkAll) {
        if (checkAllListener != null) {
            checkAllListener.onCheckAll(checkAll);
        }
    }

    /**
     * True only when every shop has all of its items ticked. With no shops at all it returns true,
     * and a shop with no items counts as ticked.
     */
    final boolean isAllChecked() {
        int count = shopCarts.size();
        for (int i = 0; i < count; i++) {
            if (!isGroupChecked(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The stored item is deleted before it is removed from the list. A shop group is dropped only
     * once cartHelper reports that user's cart empty. The ticks are then keyed anew by the items'
     * new positions, so each remaining item keeps its own. Callers must then call updatePrice and
     * notifyDataSetChanged.
     */
    private void deleteItem(int groupPosition, int childPosition, CartItem item) {
        // Ticked items are gathered as objects before the removal, since their positions are about
        // to change.
        List<CartItem> ticked = new ArrayList<CartItem>();
        for (ShopCart cart : getCheckedCarts()) {
            ticked.addAll(cart.getCartItemList());
        }
        item.delete();
        shopCarts.get(groupPosition).getCartItemList().remove(childPosition);
        // The group goes only if the stored cart for the item's user is empty, so a group whose
        // list here is empty stays while storage still holds items for that user.
        if (cartHelper.isCartEmpty(item.getUserId())) {
            shopCarts.remove(groupPosition);
        }
        // Rebuilding re-keys each tick. For example, with items A, B and C in shop 0 and only C
        // ticked, deleting A moves C from "0.2" to "0.1", and the rebuild ticks it there.
        checkedMap.clear();
        initCheckedState(ticked);
        if (getGroupCount() == 0 && emptyListener != null) {
            emptyListener.onEmpty();
        }
        CartBadgeManager.getInstance().refreshAllBadges();
    }

    public void setEmptyListener(EmptyCartCallback listener) {
        this.emptyListener = listener;
    }

    public void setPriceListener(PriceChangedCallback listener) {
        this.priceListener = listener;
    }

    /**
     * Also returns true for a shop that has no items.
     */
    private boolean isGroupChecked(int groupPosition) {
        int count = shopCarts.get(groupPosition).getCartItemList().size();
        for (int i = 0; i < count; i++) {
            if (!isChildChecked(groupPosition, i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Recomputes the totals from scratch on each call. For example, ticked items at 1200 times 2
     * and 500 times 1 give currentFee 2900 and totalCount 2. Ticked items get chosen set to true,
     * and unticked items keep whatever chosen flag they already had.
     */
    public void updatePrice() {
        int currentFee = 0;
        int lastFee = 0;
        int totalCount = 0;
        int size = getGroupCount();
        for (int i = 0; i < size; i++) {
            List<CartItem> items = shopCarts.get(i).getCartItemList();
            int itemCount = items.size();
            for (int j = 0; j < itemCount; j++) {
                CartItem item = items.get(j);
                if (isChildChecked(i, j)) {
                    currentFee += item.getCurrentPrice() * item.getNumber();
                    lastFee += item.getOriginalPrice() * item.getNumber();
                    totalCount++;
                    item.setIsChosen(true);
                }
            }
        }
        if (priceListener != null) {
            priceListener.onPriceChanged(currentFee, lastFee, totalCount);
        }
    }

    /**
     * Builds new ShopCart objects that hold only the ticked items, while sharing the shop and item
     * objects with the originals. Shops without ticks are left out, so the result may be empty but
     * never holds an empty cart.
     */
    public ArrayList<ShopCart> getCheckedCarts() {
        boolean skip;
        ArrayList<CartItem> cartItems;
        ShopCart clonedCart;
        ArrayList<ShopCart> carts = new ArrayList<ShopCart>();
        int size = shopCarts.size();

        for (int groupIndex = 0; groupIndex < size; groupIndex++) {
            cartItems = new ArrayList<CartItem>();
            skip = true;

            ShopCart cart = shopCarts.get(groupIndex);
            List<CartItem> items = cart.getCartItemList();
            int itemCount = items.size();
            for (int childIndex = 0; childIndex < itemCount; childIndex++) {
                CartItem item = items.get(childIndex);
                if (isChildChecked(groupIndex, childIndex)) {
                    cartItems.add(item);
                    skip = false;
                }
            }

            if (skip) { // 无选择内容
                continue;
            }

            clonedCart = new ShopCart();
            clonedCart.setCartShop(cart.getCartShop());
            clonedCart.setCartItemList(cartItems);
            clonedCart.setIsChecked(cart.isChecked());
            carts.add(clonedCart);
        }

        return carts;
    }

    public void setItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }
}
