/*
 * Shows and edits the user's profile: province and city, a birthday picked from three spinners,
 * the nickname, and a check code for a mobile change. onCreate seeds the province, city, year,
 * month and day fields from the stored ProfileRecord, with fixed defaults, then binds the views.
 * onStart starts a ProfileLoadThread. The static helpers take the activity as an argument and read
 * or write its fields directly. saveProfile reports its result by posting message 3 or 4 to the
 * GerenZiliaoHandler held in handler.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ToastFactory;
import com.qlq.ly.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *  个人资料
 */
public class GerenZiliaoActivity extends Activity  {
	
	RelativeLayout infoLayout;
	FrameLayout titleLayout;
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner yearSpinner;
	Spinner monthSpinner;
	Spinner daySpinner;
	EditText nameEdit;
	private EditText signEdit;
	TextView label1;
	TextView label2;
	TextView label8;
	TextView label9;
	TextView tipText;
	TextView tipText1;
	CheckBox agreeCheckBox;
	ProfileDataLoader dataLoader;
	TableRow firstRow;
	TableRow secondRow;
	
	String[] provinceNames;
	String[] cityNames;
	String[] yearNames;
	String[] monthNames;
	String[] dayNames;
	
	EditText nicknameEdit ;

	EditText checkCodeEdit;
	
	ArrayAdapter cityAdapter;
	ArrayAdapter dayAdapter;
	ArrayAdapter provinceAdapter;
	ArrayAdapter yearAdapter;
	ArrayAdapter monthAdapter;
	
	String birthday;
	
	/**
	 * Fills the year, month and day option arrays and loads the province names. It also sets
	 * hintMessage from the user's sales amount: what is still needed to reach the next rank, or a
	 * fixed message.
	 */
	static void loadPickerData(GerenZiliaoActivity activity) {
		int minRank = 0;
		String[] years = new String[116];
		// Builds 116 years, from 1900 (i = 0) up to 2015 (i = 115).
		for (int i = 0; i < 116; i++) {
			years[i] = String.valueOf(i + 1900);
		}
		activity.yearNames = years;
		activity.monthNames = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
		activity.dayNames = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14",
				"15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
		// Provinces are the picklist entries named "province" whose parent node matches "China".
		activity.provinceNames = queryPicklist("province", "China");
		int salesAmount = MyApp.getInstance().getSalesAmount();
		String rankName = "";
		// A sales amount of zero or less skips the rank query and shows the fixed first-level
		// message.
		if (salesAmount > 0) {
			// 查找高于当前销售额的最低级别
			List rankList = QueryBuilder.from("Content").index("profilerank").where("type", "eic", "profilerank")
					.where("my.minrank", ">", salesAmount).where("deleted", "=", "0").orderBy("my.minrank", "@A_N").list();
			// The query is ordered ascending by minrank, so the first record is the lowest rank
			// above salesAmount. If there is no such record, minRank stays 0, the difference below
			// is negative, and the top-rank message is chosen.
			if (!rankList.isEmpty() && rankList.get(0) instanceof DataRecord) {
				DataRecord record = (DataRecord) rankList.get(0);
				minRank = Integer.parseInt(record.data.get("minrank").toString());
				rankName = record.data.get("rankname").toString();
			}
			// Example: salesAmount 300 and next minrank 500 give a hint saying 200 more is needed
			// to reach that rank's name.
			if (minRank - salesAmount > 0) {
				activity.hintMessage = "[仍需销售商品" + (minRank - salesAmount)
						+ "元才能升级到下一级别" + rankName + ",努力哟!]";
			} else {
				activity.hintMessage = "[已经无人可以超越您了!]";
			}
		} else {
			activity.hintMessage = "[需销售商品任一件,可升为海贝,努力哟!]";
		}
	}
	
