package com.lorvono.ttwg.lithttp.core.http.data;

/**
 * One response header line. A header sent several times (Set-Cookie) gives several of these.
 */
public class HttpHeader {

    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
