/*
 * Shows a small dialog-styled window for a flash-sale result. onCreate removes the title bar,
 * sizes the window to 80% of the screen width and 60% of its height, and dims what lies behind it.
 * It reads the "from", "positions" and "kucun" extras. When "from" is "000000" it swaps in the
 * missed-item text and image, and it attaches DialogConfirmListener to the button. Any touch that
 * reaches onTouchEvent closes the window.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

/************************************************************************************
 * PACKAGE : com.lorvono.ly
 * FILE : Robsingle_DialogActivity.java
 * 
 *************************************************************************************
 */
public class Robsingle_DialogActivity extends Activity {
	
	private Button confirmButton;
	private TextView titleText, messageText;			//dialog的标题和提示语句
	private ImageView avatarImage;  					//dialog 图片
	/**
	 * Compared against "000000" in onCreate; any other value leaves the layout's default text and
	 * image.
	 */
	String  fromTag;
	/* 商品对应的ID */
	String positions;
	/* 库存 */
	String stockText;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        // 判断当前的网络状态
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bl = new Bundle();
			Intent i = new Intent();
			bl.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			i.setClass(this, NetWorkErrorActivity.class);
			i.putExtras(bl);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.robsingle_dialog);
        
        //设置dialog的宽高
        Display display    = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The cast truncates: a 1080x1920 display gives a height of 1152 and a width of 864.
        wl.height = (int) (display.getHeight() *0.6);  //高度设置为屏幕的0.6
        wl.width = (int) (display.getWidth() *0.8);    //宽度设置为屏幕的0.8
        wl.alpha = 1.0f;
        wl.dimAmount = 0.3f;
        getWindow().setAttributes(wl);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The activity must be started with extras that include "from"; without them this bundle
        // is null or fromTag.equals below throws.
        Bundle bl1 = getIntent().getExtras();/* 接受传入的值 */
        
        fromTag = bl1.getString("from");
        positions = bl1.getString("positions");              /* Id */
        stockText = bl1.getString("kucun");/* 用来判断库存的数据 */
        
		confirmButton = (Button) findViewById(R.id.bt);
		titleText = (TextView) findViewById(R.id.tv1);
		messageText = (TextView) findViewById(R.id.tv2);
		avatarImage = (ImageView) findViewById(R.id.ren);

		if(fromTag.equals("000000")) {//未抢到
			titleText.setText("主银，你手慢了一丁点哦");
			messageText.setText("别气馁，主银！我们赶紧抢更好的去！");
			confirmButton.setText("确定");
			avatarImage.setBackgroundResource(R.drawable.rob_sb);
			
		}

        confirmButton.setOnClickListener(new DialogConfirmListener(this));
        
    }
    
    
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause() */
	@Override
	public void onPause()
	{
		super.onPause();
		
		// 记录或日志
		StatService.onPause(this);
	}

	
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume() */
	@Override
	public void onResume()
	{
		super.onResume();

		// 记录或日志
		StatService.onResume(this);
	}
	
	//点击dialog 以外的地方
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This is called only for touch events that no child view consumed. The first such event,
		// for example ACTION_DOWN, finishes the activity and is marked handled.
		finish();  //关闭此activity
		return true;
	}

}