	/**
	 * Saves the spinner and nickname values to the user's ProfileRecord. If a modify-phone session
	 * exists for activity.mobile within the time window, the save happens only when the typed
	 * check code equals that session's checkcode, and the new mobile is saved too. With no
	 * session, the mobile is left as it was.
	 */
	static void saveProfile(GerenZiliaoActivity activity) {
		ProfileRecord profile = ProfileRecord.find(MyApp.getInstance().getProfileId(), "id", "profile_" + MyApp.getInstance().getProfileId());
		Date date = NetworkUtil.getOffsetDate(11, -1);
		// The cutoff from getOffsetDate is formatted this way so it can be compared against the
		// published field.
		String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		// 一小时内发出的修改手机号验证码
		List sessionList = QueryBuilder.from("BigContent").index("session").where("type", "eic", "session").where("my.mobile", "=", activity.mobile)
				.where("my.status", "=", "modifyphone").where("published", ">=", since).orderBy("published", "@D").offset(0).limit(1).list();
		// With limit(1), the loop sees at most the newest session.
		if (sessionList.size() > 0) {
			for (Object item : sessionList) {
				if (item instanceof DataRecord) {
					if (((DataRecord) item).data.get("checkcode").toString().equals(activity.checkCodeEdit.getText().toString())) {
						profile.mobile = activity.mobile;
						profile.province = activity.provinceSpinner.getSelectedItem().toString();
						profile.city = activity.citySpinner.getSelectedItem().toString();
						// The birthday is stored as "year-month-day", for example "1980-01-01".
						// onCreate splits it on "-" to read it back.
						profile.birthday = activity.yearSpinner.getSelectedItem().toString() + "-"
								+ activity.monthSpinner.getSelectedItem().toString() + "-"
								+ activity.daySpinner.getSelectedItem().toString();
						profile.nickname = activity.nicknameEdit.getText().toString();
						profile.save("profile,profile_" + MyApp.getInstance().getProfileId());
						// Also updates the nickname cached in MyApp, not only the saved record.
						MyApp.getInstance().setNickname(activity.nicknameEdit.getText().toString());
						activity.handler.obtainMessage(4, null).sendToTarget();
						continue;
					}
					// A check code that does not match posts message 3 and saves nothing.
					activity.handler.obtainMessage(3, null).sendToTarget();
				}
			}
			// Returns so the no-session save below does not run as well.
			return;
		}
		profile.province = activity.provinceSpinner.getSelectedItem().toString();
		profile.city = activity.citySpinner.getSelectedItem().toString();
		profile.birthday = activity.yearSpinner.getSelectedItem().toString() + "-"
				+ activity.monthSpinner.getSelectedItem().toString() + "-"
				+ activity.daySpinner.getSelectedItem().toString();
		profile.nickname = activity.nicknameEdit.getText().toString();
		profile.save("profile,profile_" + MyApp.getInstance().getProfileId());
		MyApp.getInstance().setNickname(activity.nicknameEdit.getText().toString());
		activity.handler.obtainMessage(4, null).sendToTarget();
	}
	
