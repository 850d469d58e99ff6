/*
 * Shows a page of images in a web view, chosen by the "mainPageInfo" extra of the starting intent,
 * with a matching caption on the action button. On create it first checks the network and opens
 * the error screen when offline, then configures the web view, queries current activity records
 * and pulls every image URL out of their description HTML. Status "3" shows those extracted
 * images, while statuses "1", "2", "4" and "5" show fixed image lists resolved against a base URL.
 * The button gets a back-click listener in every case, and pause and resume are reported to
 * StatService.
 */
package com.lorvono.ly;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

import java.util.List;

public class DesActivity extends ListActivity {
	private MyWebview webView;
	private TextView actionButton;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.description);
		// Without a connection the error screen is started with a message in the "mynetwork"
		// extra, and NEW_TASK with CLEAR_TOP puts it on top of a cleared task.
		if ((!NetworkUtil.isNetworkAvailable(getApplicationContext()))) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork",
					"当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		webView = (MyWebview) findViewById(R.id.zmzwv);
		// JavaScript is on and zooming is off, both by hand and by buttons, and text defaults to
		// size 18.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);// 是否可以手动缩放
		webView.getSettings().setBuiltInZoomControls(false);// 设置显示缩放按钮
		webView.getSettings().setDefaultFontSize(18);// 设置默认字体的大小
		// Wide viewport plus overview mode lay the page out wide and zoom out to fit the screen,
		// so together with width=100% on each img tag every image spans the view.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Gathers the description HTML of the matching records in query order. The query keeps
		// only Active, undeleted records whose addate to my.enddate range includes today, with the
		// highest sequence first.
		StringBuffer descriptions = new StringBuffer();
		// 使用筛选条件获取筛选后的集合，并进一步筛选
		List activities = QueryBuilder.table("Content").from("activities")
				.condition("type", "eic", "activities")
				.condition("deleted", "=", "0")
				.condition("status", "=", "Active")
				.condition("addate", "<=", NetworkUtil.currentDate())
				.condition("my.enddate", ">=", NetworkUtil.currentDate())
				.orderBy("sequence", "@DESC").execute();
		// Entries that are not DataRecord are skipped, and a record without a description appends
		// the text "null", since StringBuffer.append writes a null String that way.
		for (Object obj : activities) {
			if (obj instanceof DataRecord) {
				String description = (String) ((DataRecord) obj).values
						.get("description");
				descriptions.append(description);
			}
		}
		String descriptionHtml = new String(descriptions);
		// Splitting on the regex src=\" leaves the text before the first image in pieces[0], which
		// is never used, so each later piece starts with a URL. Example: <p><img src="a.jpg"/></p>
		// gives pieces[0] "<p><img " and pieces[1] "a.jpg"/></p>".
		String pieces[] = descriptionHtml.split("src=\\\"");
		StringBuffer imageHtml = new StringBuffer();
		// Each piece is rebuilt into a full-width img tag holding only its URL, so pieces[1] above
		// becomes <img src="a.jpg"  width="100%"/> and the rest of the original markup is dropped.
		for (int z = 1; z < pieces.length; z++) {
			// The URL is cut at the first double quote, or at the first single quote if the piece
			// has no double quote.
			if (pieces[z].indexOf("\"") == -1 && pieces[z].indexOf("'") != -1)
				pieces[z] = "<img src=\""
						+ pieces[z].substring(0, pieces[z].indexOf("'"))
						+ "\"  width=\"100%\"/>";
			else
				pieces[z] = "<img src=\""
						+ pieces[z].substring(0, pieces[z].indexOf("\""))
						+ "\"  width=\"100%\"/>";
		}
		// Joining from index 1 yields only the rebuilt tags, in the order the images appeared.
		for (int z = 1; z < pieces.length; z++)
			imageHtml.append(pieces[z]);
		String imagesHtml = new String(imageHtml);
		actionButton=(TextView) findViewById(R.id.des_btn);
		// The caller must supply a "mainPageInfo" string extra. Any value other than "1" to "5"
		// leaves the web view empty and the button text as set in the layout.
		String status = super.getIntent().getExtras()
				.getString("mainPageInfo");
		if (status.equals("1")) {
			// Relative /web/images paths in these fixed lists resolve against the base URL given
			// here, and no history URL is kept.
			webView.loadDataWithBaseURL(
					"http://content.example",
					"<img src=\"/web/images/zhuan2_02.jpg\" width=\"100%\"/>"
							+ "<img src=\"/web/images/zhuan2_03.jpg\"  width=\"100%\"/>"
							+ "<img src=\"/web/images/zhuan2_04.jpg\" width=\"100%\"/>"
							+ "<img src=\"/web/images/zhuan2_05.jpg\" width=\"100%\"/>"
							+ "<img src=\"/web/images/zhuan2_06.jpg\" width=\"100%\"/>",
					"text/html", "utf-8", null);
			actionButton.setText("如何赚钱");
		} else if (status.equals("2")) {
			webView.loadDataWithBaseURL(
					"http://content.example",
					"<img src=\"/web/images/zhuan4_02.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan4_03.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan4_04.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan4_05.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan4_06.jpg\"  width=\"100%\">",
					"text/html", "utf-8", null);
			actionButton.setText("怎么拿到钱");
		} else if (status.equals("3")) {
			// Status 3 is the only page built from the queried descriptions rather than a fixed
			// image list.
			webView.loadDataWithBaseURL("http://content.example", imagesHtml,
					"text/html", "utf-8", null);
			actionButton.setText("能赚哪些钱");
		} else if (status.equals("4")) {
			webView.loadDataWithBaseURL(
					"http://content.example",
					"<img src=\"/web/images/zhuan3_02.jpg\" width=\"100%\">"
							+ "<img src=\"/web/images/zhuan3_03.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan3_04.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan3_05.jpg\"  width=\"100%\">"
							+ "<img src=\"/web/images/zhuan3_06.jpg\"  width=\"100%\">",
					"text/html", "utf-8", null);
			actionButton.setText("赚钱有新招");
		} else if (status.equals("5")) {
			// 加载编辑好的html代码
			webView.loadDataWithBaseURL(
					"http://content.example",
					"<img src=\"/web/images/promo_02.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_03.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_04.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_05.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_06.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_07.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_08.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_09.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_10.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_11.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_12.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_13.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_14.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_15.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_16.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_17.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_18.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_19.gif\" width=\"100%\" >"
							+ "<img src=\"/web/images/promo_20.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_21.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_22.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_23.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_24.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_25.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_26.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_27.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_28.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_29.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_30.gif\" width=\"100%\" >"
							+ "<img src=\"/web/images/promo_31.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_32.gif\"  width=\"100%\">"
							+ "<img src=\"/web/images/promo_33.gif\"  width=\"100%\">"
							,
					"text/html", "utf-8", null);
			actionButton.setText("有钱一起赚");
		}
		// Set after the branch, so the button responds whatever status was passed.
		actionButton.setOnClickListener(new DescriptionBackClickListener(this));
	}
	@Override
	public void onPause()
	  {
	    super.onPause();
	    // Each lifecycle callback is forwarded to StatService after the framework call.
	    StatService.onPause(this);
	  }
	  @Override
	  public void onResume()
	  {
	    super.onResume();
	    StatService.onResume(this);
	  }
}
