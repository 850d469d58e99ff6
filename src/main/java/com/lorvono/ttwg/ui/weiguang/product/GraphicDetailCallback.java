/*
 * Receives the product's graphic-detail reply for GraphicDetailFragment and renders it in the
 * fragment's pull-to-refresh WebView. The body is parsed with the fragment's jsonParser. On
 * success the WebView settings are adjusted, and the text is wrapped in a fixed HTML page before
 * loading. That page has a mobile viewport and resets margins, list styles, image width and table
 * width. onFinish hides the loading indicator that loadDescription showed.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.GraphicDetailResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class GraphicDetailCallback extends HttpResponseCallback<String> {
    final GraphicDetailFragment fragment;

    GraphicDetailCallback(GraphicDetailFragment fragment) {this.fragment = fragment;}

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {

    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        // Logs the raw response body before it is parsed.
        Logger.log("--GraphicDetail data-->" + data);
        // A null or empty body leaves the WebView untouched, and so does a reply that parses to
        // null or reports failure.
        if (!TextUtils.isEmpty(data)) {
            GraphicDetailResponse detailResponse = fragment.jsonParser.parse(data,
                                                                             GraphicDetailResponse.class);
            if (detailResponse != null && detailResponse.isSuccess()) {
                // The layout's refreshable view is cast to WebView. Pinch zoom is enabled, while
                // JavaScript and file access are off. The document loads with a null base URL,
                // which WebView treats as about:blank. The payload passes through
                // Html.fromHtml(...).toString(), which turns HTML entities into characters and
                // drops the tags it parses. For example, entity-escaped text such as &lt;img&gt;
                // becomes a literal <img> tag in the page.
                WebSettings settings = ((WebView) fragment.refreshLayout.getRefreshableView()).getSettings();
                settings.setBuiltInZoomControls(true);
                settings.setJavaScriptEnabled(false);
                settings.setAllowFileAccess(false);
                // setDisplayZoomControls exists only from API 11, so older devices skip it and
                // keep the on-screen zoom buttons of the built-in controls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    settings.setDisplayZoomControls(false);
                }
                ((WebView) fragment.refreshLayout.getRefreshableView()).loadDataWithBaseURL(null,
                                                                     "<!doctype html>\n" +
                                                                             "<html>\n" +
                                                                             "  <head>\n" +
                                                                             "    <meta charset=\"utf-8\" />\n" +
                                                                             "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no, minimal-ui, maximum-scale=1.0, minimum-scale=1.0\">\n" +
                                                                             "    <style type=\"text/css\">\n" +
                                                                             "      body, h1, h2, h3, h4, h5, h6, hr, p, blockquote, dl, dt, dd, ul, ol, li, pre, form, fieldset, legend, button, input, textarea, th, td {margin: 0; padding: 0;}\n" +
                                                                             "      ul, ol, li { list-style: none; }\n" +
                                                                             "      img{max-width:100%; display: block;}\n" +
                                                                             "      table{ width: 100%; height: auto;}\n" +
                                                                             "    </style>\n" +
                                                                             "  </head>\n" +
                                                                             "  <body>" +
                                                                             Html.fromHtml(detailResponse.getData()).toString() +
                                                                             "</body>\n" +
                                                                             "</html>\n",
                                                                     "text/html",
                                                                     "UTF-8",
                                                                     null);
            }
        }
    }

    /**
     * Hides the loading indicator shown by GraphicDetailFragment.loadDescription.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getHostActivity().hideLoading();
    }
}
