package com.lorvono.ttwg.bean.common;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What a share carries. transaction tells the share results apart; each instance gets its own.
 */
public class ShareInfo implements Serializable {

    private String title;
    private String content;
    private String pictureUrl;
    private String webUrl;
    private String thumbnailUrl;
    private String backgroundUrl;
    private static final AtomicLong LAST_TRANSACTION = new AtomicLong();
    private String transaction = String.valueOf(nextTransaction());

    private static long nextTransaction() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_TRANSACTION.get();
            long next = Math.max(now, last + 1);
            if (LAST_TRANSACTION.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public ShareInfo(String title, String content, String pictureUrl, String webUrl) {
        this.title = title;
        this.content = content;
        this.pictureUrl = pictureUrl;
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getTransaction() {
        return transaction;
    }
}
