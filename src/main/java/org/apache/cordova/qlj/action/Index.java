/*
 * Hosts the embedded IndexHtml activity through a LocalActivityManager as the single page of a
 * ViewPager, and forwards its own resume, pause and destroy to that manager. A local receiver for
 * the "_index" action either finishes this activity or shows the sent title in comm_info. The
 * back, back-image and more buttons send a package-scoped "back" broadcast and reveal the close
 * button, which sends "close" and finishes. onCreate must create the manager before InitTextView,
 * because building the page starts the child activity through it.
 */
package org.apache.cordova.qlj.action;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class Index extends Activity {
	private ViewPager mPager;
	LocalActivityManager manager = null;
	Context context = null;
	View back = null;
	View close = null;
	View back_img = null;
	TextView comm_info = null;
	View comm_html_more = null;

	/**
	 * Created by initgb; the close broadcast, coloseGB and onDestroy all unregister this same
	 * instance.
	 */
	Index.MyBroadcastReciver_index mb_index = null;

	private class MyBroadcastReciver_index extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
			// A close extra wins over title, whatever its value; the receiver unregisters itself
			// before finishing.
			if (intent.getStringExtra("close") != null) {
				LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
				Index.this.finish();
			} else {
				if (intent.getStringExtra("title") != null) {
					Index.this.comm_info
							.setText(intent.getStringExtra("title"));
				} else {
					// Neither extra present: shows a random number such as "0.42!".
					Index.this.comm_info
							.setText(Math.random() + "!");
				}
			}
		}
	}

	private void InitTextView() {
		mPager = (ViewPager) findViewById(R.id.viewpage);

		List<View> listViews = new ArrayList<View>();

		// Both extras pass unchanged to IndexHtml.
		String index_id = getIntent().getStringExtra("activity");

		Intent indexIntent = new Intent(context, IndexHtml.class);
		indexIntent.putExtra("activity",index_id);
		indexIntent.putExtra("activity_data",getIntent().getStringExtra("activity_data"));
		indexIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Starts IndexHtml under id "A" and uses its decor view as the only page.
		listViews.add(getView("A", indexIntent));

		comm_info = (TextView) findViewById(R.id.comm_info);
	

		close = findViewById(R.id.comm_close);
		// Stays hidden until a back or more button is pressed.
		close.setVisibility(View.GONE);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Index.this.coloseGB();
				Index.this.finish();
			}
		});
		back_img = findViewById(R.id.comm_html_back);
		back_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Index.this.sendB("back");
				close.setVisibility(View.VISIBLE);
			}
		});
		back = findViewById(R.id.comm_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Index.this.sendB("back");
				close.setVisibility(View.VISIBLE);
			}
		});

		comm_html_more = findViewById(R.id.comm_html_more);
		comm_html_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Index.this.sendB("back");
				close.setVisibility(View.VISIBLE);
			}
		});

		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);

		// Registered last so comm_info is already found when a broadcast arrives.
		initgb();
	}

	public void initgb() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("xx.xxx.xxxx_index");
		mb_index = new MyBroadcastReciver_index();
		LocalBroadcastManager.getInstance(this).registerReceiver(mb_index, filter);
	}

	/**
	 * The "close" type broadcast goes out before this activity stops listening.
	 */
	public void coloseGB() {
		sendB("close");
		if (mb_index != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mb_index);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The system back button leaves without the close button's or a close broadcast's
		// unregistering, so the receiver goes here too.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mb_index);
		manager.dispatchDestroy(isFinishing());
	}

	private View getView(String arg0, Intent arg1) {
		return manager.startActivity(arg0, arg1).getDecorView();
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		// Single-activity mode; this must exist before InitTextView calls getView.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(arg0);
		setContentView(R.layout.phonegap_index);

		InitTextView();
	}

	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public final int getCount() {
			return mListViews.size();
		}

		@Override
		public final Object instantiateItem(View arg0, int arg1) {
			// getCount is the list size, one here, so only position 0 reaches this and is added.
			if (arg1 < 5) {
				((ViewPager) arg0).addView(mListViews.get(arg1 % 5), 0);
			}
			return mListViews.get(arg1 % 5);
		}

		@Override
		public final void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the view itself.
			return arg0 == arg1;
		}
	}

	public void sendB(String message) {
		Intent i = new Intent();
		// The action lacks the "_index" suffix, so Index's own receiver never gets it; setPackage
		// keeps this global broadcast inside the app.
		i.setAction("xx.xxx.xxxx");
		i.setPackage(getPackageName());
		i.putExtra("type", message);
		sendBroadcast(i);
	}
}
