/*
 * Displays the error message passed in the "mynetwork" extra. When the message is the offline one,
 * its trailing relogin words become a tappable link handled by ReloginSpan.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qlq.ly.R;

public class NetWorkErrorActivity extends Activity {
	private TextView errorText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_networkerror);
		errorText = (TextView) findViewById(R.id.error_tx);
		Bundle bundle = this.getIntent().getExtras();
		String message = bundle.getString("mynetwork");
		int i = message.indexOf("当前网络");
		if (i != -1) {
			SpannableString sp = new SpannableString(message);
			// Offset 16 is fixed. In the 20-character message the other screens send, it is where
			// the last four characters begin, so only those become the link.
			sp.setSpan(new ReloginSpan(this), 16, message.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			errorText.setText(sp);
			// Without LinkMovementMethod, taps on the span would not reach its click handler.
			errorText.setMovementMethod(LinkMovementMethod.getInstance());
		}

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
