// Stand-in for the Weibo SDK's WebpageObject: a webpage link to share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
