/*
 * Shows one colonel's consumption summary at the top and a paged, pull-to-refresh list of order
 * commissions below it. The summary comes from a ColonelConsumption extra, plus name and photo URL
 * extras, all read in getIntentData. initViews fills the header and sends the first list request,
 * so getIntentData and findViews must have run before it. Each request posts a
 * QueryCommissionRequest as JSON and passes the reply to CommissionListCallback, and the orders
 * list given to CommissionDetailAdapter is the list the screen shows. Pulling down resets the page
 * and clears the list before requesting again, while pulling up requests without resetting.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.ColonelConsumption;
import com.lorvono.ttwg.bean.request.QueryCommissionRequest;
import com.lorvono.ttwg.bean.response.OrderCommission;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

import java.util.ArrayList;

public class GroupCommissionActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Number of rows asked for in each request, sent as the request's row count.
	 */
	private static final int PAGE_SIZE = 20;

	private static final int PAGE_START = 0;

	// group photo
	private CircleImageView avatarImage;

	// group name
	private TextView groupNameText;

	// create time
	private TextView createTimeText;

	// member count
	private TextView memberCountText;

	// custom member count
	private TextView customMemberCountText;

	// total consumption
	private TextView totalConsumptionText;

	// commission
	private TextView commissionText;

	PullToRefreshListView saleDetailList;

	CommissionDetailAdapter adapter;

	/**
	 * Zero-based page counter. Requests send page + 1, so PAGE_START 0 asks the server for page 1.
	 */
	int page = PAGE_START;

	boolean hasMore = true;

	/**
	 * This is the same list instance the adapter displays. onPullDownToRefresh clears it in place,
	 * so the adapter keeps a valid reference.
	 */
	ArrayList<OrderCommission> orders = new ArrayList<OrderCommission>();

	private ColonelConsumption consumption;

	private String colonelName;
	private String colonelPhotoUrl;
	
	SimpleJsonParser helper = new SimpleJsonParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_group_commission);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();

		// If the extra is missing, consumption stays null. A null record leaves the header
		// unfilled and stops every list request.
		consumption = (ColonelConsumption) getIntent().getSerializableExtra(
				"key_colonel_consumption");

		colonelName = getIntent().getStringExtra("key_colonel_name");
		colonelPhotoUrl = getIntent().getStringExtra("key_colonel_photo_url");
	}

	@Override
	public void findViews() {
		avatarImage = (CircleImageView) findViewById(R.id.circle_image_view_avatar);
		groupNameText = (TextView) findViewById(R.id.text_view_group_name);
		createTimeText = (TextView) findViewById(R.id.text_view_group_create_time);
		memberCountText = (TextView) findViewById(R.id.text_view_group_member_count);
		customMemberCountText = (TextView) findViewById(R.id.text_view_group_custom_member_count);
		totalConsumptionText = (TextView) findViewById(R.id.text_view_total_consumption);
		commissionText = (TextView) findViewById(R.id.text_view_commission);
		saleDetailList = (PullToRefreshListView) findViewById(R.id.list_view_sale_detail);
	}

	@Override
	public void initViews() {
		titleBar.setTitle(getString(R.string.group_sale_detail));

		adapter = new CommissionDetailAdapter(this, orders);
		saleDetailList.setAdapter(adapter);
		// BOTH enables pulling down and pulling up. These reach onPullDownToRefresh and
		// onPullUpToRefresh once setListeners registers this activity.
		saleDetailList.setMode(PullToRefreshBase.Mode.BOTH);

		fillViews(consumption);

		requestOrderCommissions();
	}

	@Override
	public void setListeners() {
		titleBar.setLeftActionClickListener(new CommissionCloseClickListener(
				this));
		saleDetailList.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Fills the header from the record, except the name and avatar, which come from the separate
	 * colonel extras. With a null record the header keeps its layout defaults.
	 */
	private void fillViews(ColonelConsumption consumption) {
		if (consumption != null) {
			groupNameText.setText(colonelName);

			ImageLoader.getInstance(this).DisplayImage(colonelPhotoUrl, avatarImage, R.drawable.ic_avatar_default, false);
			
			createTimeText.setText(PriceFormatter.formatDate(consumption
					.getCreateTime()));

			String memberCount = "" + consumption.getUserCount();
			memberCountText.setText(memberCount);

			String customMemberCount = "" + consumption.getConsumerCount();
			customMemberCountText.setText(customMemberCount);

			String totalConsumption = String.format(
					getString(R.string.withdrawal_money_mark),
					PriceFormatter.formatMoney(consumption.getConsumptionAmount()));
			totalConsumptionText.setText(totalConsumption);

			String commission = String.format(
					getString(R.string.withdrawal_money_mark),
					PriceFormatter.formatMoney(consumption.getCommission()));
			commissionText.setText(commission);
		}
	}

	/**
	 * Builds and posts one page request for the record's user id, and sends nothing when the
	 * record is null. The reply is handled by CommissionListCallback, which is given this
	 * activity.
	 */
	private void requestOrderCommissions() {
		if (consumption != null) {
			HttpClient client = HttpClient.create(HttpClientFactory.create(this));

			QueryCommissionRequest queryOrderCommissionRequest = new QueryCommissionRequest();
			queryOrderCommissionRequest.setUserId(consumption.getUserId());
			queryOrderCommissionRequest.setQueryType(2);
			queryOrderCommissionRequest.setRows(PAGE_SIZE);
			// Worked example: page 0 sends pageNum 1 with 20 rows.
			queryOrderCommissionRequest.setPageNum(page + 1);

			HttpRequest request = new AppRequest(
					"http://trade.shop.example/trade/order/queryOrderCommissionList.html");
			request.setMethod(HttpMethod.Post);
			request.setBody(new JsonRequestBody(queryOrderCommissionRequest));
			client.execute(request, new CommissionListCallback(this));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is reset and the list cleared before the request, so a refresh starts again
		// from page 1 with an empty list.
		page = PAGE_START;
		orders.clear();

		requestOrderCommissions();

		// CommissionRefreshTask is posted to the list's message queue, so it runs after this
		// refresh callback returns.
		saleDetailList.post(new CommissionRefreshTask(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests with the current page value; of the two handlers, only pull-down resets it.
		requestOrderCommissions();

		saleDetailList.post(new CommissionReloadTask(this));
	}

}
