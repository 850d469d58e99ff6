/*
 * Handles the string reply to a feedback submission. An empty body, a body that parses to null, or
 * a response whose isSuccess is false each shows the failure toast, and only a parsed success
 * shows the success toast. Transport errors show a network toast, and onFinish hides the
 * activity's progress.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.FeedbackResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class FeedbackRequestCallback extends HttpResponseCallback<String>
{        
    final FeedbackActivity activity;
    
    FeedbackRequestCallback(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response)
    {
        Logger.logWithTag("submitFeedBack", "data-->" + data);
        if (TextUtils.isEmpty(data))
        {
            ToastUtils.showToastRes(activity, R.string.text_feedback_failure);
            return;
        }
        // Parsing uses the activity's feedbackModel, so initModel must already have run; a null
        // result is treated the same as a failed response.
        FeedbackResponse feedback = activity.feedbackModel.parse(data, FeedbackResponse.class);                
        if (feedback == null || !feedback.isSuccess())
        {
            ToastUtils.showToastRes(activity, R.string.text_feedback_failure);
            return;
        }
        ToastUtils.showToastRes(activity, R.string.text_feedback_success);
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response)
    {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response)
    {
        activity.hideProgress();
    }

}
