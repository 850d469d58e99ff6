package com.lorvono.ttwg.lithttp.core.http.data;

/**
 * The status line of a response: code and reason phrase.
 */
public class HttpStatus {

    private final int code;
    private final String reasonPhrase;

    public HttpStatus(int code, String reasonPhrase) {
        this.code = code;
        this.reasonPhrase = reasonPhrase;
    }

    public int getCode() {
        return code;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    @Override
    public String toString() {
        return code + (reasonPhrase == null ? "" : " " + reasonPhrase);
    }
}
