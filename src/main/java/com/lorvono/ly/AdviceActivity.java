/*
 * Feedback screen whose title area gets AdviceBackListener and whose submit button gets
 * AdviceSubmitListener, both given this activity. The static submitAdvice builds an "advice"
 * DataRecord from the text and profile id and saves it. On creation, connectivity is checked
 * first, and a NetWorkErrorActivity is launched with a "mynetwork" extra when offline.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

/**
 * 意见反馈页面
 * */
public class AdviceActivity extends Activity {

	private FrameLayout adviceBackFrameLayout;
	EditText addContent;
	private Button submit_btn;
	String noAdviceContent = "请您填写意见！";
	String adviceAddedSuccess = "提交成功,谢谢您的反馈!";

	/**
	 * A null or empty pid is replaced by "anonymous", so profileid is never blank. Every field is
	 * set before save("advice") is called, and executedate comes from NetworkUtil.currentDate().
	 */
	public static void submitAdvice(String content, String pid) {
		if (pid == null || "".equals(pid)) {
			pid = "anonymous";
		}
		DataRecord dr = DataRecord.create("advice", "", false, 0);
		dr.fields.set("feedbackcontent", "android_ttwz");
		dr.fields.set("content", content);
		dr.fields.set("profileid", pid);
		dr.fields.set("executedate", NetworkUtil.currentDate());
		dr.fields.set("execute", "");
		dr.fields.set("createnew", "0");
		dr.fields.set("deleted", "0");
		dr.save("advice");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// 如果网络不可用
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			// NEW_TASK with CLEAR_TOP starts the error screen and clears activities above any
			// existing instance of it. onCreate does not return afterwards, so the layout and
			// listeners below are still set up.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		setContentView(R.layout.guide_advice);

		adviceBackFrameLayout = (FrameLayout) findViewById(R.id.yjfk_title);
		addContent = (EditText) findViewById(R.id.add_content);
		submit_btn = (Button) findViewById(R.id.submitbt);

		adviceBackFrameLayout.setOnClickListener(new AdviceBackListener(this));

		submit_btn.setOnClickListener(new AdviceSubmitListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
