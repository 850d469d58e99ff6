/*
 * Lets the owner view and edit a shop's name, phone, description and logo. fillShopInfo fills the
 * fields from the ShopManageInfo extra. Each edit icon toggles its field between locked and
 * editable, and confirming a changed value sends, through saveShopInfo, a SaveShopInfoRequest
 * holding only the shop id, account id and that one field, with a per-field Callback wrapped in
 * ShopInfoSaveCallback. The logo path runs from a tap on the head layout to the AvatarPopupWindow,
 * then onActivityResult, onImagePicked, uploadAvatar and ShopInfoAvatarUploadTask. saveLogoId
 * saves a logo id through the same saveShopInfo. Each edit needs both shopManageInfo and a
 * logged-in account from App, else it does nothing.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.jenwis.websocket.imageloader.util.FileManager;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.SaveShopInfoRequest;
import com.lorvono.ttwg.bean.response.ShopManageInfo;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.account.AvatarPopupWindow;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener,AvatarPopupWindow.OnAvatarPickListener{
	private final static int MAX_NAME_LENGTH = 24;
	private final static int MAX_DESCRIPTION_LENGTH = 100;
	private final static int MAX_IMAGE_SIZE = 2097152;
	
	/**
	 * Holds the current values each edit compares against; the edits and saveLogoId return at once
	 * while it is null.
	 */
	ShopManageInfo shopManageInfo;
	/**
	 * Last bitmap taken from an image-pick result.
	 */
	Bitmap avatarBitmap;
	SimpleJsonParser jsonParser=new SimpleJsonParser();
	
	CircleImageView avatarView;
	ImageView editNameIcon;
	ImageView editPhoneIcon;
	EditText nameEdit;
	EditText phoneEdit;
	ImageView editBriefIcon;
	EditText descriptionEdit;
	private TextView descriptionTipText;
	private RelativeLayout headImgLayout;
	private AvatarPopupWindow avatarPopup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_shop_info);
		super.onCreate(savedInstanceState);
		shopManageInfo=(ShopManageInfo) getIntent().getSerializableExtra("key_shop_manage_info");
		fillShopInfo();
	}

	@Override
	public void initViews() {
		avatarView=(CircleImageView) findViewById(R.id.circle_image_view_avatar);
		editNameIcon=(ImageView) findViewById(R.id.image_view_edit_nick_name);
		editPhoneIcon=(ImageView) findViewById(R.id.image_view_edit_cellphone_number);
		nameEdit=(EditText) findViewById(R.id.edit_text_nick_name);
		phoneEdit=(EditText) findViewById(R.id.edit_text_cellphone_number);
		editBriefIcon=(ImageView) findViewById(R.id.image_view_edit_shop_brief);
		descriptionEdit=(EditText) findViewById(R.id.edit_text_shop_brief);
		descriptionTipText=(TextView) findViewById(R.id.text_view_description_tip);
		headImgLayout = (RelativeLayout) findViewById(R.id.head_img_layout);
	}

	@Override
	public void initTitle() {
		titleBar.setRightActionVisible(View.VISIBLE);
		titleBar.setTitle(R.string.shop_info);
		View contentView=LayoutInflater.from(this).inflate(R.layout.layout_choose_avatar_menu, null);
		avatarPopup = new AvatarPopupWindow(this,contentView);
		avatarPopup.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
		descriptionTipText.setText("0/100");
	}

	@Override
	public void bindListeners() {
		titleBar.setOnClickListener(new ShopInfoCloseListener(this));
		editNameIcon.setOnClickListener(this);
		editPhoneIcon.setOnClickListener(this);
		editBriefIcon.setOnClickListener(this);
		headImgLayout.setOnClickListener(this);
		avatarPopup.setOnAvatarPickListener(this);
		descriptionEdit.addTextChangedListener(new TextLengthWatcher(MAX_DESCRIPTION_LENGTH, descriptionEdit, descriptionTipText));
		nameEdit.addTextChangedListener(new TextLengthWatcher(MAX_NAME_LENGTH, nameEdit, null));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_layout:
			// Opens the avatar menu at the bottom of the activity's content view.
			avatarPopup.showAtLocation((View) this.findViewById(android.R.id.content),
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.image_view_edit_nick_name:
			editName();
			break;
		case R.id.image_view_edit_cellphone_number:
			editPhone();
			break;
		case R.id.image_view_edit_shop_brief:
			editBrief();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, is handed to avatarPopup.
		forwardActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onImagePicked(Intent data) {
		// Expects the bitmap under the "data" key of the result extras; a null intent or extras
		// bundle is ignored and nothing is uploaded.
		if(data!=null){
			Bundle bundle = data.getExtras();
			if(bundle!=null){
				avatarBitmap=bundle.getParcelable("data");
				uploadAvatar(avatarBitmap);
			}
		}
	}
	
	private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		avatarPopup.onPopupResult(requestCode, resultCode, data);
	}
	
	private void uploadAvatar(Bitmap avatarBitmap){
		// The bitmap is written to a file first; the upload task gets that file path and the same
		// factory used to build its client.
		String savePath=FileManager.storePicture(avatarBitmap, FileManager.getSaveFilePath());
		HttpClientFactory factory=HttpClientFactory.create(this);
		HttpClient.create(factory).execute(new ShopInfoAvatarUploadTask(this,savePath,factory));
	}
	
	private void fillShopInfo(){
		if(shopManageInfo==null){
			return;
		}
		nameEdit.setText(shopManageInfo.getName());
		phoneEdit.setText(shopManageInfo.getPhone());
		String description=shopManageInfo.getDescription();
		// The default text appears only in the field; shopManageInfo keeps its empty description.
		if(TextUtils.isEmpty(description)){
			description=String.format(getString(R.string.shop_share_default_description), shopManageInfo.getName());
			descriptionEdit.setText(description);
		}else{
			descriptionEdit.setText(description);
		}
		ImageLoader loader=ImageLoader.getInstance(this);
		String smallShopImageUrl=FileNameHelper.appendSuffixBeforeExtension(shopManageInfo.getLogoUrl(), "64X64");
		loader.DisplayImage(smallShopImageUrl, avatarView, R.drawable.ic_avatar_default,false);
	}
	
	private void editName(){
		if(shopManageInfo==null){
			return;
		}
		Account account=App.getInstance().getAccount();
		if(account==null){
			return;
		}
		// A two-tap toggle: an enabled field means this tap confirms, while a disabled one is
		// unlocked and its icon switched to the confirm image.
		if(nameEdit.isEnabled()){
			String name=nameEdit.getText().toString();
			// Unchanged text just locks the field again with no request; a changed name is sent
			// alone, and ShopInfoNickNameCallback receives it.
			if(name.equals(shopManageInfo.getName())){
				//not changed
				nameEdit.setEnabled(false);
				editNameIcon.setImageResource(R.drawable.ic_edit);
			}else{
				SaveShopInfoRequest request=new SaveShopInfoRequest();
				request.setId(shopManageInfo.getId());
				request.setUserId(account.getAccountId());
				request.setName(name);
				saveShopInfo(request,new ShopInfoNickNameCallback(this,name));
			}
		}else{
			nameEdit.setEnabled(true);
			editNameIcon.setImageResource(R.drawable.ic_edit_confirm);
		}
	}
	
	private void editPhone(){
		if(shopManageInfo==null){
			return;
		}
		Account account=App.getInstance().getAccount();
		if(account==null){
			return;
		}
		if(phoneEdit.isEnabled()){
			String phone=phoneEdit.getText().toString();
			// An invalid number shows a toast and returns with the field still enabled. The check
			// runs before the unchanged test, so even the stored number must pass it to relock.
			if(!ValidateUtils.isPhoneNumber(phone)){
				ToastUtils.showToastRes(this, R.string.imput_right_phone_number);
				return;
			}
			if(phone.equals(shopManageInfo.getPhone())){
				//not changed
				phoneEdit.setEnabled(false);
				editPhoneIcon.setImageResource(R.drawable.ic_edit);
			}else{
				SaveShopInfoRequest request=new SaveShopInfoRequest();
				request.setId(shopManageInfo.getId());
				request.setUserId(account.getAccountId());
				request.setPhone(phone);
				saveShopInfo(request,new ShopInfoPhoneCallback(this,phone));
			}
		}else{
			phoneEdit.setEnabled(true);
			editPhoneIcon.setImageResource(R.drawable.ic_edit_confirm);
		}
	}
	
	private void editBrief(){
		if(shopManageInfo==null){
			return;
		}
		Account account=App.getInstance().getAccount();
		if(account==null){
			return;
		}
		if(descriptionEdit.isEnabled()){
			String description=descriptionEdit.getText().toString();
			// The compare is against the stored description, not the default that fillShopInfo may
			// show: if the stored one is empty, confirming the untouched default sends that
			// default as the new description.
			if(description.equals(shopManageInfo.getDescription())){
				//not changed
				descriptionEdit.setEnabled(false);
				editBriefIcon.setImageResource(R.drawable.ic_edit);
			}else{
				SaveShopInfoRequest request=new SaveShopInfoRequest();
				request.setId(shopManageInfo.getId());
				request.setUserId(account.getAccountId());
				request.setDescription(description);
				saveShopInfo(request,new ShopInfoDescriptionCallback(this,description));
			}
		}else{
			descriptionEdit.setEnabled(true);
			editBriefIcon.setImageResource(R.drawable.ic_edit_confirm);
		}
	}
	
	/**
	 * Package-private; the request carries only the new logo id, while imageUrl goes to
	 * ShopInfoLogoCallback instead.
	 */
	void saveLogoId(long logoId,String imageUrl){
		Account account=App.getInstance().getAccount();
		if(account==null){
			return;
		}
		if(shopManageInfo==null){
			return;
		}
		SaveShopInfoRequest request=new SaveShopInfoRequest();
		request.setId(shopManageInfo.getId());
		request.setUserId(account.getAccountId());
		request.setLogoId(logoId);
		saveShopInfo(request,new ShopInfoLogoCallback(this,imageUrl));
	}
	
	/**
	 * Shared by all four saves: shows loading, then posts the bean as a JSON body.
	 * ShopInfoSaveCallback wraps the caller's per-field callback.
	 */
	private void saveShopInfo(SaveShopInfoRequest bean,final Callback callback) {
		showLoading();
		HttpClient client = HttpClient.create(HttpClientFactory
				.create(this));
		HttpRequest request = new AppRequest("http://shop.mall.example/manage/shop/saveAgent.html");
		request.setBody(new JsonRequestBody(bean));
		request.setMethod(HttpMethod.Post);
		client.execute(request, new ShopInfoSaveCallback(this,callback));
	}
	
	/**
	 * Per-field result hooks that each save supplies; ShopInfoSaveCallback gets one together with
	 * the activity.
	 */
	static interface Callback{
		public void onSuccess();
		public void onFailure();
	}
}
