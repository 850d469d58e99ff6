/*
 * Builds a pickable list from the phone's contacts and the user's friends. onCreate starts a
 * ContactLoadThread and wires the select-all, add, item and title listeners. The static helpers
 * fill shared lists in stages: readContacts fills the parallel name and phone lists, and
 * collectMobileNumbers keeps 11-digit numbers in contactNames and phoneList. Then loadFriends,
 * loadRegisteredContacts and addRemainingContacts add listItems maps tagged type "1", "2" or "3".
 * addRemainingContacts drops numbers already in listItems, so it relies on running after the other
 * two.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通讯录活动
 * 
 */
public class GetContactListActivity extends Activity {

	/**
	 * Columns read per phone row: the contact id, the display name, and data1, which holds the
	 * phone number.
	 */
	static final String[] PHONES_PROJECTION = { "contact_id", "display_name", "data1" };

	ListView contactListView;
	ContactAdapter adapter;
	TextView loadingText;
	HashMap friendNames = new HashMap<>();
	ArrayList phoneList = new ArrayList<>();
	
	private CheckBox selectAllCheckBox;
	private Button addButton;
	HashMap contactNames = new HashMap<>();
	ArrayList listItems = new ArrayList<>();
	ArrayList contactNamesList = new ArrayList<>();// 存放联系人姓名
	ArrayList contactPhonesList = new ArrayList<>();// 存放联系人电话号码
	private ContactLoadThread loadThread;
	private FrameLayout titleLayout;
	Handler handler = new ContactListHandler(this);

