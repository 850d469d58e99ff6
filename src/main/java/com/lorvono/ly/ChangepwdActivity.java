/*
 * Password change screen that looks up two password fields, a code field and the confirm button.
 * It passes this activity to ChangepwdSubmitListener for the button and to ChangepwdBackListener
 * for the title area. The fields are package-private rather than private, so code in this package
 * can reach them.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.qlq.ly.R;

/**
 * 修改密码页面
 * */
public class ChangepwdActivity extends Activity {

	private FrameLayout registerFrameLayout;
	private Button ok_btn;
	String notBoundMessage = "对不起，该手机号码没有绑定帐号，请绑定后再激活!";
	
	EditText password1edit, password2edit, code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_changepwd);

		registerFrameLayout = (FrameLayout) findViewById(R.id.register_title);
		password1edit = (EditText) findViewById(R.id.register_password1);
		password2edit = (EditText) findViewById(R.id.register_password2);
		code = (EditText)findViewById(R.id.register_code);
		ok_btn = (Button) findViewById(R.id.register_btn_ok);

		ok_btn.setOnClickListener(new ChangepwdSubmitListener(this));

		registerFrameLayout
				.setOnClickListener(new ChangepwdBackListener(this));

	}

}
