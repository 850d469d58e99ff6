/*
 * Shows a tip message passed in the "mycenterPageInfo" extra. When the message contains one of
 * three keywords, its tail becomes a clickable span that handles the follow-up action. For a
 * withdrawal, showCancelDialog asks for confirmation; cancelTakeCash then rejects the request,
 * writes a reject log, refunds the balance and reports the outcome in tipText. The static instance
 * points to the live screen.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.Profile;
import com.lorvono.data.Query;
import com.lorvono.util.MoneyUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.ScreenUtil;
import com.qlq.ly.R;

import java.util.List;

/**
 * 提示信息界面
 * 
 */
public class TishiAcitivity extends Activity {
	private FrameLayout titleLayout;
	TextView tipText;
	/**
	 * Filled by cancelTakeCash: the withdrawn amount and the profile balance before and after the
	 * refund.
	 */
	float amount, oldBalance, newBalance;
	String takeCashId;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this instance, so
	 * destroying an older screen does not clear a newer one.
	 */
	public static TishiAcitivity instance;

	// 取消提现的确认对话框
	void showCancelDialog() {
		// Uses the parent activity as the dialog context, so this screen must run embedded under
		// one.
		AlertDialog dialog = new AlertDialog.Builder(getParent()).create();
		dialog.show();
		Window window = dialog.getWindow();
		// The layout is replaced after show(), because showing first installs the AlertDialog's
		// own content.
		window.setContentView(R.layout.alertdialoginfo);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Sized to 30% of screen height and 80% of width; a 1080x1920 screen gives 864 wide by 576
		// high.
		attributes.height = (int) (ScreenUtil.getScreenHeight(this) * 0.3);
		attributes.width = (int) (ScreenUtil.getScreenWidth(this) * 0.8);
		window.setAttributes(attributes);
		((TextView) window.findViewById(R.id.info)).setText("您是否确实需要取消提现？");
		TextView okButton = (TextView) window.findViewById(R.id.ok);
		okButton.setText("确认");
		okButton.setOnClickListener(new CancelDialogOkListener(this, dialog));
		((TextView) window.findViewById(R.id.cancel))
				.setOnClickListener(new CancelDialogDismissListener(this, dialog));
	}

	// 取消待处理的提现申请：驳回对应的转账记录，记录日志并退还余额
	void cancelTakeCash() {
		DataRecord takeCash = DataRecord.load(takeCashId, "takecashs", 4);
		// Concatenating with "" turns the stored value into text before parsing, whatever its
		// type.
		amount = MoneyUtil.parse("" + takeCash.props.get("amount"));
		// Nothing changes, not even the tip text, when no record was found.
		if (takeCash.id != null) {
			// Only a pending request owned by the signed-in profile can be cancelled; anything
			// else shows the failure text.
			if ("待处理".equals(takeCash.props.get("takecashsstatus"))
					&& MyApp.getInstance().getProfileId().equals(takeCash.props.get("profileid"))) {
				// Takes the first transfer record linked to this withdrawal, by published order
				// with limit 1, and marks it rejected with the time, reason and acting profile.
				List list = Query.from("Content").table("alipays").where("type", "eic", "alipays")
						.where("my.alipays_from_id", "=", takeCashId).orderBy("published", "@D").start(0)
						.limit(1).list();
				if (list.size() > 0) {
					for (Object item : list) {
						if (item instanceof DataRecord) {
							DataRecord alipay = (DataRecord) item;
							alipay.props.update("status", "驳回申请");
							alipay.props.update("handledate", NetworkUtil.getCurrentTime());
							alipay.props.update("handlereason", "提现驳回申请");
							alipay.props.update("execute", MyApp.getInstance().getProfileId());
							alipay.save("alipays");
						}
					}
				}
				takeCash.props.update("takecashsstatus", "取消提现申请");
				takeCash.props.update("rejectdate", NetworkUtil.getCurrentTime());
				takeCash.props.update("execute", MyApp.getInstance().getProfileId());
				takeCash.save("takecashs");
				// The owner's profile is loaded again, and the refund is the old balance plus the
				// amount, e.g. 50 plus 20 gives 70.
				Profile profile = Profile.load("" + takeCash.props.get("profileid"), "id", "profile");
				oldBalance = profile.balance;
				newBalance = MoneyUtil.add(oldBalance, amount);
				// The log keeps the balance before, the amount and the balance after, so the
				// refund can be traced.
				DataRecord rejectLog = DataRecord.create("rejectlog", "", false, 0);
				rejectLog.props.put("deleted", "0");
				rejectLog.props.put("source_id", takeCash.id);
				rejectLog.props.put("profileid", takeCash.props.get("profileid"));
				rejectLog.props.put("execute", MyApp.getInstance().getProfileId());
				rejectLog.props.put("opertype", "取消提现申请");
				rejectLog.props.put("source", "提现");
				rejectLog.props.put("money", newBalance);
				rejectLog.props.put("amount", amount);
				rejectLog.props.put("oldmoney", oldBalance);
				rejectLog.save("rejectlog");
				MyApp.getInstance().setBalance(String.valueOf(newBalance));
				profile.balance = newBalance;
				// Saved under the comma-separated names profile, profile_<id> and
				// profile_<account>, so all three hold the new balance.
				profile.save("profile,profile_" + profile.id + ",profile_" + profile.account);
				tipText.setText("您的提现申请成功取消,资金已退还!.");
			} else {
				tipText.setText("您的提现申请取消失败!");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_tishi);
		titleLayout = (FrameLayout) findViewById(R.id.tishi_title);
		tipText = (TextView) findViewById(R.id.tishi_tx);
		instance = this;
		titleLayout.setOnClickListener(new TishiTitleClickListener(this));
		Bundle e = getIntent().getExtras();
		String pageInfo = e.getString("mycenterPageInfo");
		takeCashId = e.getString("id");

		// Checked in order, so a message with several keywords gets only the first matching span.
		// Each span starts at a fixed offset and runs to the end of the text.
		if (pageInfo.indexOf("不完整") != -1) {
			SpannableString span = new SpannableString(pageInfo);
			span.setSpan(new IncompleteInfoSpan(this), 38, pageInfo.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipText.setText(span);
			// LinkMovementMethod is needed for the span to receive clicks.
			tipText.setMovementMethod(LinkMovementMethod.getInstance());
		} else if (pageInfo.indexOf("重新申请") != -1) {
			SpannableString span = new SpannableString(pageInfo);
			span.setSpan(new ReapplySpan(this), 34, pageInfo.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipText.setText(span);
			tipText.setMovementMethod(LinkMovementMethod.getInstance());
		} else if (pageInfo.indexOf("取消提现申请") != -1) {
			SpannableString span = new SpannableString(pageInfo);
			span.setSpan(new CancelTakeCashSpan(this), 55, pageInfo.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipText.setText(span);
			tipText.setMovementMethod(LinkMovementMethod.getInstance());
		} else
			tipText.setText(pageInfo);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back also finishes the withdrawal request screen if one is open, so the user does
			// not land back on it.
			if(TixianShenqingActivity.current!=null)
				TixianShenqingActivity.current.finish();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
