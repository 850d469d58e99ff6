/*
 * Handles one page of the supplier's on-sale products for SupplierProductFragment. A non-empty
 * page is appended to the fragment's products list and advances pageNumber, so the next
 * loadProducts asks for the following page. An empty page ends paging. Failures show a toast, and
 * when the request finishes both the pull-to-refresh spinner and the loading indicator are
 * cleared.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.bean.response.GetSupplierProductResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

class ProductListCallback extends HttpResponseCallback<String> {

    final SupplierProductFragment fragment;
    final Activity activity;

    ProductListCallback(SupplierProductFragment fragment, Activity activity) {
        super();
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.logWithTag("GetDistribution", "data-->" + result);
        if (response.isSuccessful()) {
            GetSupplierProductResponse rsp = (GetSupplierProductResponse) fragment.jsonParser.parse(result, GetSupplierProductResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                // Missing data or a missing list counts as nothing to do: no toast is shown and
                // pageNumber stays the same.
                if (rsp.getData() == null || rsp.getData().getList() == null) {
                    return;
                }
                ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> list = rsp.getData().getList();
                if (list.size() > 0) {
                    // pageNumber advances only on a non-empty page. With pageNumber 0 the first
                    // request asks for page 1; once it returns items, pageNumber becomes 1 and a
                    // pull-up asks for page 2.
                    fragment.pageNumber++;
                    fragment.products.addAll(list);
                    fragment.productAdapter.notifyDataSetChanged();
                } else {
                    // An empty reply on the first load stays silent and leaves the list's empty
                    // view showing. Later empty replies mean there are no more pages, and the user
                    // is told so.
                    if (fragment.isFirstLoad) {
                        fragment.isFirstLoad = false;
                    } else {
                        ToastUtils.showToastRes(fragment.getBaseActivity(), R.string.no_any_more);
                    }

                }
            } else {
                ToastUtils.showToast(activity,
                        activity.getString(R.string.get_supplier_product_failed));
            }
        } else {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.get_supplier_product_failed));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToast(activity,
                activity.getString(R.string.text_network_not_force));
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // Stops the pull-to-refresh spinner whether or not a page arrived.
        fragment.productListView.onRefreshComplete();
        fragment.getBaseActivity().dismissLoading();
    }
}
