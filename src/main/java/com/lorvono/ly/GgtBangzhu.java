/*
 * Help page for the 逛逛团 feature. initViews sets the layout and title and hides the right title
 * button. initData routes the OK button to onClick, which opens IndexZMZ with extra "activity" set
 * to "GgtVips".
 */
package com.lorvono.ly;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qlq.ly.R;

import org.apache.cordova.qlj.action.IndexZMZ;

public class GgtBangzhu extends BaseActivity {

	private LinearLayout rightTitleLayout;
	private Button okButton;

	@Override
	protected final void initViews() {
		setContentView(R.layout.ggt_bangzhu);
		super.setTitleBar("逛逛团");
		rightTitleLayout=(LinearLayout)findViewById(R.id.title_right_btn);
		rightTitleLayout.setVisibility(View.GONE);
		okButton=(Button)findViewById(R.id.newok);
	}

	@Override
	protected final void initData() {
		okButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.newok:
			Intent intent = new Intent();
			intent.setClass(this, IndexZMZ.class);
			intent.putExtra("activity", "GgtVips");
			startActivity(intent);
			break;
		default:
			break;
		}
	}


}
