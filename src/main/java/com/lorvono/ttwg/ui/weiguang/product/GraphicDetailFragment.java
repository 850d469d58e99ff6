/*
 * Graphic-detail page of the product screen: a fragment whose body is a pull-to-refresh WebView
 * showing the product's description. The description is requested once, either from lazyLoad or
 * when the scroll container switches to the detail page. The request uses the product given
 * through setProduct. GraphicDetailCallback then parses the reply with jsonParser and fills the
 * WebView. Pulling down posts the shared refresh task, and page changes also run the base class's
 * view switching.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.core.data.BankCardCache;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.qlq.ly.R;

/**
 * 产品图文详情。<br/>
 */
public class GraphicDetailFragment extends AbstractProductPage {

    private static final String HEAD_HTML = "<!doctype html>\n" +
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
            "  <body>";
    private static final String TAIL_HTML = "</body>\n" +
            "</html>\n";

    /**
     * Parser used by GraphicDetailCallback. It is created in initData and stays null until that
     * runs.
     */
    BankCardCache jsonParser;
    private Product product;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into rootView before the base onCreateView is called. The base
        // call's result is what gets returned as the fragment's view.
        rootView = inflater.inflate(R.layout.fragment_graphic_detail, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        jsonParser = new BankCardCache();
    }

    @Override
    public void findViews() {
        // Assigns the inherited refreshLayout, which setupRefreshLabels and RefreshCompleteTask
        // both rely on.
        refreshLayout = (PullToRefreshWebView) rootView.findViewById(R.id.web_view_graphic_detail);
    }

    @Override
    public void setupRefreshLabels() {
        // Only pulling from the start is enabled, which matches the PULL_FROM_START labels set by
        // the base method called after it.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.getRefreshableView().setFocusable(false);
        super.setupRefreshLabels();
    }

    @Override
    public void bindListeners() {
        // scrollContainer must already be passed in through setScrollContainer, or registering the
        // page listener throws a NullPointerException.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        scrollContainer.setOnPageChangeListener(this);
    }

    @Override
    public void lazyLoad() {
        // The loaded flag is shared with onPageChanged, so whichever of the two runs first makes
        // the single request.
        if (!loaded) {
            loadDescription();
            loaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEvent(int eventType, Object obj) {

    }

    @Override
    public void onPageChanged(int pageIndex) {
        super.onPageChanged(pageIndex);
        // The base view switching runs first. The description is then requested the first time the
        // detail page appears.
        if (pageIndex == PAGE_DETAIL && !loaded) {
            loadDescription();
            loaded = true;
        }
    }

    private void loadDescription() {
        // Without a product, nothing is requested and no loading indicator is shown.
        // ProductDetailCallback2 calls setProduct once the product detail has loaded.
        if (product != null) {
            getHostActivity().showLoading();
            HttpClient client = HttpClient.create(HttpClientFactory.create(getHostActivity()));
            HttpRequest request = new AppRequest("http://item.mall.example/front/item/queryDesc.html");
            // Both ids are sent as string parameters of a GET request. The reply goes to
            // GraphicDetailCallback, whose onFinish hides the loading indicator.
            request.addParam("itemId", "" + product.getProductId());
            request.addParam("userId", "" + product.getUserId());
            request.setMethod(HttpMethod.Get);
            client.execute(request, new GraphicDetailCallback(this));
        }
    }

    /**
     * Set value for {@link #product} field.
     */
    public void setProduct(Product product) {
        this.product = product;
    }
}