	static void notifyListChanged(GetContactListActivity activity) {
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Queries every phone row sorted by sort_key. Rows with a null or empty name or number are
	 * skipped. Numbers are stored with spaces removed, and index i of contactNamesList matches
	 * index i of contactPhonesList.
	 */
	static void readContacts(GetContactListActivity activity) {
		Cursor cursor = null;
		ContentResolver cr = activity.getContentResolver();
		try {
			cursor = cr.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION,
					null, null, "sort_key");
			if (cursor != null) {
				int idIndex = cursor.getColumnIndex("contact_id");
				int nameIndex = cursor.getColumnIndex("display_name");
				int phoneIndex = cursor.getColumnIndex("data1");
				while (cursor.moveToNext()) {
					String contact_phone = cursor.getString(phoneIndex);
					String contact_name = cursor.getString(nameIndex);
					cursor.getString(idIndex);
					if (contact_name != null && contact_phone != null
							&& !"".equals(contact_name) && !"".equals(contact_phone)) {
						activity.contactNamesList.add(contact_name);
						activity.contactPhonesList.add(contact_phone.replace(" ", ""));
					}
				}
			}
		} catch (Exception e) {
			// 读取通讯录失败时记录日志并提示用户
			Log.w("GetContactListActivity", "read contacts failed", e);
			// The toast is posted to the UI thread so that it also works when this runs on a
			// worker thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.show(activity, "读取通讯录失败，请检查通讯录权限");
				}
			});
		} finally {
			// The cursor is closed whether reading succeeded or failed.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Strips "+86" and keeps only numbers of 11 characters; for example "+8613800000000" becomes
	 * "13800000000". A number that appears twice keeps the last name in contactNames but is added
	 * to phoneList twice.
	 */
	static void collectMobileNumbers(GetContactListActivity activity) {
		for (int i = 0; i < activity.contactNamesList.size(); i++) {
			if (((String) activity.contactPhonesList.get(i)).replace("+86", "").length() == 11) {
				activity.contactNames.put(((String) activity.contactPhonesList.get(i)).replace("+86", ""),
						(String) activity.contactNamesList.get(i));
				activity.phoneList.add(((String) activity.contactPhonesList.get(i)).replace("+86", ""));
			}
		}
	}

	/**
	 * Collects friend ids from the user's friends records and loads those profiles. Each friend is
	 * listed as type "1", using the phone-contact name when the mobile is in contacts and the
	 * nickname otherwise. A friend with an empty mobile is recorded in friendNames but not listed.
	 */
	static void loadFriends(GetContactListActivity activity) {
		ArrayList friendIds = new ArrayList<>();
		List records = QueryBuilder.from("Content").index("friends,friends_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "friends").where("profileid", "=", MyApp.getInstance().getProfileId()).list();
		if (records.size() > 0) {
			for (Object item : records) {
				if (item instanceof DataRecord) {
					friendIds.add(((DataRecord) item).data.get("friendid").toString());
				}
			}
			for (ProfileRecord profile : (List<ProfileRecord>) ProfileRecord.findAll(friendIds, "profile")) {
				HashMap map = new HashMap<>();
				activity.friendNames.put(profile.mobile, profile.nickname);
				if (activity.contactNames.get(profile.mobile) == null) {
					map.put("name", profile.nickname);
				} else {
					map.put("name", (String) activity.contactNames.get(profile.mobile));
				}
				if (profile.mobile != null && !"".equals(profile.mobile)) {
					map.put("phonenumber", profile.mobile);
					map.put("type", "1");
					activity.listItems.add(map);
				}
			}
		}
	}

	/**
	 * Queries registered profiles whose mobile is in phoneList, 50 numbers at a time, and lists
	 * each as type "2" with flag "false". Example: 120 numbers give pageCount 3 with ranges 0–50,
	 * 50–100 and 100–120. Exactly 100 numbers also give 3 pages, the last being the empty range
	 * 100–100.
	 */
	static void loadRegisteredContacts(GetContactListActivity activity) {
		// 每次最多按50个号码查询
		int pageCount = activity.phoneList.size() / 50 + 1;
		int page = 0;
		int start = 0;
		int end = 50;
		while (page < pageCount) {
			// Clamps end so subList never runs past the list.
			if (activity.phoneList.size() < end) {
				end = activity.phoneList.size();
			}
			for (Object item : QueryBuilder.from("Profile").index("profile").where("type", "eic", "wxuser")
					.where("mobile", "in", activity.phoneList.subList(start, end)).list()) {
				if (item instanceof ProfileRecord) {
					ProfileRecord profile = (ProfileRecord) item;
					if (profile.mobile != null && !"".equals(profile.mobile)) {
						HashMap map = new HashMap<>();
						map.put("name", (String) activity.contactNames.get(profile.mobile));
						map.put("phonenumber", profile.mobile);
						map.put("flag", "false");
						map.put("type", "2");
						activity.listItems.add(map);
					}
				}
			}
			start += 50;
			page++;
			end += 50;
		}
	}

	/**
	 * Removes every number already listed from contactNames, then lists what is left as type "3".
	 * These entries follow the HashMap's iteration order, not the contacts' sort order.
	 */
	static void addRemainingContacts(GetContactListActivity activity) {
		for (int i = 0; i < activity.listItems.size(); i++) {
			activity.contactNames.remove(((HashMap) activity.listItems.get(i)).get("phonenumber"));
		}
		for (Map.Entry entry : (Set<Map.Entry>) activity.contactNames.entrySet()) {
			HashMap map = new HashMap<>();
			map.put("name", (String) entry.getValue());
			map.put("phonenumber", (String) entry.getKey());
			map.put("type", "3");
			activity.listItems.add(map);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_contact_list);
		contactListView = (ListView) findViewById(R.id.listView1);
		selectAllCheckBox = (CheckBox) findViewById(R.id.button1);
		addButton = (Button) findViewById(R.id.button3);
		titleLayout = (FrameLayout) findViewById(R.id.addfriend_title);
		loadingText = (TextView) findViewById(R.id.loading);
		loadThread = new ContactLoadThread(this, (byte) 0);
		// The loader starts before the listeners are attached below.
		loadThread.start();
		selectAllCheckBox
				.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
		addButton.setOnClickListener(new AddFriendClickListener(this));

		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
		titleLayout.setOnClickListener(new TitleClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_contact_list, menu);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
