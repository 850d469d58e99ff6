/*
 * Lets the user take a photo or pick an image, takes the file path only if it ends in .jpg or
 * .JPG, and uploads it. A camera shot goes into a new MediaStore entry (request 1), and a pick
 * uses ACTION_GET_CONTENT (request 2). onActivityResult turns either URI into a file path through
 * the MediaStore DATA column, puts the path in the result intent and posts message 3 to
 * uploadHandler. uploadFile shows the progress dialog and starts the upload with this activity as
 * callback, and onUploadComplete closes the dialog and forwards the outcome as message 4. Cancel,
 * the background layout and any unhandled touch close the activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvono.util.FileUploader;
import com.lorvono.util.MyApp;
import com.lorvono.util.UploadCallback;
import com.qlq.ly.R;

import java.util.HashMap;
import java.util.Map;

public class SelectPicActivity extends Activity implements View.OnClickListener, UploadCallback{
	private LinearLayout dialogLayout;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	private Intent requestIntent;
	private Uri photoUri;
	String picturePath;
	
	/**
	 * The URL ends in "m=", so uploadFile appends a number and the agent parameter.
	 */
	static String uploadUrl=MyApp.serverUrl+"/cater_services2/upload.php?m=";
	ProgressDialog progressDialog;
	
	private Handler uploadHandler=new UploadHandler(this);
	
	// Uploads the selected picture; the result arrives in onUploadComplete
	static void uploadFile(SelectPicActivity activity) {
		activity.progressDialog.setMessage("正在上传文件...");
		activity.progressDialog.show();
		FileUploader uploader=FileUploader.getInstance();
		uploader.setCallback(activity);
		Map params=new HashMap();
		params.put("name", "filename");
		uploader.upload(activity.picturePath, "pic",
				uploadUrl+String.valueOf((int)(Math.random()*20.0+1.0))+"&agent=android", params);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags
		(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_pic_layout);
		
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		pickPhotoButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		
		progressDialog=new ProgressDialog(this);
		
		requestIntent=this.getIntent();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){			
		case R.id.btn_take_photo:
			// Without mounted external storage the camera is not started. An empty ContentValues
			// insert creates a new image entry, and its URI is passed as EXTRA_OUTPUT so the
			// camera writes the shot there.
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				ContentValues values = new ContentValues();
				photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, 1);
			}else{
                Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.btn_pick_photo:
			Intent intent=new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 2);
			break;
		// Covers cancelButton and dialogLayout, the only other views given this listener.
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 keeps the photoUri created before the camera started, and request 2 replaces
		// it with the URI the picker returned.
		if(resultCode==RESULT_OK){
			if(requestCode==2){
				if(data==null){
					Toast.makeText(this,"选择图片文件出错", Toast.LENGTH_LONG).show();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				photoUri=data.getData();
				if(photoUri==null){
					Toast.makeText(this,"选择图片文件出错", Toast.LENGTH_LONG).show();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
			}
			
			String[] pojo={MediaStore.Images.Media.DATA};  
	        Cursor cursor=getContentResolver().query(photoUri, pojo, null, null,null);  
	        // If the query gives no cursor, picturePath keeps its previous value, which is null on
	        // first use.
	        if(cursor!=null){  
	            int columnIndex=cursor.getColumnIndexOrThrow(pojo[0]);  
	            cursor.moveToFirst();  
	            picturePath=cursor.getString(columnIndex);  
	            cursor.close();  
	        }  
	        
	        // The suffix check is case-sensitive on two forms only, so ".jpeg" or ".Jpg" are
	        // rejected.
	        if(picturePath!=null&&(picturePath.endsWith(".jpg")||picturePath.endsWith(".JPG"))){
	        	requestIntent.putExtra("photo_path", picturePath);
	        	// The result is set before the upload, so the caller receives photo_path whenever
	        	// this activity finishes.
	        	this.setResult(RESULT_OK, requestIntent);
	        	if(picturePath!=null){
		        	uploadHandler.sendEmptyMessage(3);
	        	}else{
	        		Toast.makeText(this,"上传的文件路径出错", Toast.LENGTH_LONG).show();
	        	}
	        }else{
	        	Toast.makeText(this,"选择图片格式不正确", Toast.LENGTH_LONG).show();
	        }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onUploadComplete(int code,String result) {
		progressDialog.dismiss();
		Message msg=Message.obtain();
		msg.what=4;
		msg.arg1=code;
		msg.obj=result;
		uploadHandler.sendMessage(msg);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}
}
