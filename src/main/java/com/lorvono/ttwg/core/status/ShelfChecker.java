package com.lorvono.ttwg.core.status;

import com.lorvono.ttwg.core.JsonResponseParser;

/**
 * Reads a product's sale state on the detail screen and parses that screen's replies.
 */
public class ShelfChecker extends JsonResponseParser {

    /**
     * The status a product has while it is on sale.
     */
    private static final int STATUS_ON_SALE = 4;

    /**
     * False for every other status, including -1 while the detail is not loaded yet.
     */
    public boolean isOnShelf(int status) {
        return status == STATUS_ON_SALE;
    }

    /**
     * True for an id the server gave out; null and 0 or below mean none.
     */
    public boolean isValidId(Long id) {
        return id != null && id > 0;
    }

    /**
     * Same as parse.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        return parse(json, cls);
    }
}
