/*
 * Login screen. Password login looks up a wxuser Profile by mobile number and, on a match, copies
 * the profile's fields into the MyApp application object. onCreate starts LoginAutoThread and
 * binds the form views. When the "userInfo" preferences have ISCHECK set to "true", it fills the
 * form with values decoded by PrefUtils.decrypt. When AUTO_ISCHECK is "true", it finishes this
 * screen, starts a session and opens MainActivity. Button, touch and text clicks are handled by
 * separate listener classes that receive this activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.lorvono.comm.DeviceUtil;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.LoginSessionUtil;
import com.lorvono.util.PrefUtils;

import java.util.List;

public class LoginActivity extends Activity {
	AutoCompleteTextView accountInput;
	EditText passwordInput;
	CheckBox rememberBox;
	SharedPreferences prefs;
	String pendingAccount;
	String pendingPassword;
	/**
	 * Static, set to the base context in onCreate, so it holds the context of the most recently
	 * created login screen.
	 */
	public static Context appContext;
	private InputMethodManager inputMethodManager;
	RelativeLayout spaceLayout;
	private TextView versionView;
	private Button registerButton;
    private Button loginButton;
    private ImageView registerImage;
    private TextView resetView;
    
    /**
     * Limited to one row, so the list has at most one profile.
     */
    private static List findProfilesByMobile(String mobile) {
		List profiles = QueryBuilder.from("Profile")
				.table("profile")
				.where("mobile", "=", mobile).where("type", "=", "wxuser")
				.offset(0).limit(1).list();
		return profiles;
	}

	/**
	 * Returns true only when the first ProfileRecord in the result passes checkPassword against
	 * the stored password; that profile's password, guid, id, nickname, mobile and head image are
	 * then stored in MyApp. An empty result, or a first profile that fails the check, returns
	 * false.
	 */
	public final boolean loginWithPassword(String account, String password) {
		List profiles = findProfilesByMobile(account);
		if (profiles.size() > 0) {
			for (Object obj : profiles) {
				if (!(obj instanceof ProfileRecord))
					continue;
				ProfileRecord profileRecord = (ProfileRecord) obj;
				if (ProfileRecord.checkPassword(profileRecord.password, password)) {
					((MyApp) getApplication()).setPassword(profileRecord.password);
					((MyApp) getApplication()).setGuid(profileRecord.guid);
					((MyApp) getApplication()).setProfileId(profileRecord.profileId);
					((MyApp) getApplication()).setNickname(profileRecord.nickname);
					((MyApp) getApplication()).setMobile(profileRecord.mobile);
					((MyApp) getApplication()).setHeadImage(profileRecord.headImage);
					return true;
				}
				// only the first profile is checked
				return false;
			}

		} else {
			return false;
		}

		return false;
	}
	Handler handler = new LoginHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_dialog);
		appContext = getBaseContext();
        prefs = getSharedPreferences("userInfo", MODE_APPEND);
                
		// Started before any view is bound; it receives this activity and the value 1.
		LoginAutoThread loginAutoThread =new LoginAutoThread(this, 1);
		loginAutoThread.start();
		versionView = (TextView) findViewById(R.id.app_version);
		versionView.setText(DeviceUtil.getVersionName(this) + "版");
		
		spaceLayout = (RelativeLayout) findViewById(R.id.logindialog_space);
		spaceLayout.setOnTouchListener(new LoginTouchListener(LoginActivity.this));
        
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		accountInput = (AutoCompleteTextView) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		rememberBox = (CheckBox) findViewById(R.id.login_checkbox_rememberMe);
		registerImage = (ImageView)findViewById(R.id.login_btn_register);
		registerImage.setOnClickListener(new RegisterClickListener(LoginActivity.this));
		resetView = (TextView)findViewById(R.id.login_checkbox_reset);
		resetView.setOnClickListener(new ResetClickListener(LoginActivity.this));
		
		registerButton = (Button) findViewById(R.id.login_btn_reg);
		registerButton.setOnClickListener(new RegButtonClickListener(LoginActivity.this));
		loginButton = (Button) findViewById(R.id.login_btn_login);
		loginButton.setOnClickListener(new LoginButtonClickListener(LoginActivity.this));
		
		// Both stored fields are decoded with their own key names before use; a missing field
		// reaches decrypt as the "" default.
		if (prefs != null) {
			String isCheckString = prefs.getString("ISCHECK", "");
			if (isCheckString.equals("true")) {
				accountInput.setText(PrefUtils.decrypt("userNameValue",
						prefs.getString("USER_NAME", "")));
				passwordInput.setText(PrefUtils.decrypt("passwordValue",
						prefs.getString("PASSWORD", "")));
			}

			String isAutoCheckString = prefs.getString("AUTO_ISCHECK", "");
			// Auto-login finishes this screen before starting MainActivity. The session uses the
			// profile id already held by MyApp, not one from the query above.
			if (isAutoCheckString.equals("true")) {
				List profiles = findProfilesByMobile(PrefUtils.decrypt("userNameValue",
						prefs.getString("USER_NAME", "")));
				finish();
				LoginSessionUtil.startSession(MyApp.getInstance().getProfileId(),
						LoginActivity.this);
				Intent intent = new Intent(
						LoginActivity.this,
						MainActivity.class);
				startActivity(intent);

			}
		}
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key: when the launching intent carries exit "true", the home screen is opened; in
		// every case this screen finishes and the key is passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			String isBackExit=getIntent().getStringExtra("exit");
			if("true".equals(isBackExit)){
				Intent i = new Intent("android.intent.action.MAIN", null);
				i.addCategory("android.intent.category.HOME");
				i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}else{
				finish();
			}
			finish();

		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Reports the page pause to Baidu analytics, pairing with onResume.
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
	}
	
}
