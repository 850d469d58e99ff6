package com.lorvono.ttwg.core.data;

import com.lorvono.ttwg.core.JsonResponseParser;

/**
 * Parses the replies of the address screens (list, add, edit, delete, set default).
 */
public class AddressManager extends JsonResponseParser {

    /**
     * Same as parse.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        return parse(json, cls);
    }

    /**
     * Same as parse.
     */
    public <T> T parseResponse(String json, Class<T> cls) {
        return parse(json, cls);
    }
}
