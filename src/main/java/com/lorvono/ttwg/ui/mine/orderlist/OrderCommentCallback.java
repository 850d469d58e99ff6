/*
 * Receives the outcome of a comment submission from the order comment screen. On success it
 * dismisses the loading dialog, posts an IndexEvent with value 0 on the default EventBus and
 * finishes the activity. On failure it dismisses the loading dialog and shows the comment-failed
 * toast, keeping the screen open.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.comment.CommentSubmitter;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

/**
 * 订单评论回调
 */
class OrderCommentCallback implements CommentSubmitter.CommentCallback {
    final OrderCommentActivity activity;

    OrderCommentCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSuccess() {
        activity.dismissLoadingDialog();
        EventNames.IndexEvent indexEvent = new EventNames.IndexEvent();
        indexEvent.setValue(0);
        EventBus.getDefault().post(indexEvent);
        activity.finish();
    }

    @Override
    public void onCommentFailed() {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(activity, activity.getString(R.string.comment_failed));
    }
}
