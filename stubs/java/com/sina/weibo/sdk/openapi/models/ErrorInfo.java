// Stand-in for the Weibo SDK's ErrorInfo: an error text from a Weibo call; toString gives it back.
package com.sina.weibo.sdk.openapi.models;

public class ErrorInfo {
    private final String text;

    private ErrorInfo(String text) {
        this.text = text;
    }

    public static ErrorInfo parse(String text) {
        return new ErrorInfo(text);
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
