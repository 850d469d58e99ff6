/*
 * Shows the legal notice as a title-less window sized to 80% of the display's width and height,
 * without dimming what lies behind it. The close icon and the agree button each get their own
 * listener class, which is given this activity. Pause and resume are reported to StatService.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;
import com.qlq.ly.R;

public class FalvActivity extends Activity {
	private ImageButton closeButton;
	private Button agreeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_falv);
		Display d = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Both sizes are cut to int after scaling, so a 1080 by 1920 display gives an 864 by 1536
		// window. Full alpha keeps the window opaque, and dimAmount 0 leaves the content behind it
		// undimmed.
		p.height = (int) (d.getHeight() * 0.8);
		p.width = (int) (d.getWidth() * 0.8);
		p.alpha = 1.0f;
		p.dimAmount = 0.0f; // 设置黑暗度
		getWindow().setAttributes(p);

		closeButton = (ImageButton) findViewById(R.id.xieyi_cha);
		agreeButton = (Button) findViewById(R.id.btn1);

		// 点击x号
		closeButton
				.setOnClickListener(new LegalNoticeCloseClickListener(this));

		// 点击同意后
		agreeButton
				.setOnClickListener(new LegalNoticeAgreeClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);

	}
}