	/**
	 * Returns the value of field name from each picklist record with that name whose parent node
	 * matches parentnode under "like", ordered by sequence.
	 */
	static String[] queryPicklist(String name, String parentnode) {
		QueryBuilder query = QueryBuilder.from("SimpleContent").index("picklists").where("type","eic","picklists").where("my.name", "=", name).where("my.parentnode", "like", parentnode).orderBy("my.sequence", "@A_N").offset(0).limit(-1);
		List itemList = query.list();
		// The array has one slot per result; a slot whose result is not a DataRecord stays null.
		String[] datas = new String[itemList.size()];
		for (int i = 0; i < itemList.size(); i++) {
			if (itemList.get(i) instanceof DataRecord) {
				DataRecord record = (DataRecord) itemList.get(i);
				datas[i] = (String) record.data.get(name);
			}
		}
		return datas;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.guide_gerenziliao2);
		// 判断当前网络是否可用
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			Bundle bundle = new Bundle();
			Intent intent=new Intent();	
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(GerenZiliaoActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		ProfileRecord profile = ProfileRecord.find(MyApp.getInstance().getProfileId(), "id", "profile_" + MyApp.getInstance().getProfileId());
		// These defaults remain for any part the profile leaves empty, or when no profile is
		// found.
		city = "长沙市";
		province = "湖南省";
		year = "1980"; month = "01"; day = "01";
		if(profile != null){
			if(!profile.city.equals("")){
				city = profile.city;
			}
			if(!profile.province.equals("")){
				province =profile.province;
			}
			if(!profile.birthday.equals("")){
				birthday =profile.birthday;
				// A birthday without "-" keeps the default year, month and day. Otherwise the
				// split expects three parts, for example "1990-05-20" gives 1990, 05 and 20.
				int beginindex = birthday.indexOf("-");
				if(beginindex != -1){
					String[] birthdays = birthday.split("-");
					year = birthdays[0]; month = birthdays[1]; day = birthdays[2];
					
				}
			}
		}
		
		dataLoader = new ProfileDataLoader(this);		
		infoLayout = (RelativeLayout) findViewById(R.id.gerenll);
		titleLayout = (FrameLayout) findViewById(R.id.grzl_title);
		firstButton = (Button) findViewById(R.id.grzl_bt1);
		secondButton = (Button) findViewById(R.id.grzl_bt2);
		thirdButton = (Button) findViewById(R.id.grzl_bt3);
		provinceSpinner = (Spinner) findViewById(R.id.grzl_et1);
		citySpinner = (Spinner) findViewById(R.id.grzl_et2);
		yearSpinner = (Spinner) findViewById(R.id.grzl_year);
		monthSpinner = (Spinner) findViewById(R.id.grzl_mouth);
		daySpinner = (Spinner) findViewById(R.id.grzl_day);
		label1 = (TextView) findViewById(R.id.grzl_tx1);
		label2 = (TextView) findViewById(R.id.grzl_tx2);
		label8 = (TextView) findViewById(R.id.grzl_tx8);
		label9 = (TextView) findViewById(R.id.grzl_tx9);
		tipText = (TextView) findViewById(R.id.grzl_ts);		
		tipText1= (TextView) findViewById(R.id.grzl_ts1);
		nameEdit = (EditText) findViewById(R.id.grzl_et3);
		signEdit = (EditText) findViewById(R.id.grzl_et5);
		checkCodeEdit = (EditText) findViewById(R.id.grzl_et6);
		agreeCheckBox = (CheckBox) findViewById(R.id.grzl_cb1);
		nicknameEdit = (EditText) findViewById(R.id.nichengedit);
		nicknameEdit.setText(MyApp.getInstance().getNickname());
		
		// Moves the initial focus to this label rather than to one of the edit fields.
		label1.setFocusable(true);
		label1.requestFocus();
		label1.setFocusableInTouchMode(true);
		
		nicknameEdit.addTextChangedListener(new NicknameWatcher(this));

		// A stored name equal to the text "null" is not shown.
		if(!MyApp.getInstance().getName().equals("null"))
			nameEdit.setText(MyApp.getInstance().getName());
		signEdit.setText(MyApp.getInstance().getSignature());
	}

	/* 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// StatService.onPause pairs with StatService.onResume in onResume for page statistics.
		StatService.onPause(this);
		// Cancels any toast still showing from ToastFactory when the screen is left.
		ToastFactory.getInstance().cancel();
	}

	/* 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * These hold the values chosen in onCreate as plain strings, for example province "湖南省" and
	 * year "1980".
	 */
	String province;
	String city;
	String year;
	String day;
	String month;

    @Override
	protected void onStart() {
		super.onStart();
		
		// Starts a new load thread each time the activity becomes visible, not only on first
		// creation.
		new ProfileLoadThread(this, (byte) 0).start();
		
	}
    
    int selectedIndex;
    
    /**
     * Number used by saveProfile both to look up the session and as the new mobile it saves.
     */
    String mobile;
    /**
     * Set by loadPickerData; it starts empty.
     */
    String hintMessage = "";
    Boolean isEnabled = true;

    boolean shouldRefresh = true;

	/**
	 * Receives message 3 (check code mismatch) and message 4 (profile saved) from saveProfile.
	 */
	Handler handler = new GerenZiliaoHandler(this);
}
