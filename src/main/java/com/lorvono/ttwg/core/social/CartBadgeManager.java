/*
 * Keeps a singleton list of cart badge views and pushes one shared cart count to all of them.
 * Registering a view adds it and immediately refreshes every badge, and refreshAllBadges can be
 * called again whenever the count changes. Views stay referenced until unregisterBadge removes
 * them.
 */
package com.lorvono.ttwg.core.social;

import android.view.View;

import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.ui.common.CartGoodsAmountView;

import java.util.ArrayList;

public class CartBadgeManager {

    private static CartBadgeManager instance;

    private CartCountProvider cartCountProvider = new CartCountProvider();

    private ArrayList<CartGoodsAmountView> badgeViews = new ArrayList<CartGoodsAmountView>();

    private CartBadgeManager() {
    }

    public static CartBadgeManager getInstance() {
        if (instance == null) {
            instance = new CartBadgeManager();
        }
        return instance;
    }

    /**
     * A count of 0 hides the badge instead of showing zero; any other value, including a negative
     * one, is made visible and shown.
     */
    private void applyAmount(CartGoodsAmountView view, int amount) {
        if (amount == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setAmount(amount);
        }
    }

    public void refreshAllBadges() {
        if (badgeViews == null || badgeViews.size() == 0) {
            return;
        }

        // The count is read once and applied to every view, so all badges show the same number.
        int amount = cartCountProvider.getCount();

        for (CartGoodsAmountView view : badgeViews) {
            applyAmount(view, amount);
        }
    }

    public void registerBadge(CartGoodsAmountView view) {
        if (view != null) {
            badgeViews.add(view);
            refreshAllBadges();
        }
    }

    public void unregisterBadge(CartGoodsAmountView view) {
        if (view != null) {
            badgeViews.remove(view);
        }
    }
}
