package com.lorvono.ttwg.core.cart;

import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.CartOrderItem;
import com.lorvono.ttwg.bean.common.CartShop;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.bean.common.Supplier;
import com.lorvono.ttwg.bean.response.CartOrderResponse;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.core.JsonResponseParser;
import com.lorvono.ttwg.core.social.LocalDataQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The local shopping cart: its shops and lines as stored by LocalDataQuery, the count on the cart
 * badges, and the checkout steps that change it. Also parses server replies like the other
 * JsonResponseParser helpers.
 */
public class CartCountProvider extends JsonResponseParser {

    /**
     * Same as parse.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        return parse(json, cls);
    }

    /**
     * Same as parse.
     */
    public <T> T parseResponse(String json, Class<T> cls) {
        return parse(json, cls);
    }

    /**
     * The number of pieces in the cart: the quantities of all stored lines added up.
     */
    public int getCount() {
        int count = 0;
        List<CartItem> items = LocalDataQuery.getAllCartItems();
        if (items != null) {
            for (CartItem item : items) {
                count += item.getNumber();
            }
        }
        return count;
    }

    /**
     * The stored shops that still have lines in the cart, newest first.
     */
    public List<CartShop> getCartShops() {
        List<CartShop> shops = new ArrayList<CartShop>();
        List<CartShop> stored = LocalDataQuery.getAllCartShops();
        if (stored != null) {
            for (CartShop shop : stored) {
                if (!isCartEmpty(shop.getUserId())) {
                    shops.add(shop);
                }
            }
        }
        return shops;
    }

    public List<CartItem> getCartItems(long userId) {
        return LocalDataQuery.getCartItemsByUserId(userId);
    }

    /**
     * True when no line of the shop owned by userId is left in the cart.
     */
    public boolean isCartEmpty(long userId) {
        List<CartItem> items = getCartItems(userId);
        return items == null || items.size() == 0;
    }

    /**
     * The stored shop of userId, or null.
     */
    public CartShop findShop(long userId) {
        return LocalDataQuery.getCartShopByUserId(userId);
    }

    /**
     * The stored line of this item and sku, or null.
     */
    public CartItem findCartItem(long itemId, long skuId) {
        return LocalDataQuery.getCartItemBySku(itemId, skuId);
    }

    /**
     * What the detail screen needs to open the product of a cart line.
     */
    public Product convert(CartItem item) {
        Product product = new Product();
        product.setProductId(item.getItemId());
        product.setUserId(item.getUserId());
        product.setDescription(item.getItemName());
        product.setPhotoUrl(item.getPicUrl());
        product.setCurrentPrice(item.getCurrentPrice());
        product.setOriginalPrice(item.getOriginalPrice());
        return product;
    }

    /**
     * What the detail screen needs to open a recommended product.
     */
    public Product convert(RecommendProduct recommend) {
        Product product = new Product();
        product.setProductId(recommend.getEntityId());
        product.setUserId(recommend.getUserId());
        product.setDescription(recommend.getTitle());
        product.setPhotoUrl(recommend.getAdPicUrl());
        product.setCurrentPrice(recommend.getDisplayPrice());
        product.setOriginalPrice(recommend.getMarketPrice());
        return product;
    }

    /**
     * Same as convert: the detail screen takes a Product.
     */
    public Product toJson(RecommendProduct recommend) {
        return convert(recommend);
    }

    /**
     * The lines of the order that the server marked as short of stock in cartOrder, matched by
     * item id and sku id.
     */
    public ArrayList<CartItem> findProblemItems(ArrayList<ShopCart> shopCarts, CartOrderResponse cartOrder) {
        ArrayList<CartItem> problems = new ArrayList<CartItem>();
        if (cartOrder == null || cartOrder.getSupplierList() == null) {
            return problems;
        }
        for (Supplier supplier : cartOrder.getSupplierList()) {
            if (supplier.getItemList() == null) {
                continue;
            }
            for (CartOrderItem orderItem : supplier.getItemList()) {
                if (!orderItem.isInventoryProblem()) {
                    continue;
                }
                CartItem item = findLine(shopCarts, orderItem.getItemId(), orderItem.getSkuId());
                if (item != null && !problems.contains(item)) {
                    problems.add(item);
                }
            }
        }
        return problems;
    }

    /**
     * The order without removedItems; shops left without lines are dropped. Only the order is
     * changed, the stored cart keeps its lines.
     */
    public ArrayList<ShopCart> removeItems(ArrayList<ShopCart> shopCarts, ArrayList<CartItem> removedItems) {
        ArrayList<ShopCart> remaining = new ArrayList<ShopCart>();
        for (ShopCart shopCart : shopCarts) {
            List<CartItem> kept = new ArrayList<CartItem>();
            if (shopCart.getCartItemList() != null) {
                for (CartItem item : shopCart.getCartItemList()) {
                    if (!containsLine(removedItems, item)) {
                        kept.add(item);
                    }
                }
            }
            if (kept.size() > 0) {
                shopCart.setCartItemList(kept);
                remaining.add(shopCart);
            }
        }
        return remaining;
    }

    /**
     * Deletes the ordered lines from the stored cart, and a shop once none of its lines is left.
     * Lines are found again by item id and sku id, so copies passed between screens work too.
     */
    public void removeFromCart(ArrayList<ShopCart> shopCarts) {
        if (shopCarts == null) {
            return;
        }
        for (ShopCart shopCart : shopCarts) {
            if (shopCart.getCartItemList() == null) {
                continue;
            }
            long userId = -1;
            for (CartItem item : shopCart.getCartItemList()) {
                CartItem stored = findCartItem(item.getItemId(), item.getSkuId());
                if (stored != null) {
                    stored.delete();
                }
                userId = item.getUserId();
            }
            if (userId != -1 && isCartEmpty(userId)) {
                CartShop shop = findShop(userId);
                if (shop != null) {
                    shop.delete();
                }
            }
        }
    }

    private CartItem findLine(ArrayList<ShopCart> shopCarts, long itemId, long skuId) {
        for (ShopCart shopCart : shopCarts) {
            if (shopCart.getCartItemList() == null) {
                continue;
            }
            for (CartItem item : shopCart.getCartItemList()) {
                if (item.getItemId() == itemId && item.getSkuId() == skuId) {
                    return item;
                }
            }
        }
        return null;
    }

    private boolean containsLine(List<CartItem> items, CartItem line) {
        if (items == null) {
            return false;
        }
        for (CartItem item : items) {
            if (item.getItemId() == line.getItemId() && item.getSkuId() == line.getSkuId()) {
                return true;
            }
        }
        return false;
    }
}
