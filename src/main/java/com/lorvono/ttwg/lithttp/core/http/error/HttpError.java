package com.lorvono.ttwg.lithttp.core.http.error;

/**
 * Why a request failed: either the server answered with a status outside 2xx (the status code is
 * kept), or the request never got an answer (the network failure is the cause, status code 0).
 */
public class HttpError extends Exception {

    private final int statusCode;

    public HttpError(int statusCode, String reason) {
        super("HTTP " + statusCode + (reason == null ? "" : " " + reason));
        this.statusCode = statusCode;
    }

    public HttpError(Throwable cause) {
        super(cause);
        this.statusCode = 0;
    }

    /** The HTTP status code, or 0 when the failure was on the network. */
    public int getStatusCode() {
        return statusCode;
    }
}
