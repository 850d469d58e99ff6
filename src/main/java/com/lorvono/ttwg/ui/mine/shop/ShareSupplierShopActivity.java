/*
 * Builds a share page for a shop from a single Shop extra, plus optional account info.
 * fillShopInfo uses them to fill the logo, the name and the editable title and description. A tap
 * on one of six share icons reaches shareTo through onClick. shareTo checks the inputs, posts the
 * Shop's share URL to a save-share endpoint, and passes the title, description, an image URL and
 * the target number to ShareSupplierShopSaveCallback. onActivityResult passes request codes 10104
 * and 10103 on to QqAuthManager.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.core.social.QqAuthManager;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

import java.util.LinkedHashMap;

public class ShareSupplierShopActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Limits given to the TextLengthWatchers; initTitle shows them again as "0/24" and "0/100", so
	 * keep both in step.
	 */
	private final static int MAX_NAME_LENGTH = 24;
	private final static int MAX_DESCRIPTION_LENGTH = 100;
	
	/**
	 * The only shop source here: logo, name, description and share URL all come from it, and
	 * shareTo stops with a load-failure toast while it is null.
	 */
	private Shop shop;
	private AccountInfoResponse.AccountInfo accountInfo;
	
	private ImageView shopImageView;
	private TextView shopNameText;
	private EditText nameEdit;
	private EditText descriptionEdit;
	private ImageView qqShareView;
	private ImageView weixinShareView;
	private ImageView friendsShareView;
	private ImageView zoneShareView;
	private ImageView sinaShareView;
	private ImageView smsShareView;
	private TextView nameLengthText;
	private TextView descriptionLengthText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_share_shop);
		super.onCreate(savedInstanceState);
		// Read after super.onCreate; fillShopInfo then fills view fields that initViews assigns,
		// so it needs those set first.
		shop=(Shop) getIntent().getSerializableExtra("key_shop_info");
		accountInfo=(AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");
		fillShopInfo();
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		shopImageView=(ImageView) findViewById(R.id.image_view_shop);
		shopNameText=(TextView) findViewById(R.id.text_view_share_shop_name);
		nameEdit=(EditText) findViewById(R.id.edit_text_share_shop_title);
		descriptionEdit=(EditText) findViewById(R.id.edit_text_share_shop_description);
		qqShareView=(ImageView) findViewById(R.id.image_view_share_qq);
		weixinShareView=(ImageView) findViewById(R.id.image_view_share_weixin);
		friendsShareView=(ImageView) findViewById(R.id.image_view_share_friends);
		zoneShareView=(ImageView) findViewById(R.id.image_view_share_zone);
		sinaShareView=(ImageView) findViewById(R.id.image_view_share_sina);
		smsShareView=(ImageView) findViewById(R.id.image_view_share_sms);
		nameLengthText=(TextView) findViewById(R.id.text_view_shop_name_length);
		descriptionLengthText=(TextView) findViewById(R.id.text_view_shop_description_length);
	}

	@Override
	public void initTitle() {
		titleBar.setTitle(getString(R.string.share_shop));
		descriptionLengthText.setText("0/100");
		nameLengthText.setText("0/24");
	}

	@Override
	public void bindListeners() {
		titleBar.setLeftActionClickListener(new ShareSupplierShopCloseListener(this));
		qqShareView.setOnClickListener(this);
		weixinShareView.setOnClickListener(this);
		friendsShareView.setOnClickListener(this);
		zoneShareView.setOnClickListener(this);
		sinaShareView.setOnClickListener(this);
		smsShareView.setOnClickListener(this);
		nameEdit.addTextChangedListener(new TextLengthWatcher(MAX_NAME_LENGTH, nameEdit, nameLengthText));
		descriptionEdit.addTextChangedListener(new TextLengthWatcher(MAX_DESCRIPTION_LENGTH, descriptionEdit, descriptionLengthText));
	}

	@Override
	public void onClick(View v) {
		// share targets: 1 weixin, 2 friends, 3 qq, 4 zone, 5 sina, 6 sms
		switch (v.getId()) {
		case R.id.image_view_share_qq:
			shareTo(3);
			break;
		case R.id.image_view_share_weixin:
			shareTo(1);
			break;
		case R.id.image_view_share_friends:
			shareTo(2);
			break;
		case R.id.image_view_share_zone:
			shareTo(4);
			break;
		case R.id.image_view_share_sina:
			shareTo(5);
			break;
		case R.id.image_view_share_sms:
			shareTo(6);
			break;
		default:
			break;
		}
	}
	
	CartCountProvider shareHelper=new CartCountProvider();
	AccountCallbacks.ShareResultCallback shareListener=new ShareSupplierShopNoopListener(this);
	ShareInfo shareInfo;
	private void shareTo(final int targetType){
		if(shop==null){
			ToastUtils.showToast(this, getString(R.string.load_shop_info_fail));
			return;
		}
		String title=nameEdit.getText().toString();
		String description=descriptionEdit.getText().toString();
		// Only zero-length text is rejected; whitespace alone is accepted.
		if(title.length()==0){
			ToastUtils.showToast(this, getString(R.string.shop_name_null));
			return;
		}
		if(description.length()==0){
			ToastUtils.showToast(this, getString(R.string.shop_description_null));
			return;
		}
		// for friends the description is appended to the title
		if(targetType==2){
			// With a comma: title "Tea House" and description "Fresh leaves" become "Tea
			// House,Fresh leaves", while the description is also passed on unchanged.
			title=title+","+description;
		}
		// The logo URL is run through FileNameHelper.appendSuffixBeforeExtension with "80X80" to
		// give the image sent with the share.
		String shareImageUrl=FileNameHelper.appendSuffixBeforeExtension(shop.getLogoUrl(), "80X80");
		showLoading();
		LinkedHashMap<String, String> params=new LinkedHashMap<String, String>();
		// The save record holds userId "0" and the Shop's share URL under "redictUrl", in that
		// insertion order.
		params.put("userId", "0");
		params.put("redictUrl", shop.getShareUrl());
		HttpClient httpClient=HttpClient.create(HttpClientFactory.create(this));
		com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request=new AppRequest("http://distrib.mall.example/distrib/share/saveShareInfo.html");
		request.setMethod(HttpMethod.Post);
		request.setParams(params);
		
		// Loading stays shown after this call returns; the share target and texts travel in the
		// callback, which continues after the server replies.
		httpClient.execute(request, new ShareSupplierShopSaveCallback(this,title,description,shareImageUrl,targetType));
	}
	
	private void fillShopInfo(){
		if(shop==null){
			return;
		}
		String shopImageUrl=shop.getLogoUrl();
		ImageLoader loader=ImageLoader.getInstance(this);
		loader.DisplayImage(shopImageUrl, shopImageView, R.drawable.ic_shop_default,false);
		String name=shop.getName();
		if(accountInfo!=null){
			// Falls back to the nickname only when account info exists and the shop name is null
			// or empty.
			if(name==null||name.length()==0){
				name=accountInfo.getNickName();
			}
		}
		shopNameText.setText(name);
		nameEdit.setText(name);
		String description=shop.getDescription();
		if(TextUtils.isEmpty(description)){
			// Uses the possibly replaced name, so an empty shop name with nickname "Nick" puts
			// "Nick" into the template.
			description=String.format(getString(R.string.shop_share_default_description), name);
		}
		descriptionEdit.setText(description);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10104
				|| requestCode == 10103) {
			QqAuthManager.getInstance(this).handleActivityResult(requestCode,
					resultCode, data);
		}
	}
}
