/*
 * Response that carries a list of advertisements in data. Each nested Ad holds an id, a title, a
 * link URL, a picture URL, a sort value, a display position and a creation time, with plain
 * accessors. Nothing here sorts the list, so callers that need ordering must sort by orderNum
 * themselves. Ad is a non-static inner class, so each instance needs an enclosing GetAdResponse.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAdResponse extends BaseResponse {

    /**
     * Null until set; a null list and an empty list are distinct states that callers must both
     * handle.
     */
    private ArrayList<Ad> data;

    public ArrayList<Ad> getData() {
        return data;
    }

    public void setData(ArrayList<Ad> data) {
        this.data = data;
    }

    public class Ad implements Serializable {

        //广告Id
        private long id;
        //标题
        private String title;
        //广告链接地址
        private String adUrl;
        //图片地址
        private String pictureUrl;
        //排序值
        private int orderNum;
        //广告位置
        private int showPosition;
        //创建时间
        private long createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        /**
         * The sort value is returned exactly as set; Ad does not implement Comparable, so it is
         * never compared on this value here.
         */
        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getShowPosition() {
            return showPosition;
        }

        public void setShowPosition(int showPosition) {
            this.showPosition = showPosition;
        }

        /**
         * A long returned exactly as set; no unit or epoch is applied or checked in this class.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
