/*
 * Shows an image in a clipping view and returns the clipped part. The intent's type picks the
 * source: "xiangce" decodes a Uri, and "paizhao" decodes a file path and shows the rotate action.
 * Saving stores the clip in the static resultType and resultBitmap and sets the result on
 * GotoMycenter.instance before closing; onDestroy recycles the held bitmaps.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvono.util.BitmapUtil;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ClipImageLayout;
import com.qlq.ly.R;

import java.io.File;

public class CropImage extends Activity implements View.OnClickListener {
	
	private String imagePath,sourceType;
	private Uri sourceUri;
	/**
	 * Static, so the crop stays readable after this activity finishes; both are set only on save.
	 */
	public static String resultType;
	public static Bitmap resultBitmap = null;
	private Bitmap pendingBitmap = null;
	private Bitmap sourceBitmap = null;
	
	private TextView saveText;
	private TextView rotateText;
	private TextView discardText;
	
	/**《中心图片剪切布局》*/
	private ClipImageLayout clipLayout;
	

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.crop_image);
		
		saveText = (TextView)findViewById(R.id.save);
		rotateText = (TextView)findViewById(R.id.rotate);
		discardText = (TextView)findViewById(R.id.discard);
		
		clipLayout = (ClipImageLayout) findViewById(R.id.clipimage);
		
		
		saveText.setOnClickListener(this);
		rotateText.setOnClickListener(this);
		discardText.setOnClickListener(this);
		
		Bundle bundle = getIntent().getExtras();
		sourceType = bundle.getString("type");
		
		// Gallery input is bounded by screen width and height; camera input by screen width on
		// both sides. Any other type leaves sourceBitmap null.
		if ("xiangce".equals(sourceType)) {
			rotateText.setVisibility(View.GONE);
			sourceUri = bundle.getParcelable("data");
			sourceBitmap = BitmapUtil.decodeUri(this, sourceUri, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
			
		} else if ("paizhao".equals(sourceType)) {
			rotateText.setVisibility(View.VISIBLE);
			imagePath = bundle.getString("dataString");
			sourceBitmap = BitmapUtil.decodeFile(imagePath,getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels);

		}
		
		clipLayout.zoomImageView.setImageBitmap(sourceBitmap);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 reloads the photo from the path saved under imagePath, then deletes that
		// file once it is decoded.
		switch (requestCode) {
		case 1:
			String path = MyApp.getInstance().preferences.getString("imagePath","");
			sourceBitmap = BitmapUtil.decodeFile(path, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels);
			clipLayout.zoomImageView.setImageBitmap(sourceBitmap);
			
			File file = new File(path);
			if(file.exists()){
				file.delete();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//保存剪切的图片
		case R.id.save:
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			// getClippedBitmap is called twice, once for the intent extra and once for the static
			// field. The result is set on GotoMycenter.instance, not on this activity.
			bundle.putParcelable("data", clipLayout.getClippedBitmap());
			intent.putExtras(bundle);
			resultType = "cropImage";
			resultBitmap = clipLayout.getClippedBitmap();
			GotoMycenter.instance.setResult(Activity.RESULT_OK,intent);
			finish();
			break;
			
		//重新拍照
		case R.id.rotate:
			// This activity closes and MyCenterActivity.instance is asked to open the camera
			// again.
			finish();
			MyCenterActivity.instance.openCamera();
			
			break;

		case R.id.discard:
			finish();
			break;
		default:
			break;
		}

	}
	
	
	@Override 
	protected void onDestroy() {
	    super.onDestroy();

	    // Each bitmap is recycled only if it is set and not already recycled.
	    if (pendingBitmap!=null && !pendingBitmap.isRecycled()) {
	    	pendingBitmap.recycle();
	    }
	    if (sourceBitmap!=null && !sourceBitmap.isRecycled()) {
	    	sourceBitmap.recycle();
	    }
	}

}
