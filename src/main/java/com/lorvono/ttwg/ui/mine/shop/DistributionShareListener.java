/*
 * Opens ShareDistributionActivity for one row when its share link is clicked. The record's nested
 * product is passed under the key_distribution extra, and the activity is started from the
 * adapter's context.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo;

class DistributionShareListener implements View.OnClickListener{

    final DistributionInfoAdapter adapter;

    final DistributionInfo distributionInfo;

    DistributionShareListener(DistributionInfoAdapter adapter,
                              DistributionInfo info){
        this.adapter = adapter;
        this.distributionInfo = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShareDistributionActivity.class);
        // The extra holds the product, not the wrapping record, which matches what
        // ProductShareListener sends.
        intent.putExtra("key_distribution",
                distributionInfo.getItemSalesBO());
        adapter.context.startActivity(intent);
    }
}
