/*
 * Authentication response with no payload; toString prints the inherited isSuccess, errorCode and
 * message fields.
 */
package com.lorvono.ttwg.bean.response;

public class AuthResponse extends BaseResponse {

    @Override
    public String toString() {
        return "AuthResponse{" +
                "isSuccess=" + isSuccess +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }
}
