/*
 * Handles the reply after share information is saved for a product shown by the activity behind
 * ProductDetailCallback. On a successful reply, a signed-in owner of the product is sent to
 * ShareDistributionActivity with a distribution Product built from the ProductDetail. Anyone else,
 * including a user with no account, gets a SharePopupWindow built from the title, content and url
 * passed in, plus the reply's data. A failed reply or a failed request shows a toast, and onFinish
 * hides the activity's loading indicator.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Intent;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.bean.response.ProductDetail;
import com.lorvono.ttwg.bean.response.SaveShareInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.mine.partner.SharePopupWindow;
import com.lorvono.ttwg.ui.mine.shop.ShareDistributionActivity;
import com.qlq.ly.R;

class ShareInfoCallback extends HttpResponseCallback<String> {
    /**
     * Title, content and url are used only on the popup path, and the ProductDetail only on the
     * distribution path.
     */
    ShareInfoCallback(ProductDetailCallback callback, ProductDetail productdetail, String title, String content, String url)
    {
        owner = callback;
        productDetail = productdetail;
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
    }

    @Override
    protected void onSuccess(String json, HttpResponse httpresponse)
    {
        SaveShareInfoResponse saveshareinforesponse = (SaveShareInfoResponse)owner.activity.productApi.fromJson(json, SaveShareInfoResponse.class);
        if(saveshareinforesponse != null && saveshareinforesponse.isSuccess())
        {
            Account account = App.getInstance().getAccount();
            // The owner of the product shares it as a distribution item, everyone else gets the share popup
            if(account != null && owner.activity.isOwnProduct(account.getAccountId()))
            {
                GetDistributionResponse getdistributionresponse = new GetDistributionResponse();
                // These bean types are inner classes, so each one is created through an instance
                // of its enclosing class, even though only the innermost Product is passed on.
                GetDistributionResponse.PageInfo pageinfo = getdistributionresponse. new PageInfo();
                com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo distributioninfo = pageinfo. new DistributionInfo();
                com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo.Product product = distributioninfo. new Product();
                product.setAdWords(productDetail.getAdWords());
                String picUrl;
                // The first picture in the list is used when the list has entries; a null or empty
                // list falls back to the ad picture url.
                if(productDetail.getPicUrlList() != null && productDetail.getPicUrlList().size() != 0)
                    picUrl = (String)productDetail.getPicUrlList().get(0);
                else
                    picUrl = productDetail.getAdPicUrl();
                product.setPicUrl(picUrl);
                product.setTitle(productDetail.getTitle());
                product.setId(productDetail.getId());
                product.setUserId(productDetail.getUserId());
                product.setDisplayPrice(productDetail.getDisplayPrice());
                product.setMarketPrice(productDetail.getMarketPrice());
                // Example: a goodCommentRate of 98 becomes the string "98%".
                product.setGoodQualityRate((new StringBuilder()).append(owner.activity.goodCommentRate).append("%").toString());
                product.setSaleVolume((int)productDetail.getSaleVolume());
                Intent intent = new Intent(owner.activity, ShareDistributionActivity.class);
                // The product travels under the key "key_distribution", so the receiving activity
                // has to read it back with that same key.
                intent.putExtra("key_distribution", product);
                owner.activity.startActivity(intent);
            } else
            {
                String shareData = saveshareinforesponse.getData();
                ShareInfo shareinfo = new ShareInfo(shareTitle, shareContent, shareUrl, shareData);
                SharePopupWindow popup = new SharePopupWindow(owner.activity, shareinfo, null);
                // Gravity value 80 is Gravity.BOTTOM, so the popup opens at the bottom of the view
                // with id container, with no x or y offset.
                popup.showAtLocation((android.view.View) owner.activity.findViewById(R.id.container), 80, 0, 0);
            }
        } else
        {
            // This branch covers both a reply that cannot be parsed and one whose isSuccess is
            // false.
            ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.share_failed));
        }
    }

    @Override
    protected void onFailure(HttpError httperror, HttpResponse httpresponse)
    {
        // A transport-level failure gets the network message instead of the share failure message.
        ToastUtils.showToastRes(owner.activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse httpresponse)
    {
        owner.activity.hideLoading();
    }

    final ProductDetailCallback owner;
    final ProductDetail productDetail;
    final String shareContent;
    final String shareTitle;
    final String shareUrl;
}
