/*
 * Sends favourite requests for products and shops, with a save and a delete for each, as form
 * POSTs built from a request bean or a record id. Every method builds a fresh HTTP client from the
 * stored context. Results come back asynchronously through one of four small handler classes. Each
 * handler forwards the response string to a CollectCallback and shows a network toast on failure.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.request.ProductCollectRequest;
import com.lorvono.ttwg.bean.request.ShopCollectRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;

/**
 * 文 件 名: CollectManager.java
 * 类    名: CollectManager
 */
public class CollectManager {

    private static CollectManager instance;

    public static CollectManager getInstance(Context context) {
        if (instance == null) {
            instance = new CollectManager(context);
        }
        return instance;
    }

    /**
     * Package-visible because the response handlers read it to show their failure toast; it is the
     * context from the first getInstance call.
     */
    Context context;

    private CollectManager(Context context) {
        this.context = context;
    }

    /**
     * 收藏商品
     *
     */
    public void saveProductCollect(ProductCollectRequest request, CollectCallback callback) {
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(context));
        HttpRequest httpRequest = new AppRequest("http://collect.shop.example/collect/item/saveItemCollect.html");
        // Each value is concatenated onto an empty string, so a null object field is sent as the
        // text "null" rather than left out.
        httpRequest.addParam("userId", "" + request.getUserId());
        httpRequest.addParam("itemId", "" + request.getItemId());
        httpRequest.addParam("itemUserId", "" + request.getItemUserId());
        httpRequest.addParam("itemStatus", "" + request.getItemStatus());
        httpRequest.setMethod(HttpMethod.Post);
        // execute returns before the response arrives. The callback may be null, and then a
        // failure only produces the toast.
        httpClient.execute(httpRequest, new ProductCollectSaveHandler(this, callback));
    }

    /**
     * 删除商品收藏
     *
     * @param id 收藏id
     */
    public void deleteProductCollect(long id, CollectCallback callback) {
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(context));
        HttpRequest httpRequest = new AppRequest("http://collect.shop.example/collect/item/delItemCollect.html");
        // The id is the favourite record's id, as the parameter doc says, and is sent as its
        // decimal text.
        httpRequest.addParam("id", "" + id);
        httpRequest.setMethod(HttpMethod.Post);
        httpClient.execute(httpRequest, new ProductCollectDeleteHandler(this, callback));
    }


    /**
     * 删除店铺收藏
     *
     * @param id 店铺收藏id
     */
    public void deleteShopCollect(long id, CollectCallback callback) {
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(context));
        HttpRequest httpRequest = new AppRequest("http://collect.shop.example/collect/shop/delShopCollect.html");
        httpRequest.addParam("id", "" + id);
        httpRequest.setMethod(HttpMethod.Post);
        httpClient.execute(httpRequest, new ShopCollectDeleteHandler(this, callback));
    }

    /**
     * 收藏店铺
     *
     */
    public void saveShopCollect(ShopCollectRequest request, CollectCallback callback) {
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(context));
        // Mirrors saveProductCollect with shop fields and is answered by a ShopCollectSaveHandler.
        HttpRequest httpRequest = new AppRequest("http://collect.shop.example/collect/shop/saveShopCollect.html");
        httpRequest.addParam("userId", "" + request.getUserId());
        httpRequest.addParam("shopId", "" + request.getShopId());
        httpRequest.addParam("shopUserId", "" + request.getShopUserId());
        httpRequest.addParam("shopStatus", "" + request.getShopStatus());
        httpRequest.setMethod(HttpMethod.Post);
        httpClient.execute(httpRequest, new ShopCollectSaveHandler(this, callback));
    }

    /**
     * onSuccess receives the raw response text; onFailure receives the response object's toString.
     */
    public interface CollectCallback {

        void onSuccess(String code);

        void onFailure(String code);
    }
}
