/*
 * Handles the answer to a comment-list request for a CommentFragment. On success it parses the
 * body and walks down through data, page data and the comment list, then appends the comments to
 * the fragment's list and adapter. A missing or empty level at any step ends loading through
 * onNoMoreComments instead. On failure the fragment's page number is decremented. onFinish hides
 * the host activity's loading indicator and completes a pull-to-refresh that is still running.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.CommentListResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

import java.util.ArrayList;

class CommentRequestCallback extends HttpResponseCallback<String> {

    final CommentFragment owner;

    CommentRequestCallback(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.logWithTag("QUERY_DETAIL_COMMENT", "Comment data-->" + data);
        // Each guard below stops at the first empty level, so a response calls onNoMoreComments at
        // most once and appends nothing.
        if (TextUtils.isEmpty(data)) {
            owner.onNoMoreComments();
            return;
        }
        CommentListResponse commentListResponse = (CommentListResponse) owner.commentModel.parse(data, CommentListResponse.class);
        if (commentListResponse == null || !commentListResponse.isSuccess()) {
            owner.onNoMoreComments();
            return;
        }
        CommentListResponse.Data dataInfo = commentListResponse.getData();
        if (dataInfo == null) {
            owner.onNoMoreComments();
            return;
        }
        CommentListResponse.Data.PageData pageData = dataInfo.getPageData();
        if (pageData == null) {
            owner.onNoMoreComments();
            return;
        }
        ArrayList<CommentListResponse.Data.PageData.Comment> comments = pageData.getList();
        if (comments == null || comments.size() == 0) {
            owner.onNoMoreComments();
            return;
        }

        // The total page count is read again through the full getter chain; the null checks above
        // make every step of that chain safe.
        owner.pendingCount = commentListResponse.getData().getPageData().getTotalPage();
        owner.comments.addAll(comments);
        owner.commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFailure(HttpError exception, HttpResponse response) {
        owner.pageNo--;
    }

    @Override
    protected void onFinish(HttpResponse response) {
        owner.getHostActivity().dismissLoading();

        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.onRefreshComplete();
        }
    }
}
