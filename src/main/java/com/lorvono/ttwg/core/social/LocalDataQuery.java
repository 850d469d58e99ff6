/*
 * Runs ActiveAndroid queries against the local database for the account, stored users, cart items
 * and shops, and search history keywords. Every method is static and synchronous, so the query
 * runs on the caller's thread. Single-row lookups use executeSingle, which returns null when no
 * row matches.
 */
package com.lorvono.ttwg.core.social;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.CartShop;
import com.lorvono.ttwg.bean.common.UserInfo;
import com.lorvono.ttwg.bean.request.HistoryKeyWord;

import java.util.List;

/**
 * 文 件 名: LocalDataQuery.java
 * 类    名: LocalDataQuery
 */
public class LocalDataQuery {

    public static Account getAccount() {
        return new Select().from(Account.class).executeSingle();
    }

    public static List<UserInfo> getAllUsers() {
        return new Select().from(UserInfo.class).execute();
    }

    public static UserInfo getUserByUserId(String userId) {
        // Matches with LIKE, so % or _ inside userId act as wildcards. Without them it works as a
        // text match that ignores ASCII case in SQLite.
        return new Select().from(UserInfo.class).where("user_id like ?", userId).executeSingle();
    }

    public static UserInfo getFirstUser() {
        // Takes the row with the lowest id, since SQLite sorts ascending by default;
        // getEarliestUser below states the same order explicitly.
        return new Select().from(UserInfo.class).orderBy("id").limit(1).executeSingle();
    }

    public static UserInfo getEarliestUser() {
        return new Select().from(UserInfo.class).orderBy("id asc").limit(1).executeSingle();
    }

    /**
     * Returns true when at least one stored user has is_default set. The whole matching list is
     * loaded just to test whether it is empty.
     */
    public static boolean hasDefaultUser() {
        List<UserInfo> list = new Select().from(UserInfo.class).where("is_default = ?", true)
                        .execute();
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves every user inside one transaction. If any save throws, setTransactionSuccessful is
     * skipped and endTransaction in the finally block rolls the whole batch back.
     */
    public static void saveUsers(List<UserInfo> list) {
        ActiveAndroid.beginTransaction();
        try {
            for (UserInfo userInfo : list) {
                userInfo.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /***************** CartList ******************************************/

    public static CartItem getCartItemByPvs(String pvs) {
        return new Select().from(CartItem.class).where("pvs like ?", pvs).executeSingle();
    }

    public static CartItem getCartItemByItemId(long itemId) {
        // The numeric id is bound as an argument to LIKE, so the column is compared as text.
        return new Select().from(CartItem.class).where("item_id like ?", itemId).executeSingle();
    }

    public static CartItem getCartItemBySku(long itemId, long skuId) {
        return new Select().from(CartItem.class).where("item_id like ? and sku_id like ?", itemId,
                        skuId).executeSingle();
    }

    public static List<CartItem> getAllCartItems() {
        return new Select().from(CartItem.class).execute();
    }

    public static CartShop getCartShopByUserId(long userId) {
        return new Select().from(CartShop.class).where("user_id like ?", userId).executeSingle();
    }

    public static List<CartShop> getAllCartShops() {
        // Returns the newest rows first, in descending id order.
        return new Select().from(CartShop.class).orderBy("id desc").execute();
    }

    public static List<CartItem> getCartItemsByUserId(long userId) {
        return new Select().from(CartItem.class).where("user_id like ?", userId).execute();
    }

    /***************** Search History Key Words ******************************************/
    public static List<HistoryKeyWord> getAllHistoryKeyWords() {
        return new Select().from(HistoryKeyWord.class).execute();
    }


}
