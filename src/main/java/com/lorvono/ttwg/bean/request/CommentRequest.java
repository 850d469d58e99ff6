package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

/**
 * The comments of one order: one entry per product (entityType 1) plus one for the shop (2).
 */
public class CommentRequest {

    private ArrayList<EntityInfo> data;

    public ArrayList<EntityInfo> getData() {
        return data;
    }

    public void setData(ArrayList<EntityInfo> data) {
        this.data = data;
    }

    public class EntityInfo {

        private long userId;
        private long entityId;
        private long entityUserId;
        private int entityType;
        private String title;
        private String description;
        private int qualityNum;
        private int attitudeNum;
        private int speedNum;
        private ArrayList<String> picturesUrl;
        private ProductInfo entityInfo;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setEntityId(long entityId) {
            this.entityId = entityId;
        }

        public void setEntityUserId(long entityUserId) {
            this.entityUserId = entityUserId;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setQualityNum(int qualityNum) {
            this.qualityNum = qualityNum;
        }

        public void setAttitudeNum(int attitudeNum) {
            this.attitudeNum = attitudeNum;
        }

        public void setSpeedNum(int speedNum) {
            this.speedNum = speedNum;
        }

        public void setPicturesUrl(ArrayList<String> picturesUrl) {
            this.picturesUrl = picturesUrl;
        }

        public void setEntityInfo(ProductInfo entityInfo) {
            this.entityInfo = entityInfo;
        }

        public class ProductInfo {

            private long orderId;
            private long orderTime;
            private String skuText;

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }

            public void setSkuText(String skuText) {
                this.skuText = skuText;
            }
        }
    }
}
