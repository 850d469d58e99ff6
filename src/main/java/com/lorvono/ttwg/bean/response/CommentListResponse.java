package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentListResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {

        private int goodCommentRate;
        private PageData pageData;

        public int getGoodCommentRate() {
            return goodCommentRate;
        }

        public PageData getPageData() {
            return pageData;
        }

        public class PageData implements Serializable {

            private ArrayList<Comment> list;
            private int totalNum;
            private int totalPage;

            public ArrayList<Comment> getList() {
                return list;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public class Comment implements Serializable {

                private String nickName;
                private String headImage;
                private String description;
                private int qualityNum;
                private long createTime;
                private ArrayList<String> picUrl;
                private EntityInfo entityInfo;

                public String getNickName() {
                    return nickName;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public String getDescription() {
                    return description;
                }

                public int getQualityNum() {
                    return qualityNum;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public ArrayList<String> getPicUrl() {
                    return picUrl;
                }

                public EntityInfo getEntityInfo() {
                    return entityInfo;
                }

                public class EntityInfo implements Serializable {

                    private long orderTime;
                    private String skuText;

                    public long getOrderTime() {
                        return orderTime;
                    }

                    public String getSkuText() {
                        return skuText;
                    }
                }
            }
        }
    }
}
