/*
 * Page for 我的逛逛团. The OK button closes this page and opens MainActivity, and the right title
 * button opens the GgtBangzhu help page. Both are guarded by ClickGuard so that a fast double
 * click starts nothing.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvono.util.ClickGuard;
import com.qlq.ly.R;

/**
 * 我的逛逛团
 * 
 */
public class GgtNoVips extends BaseActivity {

	private LinearLayout rightTitleLayout;
	private Button okButton;

	@Override
	protected final void initViews() {
		setContentView(R.layout.ggt_no_vips);
		super.setTitleBar("我的逛逛团");
		rightTitleLayout=(LinearLayout)findViewById(R.id.title_right_btn);
		okButton=(Button)findViewById(R.id.newok);
	}

	@Override
	protected final void initData() {
		rightTitleLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.newok:
			if (ClickGuard.isFastDoubleClick()) return;
			// This page is finished first, so it is not left below MainActivity.
			finish();
			startActivity(new Intent(this,MainActivity.class));
			break;
		case R.id.title_right_btn:
			if (ClickGuard.isFastDoubleClick()) return;
			startActivity(new Intent(this,GgtBangzhu.class));
			break;
		default:
			break;
		}
	}
}
