/*
 * Product comment tab that pages through comments from the comment service and shows them in a
 * pull-to-refresh list. Each loadComments call reads the product detail held by ProductActivity,
 * advances the page number and sends a GET whose reply goes to CommentRequestCallback. The
 * comments field is the same list the adapter displays. The first load happens once, from either
 * lazyLoad or onPageSelected with page 1, guarded by the inherited loaded flag; pull gestures go
 * to ProductRefreshListener.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.CommentListResponse;
import com.lorvono.ttwg.bean.response.ProductDetailResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.qlq.ly.R;

import java.util.ArrayList;

public class CommentFragment extends AbstractProductPage {

    SimpleJsonParser commentModel;

    /**
     * Number of the last page requested. 0 means none has been requested yet, so the first request
     * asks for page 1.
     */
    int pageNo = 0;
    private ProductDetailResponse productDetail;
    private static final int PAGE_SIZE = 5;
    CommentListAdapter commentAdapter;
	int pendingCount = 0;

	ArrayList<CommentListResponse.Data.PageData.Comment> comments = new ArrayList<CommentListResponse.Data.PageData.Comment>();

	Runnable loadTask = new CommentRefreshTask(this);

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set before the base onCreateView runs, and the result of that call is what
        // the fragment returns.
        rootView = inflater.inflate(R.layout.fragment_comment, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
		commentModel = new SimpleJsonParser();
        comments.clear();
    }

    @Override
    public void findViews() {
        refreshLayout = (PullToRefreshListView) rootView.findViewById(R.id.list_view_comment);
    }

    @Override
    public void initViews() {
        // BOTH allows pulling from the top and from the bottom of the list.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        commentAdapter = new CommentListAdapter(getBaseActivity(), comments);
        ((PullToRefreshListView)refreshLayout).setAdapter(commentAdapter);
        ((PullToRefreshListView)refreshLayout).setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_empty_view, null));
        super.initViews();
    }

    @Override
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
    }

    final void loadComments() {
        productDetail = ((ProductActivity)getBaseActivity()).getDetailResponse();
        // Without a loaded product detail, nothing is sent and pageNo stays as it was.
        if (productDetail != null && productDetail.getData() != null) {
            getBaseActivity().showLoading();
            pageNo ++;
            long entityUserId = productDetail.getData().getUserId();
            long entityId = productDetail.getData().getId();
            int entityType = 1;
            // For the second page this yields pageNO=2&pageSize=5, with entityType fixed at 1.
            String url = String.format("http://comment.shop.example/comment/query/listComment.html?entityUserId=%d&entityId=%d&entityType=%d&pageNO=%d&pageSize=%d",
                    entityUserId, entityId, entityType, pageNo, PAGE_SIZE);
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(getBaseActivity()));
            HttpRequest request = new AppRequest(url);
            request.setMethod(HttpMethod.Get);
            httpClient.execute(request, new CommentRequestCallback(this));
        }
    }

    final void onNoMoreComments() {
        // Undoes the increment made by loadComments, so the next request asks for the same page
        // again.
        pageNo --;
        ToastUtils.showToastRes(getBaseActivity(), R.string.no_any_more);
    }

    @Override
    public void lazyLoad() {
        if (!loaded) {
            loadComments();
            loaded = true;
        }
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onEvent(int event, Object data) {

    }

    @Override
    public void onPageSelected(int page) {
        super.onPageSelected(page);
        if (page == 1 && !loaded) {
            loadComments();
            loaded = true;
        }
    }
}
