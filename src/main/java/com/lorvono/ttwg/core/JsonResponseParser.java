/*
 * Parses a JSON string into a requested class through the shared JsonParser and logs the user out
 * when the response's error code is ERROR_LOGIN_INVALID; LoginHandler and SimpleJsonParser inherit
 * this method.
 */
package com.lorvono.ttwg.core;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.BaseResponse;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;

public abstract class JsonResponseParser {
    /**
     * Returns null for null json or when parsing throws; if the cast or getErrorCode fails, the
     * exception is logged and swallowed, yet the parsed object is still returned.
     */
    public <T> T parse(String json, Class<T> cls) {
        Object obj = null;
        if (json != null) {
            try {
                obj = JsonParser.getInstance().parse(json.toString(), cls);
                // ERROR_LOGIN_INVALID makes the client drop the local login
                if (((BaseResponse) obj).getErrorCode() == ErrorCodes.ERROR_LOGIN_INVALID) {
                    new LoginHandler().logout();
                }
            } catch (Exception e) {
                Logger.log("Json parse exception, server responses no json format data!");
                e.printStackTrace();
            }
        }
        return (T) obj;
    }
}
