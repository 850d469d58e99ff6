/*
 * Asks whether to activate an account that is not yet active. The info text and button labels are
 * set in code, and the "profileid" and "loginok" extras are kept so that confirming can pass them
 * on to WXactivateActivity. Confirm opens that screen and then closes this one, while cancel only
 * closes it.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qlq.ly.R;

public class DialogInfoActivity extends Activity implements View.OnClickListener {
	private Button ok;
	private Button cancel;
	private TextView title;
	private TextView info;
	private String profileid;
	private String loginok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		ok = (Button) findViewById(R.id.ok); //确认按钮
		cancel = (Button) findViewById(R.id.cancel); //取消按钮
		title = (TextView) findViewById(R.id.title); //标题
		info = (TextView) findViewById(R.id.info); //信息
		//给Button设置监听器
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		info.setText("您的账号未激活,是否现在激活?");
		ok.setText("确认");
		cancel.setText("取消");
		// getStringExtra returns null for a missing extra, and that null is forwarded as is.
		profileid = super.getIntent().getStringExtra("profileid");
		loginok = super.getIntent().getStringExtra("loginok");
	}

	@Override
	public void onClick(View v) {
		// 若点击取消，则直接finish()
		switch (v.getId()) {
		case R.id.ok:

			// Both extras are copied into a fresh bundle under the same keys they arrived with.
			Bundle bundle = new Bundle();
			Intent intent = new Intent(this, WXactivateActivity.class);
			bundle.putString("profileid", profileid);
			bundle.putString("loginok", loginok);
			intent.putExtras(bundle);
			startActivity(intent);
			// 启动激活页后继续执行下面的关闭

		case R.id.cancel:
			// 关闭Dialog
			finish();
			break;
		}
	}

}
