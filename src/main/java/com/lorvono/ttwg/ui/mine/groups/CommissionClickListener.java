/*
 * Click listener for a row of ConsumptionAdapter that opens GroupCommissionActivity for that row's
 * ColonelConsumption. The consumption and the row holder are captured at construction, while the
 * holder's user name and face picture are read only when the click happens.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.bean.common.ColonelConsumption;

class CommissionClickListener implements View.OnClickListener {
    final ConsumptionAdapter adapter;
    final ColonelConsumption consumption;
    final ConsumptionAdapter.ConsumerInfo holder;

    CommissionClickListener(ConsumptionAdapter adapter, ColonelConsumption consumption, ConsumptionAdapter.ConsumerInfo holder) {
        this.adapter = adapter;
        this.consumption = consumption;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GroupCommissionActivity.class);
        // Putting the consumption in as an extra requires its type to be storable in an Intent.
        intent.putExtra("key_colonel_consumption", consumption);
        intent.putExtra("key_colonel_name", holder.getUserName());
        intent.putExtra("key_colonel_photo_url", holder.getFacePic());
        adapter.context.startActivity(intent);
    }
}
