/*
 * Shows the signed-in user's personal-center screen as a child of a tab host, with a set of table
 * rows that each lead to another screen. onCreate binds the views, routes every row click to one
 * onClick switch, and starts LoadDataThread. That thread calls two APIs and a Content query and
 * posts the results to the shared handler as what 10 and 11, and the handler fills the rank,
 * share-fund and invite-code fields on the main thread. Avatar changes go from camera or gallery
 * (request 1 or 3) to a crop screen (request 2) and then to an upload whose reply reaches the same
 * handler as what 9. onResume refreshes the name, balance and two badge images.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.FileUploader;
import com.lorvono.common.LoginState;
import com.lorvono.data.ContentRecord;
import com.lorvono.data.Query;
import com.lorvono.util.AppUtil;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.ScreenUtil;
import com.lorvono.widget.PhotoPopup;
import com.lorvono.widget.ToastUtil;
import com.qlq.ly.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cordova.qlj.MD5Util;
import org.apache.cordova.qlj.action.IndexZMZ;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every row, the avatar and the logout button, and as the
 * ActivityResultListener that receives the camera, gallery and crop results for requests started
 * on the parent activity.
 */
public class MyCenterActivity extends Activity implements View.OnClickListener, ActivityResultListener{
	
	/**
	 * Points to the most recently created instance. It is set in onCreate and is never cleared in
	 * this class.
	 */
	public static MyCenterActivity instance = null;
	public static boolean sFlag = false;
	private WindowManager windowManager;
	private View bottomBar;
	private TextView logoutButton;
	private TableLayout ttwjRow, personalInfoRow, ledgerRow, withdrawRow,
			ordersRow, favoritesRow,  recommendRow, noticesRow,
			zmzRow, changePwdRow, hbshyRow, ggtRow;
	TableLayout qrCodeRow;
	private LinearLayout rankPicLayout;
	TextView tx1Text, tx2Text, tx3Text, tx4Text, tx5Text;
	private TextView tx22Text, tx33Text, tx44Text, tx55Text;
	TextView shareFund1Text, shareFund2Text, inviteCodeText;
	private ImageView zpYdImage, vipYdImage;
	Intent navIntent;

