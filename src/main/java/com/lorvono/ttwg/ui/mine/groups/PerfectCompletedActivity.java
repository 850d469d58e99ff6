/*
 * Screen whose only action, the go-shopping button, opens MainActivity with
 * key_intent_which_fragment set to 0. The title bar's left action goes to
 * PerfectCompletedCloseListener.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

/**
 * Title : PerfectCompletedActivity Description : 完善资料完成后显示的界面，代表
 * 填写完成
 */
public class PerfectCompletedActivity extends BaseActivity implements
		View.OnClickListener {

	private Button shoppingButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_perfect_completed);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		shoppingButton = (Button) findViewById(R.id.button_go_shopping);
	}

	@Override
	public void initViews() {
		titleBar.setTitle(R.string.perfect_data);
	}

	@Override
	public void setListeners() {
		titleBar.setLeftActionClickListener(new PerfectCompletedCloseListener(
				this));
		shoppingButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the shopping button is registered with this listener, so any other id falls through
		// with no action.
		switch (v.getId()) {
		case R.id.button_go_shopping:
			navigateToMain();
			break;
		}
	}

	private void navigateToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("key_intent_which_fragment", 0);
		startActivity(intent);
	}

}
