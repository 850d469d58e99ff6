package com.lorvono.ttwg.lithttp.core.http.request.method;

/**
 * The HTTP methods a request can be sent with.
 */
public enum HttpMethod {
    Get,
    Post
}
