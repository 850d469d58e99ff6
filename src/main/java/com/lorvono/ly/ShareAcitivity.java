/*
 * Shows the user's share-earnings detail screen: the total comes from the "share" extra and the
 * list is loaded by ShareLoadThread. onCreate checks the network, sets the header and the back
 * listener, and onStart registers the activity with ActivityStack and starts a new load each time
 * the screen becomes visible. clearShareFlag resets BaseActivity.needSync after updating the share
 * record.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.RecordHelper;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareAcitivity extends Activity{
	private FrameLayout titleFrame;
	private TextView totalText;
	private TextView titleText;
    ListView listView;
    
    HashMap shareMap=new HashMap();
    List shareList=new ArrayList();
    ArrayList itemList = new ArrayList();
    LinearLayout titleLayout = null;
    
    Handler handler=new ShareHandler(this);
    
    // Clears the pending share flag once it has been handled
    static void clearShareFlag() {
        // The record is updated and the flag reset only when needSync is set, so each flag
        // triggers one update.
        if(BaseActivity.needSync){
            RecordHelper.getInstance();
            RecordHelper.update("share", "", "=");
            BaseActivity.needSync=false;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_share);
        
        // When offline it opens NetWorkErrorActivity with a message, but onCreate still goes on to
        // build this screen.
        if(!NetworkUtil.isAvailable(getApplicationContext())){
        	Bundle bundle=new Bundle();
			Intent intent=new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
        }
        
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line throws.
        String share=this.getIntent().getExtras().getString("share");
        
        titleFrame = (FrameLayout) findViewById(R.id.mingxi_title);
    	titleLayout = (LinearLayout) findViewById(R.id.title_layout);
    	totalText=(TextView)findViewById(R.id.tv1);
    	titleText=(TextView)findViewById(R.id.com_txtitle);
    	
    	// Html.fromHtml shows the "合计：" label in black, followed by the total from the extra.
    	totalText.setText(Html.fromHtml("<font color=black >"+"合计："+"</font>"+share));
        listView = (ListView) findViewById(R.id.listView);
        
        titleText.setText("分享收益明细");
        titleFrame.setOnClickListener(new ShareBackClickListener(this));
    }
    
	@Override
	public void onPause() {
	    super.onPause();
	    // StatService pause and resume calls are paired with the activity's own, so usage time is
	    // counted only while the screen is in front.
	    StatService.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}

    @Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().add(this);
		// Started from onStart rather than onCreate, so the list is fetched again every time the
		// user comes back.
		new ShareLoadThread(this).start();
	}
}
