/*
 * Shows one of two help pages made only of images in a MyWebview, chosen by the "record" string in
 * the launching intent. onCreate first checks the network; if none is available it starts
 * NetWorkErrorActivity with a message, then goes on to build the page. Each page is an HTML string
 * of img tags with root-relative paths, loaded against MyApp.baseUrl so the images come from that
 * host, and the title text is set to match. Tapping the title bar finishes the activity, and
 * onPause and onResume report to the Baidu statistics service.
 */
package com.lorvono.ly;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

public class HowplayActivity extends ListActivity {
	private FrameLayout titleBar;
	private TextView titleText;
	private MyWebview webView;
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description);
        // The error screen gets its message under the key "mynetwork" and is started with
        // CLEAR_TOP and NEW_TASK. This activity is not finished, so the rest of onCreate still
        // runs.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			Bundle mBundle = new Bundle();
		    mBundle.putString("mynetwork","当前网络不可用，请检查网络状态！重新登录");
	        Intent mIntent = new Intent();
	        mIntent.setClass(this, NetWorkErrorActivity.class);
	        mIntent.putExtras(mBundle);
	        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(mIntent);
		}
		Bundle  bundle = this.getIntent().getExtras();  
	    // The caller must supply "record" in the extras. Only "zmz" and "gongyingshang" load a
	    // page; any other value leaves the web view empty and the title as the layout sets it.
	    String record = bundle.getString("record");
	    titleText = (TextView) this.findViewById(R.id.des_btn);
        titleBar = (FrameLayout) findViewById(R.id.grzl_title);
        webView = (MyWebview) findViewById(R.id.zmzwv);

        webView.getSettings().setJavaScriptEnabled(true);
        // 不支持缩放
        webView.getSettings().setSupportZoom(false);
        // 不显示缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFontSize(18);
        // A wide viewport with overview mode fits the page to the screen width, and every img
        // carries width 100%, so each image spans the view and they stack in the listed order.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The scrollbars overlay the content at the view's edge, so they take no width away from
        // the full-width images.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if(record.equals("zmz")){
        String content = "<img src=\"/ttwz/images/howplayuser_01.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_02.gif\"  width=\"100%\"/><img src=\"/ttwz/images/howplayuser_03.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/howplayuser_04.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_05.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_06.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_07.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/howplayuser_08.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/howplayuser_09.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_10.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_11.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/howplayuser_12.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_13.gif\" width=\"100%\"/><img src=\"/ttwz/images/howplayuser_14.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_01.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_02.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_03.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_04.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_05.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_06.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_07.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_08.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_09.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_10.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_11.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_12.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_13.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_14.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_15.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_16.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_17.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_18.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_19.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_20.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_21.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_22.gif\" width=\"100%\"/>"
        		+"<img src=\"/ttwz/images/userhowplay_26.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_27.gif\" width=\"100%\"/><img src=\"/ttwz/images/userhowplay_28.gif\" width=\"100%\"/>";
		 // Paths that begin with a slash resolve against the host of MyApp.baseUrl, and the markup
		 // is read as UTF-8 HTML.
		 webView.loadDataWithBaseURL(MyApp.baseUrl,  content, "text/html",
	                "utf-8", null);
		 // Set only after the content starts loading, so the title bar text matches the chosen
		 // page.
		 titleText.setText("怎么赚");
        }else if(record.equals("gongyingshang")){
                String content= "<img src=\"/ttwz/images/gongyings_01.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_02.gif\" width=\"100%\"/>"
                		+"<img src=\"/ttwz/images/gongyings_03.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_04.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_05.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_06.gif\" width=\"100%\"/>"
                		+"<img src=\"/ttwz/images/gongyings_07.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_08.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_09.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_10.gif\" width=\"100%\"/>"
                		+"<img src=\"/ttwz/images/gongyings_11.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_12.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_13.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_14.gif\" width=\"100%\"/>"
                		+"<img src=\"/ttwz/images/gongyings_15.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_16.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_17.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_18.gif\" width=\"100%\"/>"
                		+"<img src=\"/ttwz/images/gongyings_19.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_20.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_21.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_22.gif\" width=\"100%\"/>"
                		+"<img src=\"/ttwz/images/gongyings_23.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_24.gif\" width=\"100%\"/><img src=\"/ttwz/images/gongyings_25.gif\" width=\"100%\"/>"
                        ;
                // Loads the same way as the "zmz" branch, with its own image list and title.
                webView.loadDataWithBaseURL(MyApp.baseUrl,  content, "text/html",
                "utf-8", null);
                titleText.setText("天天微赚入驻流程");
        }

        titleBar.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Closing here returns to whatever started this activity.
                        finish();
                    }
                });
    }
	@Override
	public void onPause() {
		// Each resume and pause of this activity is reported to StatService, which pairs them for
		// this page.
		super.onPause();
		// 百度移动统计代码
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		// Must stay after super.onResume, matching the order used in onPause.
		super.onResume();
		// 百度移动统计代码
		StatService.onResume(this);
	}

}
