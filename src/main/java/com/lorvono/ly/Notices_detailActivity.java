/*
 * Shows one notice: its title on the title button, and only the images from its HTML description
 * in a web view. onCreate reads the "noticesid" extra, queries Content records of type notices
 * with that id, and joins their descriptions. It then rebuilds the HTML as a sequence of
 * full-width img tags and loads it against MyApp.baseUrl.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

import java.util.Iterator;
import java.util.List;

public class Notices_detailActivity extends Activity {
	/**
	 * 通知标题按钮
	 */
	private TextView titleButton;
	/**
	 * 通知题目
	 */
	private String noticesName;
	/**
	 * 通知内容
	 */
	private MyWebview webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.description);
		// As in the other screens, there is no return after the redirect, so the query below still
		// runs.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(Notices_detailActivity.this,
					NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		Bundle bundle = this.getIntent().getExtras();
		String typeString = bundle.getString("noticesid");
		webView = (MyWebview) this.findViewById(R.id.zmzwv);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDefaultFontSize(18);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		StringBuffer sbDescription = new StringBuffer();
		List newdadiao = QueryBuilder.from("Content").cache("notices").where("type",
				"eic", "notices").where("deleted", "=", "0")
				.where("id", "=", typeString).orderBy("published", "@D").list();
		// With several matching records, the descriptions are concatenated and the title comes
		// from the last one. With none, the title stays null and the rebuilt page is empty.
		if (newdadiao.size() > 0) {
			Iterator reader = newdadiao.iterator();
			while (reader.hasNext()) {
				Object object = reader.next();
				if (object instanceof DataRecord) {
					DataRecord bean = (DataRecord) object;
					sbDescription.append((String) bean.fields.get("description"));
					noticesName = ((bean.fields.get("noticesname")).toString());
				}
			}
		}

		String strDescription = sbDescription.toString();
		// 只保留描述中的图片，并让图片宽度铺满
		String[] splitdescription1 = strDescription.split("src=\\\"");
		StringBuffer newDescription = new StringBuffer();
		// Piece 0 is the text before the first src=" and is dropped. For example, <p>a</p><img
		// src="x.png" alt=""> splits into "<p>a</p><img " and x.png" alt="">, and the second piece
		// becomes <img src="x.png"  width="100%"/>.
		for (int i = 1; i < splitdescription1.length; i++) {
			// The URL is cut at the first double quote, or at the first single quote if the piece
			// has no double quote. A piece with neither quote makes substring throw
			// StringIndexOutOfBoundsException.
			if (splitdescription1[i].indexOf("\"") == -1 && splitdescription1[i].indexOf("'") != -1) {
				splitdescription1[i] = "<img src=\""
						+ splitdescription1[i].substring(0,
								splitdescription1[i].indexOf("'"))
						+ "\"  width=\"100%\"/>";
			} else {
				splitdescription1[i] = "<img src=\""
						+ splitdescription1[i].substring(0,
								splitdescription1[i].indexOf("\""))
						+ "\"  width=\"100%\"/>";
			}
		}
		for (int i = 1; i < splitdescription1.length; i++) {
			newDescription.append(splitdescription1[i]);
		}
		titleButton = (TextView) findViewById(R.id.des_btn);

		// The base URL lets relative image paths in the rebuilt tags resolve against
		// MyApp.baseUrl.
		webView.loadDataWithBaseURL(MyApp.baseUrl, newDescription.toString(),
				"text/html", "utf-8", null);
		titleButton.setText(noticesName);
		titleButton.setOnClickListener(new TitleButtonClickListener(this));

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
