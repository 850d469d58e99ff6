/*
 * Lets the user share a distribution product handed over by an earlier screen. onCreate reads the
 * product from the intent and prefills the preview plus the name and description fields. Each
 * field is paired with a TextLengthWatcher given a maximum of 60 or 100 and a counter view. Each
 * share icon calls share with its own channel number. After checking that both fields are
 * non-empty, share fetches the share-link dictionary entry and hands the texts, the resized image
 * URL and the channel to ShareDistributionUrlCallback. QQ's result screens come back through
 * onActivityResult to QqAuthManager.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.core.social.QqAuthManager;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

public class ShareDistributionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView productImage;

    private TextView productTitleText;

    private EditText distributionNameEdit;

    private EditText distributionDescriptionEdit;

    private ImageView shareQqImage;

    private ImageView shareWeixinImage;

    private ImageView shareFriendsImage;

    private ImageView shareZoneImage;

    private ImageView shareSinaImage;

    private ImageView shareSmsImage;

    private TextView nameLengthText;

    private TextView descriptionLengthText;

    /**
     * Product from the key_distribution extra; when it is null the screen stays unfilled and every
     * share attempt shows the load-failure toast.
     */
    GetDistributionResponse.PageInfo.DistributionInfo.Product product;

    private TextView productPriceText;

    private TextView productLastPriceText;

    private TextView productSaleNumberText;

    private TextView productCommentText;

    /**
     * Both maxima feed the watchers and the initial "0/N" counters in setupViews, so changing only
     * these constants keeps them consistent.
     */
    private static final int nameMaxLength = 60;
    private static final int descriptionMaxLength = 100;
    CartCountProvider cartCountProvider = new CartCountProvider();
    /**
     * Package-private like shareUrl and shareInfo, so code in the same package can read or replace
     * them.
     */
    AccountCallbacks.ShareResultCallback shareResultCallback = new ShareDistributionNoopListener(this);
    String shareUrl;
    ShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_share_ditribution);

        super.onCreate(savedInstanceState);

        // Read after super.onCreate and before fillProductInfo, which needs the widgets to have
        // been found already.
        product = (GetDistributionResponse.PageInfo.DistributionInfo.Product)
                getIntent().getSerializableExtra("key_distribution");

        fillProductInfo();
    }

    /**
     * Nothing to prepare here; the product is read in onCreate instead.
     */
    @Override
    public void initData() {}

    @Override
    public void findViews() {
        productImage = (ImageView) findViewById(R.id.image_view_product);

        productTitleText = (TextView) findViewById(R.id.text_view_product_title);

        nameLengthText = (TextView) findViewById(R.id.text_view_distribution_name_length);
        descriptionLengthText = (TextView) findViewById(R.id.text_view_distribution_description_length);

        productPriceText = (TextView) findViewById(R.id.text_view_product_price);

        productLastPriceText = (TextView) findViewById(R.id.text_view_product_last_price);
        productSaleNumberText = (TextView) findViewById(R.id.text_view_product_sale_number);
        productCommentText = (TextView) findViewById(R.id.text_view_product_comment);

        distributionNameEdit = (EditText) findViewById(R.id.edit_text_share_distribution_name);
        distributionDescriptionEdit = (EditText) findViewById(R.id.edit_text_share_distribution_description);

        shareQqImage = (ImageView) findViewById(R.id.image_view_share_qq);
        shareWeixinImage = (ImageView) findViewById(R.id.image_view_share_weixin);
        shareFriendsImage = (ImageView) findViewById(R.id.image_view_share_friends);
        shareZoneImage = (ImageView) findViewById(R.id.image_view_share_zone);
        shareSinaImage = (ImageView) findViewById(R.id.image_view_share_sina);
        shareSmsImage = (ImageView) findViewById(R.id.image_view_share_sms);
    }

    @Override
    public void setupViews() {
        titleBar.setTitle(getString(R.string.share_distribution));

        descriptionLengthText.setText("0/" + descriptionMaxLength);
        nameLengthText.setText("0/" + nameMaxLength);
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new ShareDistributionCloseListener(this));

        shareQqImage.setOnClickListener(this);
        shareWeixinImage.setOnClickListener(this);
        shareFriendsImage.setOnClickListener(this);
        shareZoneImage.setOnClickListener(this);
        shareSinaImage.setOnClickListener(this);
        shareSmsImage.setOnClickListener(this);

        distributionNameEdit.addTextChangedListener(new TextLengthWatcher(nameMaxLength, distributionNameEdit, nameLengthText));
        distributionDescriptionEdit.addTextChangedListener(new TextLengthWatcher(descriptionMaxLength, distributionDescriptionEdit, descriptionLengthText));
    }

    @Override
    public void onClick(View view) {
        // Each icon passes a distinct channel number, which share forwards unchanged to
        // ShareDistributionUrlCallback.
        switch (view.getId()) {
            case R.id.image_view_share_qq:
                share(3);
                break;
            case R.id.image_view_share_weixin:
                share(1);
                break;
            case R.id.image_view_share_friends:
                share(2);
                break;
            case R.id.image_view_share_zone:
                share(4);
                break;
            case R.id.image_view_share_sina:
                share(5);
                break;
            case R.id.image_view_share_sms:
                share(6);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // results of the QQ share screens
        if (requestCode == 10104 || requestCode == 10103) {
            // Any other request code gets only the base class handling above.
            QqAuthManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks run in order (product present, then name, then description), and only the first
     * failure shows a toast. Text is not trimmed, so a name of one space passes, while an empty
     * name shows please_input_distribution_name.
     */
    private void share(int channel) {

        if (product != null) {

            String distributionName = distributionNameEdit.getText().toString();
            String distributionDescription = distributionDescriptionEdit.getText().toString();

            if (TextUtils.isEmpty(distributionName)) {
                ToastUtils.showToast(this, getString(R.string.please_input_distribution_name));
            } else if (TextUtils.isEmpty(distributionDescription)) {
                ToastUtils.showToast(this, getString(R.string.please_input_distribution_description));
            } else {

                // Uses the same suffixed URL that fillProductInfo shows in the preview.
                final String imageUrl = BitmapUtils.appendSuffixToFileName(product.getPicUrl(), "-140X140");

                showLoading();

                HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                // The share link is looked up on every share through the dictionary query named
                // share_url_item_detail; the callback receives everything needed to finish the
                // share once the reply arrives.
                String url = String.format("https://home.mall.example/front/dict/query.html?dictName=%s", "share_url_item_detail");
                HttpRequest request = new AppRequest(url);
                request.setMethod(HttpMethod.Get);
                httpClient.execute(request, new ShareDistributionUrlCallback(this, distributionName, distributionDescription, imageUrl, channel));
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.load_product_info_fail));
        }
    }

    /**
     * Does nothing when product is null. Both edit fields are seeded, so sharing passes validation
     * untouched unless the title is empty. Example: title "Tea" with no ad words gives name "Tea"
     * and description "Tea".
     */
    private void fillProductInfo() {
        if (product != null) {
            String imageUrl = BitmapUtils.appendSuffixToFileName(product.getPicUrl(), "-140X140");
            ImageLoader imageLoader = ImageLoader.getInstance(this);
            imageLoader.DisplayImage(imageUrl, productImage, R.drawable.ic_shop_default, false);

            // Both prices go through PriceFormatter into the withdrawal_money_mark string.
            productPriceText.setText(getString(R.string.withdrawal_money_mark, PriceFormatter.format(product.getDisplayPrice())));
            productLastPriceText.setText(getString(R.string.withdrawal_money_mark, PriceFormatter.format(product.getMarketPrice())));

            String productTitle = product.getTitle();
            productTitleText.setText(productTitle);

            String description = product.getAdWords();

            if (TextUtils.isEmpty(description)) {
                description = productTitle;
            }

            distributionDescriptionEdit.setText(description);

            String sales = getString(R.string.distribution_detail_sale, product.getSaleVolume());
            // Only null falls back to "0%"; an empty rate leaves just the label.
            String commentRate = product.getGoodQualityRate();

            if (commentRate == null) {
                commentRate = "0%";
            }

            String comment = getString(R.string.distribution_comment) + commentRate;

            productSaleNumberText.setText(sales);
            productCommentText.setText(comment);

            // 中划线
            productLastPriceText.getPaint().setFlags(productLastPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productLastPriceText.getPaint().setAntiAlias(true);// 抗锯齿

            // If setListeners has already run, this setText also fires the name watcher, so its
            // counter reflects the prefilled title.
            distributionNameEdit.setText(productTitle);
        }
    }
}
