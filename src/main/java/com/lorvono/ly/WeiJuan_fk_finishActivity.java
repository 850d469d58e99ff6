/*
 * Completes a donation from the user's balance. onCreate reads the DonationBean and "money" from
 * the intent, binds the summary views, registers with ActivityStack, and starts a
 * FinishLoadThread. donate does all the bookkeeping, showResult switches the views to the
 * thank-you state, and markPaid only sets the flag. Once paid is true, back returns to
 * WeiJuanActivity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.DonationBean;
import com.lorvono.data.ContentRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.Query;
import com.lorvono.util.MathUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.List;

public class WeiJuan_fk_finishActivity extends Activity {

	private FrameLayout titleLayout;
	TextView objectText;
	TextView amountText;
	TextView dateText;
	TextView viewDetailText;
	TextView headText;
	Button payButton;

	DonationBean donation;
	String money;
	boolean paid = false;
	Handler handler = new FinishHandler(this);

	// 显示捐款成功后的信息
	static void showResult(WeiJuan_fk_finishActivity activity) {
		activity.headText.setText("感谢您奉献的爱心！");
		activity.objectText.setText("捐款对象：" + activity.donation.getName() + " "
				+ activity.donation.getBirthDate() + " " + activity.donation.getAddress());
		activity.amountText.setText(Html.fromHtml("捐款金额：<font color=red >¥" + activity.money
				+ "</font>"));
		activity.dateText.setText(NetworkUtil.getCurrentDate());
		activity.viewDetailText.setVisibility(View.VISIBLE);
		activity.payButton.setVisibility(View.GONE);
		activity.paid = true;
	}

	static void markPaid(WeiJuan_fk_finishActivity activity) {
		activity.paid = true;
	}

	// 扣除余额，写入捐款记录和账单流水，并更新项目的已筹金额、份数与参与人数；成功时返回 true
	static boolean donate(WeiJuan_fk_finishActivity activity) {
		boolean donated = false;
		// The profile is read from the per-profile "profile_<id>" store, and the project is read
		// by its id from "microdonation".
		ProfileRecord profile = ProfileRecord.load(MyApp.getInstance().getProfileId(), "id",
				"profile_" + MyApp.getInstance().getProfileId());
		ContentRecord project = ContentRecord.load(activity.donation.getId(), "microdonation", 4);
		int amount = Integer.parseInt(activity.money);
		// Concatenating with "" turns a missing field into the text "null", which is why that text
		// is checked and treated as 0.
		String alreadyAmount = "" + project.fields.get("alreadyamount");
		String shareNum = "" + project.fields.get("sharenum");
		int raised;
		if (!"".equals(alreadyAmount) && alreadyAmount != null && !"null".equals(alreadyAmount)) {
			raised = Integer.parseInt(alreadyAmount);
		} else {
			raised = 0;
		}
		int shares;
		if (!"".equals(shareNum) && shareNum != null && !"null".equals(shareNum)) {
			shares = Integer.parseInt(shareNum);
		} else {
			shares = 0;
		}
		// Rejects amounts above what is still needed. Example: target 1000, raised 950, amount 60
		// gives 50 < 60, so nothing is written and false is returned.
		if (Integer.parseInt("" + project.fields.get("targetamount")) - raised >= amount) {
			float balance = profile.balance;
			// amount > 0 rejects zero and negative input; the int amount is compared against the
			// float balance.
			if (balance >= amount && amount > 0) {
				profile.balance = MathUtil.subtract(balance, amount);
				// Saves under all three profile keys so each stored copy gets the new balance.
				profile.save("profile,profile_" + profile.id + ",profile_" + profile.account);
				// Looks up the profile's running total, marked isaccumulate=1. If it exists,
				// amount is added to donationmoney; if not, one is created starting at this
				// amount.
				List list = Query.of("Content").from("mydonation").where("type", "eic", "mydonation")
						.where("my.deleted", "=", "0").where("my.profileid", "=", MyApp.getInstance().getProfileId())
						.where("my.isaccumulate", "=", "1").limit(1).list();
				if (list.size() > 0) {
					for (Object o : list) {
						if (o instanceof ContentRecord) {
							ContentRecord total = (ContentRecord) o;
							total.fields.update("donationmoney",
									Integer.parseInt(total.fields.get("donationmoney").toString()) + amount);
							total.save("mydonation");
						}
					}
				} else {
					ContentRecord total = ContentRecord.create("mydonation", "", false, 0);
					total.fields.put("deleted", "0");
					total.fields.put("profileid", MyApp.getInstance().getProfileId());
					total.fields.put("donationmoney", activity.money);
					total.fields.put("isaccumulate", "1");
					total.save("mydonation");
				}
				// A per-donation record marked isaccumulate=0 and linked to the project; it is
				// saved before the bill so record.id is set for donationid.
				ContentRecord record = ContentRecord.create("mydonation", "", false, 0);
				record.fields.put("deleted", "0");
				record.fields.put("profileid", MyApp.getInstance().getProfileId());
				record.fields.put("microdonation", activity.donation.getId());
				record.fields.put("donationmoney", activity.money);
				record.fields.put("isaccumulate", "0");
				record.save("mydonation");
				ContentRecord bill = ContentRecord.create("billwaters", "", false, 0);
				bill.fields.put("deleted", "0");
				bill.fields.put("profileid", MyApp.getInstance().getProfileId());
				bill.fields.put("billwatertype", "donation");
				bill.fields.put("sharedate", "-");
				bill.fields.put("submitdatetime", NetworkUtil.getCurrentDateTime());
				bill.fields.put("orderid", "");
				bill.fields.put("productid", "");
				bill.fields.put("takecashid", "");
				bill.fields.put("donationid", record.id);
				bill.fields.put("royaltyrate", "");
				bill.fields.put("commissiontype", "");
				// The bill stores the amount as a negative string and money as the balance after
				// the deduction.
				bill.fields.put("amount", "-" + activity.money);
				bill.fields.put("money", MathUtil.subtract(balance, amount));
				bill.save("billwaters,billwaters_" + MyApp.getInstance().getProfileId());
				// Reaching or passing the target sets finalstatus to "2".
				if (raised + amount >= Integer.parseInt(project.fields.get("targetamount").toString())) {
					project.fields.update("finalstatus", "2");
				}
				project.fields.update("alreadyamount", raised + amount);
				shares++;
				project.fields.update("sharenum", shares);
				// 首次捐助该项目时参与人数加一
				if (Query.of("Content").from("mydonation").where("type", "eic", "mydonation")
						.where("my.deleted", "=", "0").where("my.profileid", "=", MyApp.getInstance().getProfileId())
						.where("my.microdonation", "=", activity.donation.getId()).limit(-1).list()
						.size() == 1) {
					int participants = 0;
					if (!"".equals("" + project.fields.get("participantsnum"))
							&& !"null".equals("" + project.fields.get("participantsnum"))) {
						participants = Integer.parseInt("" + project.fields.get("participantsnum"));
					}
					participants++;
					project.fields.update("participantsnum", participants);
				}
				project.save("microdonation");
				donated = true;
			}
		}
		// False means a guard failed and nothing was saved; true means the profile, records, bill
		// and project were all written.
		return donated;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_weijuanfukuan);
		ActivityStack.getInstance().add(this);

		Intent intent = getIntent();
		donation = (DonationBean) intent
				.getSerializableExtra("weijuaninfo");
		// money must be an integer string, because donate parses it with parseInt.
		money = intent.getExtras().getString("money");

		titleLayout = (FrameLayout) findViewById(R.id.weijuanfukuan_title);
		viewDetailText = (TextView) findViewById(R.id.chakan);
		headText = (TextView) findViewById(R.id.head);

		objectText = (TextView) findViewById(R.id.duixiang);
		amountText = (TextView) findViewById(R.id.jine);
		dateText = (TextView) findViewById(R.id.riqi);
		payButton = (Button) findViewById(R.id.fukuan);

		titleLayout.setOnClickListener(new FinishBackClickListener(this));

		ActivityStack.getInstance().add(this);

		new FinishLoadThread(this).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only after payment does back jump to WeiJuanActivity; CLEAR_TOP removes activities above
		// an existing instance of it. super still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && paid) {
			Intent intent = new Intent();
			intent.setClass(WeiJuan_fk_finishActivity.this,
					WeiJuanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		return super.onKeyDown(keyCode, event);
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
