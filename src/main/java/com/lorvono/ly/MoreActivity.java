/*
 * Shows a menu of seven tappable table rows and routes each tap to another screen or, for the last
 * row, to a version-check dialog. onCreate finds the rows and registers this activity as the one
 * click listener for all of them, and onClick dispatches on the clicked view's id. Every branch
 * first asks ClickGuard whether the tap came too soon after the previous one, and ignores it if
 * so. onResume and onPause report the screen to the Baidu statistics service.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.comm.DeviceUtil;
import com.lorvono.comm.UpdateChecker;
import com.lorvono.config.AppConfig;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MyApp;
import com.lorvono.util.ScreenUtil;
import com.qlq.ly.R;

public class MoreActivity extends Activity implements View.OnClickListener {
	/**
	 * Replaced with a fresh Intent on every click, so extras or a target class from an earlier tap
	 * never carry over to the next one.
	 */
	private Intent intent;
	private TableLayout fbsbRow;
	private TableLayout lxwmRow;
	private TableLayout zgzRow;
	private TableLayout ttwjRow;
	private TableLayout gygysRow;
	private TableLayout yjfkRow;
	private TableLayout bbjcRow;

	/**
	 * Created anew each time the version row is tapped. Its hasNewVersion result picks which
	 * layout the dialog gets.
	 */
	UpdateChecker updateChecker;

	@Override
	public void onClick(View v) {

		intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.more_fbsb:
			if (!ClickGuard.isFastClick()) {
				intent.setClass(MoreActivity.this, ForbesActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.more_lxwm:
			if (!ClickGuard.isFastClick()) {
				intent.setClass(MoreActivity.this, LianxiActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.more_zgz:
			if (!ClickGuard.isFastClick()) {
				// The "record" extra tells JobActivity which listing to show. The supplier row
				// below reuses the same key with "gongyingshang" for HowplayActivity.
				bundle.putString("record", "job");
				intent.setClass(MoreActivity.this, JobActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.more_ttwj:
			if (!ClickGuard.isFastClick()) {
				// Anonymous sessions get a message instead of the donation screen.
				if (AppConfig.isAnonymous) {
					DeviceUtil.showMessage(MoreActivity.this, "不好意思，您目前为匿名登录状态，无法访问天天微捐！");
				} else {
					intent.setClass(MoreActivity.this, WeiJuanActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.more_gygys:
			if (!ClickGuard.isFastClick()) {
				bundle.putString("record", "gongyingshang");
				intent.setClass(MoreActivity.this, HowplayActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.more_yjfk:
			if (!ClickGuard.isFastClick()) {
				intent.setClass(MoreActivity.this, AdviceActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.more_bbjc:
			if (!ClickGuard.isFastClick()) {
				// Both the checker and the dialog are built on the parent activity, so the dialog
				// attaches to the hosting activity's window rather than to this embedded one.
				updateChecker = new UpdateChecker(this.getParent());
				AlertDialog dialog1;
				dialog1 = new AlertDialog.Builder(this.getParent()).create();
				// The dialog is shown first. Only after that is the window's custom layout set and
				// its views looked up.
				dialog1.show();
				Window window = dialog1.getWindow();
				window.setContentView(R.layout.alertdialog_checkverson);
				WindowManager.LayoutParams p = window.getAttributes();
				// Width is 80% of the screen, e.g. a 1080 px wide screen gives 864 px.
				p.width = (int) (ScreenUtil.getScreenWidth(MoreActivity.this) * 0.8);
				window.setAttributes(p);

				TextView okTx = (TextView) window.findViewById(R.id.ok);
				TextView infoTx = (TextView) window.findViewById(R.id.info);
				TextView cancelTx = (TextView) window.findViewById(R.id.cancel);
				TextView shuTx = (TextView) window.findViewById(R.id.shu);
				TextView timeTx = (TextView) window.findViewById(R.id.time);
				TextView versonTx = (TextView) window.findViewById(R.id.verson);
				TextView contentTx = (TextView) window.findViewById(R.id.content);

				timeTx.setText("时间:" + MyApp.versionTime);
				versonTx.setText("版本:" + MyApp.versionName);

				// With an update, the dialog is 80% of the screen high and offers a later action
				// and an upgrade action. Otherwise it is 40% high, hides the upgrade button, the
				// separator and the notes, and keeps only a confirm button.
				if (updateChecker.hasNewVersion(this)) {
					p.height = (int) (ScreenUtil.getScreenHeight(MoreActivity.this) * 0.8);
					infoTx.setText("更新内容：");
					infoTx.setTextColor(Color.BLACK);
					okTx.setText("稍后提醒");
					okTx.setTextColor(Color.GRAY);
					cancelTx.setText("马上升级");
					cancelTx.setTextColor(Color.RED);
					contentTx.setText(R.string.bbjc_content);
					cancelTx.setOnClickListener(new UpgradeClickListener(this,
							dialog1));
					okTx.setOnClickListener(new LaterClickListener(this, dialog1));
				} else {
					p.height = (int) (ScreenUtil.getScreenHeight(MoreActivity.this) * 0.4);
					infoTx.setText("当前是最新版本!");
					infoTx.setTextColor(Color.BLACK);
					cancelTx.setVisibility(View.GONE);
					shuTx.setVisibility(View.GONE);
					contentTx.setVisibility(View.GONE);
					okTx.setText("确定");
					okTx.setOnClickListener(new ConfirmClickListener(this,
							dialog1));
				}
				// Applies the height chosen above. p is the same attributes object already set
				// after the width change, so both values take effect.
				window.setAttributes(p);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_more);
		fbsbRow = (TableLayout) findViewById(R.id.more_fbsb);
		lxwmRow = (TableLayout) findViewById(R.id.more_lxwm);
		zgzRow = (TableLayout) findViewById(R.id.more_zgz);
		ttwjRow = (TableLayout) findViewById(R.id.more_ttwj);
		gygysRow = (TableLayout) findViewById(R.id.more_gygys);
		yjfkRow = (TableLayout) findViewById(R.id.more_yjfk);
		bbjcRow = (TableLayout) findViewById(R.id.more_bbjc);

		fbsbRow.setOnClickListener(this);
		lxwmRow.setOnClickListener(this);
		zgzRow.setOnClickListener(this);
		ttwjRow.setOnClickListener(this);
		gygysRow.setOnClickListener(this);
		yjfkRow.setOnClickListener(this);
		bbjcRow.setOnClickListener(this);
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
