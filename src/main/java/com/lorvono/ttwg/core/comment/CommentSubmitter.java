/*
 * Prepares and sends an order's review: the pictures attached to each reviewed item are uploaded
 * first, then one JSON request carries every item review plus a seller review. submitComment
 * stores the callback and starts an UploadPicturesTask. When that task finishes, it writes the
 * item-to-picture-id map into uploadedImages and calls publishComment, which builds the request
 * from that map and posts it with a CommentPublishCallback. The callback and uploadedImages are
 * state shared with those helpers, so a second submit on the same instance replaces both.
 */
package com.lorvono.ttwg.core.comment;

import android.content.Context;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.GoodsComment;
import com.lorvono.ttwg.bean.request.CommentRequest;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.JsonResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理评论提交前的数据整理，主要是图片的压缩，上传，id获取
 *
 */
public class CommentSubmitter extends JsonResponseParser {
    /**
     * Maps each item id to the picture ids the upload server returned for it; only items that had
     * images get a key.
     */
    HashMap<String, ArrayList<String>> uploadedImages = new HashMap<>();
    private Context context;
    private static final int MAX_IMAGE_SIZE = 2 * 1024 * 1024;
    
    public interface CommentCallback {
        public void onCommentSuccess();

        public void onCommentFailed();
    }

    /**
     * Package-visible so UploadPicturesTask and CommentPublishCallback can report the outcome; it
     * may be null, which both of them check.
     */
    CommentCallback callback;

    public CommentSubmitter(Context context) {
        this.context = context;
    }

    /**
     * imageMap is keyed by item id as a decimal string; buildRequest later parses those keys as
     * long.
     */
    public void submitComment(HashMap<String, GoodsComment> imageMap, OrderResponse.OrderInfo.Order order,
                              int attitudeNum, int speedNum, CommentCallback callback) {
        this.callback = callback;
        uploadedImages.clear();
        uploadImagesThenSubmit(imageMap, order, attitudeNum, speedNum);
    }

    private void uploadImagesThenSubmit(final HashMap<String, GoodsComment> imageMap,
                                        final OrderResponse.OrderInfo.Order order, final int attitudeNum, final int speedNum) {
        uploadedImages.clear();
        com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client = com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(context);
        // The same factory is handed to the task, which uses it for its own blocking upload
        // requests.
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(client).execute(new UploadPicturesTask(this, imageMap, client, order, attitudeNum, speedNum));
    }

    final void publishComment(HashMap<String, GoodsComment> imageMap, final OrderResponse.OrderInfo.Order order,
                              int attitudeNum, int speedNum) {
        // Reads uploadedImages, so it must run after the upload task has stored its result there.
        CommentRequest entity = buildRequest(imageMap, order, attitudeNum, speedNum);
        com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client = com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(context);
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(client);
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://comment.mall.example/comment/publish/saveComment.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(entity.getData()));
        httpClient.execute(request, new CommentPublishCallback(this));
    }

    /**
     * Builds one entity of type 1 for each map entry (the item), followed by one final entity of
     * type 2 (the seller). For two reviewed items the list holds three entries, with the seller
     * entry always last, and item order follows the HashMap's iteration order. A non-numeric key
     * makes Long.parseLong throw NumberFormatException.
     */
    private CommentRequest buildRequest(HashMap<String, GoodsComment> imageMap, OrderResponse.OrderInfo.Order order,
                                        int attitudeNum, int speedNum) {
        CommentRequest entity = new CommentRequest();
        ArrayList<CommentRequest.EntityInfo> dataList = new ArrayList<CommentRequest.EntityInfo>();
        for (Map.Entry<String, GoodsComment> entry : imageMap.entrySet()) {
            CommentRequest.EntityInfo info = entity.new EntityInfo();
            String itemId = entry.getKey();
            GoodsComment item = entry.getValue();
            info.setUserId(order.getUserId());
            info.setEntityId(Long.parseLong(itemId));
            info.setEntityUserId(order.getSupplier().getSupplierId());
            info.setEntityType(1);
            info.setDescription(item.getDescription());
            info.setQualityNum(item.getScore());
            info.setTitle("");
            // Items without an uploadedImages entry never have setPicturesUrl called.
            if (uploadedImages.containsKey(itemId)) {
                info.setPicturesUrl(uploadedImages.get(itemId));
            }
            CommentRequest.EntityInfo.ProductInfo productInfo = info.new ProductInfo();
            productInfo.setOrderId(order.getId());
            productInfo.setOrderTime(order.getCreateTime());
            OrderResponse.OrderInfo.Order.Supplier.ProductItem product = findProductItem(itemId, order);
            // Falls back to the text of an empty JSON object when the item is not in the
            // supplier's item list.
            String skuText = "{}";
            if (product != null) {
                skuText = product.getSkuText();
            }
            productInfo.setSkuText(skuText);
            info.setEntityInfo(productInfo);
            dataList.add(info);
        }

        CommentRequest.EntityInfo info = entity.new EntityInfo();
        long userId = order.getUserId();
        long supplierId = order.getSupplier().getSupplierId();
        // The seller review uses the supplier id both as the entity id and as the entity's owner.
        long entityId = order.getSupplier().getSupplierId();
        info.setUserId(userId);
        info.setEntityId(entityId);
        info.setEntityUserId(supplierId);
        info.setEntityType(2);
        info.setDescription("");
        info.setAttitudeNum(attitudeNum);
        info.setSpeedNum(speedNum);
        info.setTitle("");
        info.setPicturesUrl(new ArrayList<String>());
        dataList.add(info);
        entity.setData(dataList);
        return entity;
    }

    /**
     * Does a linear search of the supplier's items, comparing the key with each item id converted
     * to a string, so key "42" matches an item whose id is 42. Returns the first match, or null if
     * there is none.
     */
    private OrderResponse.OrderInfo.Order.Supplier.ProductItem findProductItem(String itemId, OrderResponse.OrderInfo.Order order) {
        OrderResponse.OrderInfo.Order.Supplier.ProductItem product = null;
        List<OrderResponse.OrderInfo.Order.Supplier.ProductItem> items = order.getSupplier().getItemList();
        for (OrderResponse.OrderInfo.Order.Supplier.ProductItem item : items) {
            if (itemId.equals(item.getItemId() + "")) {
                product = item;
                break;
            }
        }
        return product;
    }
}
