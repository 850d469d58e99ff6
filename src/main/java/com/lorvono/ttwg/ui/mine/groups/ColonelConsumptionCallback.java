/*
 * Handles the reply to a paged request for colonel consumption records on behalf of
 * GroupCommanderActivity, reading and writing that activity's fields directly. When a parsed reply
 * carries a non-empty list, the records are appended to consumptionList, pageNo advances and the
 * adapter refreshes. An empty list clears hasMore the first time and shows a no-more toast after
 * that. Parse or server failures show a failure toast, transport failures show a network toast,
 * and onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.groups;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ColonelConsumption;
import com.lorvono.ttwg.bean.response.GetColonelConsumptionResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 获取分销统计
 */
class ColonelConsumptionCallback extends HttpResponseCallback<String>
{
    /**
     * Owning screen; its requestHelper, hasMore, pageNo, consumptionList and adapter are all read
     * or changed from these callbacks.
     */
    final GroupCommanderActivity activity;

    ColonelConsumptionCallback(GroupCommanderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response)
    {
        // When response.isSuccessful() is false, parsing is skipped and the failure toast shows
        // instead.
        if (response.isSuccessful())
        {
            GetColonelConsumptionResponse resp = activity.requestHelper.parse(data,
                                                                          GetColonelConsumptionResponse.class);
            if (resp != null && resp.isSuccess())
            {
                // A successful reply with null data does nothing at all: no toast, no page change.
                if (null != resp.getData())
                {
                    ArrayList<ColonelConsumption> consumptions = resp.getData()
                                                                     .getList();
                    // On an empty page the first one only clears hasMore silently; any later empty
                    // page, with hasMore already false, shows the no-more toast.
                    if (null == consumptions || consumptions.size() == 0)
                    {
                        // end of page
                        if (activity.hasMore)
                        {
                            activity.hasMore = false;
                        }
                        else
                        {
                            ToastUtils.showToastRes(activity,
                                                    R.string.no_any_more);
                        }
                    }
                    else
                    {
                        // pageNo moves on only when records arrive, so an empty or failed reply
                        // leaves the next page number unchanged.
                        activity.pageNo++;
                        activity.consumptionList.addAll(consumptions);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
            else
            {
                ToastUtils.showToast(activity,
                                     activity.getString(R.string.get_colonel_info_failed));
            }
        }
        else
        {
            ToastUtils.showToast(activity,
                                 activity.getString(R.string.get_colonel_info_failed));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response)
    {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response)
    {
        // Only hideLoading runs here; requesting is left as it is.
        activity.hideLoading();
    }
}