	float touchDownX = 0, touchDownY = 0;
	String sessionKey, infoText, titleText, urlText;
	ImageView avatarImage, leaderImage;
	TextView  leaderText;
	Uri imageUri;
	/**
	 * Records which source started the latest image pick: true after openCamera, false after
	 * pickImageFromGallery.
	 */
	boolean fromCamera = false;
	SharedPreferences prefs;
	int statusCode;
	private File uploadFile;
	String profileId = "";
	boolean loaded = false;
	LocalActivityManager localActivityManager = null;
	Map dataMap = new HashMap();
	/**
	 * Chooses between GgtVips and GgtNoVips when the ggt row is tapped, once dataReady allows it.
	 */
	boolean isVip = false;
	/**
	 * Stays false until the handler processes the what 11 message from LoadDataThread. Until then
	 * the ggt row only shows a wait toast.
	 */
	boolean dataReady = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycenter2);
		
		// When the network is down, the error screen is launched with its message under the
		// "mynetwork" key. onCreate does not return here, so the views are still bound and loading
		// still starts.
		if(!NetworkUtil.isNetworkAvailable(this.getApplicationContext())){// 网络不可用时的处理
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
 			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			// CLEAR_TOP removes any activities that sit above an existing NetWorkErrorActivity in
			// the task. NEW_TASK lets the launch start or join that screen's task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
 			MyCenterActivity.this.startActivity(intent);
		}
		// Single-mode manager for embedded activities. dispatchCreate hands it the saved state
		// before anything else uses it.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		instance = this;
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		bottomBar = this.findViewById(R.id.bottom);
		logoutButton = (TextView) this.findViewById(R.id.my_loginout);
		tx1Text = (TextView) this.findViewById(R.id.my_tx1);
		tx2Text = (TextView) this.findViewById(R.id.my_tx2);
		tx3Text = (TextView) this.findViewById(R.id.my_tx3);
		tx4Text = (TextView) this.findViewById(R.id.my_tx4);
		tx5Text = (TextView) this.findViewById(R.id.my_tx5);
		tx22Text = (TextView) this.findViewById(R.id.my_tx22);
		tx33Text = (TextView) this.findViewById(R.id.my_tx33);
		tx44Text = (TextView) this.findViewById(R.id.my_tx44);
		tx55Text = (TextView) this.findViewById(R.id.my_tx55);
		shareFund1Text = (TextView) this.findViewById(R.id.my_sharefund1);
		shareFund2Text = (TextView) this.findViewById(R.id.my_sharefund2);
		inviteCodeText = (TextView) this.findViewById(R.id.my_yaoqingma);
		avatarImage = (ImageView) this.findViewById(R.id.touxiang);
		rankPicLayout = (LinearLayout) this
				.findViewById(R.id.rankpic);
		zpYdImage = (ImageView) this.findViewById(R.id.zp_yd);
		vipYdImage = (ImageView) this.findViewById(R.id.vip_yd);
		leaderImage = (ImageView) this.findViewById(R.id.tuanzhangimage);
	    leaderText = (TextView) this.findViewById(R.id.tuanzhang);
	    
	    ttwjRow = (TableLayout) this.findViewById(R.id.more_ttwj);
		personalInfoRow = (TableLayout) this.findViewById(R.id.more_grzl);
		ledgerRow = (TableLayout) this.findViewById(R.id.more_wdzb);
		withdrawRow = (TableLayout) this.findViewById(R.id.more_txsq);
		ordersRow = (TableLayout) this.findViewById(R.id.more_wddd);
		favoritesRow = (TableLayout) this.findViewById(R.id.more_wdsc);
		recommendRow = (TableLayout) this.findViewById(R.id.more_tjhy);
		noticesRow = (TableLayout) this.findViewById(R.id.more_wztz);
		qrCodeRow = (TableLayout) this.findViewById(R.id.more_tgewm);
		zmzRow = (TableLayout) this.findViewById(R.id.more_zmz);
		changePwdRow = (TableLayout) this.findViewById(R.id.more_xgmm);
		hbshyRow = (TableLayout) this.findViewById(R.id.more_hbshy);
		ggtRow = (TableLayout) this.findViewById(R.id.more_ggt);
	    
		// Every row shares this activity's onClick, which tells them apart by view id.
		ttwjRow.setOnClickListener(this);
		personalInfoRow.setOnClickListener(this);
		ledgerRow.setOnClickListener(this);
		withdrawRow.setOnClickListener(this);
		ordersRow.setOnClickListener(this);
		favoritesRow.setOnClickListener(this);
		recommendRow.setOnClickListener(this);
		noticesRow.setOnClickListener(this);
		qrCodeRow.setOnClickListener(this);
		zmzRow.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		changePwdRow.setOnClickListener(this);
		hbshyRow.setOnClickListener(this);
		ggtRow.setOnClickListener(this);
		
		logoutButton.setOnClickListener(this);
		
		// The four cells get a quarter of the screen width each. For example, a 1080 px wide
		// screen gives 270 px per cell.
		int screenWidth = ScreenUtil.getScreenWidth(this);
		tx22Text.setWidth(screenWidth/4);
		tx33Text.setWidth(screenWidth/4);
		tx44Text.setWidth(screenWidth/4);
		tx55Text.setWidth(screenWidth/4);
		// Loading starts last, after every view the handler writes to has been bound. This matters
		// because the handler can receive results as soon as the thread runs.
		new LoadDataThread().start();
	}
	/**
	 * Shows the zp badge when any of the four static BaseActivity flags is set, and hides it only
	 * when all four are false.
	 */
	final void updateZpVisibility() {
		  if ((!BaseActivity.hasNewComment) && (!BaseActivity.hasNewOrder)
		    && (!BaseActivity.hasNewMessage) && (!BaseActivity.needSync)) {
		    zpYdImage.setVisibility(View.GONE);
		  } else {
		    zpYdImage.setVisibility(View.VISIBLE);
		  }
		 }
	  
	/**
	 * Request code 3 is started on getParent(), so this activity must be hosted by a parent. The
	 * result comes back as case 3 in handleActivityResult.
	 */
	public final void pickImageFromGallery()
	{
	  fromCamera = false;
	  Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	  getParent().startActivityForResult(intent, 3);
	}
	
	/**
	 * Captures a photo into a new file on external storage. The file is named with the current
	 * milliseconds, so each capture gets its own file.
	 */
	public final void openCamera()
	{
	  fromCamera = true;
	  Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	  this.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tmp_contact_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
	  // The path is stored in the "imagePath" preference because case 1 of handleActivityResult
	  // reads it from there rather than from the returned Intent.
	  MyApp.getInstance().savePreference("imagePath", this.imageUri.getPath());
	  // "output" is the standard MediaStore extra that tells the camera app where to write the
	  // full-size image.
	  intent.putExtra("output", this.imageUri);
	  try{
	    intent.putExtra("return-data", true);
	    // Request code 1. If no activity can handle IMAGE_CAPTURE, a toast is shown instead.
	    getParent().startActivityForResult(intent, 1);
	  }catch(ActivityNotFoundException e){
	    ToastUtil.show(MyCenterActivity.this, "未找到可用的相机应用");
	  }
	}
	
	/**
	 * Shows the vip badge only while BaseActivity.hasNewDonation is set.
	 */
	final void updateVipVisibility() {
		  if (BaseActivity.hasNewDonation) {
		    vipYdImage.setVisibility(View.VISIBLE);
		  } else {
		    vipYdImage.setVisibility(View.GONE);
		  }
		}
	
	/**
	 * Picks a path from requestCode and the static CropImage.resultType; resultCode does not
	 * affect the choice. A crop result (type "cropImage", code 1 or 2) is saved and uploaded.
	 * Otherwise code 1 (camera) or code 3 (gallery) opens CropImage with request code 2. Typical
	 * camera flow: 1, then crop, then 2, then upload.
	 */
	@Override
	public final void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
	  super.onActivityResult(requestCode, resultCode, data);
	  if (("cropImage".equals(CropImage.resultType)) && ((requestCode == 2) || (requestCode == 1)))
	  {
	    try
	    {
	      // AppUtil writes the cropped bitmap left in CropImage.resultBitmap to a .jpg file, which
	      // becomes the upload payload.
	      this.uploadFile = AppUtil.saveImageFile(CropImage.resultBitmap, "uploadfile", ".jpg");
	      long l = System.currentTimeMillis();
	      // Produces a 14-digit local time string to the second. The same value is sent as
	      // "timestamp" and is folded into the token.
	      String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(l));
	      String uploadUrl = MyApp.serverUrl + "/ttwz/api/uploadapi.php";
	      HashMap params = new HashMap();
	      // The token is the MD5 hex of a fixed prefix plus the timestamp, so it changes every
	      // second.
	      params.put("token", MD5Util.md5Hex("unique_salt" + timestamp));
	      params.put("timestamp", timestamp);
	      params.put("profileid", MyApp.getInstance().getProfileId());
	      HashMap files = new HashMap();
	      // The "Filedata" part is added only when a file was written. Otherwise the request
	      // carries only the form fields.
	      if (this.uploadFile != null)
	        files.put("Filedata", this.uploadFile);
	      MyApp.getInstance();
	      MyApp.prepareUpload();
	      // The handler's case 9 reads the reply map this call delivers, using its "error", status
	      // and "returncontent" entries.
	      FileUploader.upload(uploadUrl, params, files, this.handler);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      ToastUtil.show(MyCenterActivity.this, "头像上传失败，请重试");
	    }
	    // The crop marker is reset whether or not the upload started, so a later camera or gallery
	    // result is not taken for a crop result.
	    CropImage.resultType = "qlj";
	  }
	  else
	  {
	    switch (requestCode)
	    {
	      case 1:
	      {
		      // Reads the path saved by openCamera. If the preference is missing, the crop screen
		      // gets an empty string.
		      String imagePath = MyApp.getInstance().preferences.getString("imagePath", "");
		      Bundle bundle2 = new Bundle();
		      Intent cropIntent = new Intent(this, CropImage.class);
		      bundle2.putString("dataString", imagePath);
		      bundle2.putString("type", "paizhao");
		      cropIntent.putExtras(bundle2);
		      // The crop screen is started with request code 2, and its result re-enters this
		      // method through the crop branch.
		      getParent().startActivityForResult(cropIntent, 2);
		      break;
	      }
	      case 3:
	      {
	    	// A null result, such as a cancelled gallery pick, starts no crop.
	    	if(null != data)
	    	 {
	    		this.imageUri = data.getData();
			      Uri uri = this.imageUri;
			      Bundle bundle3 = new Bundle();
			      Intent cropIntent = new Intent(this, CropImage.class);
			      bundle3.putParcelable("data", uri);
			      bundle3.putString("type", "xiangce");
			      cropIntent.putExtras(bundle3);
			      getParent().startActivityForResult(cropIntent, 2);
	    	 }
		      break;
	      }
	      default:
	        break;
	    }
	  }
	}

	/**
	 * Appends rank icons to rankPicLayout and never clears it, so each call adds more icons. Tiers
	 * grow by a factor of 5: 100, 500, 2500 and so on up to 39062500. Within a tier, score divided
	 * by the tier unit gives the number of full icons, and any remainder adds one gray icon.
	 * Example: 1700 falls in 500..2499, giving 3 fish icons plus 1 fish_gray for the remaining
	 * 200.
	 */
	public final void showRankIcons(int rankScore) {
		int screenWidth = ScreenUtil.getScreenWidth(this);
		// A score of zero or less shows a single shrimp icon.
		if (rankScore <= 0) {
			ImageView rankIconImageView = new ImageView(this);
			rankIconImageView
					.setImageResource(R.drawable.shrimp);
			LayoutParams rankIconLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			rankIconLayoutParams.leftMargin = 8;
			// Each icon is a square one twelfth of the screen width, with an 8 px left margin.
			rankIconLayoutParams.height = screenWidth / 12;
			rankIconLayoutParams.width = screenWidth / 12;
			rankIconImageView.setLayoutParams(rankIconLayoutParams);
			rankPicLayout.addView(rankIconImageView);

		} else if (rankScore > 0 && rankScore < 500) {
			// For 1..499 the unit is 100. For example, 350 gives 3 shells plus one gray shell for
			// the remaining 50.
			int sd = rankScore / 100;
			int sy = rankScore % 100;
			if (sd > 0) {
				for (int i = 0; i < sd; i++) {
					ImageView rankIconImageView = new ImageView(
							this);
					rankIconImageView
							.setImageResource(R.drawable.shell);
					LayoutParams rankIconLayoutParams = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					rankIconLayoutParams.leftMargin = 8;
					rankIconLayoutParams.height = screenWidth / 12;
					rankIconLayoutParams.width = screenWidth / 12;
					rankIconImageView.setLayoutParams(rankIconLayoutParams);
					rankPicLayout.addView(rankIconImageView);

				}
				// The gray shell is added only when the score is not an exact multiple of 100. For
				// example, 300 shows exactly 3 shells.
				if (sy != 0) {
					ImageView rankIconImageView = new ImageView(
							this);
					rankIconImageView
							.setImageResource(R.drawable.shell_gray);
					LayoutParams rankIconLayoutParams = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					rankIconLayoutParams.leftMargin = 8;
					rankIconLayoutParams.height = screenWidth / 12;
					rankIconLayoutParams.width = screenWidth / 12;
					rankIconImageView.setLayoutParams(rankIconLayoutParams);
					rankPicLayout.addView(rankIconImageView);
				}

			} else {
				// Scores from 1 to 99 show one full shell, not a gray one.
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.shell);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}

		} else if (500 <= rankScore && rankScore < 2500) {
			// The unit is 500, so 500..2499 yields 1 to 4 fish plus at most one gray fish.
			int sd = rankScore / 500;
			int sy = rankScore % 500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.fish);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.fish_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (2500 <= rankScore && rankScore < 12500) {
			// The unit is 2500. For example, 7600 gives 3 dolphins plus one gray dolphin for the
			// remaining 100.
			int sd = rankScore / 2500;
			int sy = rankScore % 2500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.dolphin);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.dolphin_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (12500 <= rankScore && rankScore < 62500) {
			// The unit is 12500, covering scores up to 62499.
			int sd = rankScore / 12500;
			int sy = rankScore % 12500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.monkey);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.monkey_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (62500 <= rankScore && rankScore < 312500) {
			// The unit is 62500, covering scores up to 312499.
			int sd = rankScore / 62500;
			int sy = rankScore % 62500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.tiger);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.tiger_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (312500 <= rankScore && rankScore < 1562500) {
			// The unit is 312500, covering scores up to 1562499.
			int sd = rankScore / 312500;
			int sy = rankScore % 312500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.elephant);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.elephant_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (1562500 <= rankScore && rankScore < 7812500) {
			// The unit is 1562500, covering scores up to 7812499.
			int sd = rankScore / 1562500;
			int sy = rankScore % 1562500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.swan);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.swan_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (7812500 <= rankScore && rankScore < 39062500) {
			// The unit is 7812500, covering scores up to 39062499.
			int sd = rankScore / 7812500;
			int sy = rankScore % 7812500;
			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.eagle);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);

			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.eagle_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			}

		} else if (rankScore >= 39062500) {
			// This top tier has no upper limit, so the icon count keeps growing. For example,
			// 100000000 gives 2 dragons plus one gray dragon for the remaining 21875000.
			int sd = rankScore / 39062500;
			int sy = rankScore % 39062500;
 			for (int i = 0; i < sd; i++) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.dragon);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
 			}
			if (sy != 0) {
				ImageView rankIconImageView = new ImageView(this);
				rankIconImageView
						.setImageResource(R.drawable.dragon_gray);
				LayoutParams rankIconLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rankIconLayoutParams.leftMargin = 8;
				rankIconLayoutParams.height = screenWidth / 12;
				rankIconLayoutParams.width = screenWidth / 12;
				rankIconImageView.setLayoutParams(rankIconLayoutParams);
				rankPicLayout.addView(rankIconImageView);
			 }

		}
	}

	@Override
	public void onClick(View view) {

		// The cast runs on every click, so this activity must be hosted by a FirstGroupTab. The
		// parent is used for screens pushed inside the tab.
		FirstGroupTab parent = null;
		parent = (FirstGroupTab) this.getParent();

		// One bundle is created per click and reused for every extra written in that branch.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.touxiang:
			// The avatar popup is anchored at the bottom bar and gets the handler. This branch has
			// no double-click guard.
			PhotoPopup.getInstance().show(bottomBar, MyCenterActivity.this, this.handler);
			break;
		case R.id.more_ttwj:
			// ClickGuard drops taps that follow too quickly, so one tap does not open two screens.
			if (!ClickGuard.isFastDoubleClick()) {
				bundle.putString("mainPageInfo", "WeiJuanActivity");
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						WeiJuanActivity.class);
				navIntent.putExtras(bundle);
				startActivity(navIntent);
			}
			break;
		case R.id.my_loginout:
			// Logout overwrites the saved identity fields in the "userInfo" preferences: ANONYMITY
			// becomes "true" and auto-login becomes "false". commit writes the values
			// synchronously, before the global login state is changed and IndexActivity is opened.
			// This activity is not finished here.
			if (!ClickGuard.isFastDoubleClick()) {
				// 清除本地保存的用户名，密码
				SharedPreferences.Editor editor = this.getSharedPreferences(
						"userInfo", Activity.MODE_PRIVATE).edit();

				editor.putString("ANONYMITY", "true");
				editor.putString("AUTO_ISCHECK", "false");
				editor.putString("PROFILEID", "");
				editor.putString("GIVENNAME", "");
				editor.putString("LINK", "");
				editor.putString("MOBILE", "");
				editor.putString("WXOPENID", "");
				editor.commit();
				LoginState.loggedOut = true;
				((MyApp) getApplication()).setProfileId(null);
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						IndexActivity.class);
				startActivity(navIntent);
			}
			break;
		case R.id.more_grzl:
			if (!ClickGuard.isFastDoubleClick()) {
				// A null or empty profile id sends the user to LoginActivity and finishes this
				// screen instead of opening the profile.
				if(MyApp.getInstance().getProfileId() == null || "".equals(MyApp.getInstance().getProfileId()))
				{
					ToastUtil.show(MyCenterActivity.this,
							"抱歉,数据加载异常,请重新登录");
 					navIntent = new Intent();
					navIntent.setClass(MyCenterActivity.this, LoginActivity.class);
 					startActivity(navIntent);
					finish();
				}
				else{
					bundle.putString("mainPageInfo", "GerenZiliaoActivity");
					navIntent = new Intent();
					navIntent.setClass(MyCenterActivity.this,
							GerenZiliaoActivity.class);
					navIntent.putExtras(bundle);
					startActivity(navIntent);
				}
			}
			break;
		case R.id.more_wdzb:
			if (!ClickGuard.isFastDoubleClick()) {
				bundle.putString("mainPageInfo", "GerenZhangbuActivity");
				// The ledger opens inside the tab through the parent under the "DesActivity" id.
				// Most other rows start standalone activities.
				parent.pushActivity("DesActivity", new Intent(
						MyCenterActivity.this,
						GerenZhangbuActivity2.class).putExtras(bundle)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			break;
		case R.id.more_wddd:
			if (!ClickGuard.isFastDoubleClick()) {
				bundle.putString("mainPageInfo", "WodeDingdanActivity");
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						WodeDingdanActivity.class);
				navIntent.putExtras(bundle);
				startActivity(navIntent);
			}
			break;
		case R.id.more_ggt:
			// This row has no double-click guard. It waits on dataReady, and isVip then picks the
			// screen.
			if (dataReady) {
				if (isVip) {
					Intent intent = new Intent();
					intent.setClass(MyCenterActivity.this, GgtVips.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(MyCenterActivity.this, GgtNoVips.class);
					startActivity(intent);
				}
			} else {
				ToastUtil.show(MyCenterActivity.this, "亲,数据正在加载，请稍后");
			}
			break;
		case R.id.more_hbshy:
			if (!ClickGuard.isFastDoubleClick()) {
				// Both this row and the zmz row open IndexZMZ, told apart only by the "activity"
				// extra.
				Intent intent = new Intent();
				intent.setClass(MyCenterActivity.this, IndexZMZ.class);
				intent.putExtra("activity", "MyCenterActivity_hbshy");
				startActivity(intent);
			}
			break;
		case R.id.more_zmz:
			if (!ClickGuard.isFastDoubleClick()) {
				Intent intent = new Intent();
				intent.setClass(MyCenterActivity.this, IndexZMZ.class);
				intent.putExtra("activity", "MyCenterActivity_zmz");
				startActivity(intent);
			}
			break;
		case R.id.more_wdsc:
			if (!ClickGuard.isFastDoubleClick()) {
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						ShoucangActivity.class);
				startActivity(navIntent);
			}
			break;
		case R.id.more_tjhy:
			if (!ClickGuard.isFastDoubleClick()) {
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						GetContactListActivity.class);
				startActivity(navIntent);
			}
			break;
		case R.id.more_wztz:
			if (!ClickGuard.isFastDoubleClick()) {
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						NoticesActivity.class);
				startActivity(navIntent);
			}
			break;
		// Checks for a recent withdrawal before opening the application form. The query runs
		// synchronously on the UI thread and returns at most the newest takecashs record for this
		// profile published within the cutoff. With no record, canApply stays true and the form
		// opens directly. With a record, a tip screen is pushed, and the form also opens only when
		// the record's status re-enables canApply.
		case R.id.more_txsq:
			if (!ClickGuard.isFastDoubleClick()) {
				boolean canApply = true;
				// The cutoff comes from NetworkUtil.getDateOffset with a one-month negative
				// offset. It is formatted in the same pattern that published is parsed with below.
				String monthAgo = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(NetworkUtil
						.getDateOffset(Calendar.MONTH, -1)); 
				List recentWithdrawals = Query.from("Content")
						.contentType("takecashs")
						.where("type", "eic", "takecashs")
						.where("my.profileid", "=",
								MyApp.getInstance().getProfileId())
						.where("published", ">=", monthAgo)
						.orderBy("published", "@D").offset(0).limit(1).list();

				if (recentWithdrawals.size() > 0) {
					// A recent withdrawal record blocks opening a new application unless it was rejected or cancelled
					canApply = false;
					Iterator iterator = recentWithdrawals.iterator();

					while (iterator.hasNext()) {
						Object item = iterator.next();

					    if (!(item instanceof ContentRecord)) {
					        continue;
					    }
					    ContentRecord record = (ContentRecord) item;
				        // Characters 5–6 and 8–9 of a yyyy-MM-dd HH:mm:ss string are the month and
				        // day. They are joined with 月 and 日 to make the date shown in the tip.
				        String txxq = record.published;
				        String months = txxq.substring(5, 7);
				        String day = txxq.substring(8, 10);
				        String txrq = months+"月"+day+"日";
					    // A rejected application sets canApply back to true, so both the tip and
					    // the application form open.
					    if (record.attributes.get("takecashsstatus").equals("驳回申请")) {
							canApply = true;
							bundle.putString("mycenterPageInfo", "提示，您"+txrq+"的提现申请,因银行信息不完整或有错误," +
								    "资金已退还,提现请重新申请");
						    
							parent.pushActivity(
							    "DesActivity",
							    new Intent(
									    MyCenterActivity.this,
									   TishiAcitivity.class)
									.putExtras(bundle).addFlags(
									    Intent.FLAG_ACTIVITY_CLEAR_TOP));
					    } else if (record.attributes.get("takecashsstatus").equals("处理完成")) {
							// A completed withdrawal keeps canApply false. The next allowed date
							// is published plus one calendar month, and Calendar.add clamps the
							// day, so the 31st of a month lands on the last day of a shorter
							// month.
							String withdrawalTime = record.published;
				    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				    		Date withdrawalDate = null;
				    		try {
				    			withdrawalDate = sdf.parse(withdrawalTime);
				    		} catch (ParseException e) {
				    			e.printStackTrace();
				    		}  
				    		Calendar calendar = Calendar.getInstance();  
				    		calendar.setTime(withdrawalDate);  
				    		calendar.add(Calendar.MONTH, 1);  
				    		Date nextWithdrawalDate = calendar.getTime();  
				    		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					    	bundle.putString("mycenterPageInfo", "提示，您"+txrq+"的提现已完成,下次提现日期为"+dateFormat.format(nextWithdrawalDate)+"之后");
					    	
							parent.pushActivity(
								        "DesActivity",
									    new Intent(
											    MyCenterActivity.this,
											   TishiAcitivity.class)
											.putExtras(bundle).addFlags(
											    Intent.FLAG_ACTIVITY_CLEAR_TOP));
					    } else if ("取消提现申请".equals(record.attributes.get("takecashsstatus")))
				    	{
							bundle.putString("mycenterPageInfo", "提示,您"+txrq+"的提现申请,因您操作取消提现,资金已退还,提现请重新申请.");
							// A cancelled application also re-enables applying after its tip is
							// shown.
							canApply = true;
							 
							parent.pushActivity(
								        "DesActivity",
									    new Intent(
											    MyCenterActivity.this,
											   TishiAcitivity.class)
											.putExtras(bundle).addFlags(
											    Intent.FLAG_ACTIVITY_CLEAR_TOP));
				    	}
						else if ("待处理".equals(record.attributes.get("takecashsstatus")))
				    	{
							bundle.putString("mycenterPageInfo", "您的提现申请微赚客服人员已接受,\n正在处理中！\n请耐心等待！\n如您希望取消申请来购买天天微赚的商品，请取消申请\n\n取消提现申请"); 
							// The pending status passes the record id to the tip screen along with
							// its message.
							bundle.putString("id", record.id);
							parent.pushActivity(
								        "DesActivity",
									    new Intent(
											    MyCenterActivity.this,
											   TishiAcitivity.class)
											.putExtras(bundle).addFlags(
											    Intent.FLAG_ACTIVITY_CLEAR_TOP));
				    	}
						else {
							// Any other status keeps canApply false and shows only a generic
							// in-progress tip.
							bundle.putString("mycenterPageInfo", "提示，您的提现申请小赚已接受,正在处理中！预计3个工作日内到账！");
							
							parent.pushActivity(
								        "DesActivity",
									    new Intent(
											    MyCenterActivity.this,
											   TishiAcitivity.class)
											.putExtras(bundle).addFlags(
											    Intent.FLAG_ACTIVITY_CLEAR_TOP));
						}
					}
				}
				// Reached with true when there was no recent record, or when the latest one was
				// rejected or cancelled.
				if (canApply){
					bundle.putString("mainPageInfo", "TixianShenqingActivity");
					navIntent = new Intent();
					navIntent.setClass(MyCenterActivity.this,
							TixianShenqingActivity.class);
					navIntent.putExtras(bundle);
					startActivity(navIntent);
				}
			}
			break;
		case R.id.more_xgmm:
			if (!ClickGuard.isFastDoubleClick()) {
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						ChangepwdActivity.class);
				startActivity(navIntent);
			}
			break;
		case R.id.more_tgewm:
			if (!ClickGuard.isFastDoubleClick()) {
				navIntent = new Intent();
				navIntent.setClass(MyCenterActivity.this,
						MyqrcodeActivity.class);
				startActivity(navIntent);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Created on the main thread when the activity is built, so messages posted from
	 * LoadDataThread and the uploader are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				HashMap map = (HashMap) msg.obj;
				// The avatar updates only when "error" is "0" and the status code is "200". Other
				// replies are ignored without a message.
				if (("0".equals(map.get("error"))) && ("200"
						.equals(AppUtil.getStatusCode(map, ""))))
					try {
						JSONObject json = new JSONObject((String) map.get("returncontent"))
								.optJSONObject("result");
 						// The new URL is kept in MyApp.avatarUrl and the bitmap is loaded at a
 						// quarter of the screen width on each side.
 						MyApp.avatarUrl = (String) json.opt("url");
						avatarImage.setImageBitmap(ImageUtil.loadBitmap(
								MyApp.avatarUrl, ScreenUtil.getScreenWidth(MyCenterActivity.this) / 4,
								ScreenUtil.getScreenWidth(MyCenterActivity.this) / 4));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				break;
			case 10:
				// Handles the business-type reply. "rankscore" must be a numeric string for the
				// icons; "typename" fills the title line; and a non-empty "zmzs" list sets tx3.
				Map levelDataMap = (Map) msg.obj;
				MyCenterActivity.this
						.showRankIcons(Integer.parseInt((String) levelDataMap
								.get("rankscore")));
				tx2Text.setText("精英/"
						+ (String) levelDataMap
								.get("typename"));
				
				// 头衔
				ArrayList zmzSetArrayList = (ArrayList) levelDataMap.get("zmzs");

				if (zmzSetArrayList.size() > 0) {
					tx3Text.setText("赠");
				}
				
				//资产计算
				
				 shareFund2Text
				 .setText("§"
				 + MyApp.getInstance().getShareFund());
 				
				 shareFund1Text
						.setText(Html.fromHtml("<u>"
								+ MyApp.getInstance()
										.getShareFund()
								+ "</u>"));
				break;
			case 11:
				Map levelDataMap1 = (Map) msg.obj;
				// Handles the member reply. The invite code is stored in MyApp and displayed, and
				// dataReady is set, which unlocks the ggt row.
				MyApp.getInstance().setInviteCode((String)levelDataMap1.get("invitecode"));
				inviteCodeText.setText((String)levelDataMap1.get("invitecode"));
				dataReady= true;
				break;
			}
		}
	};
    
	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		tx1Text.setText(MyApp.getInstance().getUserName());
		tx5Text.setText("¥"+MyApp.getInstance().getBalance());
		updateZpVisibility();
		updateVipVisibility();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// The avatar popup is dismissed on pause so it does not stay open over other screens.
		// StatService.onPause pairs with the onResume call.
		PhotoPopup.getInstance().dismiss();

	}

	/**
	 * Runs once from onCreate and posts two messages in order: what 10 with the business-type
	 * reply, then what 11 with the member reply.
	 */
	class LoadDataThread extends Thread {

		private LoadDataThread() {
		}

		@Override
		public void run() {
			HashMap map = new HashMap();
			map.put("m", "Content.getBusinesstype");
			// Requests business type id "3". The reply map goes to the handler unchanged.
			map.put("biztypeid", "3");
			map = AppUtil.callApi("Content.getBusinesstype",
					map);
			Message message = Message.obtain();
			message.obj = map;
			message.what = 10;
			handler.sendMessage(message);
			
			String dtgdsh = "";
			// Lists every myrelation record whose relation type is "1" and whose relprofileid is
			// the current user's profile id.
			List dd1 = Query.from("Content")
					.contentType("myrelation")
					.where("reltypeid", "=", "1").where("relprofileid", "=", MyApp.getInstance().getProfileId())
					.select(null).all().list();

			Iterator iterator = dd1.iterator();

			// Each pass overwrites dtgdsh, so the PROFILEID of the last record wins. With no
			// records it stays empty.
			while (iterator.hasNext()) {
				ContentRecord record = null;
				record = (ContentRecord) iterator.next();

				dtgdsh = record.attributes.get("PROFILEID");
			}
			HashMap map1 = new HashMap();
			map1.put("m", "Content.getmember");
			// The member lookup uses the related profile id found above, which may be empty.
			map1.put("profileid", dtgdsh);
			map1 = AppUtil.callApi("Content.getmember",
					map1);
			Message message1 = Message.obtain();
			message1.obj = map1;
			message1.what = 11;
			handler.sendMessage(message1);
		} 
	}
	
}
