/*
 * Header row that shows a shop's logo and name with share and collect icons. initView inflates the
 * layout, finds the four child views and sends their clicks to onClick. onClick passes the tapped
 * view to a single OnShopViewClickListener, so the caller can tell the views apart by id. bindShop
 * loads the logo and picks the name, falling back to the account nickname, which
 * ShopNickNameCallback fills in when it has to be requested.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.qlq.ly.R;

/**
 * 店铺基本信息
 * 
 */
public class ShopTitleView extends LinearLayout implements View.OnClickListener {
    private CircleImageView logoView;
    /**
     * Package-visible so ShopNickNameCallback can set the nickname after an asynchronous account
     * request.
     */
    TextView nameView;
    private ImageView shareView, collectView;
    private boolean shown = true;
    private OnShopViewClickListener listener;

    public interface OnShopViewClickListener {
        // 普通点击
        public void onShopViewClick(View v);
    }

    public ShopTitleView(Context context) {
        super(context);
        initView();
    }

    public ShopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_title_view, null);
        bindViews(view);
        initDefaults();
        bindClickListeners();
        addView(view);
    }

    private void bindViews(View v) {
        logoView = (CircleImageView) v.findViewById(R.id.circle_image_view_shop_logo);
        nameView = (TextView) v.findViewById(R.id.text_view_shop_name);
        shareView = (ImageView) v.findViewById(R.id.image_view_share);
        collectView = (ImageView) v.findViewById(R.id.image_view_collect);
    }

    private void initDefaults() {

    }

    private void bindClickListeners() {
        shareView.setOnClickListener(this);
        logoView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        collectView.setOnClickListener(this);
    }

    public void bindShop(Shop shop, boolean allowEmptyName) {
        if (shop != null) {
            ImageLoader.getInstance(getContext()).DisplayImage(
                    FileNameHelper.appendSuffixBeforeExtension(shop.getLogoUrl(), "64X64"), logoView, R.drawable.ic_avatar_default, false);
            if (!TextUtils.isEmpty(shop.getName())) {
                nameView.setText(shop.getName());
            } else {
                // With allowEmptyName set, an empty name returns here. nameView keeps its old
                // text, and setShow(true) is skipped, so the visibility stays as it was.
                if (allowEmptyName) {
                    return;
                } 
                // Otherwise the cached account nickname is used, or it is requested and written
                // later by ShopNickNameCallback; until then nameView keeps its old text.
                AccountInfoResponse.AccountInfo accountInfo = AccountInfoManager.getInstance(getContext()).getAccountInfo();
                if (accountInfo == null) {
                    AccountInfoManager.getInstance(getContext()).requestAccountInfo(new ShopNickNameCallback(this));
                } else {
                    nameView.setText(accountInfo.getNickName());
                }
            }
        }
        // A null shop loads nothing but still makes the view visible.
        this.setShow(true);
    }

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			this.listener.onShopViewClick(v);
		}
	}

    /**
     * Returns the flag kept by setShow, which can differ from the real visibility if setVisibility
     * is called directly.
     */
    public boolean isShow() {
        return shown;
    }

    public void setShow(boolean shown) {
        this.shown = shown;
        this.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setCollectViewVisibility(boolean visibility) {
        collectView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setCollectState(boolean isCollect) {
        this.collectView.setImageResource(isCollect ? R.drawable.ic_collect : R.drawable.ic_no_collect);
    }

    public void setOnShopViewClickListener(OnShopViewClickListener listener) {
        this.listener = listener;
    }

}
