/*
 * Click handler for withdrawing from AllIncomeFragment: when App has no account it starts the
 * login flow, otherwise it opens MyFundActivity with the fragment's balance.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.core.account.LoginLauncher;
import com.lorvono.ttwg.ui.mine.fund.MyFundActivity;

class WithdrawClickListener implements View.OnClickListener {

	final AllIncomeFragment owner;

	WithdrawClickListener(AllIncomeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if (App.getInstance().getAccount() == null) {
			LoginLauncher.launch(owner.getActivity(), 3);
		} else {
			Intent intent = new Intent(owner.getActivity(), MyFundActivity.class);
			// The fragment's balance is read at click time, so the extra carries its value at that
			// moment.
			intent.putExtra("key_withdrawal_amount_money",
					owner.balance);
			owner.startActivity(intent);
		}
	}

}
