/*
 * Shows the agreement screen as a titleless window sized to 80% of the display, with a close
 * button and an agree button that each get their own click handler.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;
import com.qlq.ly.R;

public class XieyiActivity extends Activity{
	
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
             super.onCreate(savedInstanceState);
             // requestWindowFeature has to come before setContentView, otherwise Android throws.
             requestWindowFeature(Window.FEATURE_NO_TITLE);
             setContentView(R.layout.guide_xieyi);
             
             closeButton = (ImageButton)findViewById(R.id.xieyi_cha);
             agreeButton = (Button)findViewById(R.id.btn1);
             
             // Example: a 1080x1920 display gives a 864x1536 window, because the (int) cast
             // truncates each product.
             final Display display = getWindowManager().getDefaultDisplay();
             final WindowManager.LayoutParams params = getWindow().getAttributes();
             params.height = (int) (display.getHeight() * 0.8); // 高度设置为屏幕的0.8
             params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
             params.alpha = 1.0f; // 设置本身透明度
             params.dimAmount = 0.0f; // 设置黑暗度
             // The parameters are changed in place and then set back onto the window for the
             // changes to take effect.
             getWindow().setAttributes(params); // 设置生效
             
             closeButton.setOnClickListener(new XieyiCloseClick(this)); 
             agreeButton.setOnClickListener(new XieyiAgreeClick(this));
     }
	 
	 /**
	  * Declared after onCreate but assigned there, before the click listeners are attached.
	  */
	 private ImageButton closeButton;
	 private Button agreeButton;
	 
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
