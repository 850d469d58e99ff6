/*
 * Shows one donation project. It reads a DonationBean from the "weijuaninfo" extra and fills the
 * views with its image, a status line, the target and raised amounts, a completion percentage,
 * participant and share counts, personal fields and a cleaned description. It then loads the
 * current profile to show the balance. The donate button's text and clickability come from the
 * project status and enable state. Donate, amount-input and title listeners are attached last.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.DonationBean;
import com.lorvono.data.ProfileRecord;
import com.lorvono.util.ImageLoader;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

public class WeiJuan_ItemActivity extends Activity {
	// 定义项目状态变量
	private TextView dayText;
	private TextView needMoneyText;
	private TextView hasMoneyText;

	private ImageView image;
	private TextView titleText;
	private TextView progressStartText;
	private TextView progressPercentText;
	private TextView progressDonorsText;
	private TextView nameText;
	private TextView birthText;
	private TextView addressText;
	private TextView detailText;
	private TextView receiveText;
	private TextView launchText;

	private FrameLayout titleLayout;
	private Button balanceButton;
	
	Button donateButton;
	float balance = 0;
	EditText moneyInput;
	private String percentText;
	DonationBean donation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_weijuan_item);
		Intent intent = getIntent();
		// Precondition: the caller must put a DonationBean under "weijuaninfo", because every
		// field read below goes through it.
		donation = (DonationBean) intent
				.getSerializableExtra("weijuaninfo");
		titleLayout = (FrameLayout) findViewById(R.id.weijuanitem_title);
		image = (ImageView) findViewById(R.id.img);
		dayText = (TextView) findViewById(R.id.day);
		needMoneyText = (TextView) findViewById(R.id.needmoney);
		hasMoneyText = (TextView) findViewById(R.id.hasmoney);

		titleText = (TextView) findViewById(R.id.title);
		progressStartText = (TextView) findViewById(R.id.jinzhan1);
		progressPercentText = (TextView) findViewById(R.id.jinzhan2);
		progressDonorsText = (TextView) findViewById(R.id.jinzhan3);

		nameText = (TextView) findViewById(R.id.gongyi1);
		birthText = (TextView) findViewById(R.id.gongyi2);
		addressText = (TextView) findViewById(R.id.gongyi3);

		detailText = (TextView) findViewById(R.id.xiangqing1);
		receiveText = (TextView) findViewById(R.id.jieshou1);
		launchText = (TextView) findViewById(R.id.faqi1);

		moneyInput = (EditText) findViewById(R.id.money_ed);

		balanceButton = (Button) findViewById(R.id.money);
		donateButton = (Button) findViewById(R.id.juan);

		Bitmap tmpBitmap = ImageLoader.loadBitmap(donation.getImageUrl());
		// The background is set only when a bitmap comes back; otherwise the layout's default
		// stays.
		if (tmpBitmap != null) {
			// 加载图片
			image.setBackgroundDrawable(new BitmapDrawable(tmpBitmap));
		}

		// Status "1" is active and shows the days left until the end date, "2" shows success, and
		// any other value is shown as failed.
		if (donation.getStatus().equals("1")) {// 项目状态为1时计算剩余天数
			String period_f = "" + NetworkUtil.daysBetween(donation.getEndDate(), NetworkUtil
					.getCurrentDate());
			dayText.setText("距离捐助结束还有：" + period_f + "天");
		} else if (donation.getStatus().equals("2")) {
			dayText.setText("项目已成功！");
		} else { // 项目已失败
			dayText.setText("项目已失败！");
		}
		needMoneyText.setText("目标：" + donation.getTargetAmount() + "元");
		hasMoneyText.setText("已筹" + donation.getRaisedAmount() + "元");

		titleText.setText(donation.getTitle());

		progressStartText.setText(Html
				.fromHtml("截止<font color=gray >"
						+ NetworkUtil.getCurrentDate() + "</font>"));
		// Both amounts must be integer strings; any other text makes parseInt throw.
		int total = Integer.parseInt(donation.getTargetAmount());
		int get = Integer.parseInt(donation.getRaisedAmount());
		if (get == 0 || total == 0) {
			percentText = "0.00%";
		} else {
			// The multiply is done in long, and the integer division runs before floor, so the
			// result is always whole tenths of a percent. Example: get=37, total=1000 gives
			// 37000/1000=37, then 3.7, shown as "3.7%". Example: get=1, total=100000 gives
			// 1000/100000=0, then 0.0, which falls to "0.001%". Any nonzero amount raised
			// therefore shows at least 0.001%.
			double percent = (Math.floor(get * 1000L / total)) / 10.0;
			if (percent <= 0.001) {
				percentText = "0.001%";
			} else {
				percentText = percent + "%";
			}
		}
		progressPercentText.setText(Html
				.fromHtml("已完成<font color=red >" + percentText
						+ "</font>"));
		String hit_f = "0";
		// An empty share count is shown as "0"; any other value is shown as given.
		if (!"".equals(donation.getShareCount())) {
			hit_f = donation.getShareCount();
		}
		progressDonorsText.setText(Html
				.fromHtml("有<font color=red >"
						+ donation.getParticipantCount() + "</font>"
						+ "人参与爱心行动, 共奉献爱心<font color=red >"
						+ hit_f + "</font>" + "份, 已募集<font color=red >"
						+ get + "</font>元善款"));

		nameText.setText("姓名： " + donation.getName());
		birthText.setText("出生日期： " + donation.getBirthDate());
		addressText.setText("地址： " + donation.getAddress());

		String solution = donation.getDescription();
		// Removes HTML tags that arrive escaped. The lazy match drops each tag on its own, then
		// escaped non-breaking spaces and plain spaces go too. Example: "&lt;p&gt;Hi
		// there&lt;/p&gt;" becomes "Hithere".
		String reg = "&lt;.*?&gt;";
		solution = solution.replaceAll(reg, "");
		solution = solution.replaceAll("&amp;nbsp;", "");
		solution = solution.replaceAll(" ", "");

		detailText.setText(solution);
		receiveText.setText(donation.getReceiver());
		launchText.setText(donation.getInitiator());

		// 设置光标到最后
		moneyInput.setSelection(moneyInput.getText().toString().length());
		// Loads the current profile from the "profile" store by its id; only its balance is used
		// here.
		ProfileRecord ur = ProfileRecord.load(MyApp.getInstance().getProfileId(), "id",
				"profile");
		balance = ur.balance;
		
		
		
		balanceButton.setText(Html.fromHtml("余额：<font color=red >¥"
				+ balance + "</font>"));
		// 检查捐款状态
		if (donation.getStatus().equals("1")) {
			if (donation.getEnableState().equals("启用")) {
				donateButton.setText("确认捐助");
				donateButton.setClickable(true);
			} else if (donation.getEnableState().equals("停用")) {
				donateButton.setText("已停用");
				donateButton.setClickable(false);
			} else if (donation.getEnableState().equals("捐款结束")) {
				donateButton.setText("捐款结束");
				donateButton.setClickable(false);
			}
		} else if (donation.getStatus().equals("2")) { // "已成功";
			donateButton.setText("已成功");
			donateButton.setClickable(false);
		} else if (donation.getStatus().equals("3")) { // "已失败";
			donateButton.setText("已失败");
			donateButton.setClickable(false);
		}

		donateButton.setOnClickListener(new DonateClickListener(this));

		moneyInput.addTextChangedListener(new AmountTextWatcher(this));
		titleLayout.setOnClickListener(new TitleBackClickListener(this));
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
