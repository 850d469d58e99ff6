/*
 * Fills the latest-logistics area of the order detail screen from a shipment-tracking reply. The
 * reply is parsed into QueryExpressInfoResponse. When it succeeds, the ExpressInfo state code
 * picks a status label, and the last entry of the trace list supplies the time and message written
 * into the activity's two logistics text views. An empty reply, missing data or an empty trace
 * list falls back to the no-express-info text; a failed ExpressInfo shows its reason, and a
 * network failure shows the network text.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.QueryExpressInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 快递信息回调
 */
class ExpressInfoCallback extends HttpResponseCallback<String> {
    final OrderDetailActivity activity;

    ExpressInfoCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.logWithTag("----wuliu---------", result);
        if (TextUtils.isEmpty(result)) {
            activity.showLatestLogistics(activity.getString(R.string.text_no_express_info));
        } else {
            QueryExpressInfoResponse expressResponse = activity.jsonParser.parse(result, QueryExpressInfoResponse.class);
            if (expressResponse != null && expressResponse.isSuccess()) {
                QueryExpressInfoResponse.ExpressInfo expressInfo = expressResponse.getData();
                if (expressInfo == null) {
                    activity.showLatestLogistics(activity.getString(R.string.text_no_express_info));
                } else if (expressInfo.isSuccess()) {
                    String status = "";
                    // States 1, 2 and 3 map to the picked-up, on-the-way and signed labels. Any
                    // other state leaves status empty, so the shown message starts with a bare
                    // comma.
                    if (expressInfo.getState() == 1)
                        status = activity.getString(R.string.already_pick_up);
                    else if (expressInfo.getState() == 2)
                        status = activity.getString(R.string.on_the_way);
                    else if (expressInfo.getState() == 3)
                        status = activity.getString(R.string.already_sign);
                    ArrayList<QueryExpressInfoResponse.ExpressInfo.Trace> list = expressInfo.getTraces();
                    if (list == null || list.size() == 0) {
                        activity.showLatestLogistics(activity.getString(R.string.text_no_express_info));
                    } else {
                        // The last element is taken as the newest trace, so with three traces
                        // index 2 is shown; the list is not sorted here.
                        QueryExpressInfoResponse.ExpressInfo.Trace latest = list.get(list.size() - 1);
                        if (latest != null) {
                            String time = latest.getAcceptTime();
                            String msg = latest.getAcceptStation();
                            activity.mLatestLogisticsTimeTextView.setText(time);
                            if (msg == null) {
                                msg = "";
                            }
                            // Time and message are written straight to the views rather than
                            // through showLatestLogistics. Because msg was null-guarded above, a
                            // missing station gives "status," instead of text containing "null".
                            activity.mLatestLogisticsMsgTextView.setText(status + "," + msg);
                        } else {
                            activity.showLatestLogistics(expressInfo.getReason());
                        }
                    }
                } else {
                    activity.showLatestLogistics(expressInfo.getReason());
                }
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        activity.showLatestLogistics(activity.getString(R.string.text_network_not_force));
    }

    @Override
    protected void onFinish(HttpResponse response) {
    }
}
