/*
 * A full-screen message screen that shows the title and info extras of its intent and wires its
 * two buttons. The OK button gets InfoOkListener only when an InfoBean arrives under the obj
 * extra; otherwise it has no listener.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorvono.comm.InfoBean;
import com.qlq.ly.R;

public class InfoUI extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		//设置全屏    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.info);
		
		Button btnclose = (Button)findViewById(R.id.ok);
		
		//获得传过来的值
        Intent intent=getIntent();
        InfoBean info = (InfoBean) intent.getSerializableExtra("obj");
        String title = intent.getStringExtra("title");
        String infoText = intent.getStringExtra("info");
        
        TextView infotitle = (TextView)findViewById(R.id.title);
        TextView infoall = (TextView)findViewById(R.id.info);
        
        // A missing extra yields null, which TextView displays as empty text.
        infotitle.setText(title);
        infoall.setText(infoText);
        
        if(info != null){
        	btnclose.setOnClickListener(new InfoOkListener(this, info));
        }
        
        Button cancel = (Button)findViewById(R.id.cancel);
        // Cancel always gets a listener, whatever extras were passed.
        cancel.setOnClickListener(new InfoCancelListener(this));
	}

}
