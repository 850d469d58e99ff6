/*
 * Second step of filling in commander data. The user attaches certificate pictures either as one
 * three-in-one image or as three separate images (organization code, tax registration, business
 * license), then submits. Picking goes through ImageSelectorPopup with one callback class per
 * slot, and a delete action clears one slot's picture and path. On submit, the chosen paths are
 * put in a map keyed by the ORG_*_ID_KEY names and given to ImageUploadTask. submitCommanderInfo
 * builds the save request from the CommanderInfo passed by PerfectDataActivity, plus any ids it
 * finds in uploadedIds under the same keys. The chosen mode is saved and restored across
 * recreation.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CommanderInfo;
import com.lorvono.ttwg.bean.request.SaveCommanderInfoRequest;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.multiimageselector.ImageSelectorPopup;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title : PerfectLicenseActivity Description : 添加资质的Activity，添加将军的资质
 */
public class PerfectLicenseActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Bundle key under which onSaveInstanceState stores mode and onCreate reads it back.
	 */
	private static final String CERTIFICATE_MODE_KEY = "certificate_mode_str";

	/**
	 * Decides which certificate layout is shown and which keys submit sends. updateMode switches
	 * between these two values, and mode starts as MODE_THREE_IN_ONE.
	 */
	private static final int MODE_THREE_SEPARATE = 0;

	private static final int MODE_THREE_IN_ONE = 1;

	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes.
	 */
	private static final int MAX_IMAGE_SIZE = 2 * 1024 * 1024;

	/**
	 * These keys are shared by the upload map built in submit and the lookups in
	 * submitCommanderInfo. Renaming a key on one side only leaves that id unset in the save
	 * request.
	 */
	private static final String ORG_BUSINESS_ID_KEY = "orgBusinessId";

	private static final String ORG_TAX_ID_KEY = "orgTaxId";

	private static final String ORG_CODE_ID_KEY = "orgCodeId";

	private static final String ORG_ONE_ID_KEY = "orgOneId";

	private int mode = MODE_THREE_IN_ONE;

	/**
	 * Matches a path ending in jpg, png or bmp in all-lower or all-upper case. No dot is required,
	 * so "a.jpg" and "ajpg" match while "a.Jpg" does not.
	 */
	private static final String IMAGE_FILE_PATTERN = "^.*(jpg|JPG|png|PNG|bmp|BMP)$";

	private ScrollView threeScrollView;

	private RelativeLayout threeInOneLayout;

	ImageView organizationCodeImage;

	TextView organizationCodeInsertText;

	ImageView organizationCodeDeleteImage;

	ImageView taxImage;

	TextView taxInsertText;

	ImageView taxDeleteImage;

	ImageView businessImage;

	TextView businessInsertText;

	ImageView businessDeleteImage;

	ImageView threeInOneImage;

	TextView threeInOneInsertText;

	ImageView threeInOneDeleteImage;

	private TextView exchangeToThreeInOneText;

	private TextView exchangeToSeparateText;

	private Button submitButton;

	private Button submitOtherButton;

	/**
	 * Local path of the picture in each slot, or null when none is chosen or it was deleted.
	 * submit sends an empty string for null.
	 */
	String organizationCodeImagePath;

	String taxImagePath;

	String businessImagePath;

	String threeInOneImagePath;
	
	private CommanderInfo commanderInfo;
	
	SimpleJsonParser helper = new SimpleJsonParser();

	/**
	 * Ids gathered for the current upload, keyed like the upload map. It is cleared at the start
	 * of each uploadImages call and read by submitCommanderInfo.
	 */
	HashMap<String, String> uploadedIds = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_perfect_license);

		super.onCreate(savedInstanceState);

		// A recreated activity gets back the mode it had, while a fresh start keeps
		// MODE_THREE_IN_ONE.
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt(CERTIFICATE_MODE_KEY);
		}
		
		// PerfectDataActivity builds this object and puts it under this key. submitCommanderInfo
		// copies its fields into the save request.
		commanderInfo = (CommanderInfo) getIntent().getSerializableExtra("key_commander_info");
	}

	@Override
	public void findViews() {
		threeScrollView = (ScrollView) findViewById(R.id.scroll_view_three);

		threeInOneLayout = (RelativeLayout) findViewById(R.id.relative_layout_certificate_three_in_one);

		organizationCodeImage = (ImageView) findViewById(R.id.image_view_organization_code);
		organizationCodeInsertText = (TextView) findViewById(R.id.text_view_insert_organization_code);
		organizationCodeDeleteImage = (ImageView) findViewById(R.id.image_view_delete_organization_code);

		taxImage = (ImageView) findViewById(R.id.image_view_tax_registration_certificate);
		taxInsertText = (TextView) findViewById(R.id.text_view_insert_tax_registration_certificate);
		taxDeleteImage = (ImageView) findViewById(R.id.image_view_delete_tax_registration_certificate);

		businessImage = (ImageView) findViewById(R.id.image_view_business_license_certificate);
		businessInsertText = (TextView) findViewById(R.id.text_view_insert_business_license_certificate);
		businessDeleteImage = (ImageView) findViewById(R.id.image_view_delete_business_license_certificate);

		threeInOneImage = (ImageView) findViewById(R.id.image_view_certificate_three_in_one);
		threeInOneInsertText = (TextView) findViewById(R.id.text_view_insert_certificate_three_in_one);
		threeInOneDeleteImage = (ImageView) findViewById(R.id.image_view_delete_certificate_three_in_one);

		exchangeToThreeInOneText = (TextView) findViewById(R.id.text_view_exchange_three_in_one);
		exchangeToSeparateText = (TextView) findViewById(R.id.text_view_exchange_three_separate);

		submitButton = (Button) findViewById(R.id.button_submit);
		submitOtherButton = (Button) findViewById(R.id.button_submit_other);
	}

	@Override
	public void initViews() {
		titleBar.setTitle(R.string.perfect_data);

		updateMode(mode);
	}

	@Override
	public void setListeners() {
		titleBar.setLeftActionClickListener(new PerfectLicenseCloseListener(
				this));
		// Every clickable view registered below goes to onClick, which dispatches on the view id.
		exchangeToThreeInOneText.setOnClickListener(this);
		exchangeToSeparateText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		submitOtherButton.setOnClickListener(this);

		organizationCodeInsertText.setOnClickListener(this);
		taxInsertText.setOnClickListener(this);
		businessInsertText.setOnClickListener(this);
		threeInOneInsertText.setOnClickListener(this);

		threeInOneDeleteImage.setOnClickListener(this);
		organizationCodeDeleteImage.setOnClickListener(this);
		taxDeleteImage.setOnClickListener(this);
		businessDeleteImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_view_insert_organization_code:
			chooseOrganizationCodeImage();
			break;
		case R.id.image_view_delete_organization_code:
			deleteOrganizationCodeImage();
			break;
		case R.id.text_view_insert_tax_registration_certificate:
			chooseTaxImage();
			break;
		case R.id.image_view_delete_tax_registration_certificate:
			deleteTaxImage();
			break;
		case R.id.text_view_insert_business_license_certificate:
			chooseBusinessImage();
			break;
		case R.id.image_view_delete_business_license_certificate:
			deleteBusinessImage();
			break;
		case R.id.text_view_insert_certificate_three_in_one:
			chooseThreeInOneImage();
			break;
		case R.id.image_view_delete_certificate_three_in_one:
			deleteThreeInOneImage();
			break;
		case R.id.text_view_exchange_three_in_one:
			switchToThreeInOne();
			break;
		case R.id.text_view_exchange_three_separate:
			switchToThreeSeparate();
			break;
		// Both submit buttons run the same submit path.
		case R.id.button_submit:
		case R.id.button_submit_other:
			submit();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only mode is saved. Chosen image paths and pictures are not put in the bundle.
		outState.putInt(CERTIFICATE_MODE_KEY, mode);
	}

	/**
	 * The license pictures are uploaded as JPEG or PNG files; other files are refused.
	 */
	final boolean isValidImageFormat(String path) {
		if (path == null) {
			return false;
		}
		// Locale.US keeps case folding independent of the device locale. For example, "A.JPEG"
		// becomes "a.jpeg" and passes, "a.bmp" fails, and a path with no extension fails.
		String lower = path.toLowerCase(java.util.Locale.US);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
	}

	/**
	 * Returns the three-in-one slot to its empty state: delete icon hidden, insert prompt shown,
	 * picture cleared, and path nulled so submit sends an empty string for it. The other three
	 * delete methods do the same for their own slot.
	 */
	private void deleteThreeInOneImage() {
		threeInOneDeleteImage.setVisibility(View.GONE);
		threeInOneInsertText.setVisibility(View.VISIBLE);
		threeInOneImage.setImageBitmap(null);

		threeInOneImagePath = null;
	}

	private void deleteBusinessImage() {
		businessDeleteImage.setVisibility(View.GONE);
		businessInsertText.setVisibility(View.VISIBLE);
		businessImage.setImageBitmap(null);

		businessImagePath = null;
	}

	private void deleteTaxImage() {
		taxDeleteImage.setVisibility(View.GONE);
		taxInsertText.setVisibility(View.VISIBLE);
		taxImage.setImageBitmap(null);

		taxImagePath = null;
	}

	private void deleteOrganizationCodeImage() {
		organizationCodeDeleteImage.setVisibility(View.GONE);
		organizationCodeInsertText.setVisibility(View.VISIBLE);
		organizationCodeImage.setImageBitmap(null);

		organizationCodeImagePath = null;
	}

	/**
	 * Hides the soft keyboard when a view has focus, then opens the image picker at the bottom of
	 * the container with PerfectLicenseImagePickCallbackOne. chooseTaxImage and
	 * chooseOrganizationCodeImage follow the same steps with callbacks Three and Four.
	 */
	private void chooseThreeInOneImage() {
		PerfectLicenseImagePickCallbackOne callback = new PerfectLicenseImagePickCallbackOne(
				this);

		InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if (view != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		ImageSelectorPopup popup = new ImageSelectorPopup(this, 1, callback);
		popup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Opens the picker with PerfectLicenseImagePickCallbackTwo. Unlike the other choose methods,
	 * it does not hide the soft keyboard first.
	 */
	private void chooseBusinessImage() {
		PerfectLicenseImagePickCallbackTwo callback = new PerfectLicenseImagePickCallbackTwo(
				this);

		ImageSelectorPopup popup = new ImageSelectorPopup(this, 1, callback);
		popup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
	}

	private void chooseTaxImage() {
		PerfectLicenseImagePickCallbackThree callback = new PerfectLicenseImagePickCallbackThree(
				this);

		InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if (view != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		ImageSelectorPopup popup = new ImageSelectorPopup(this, 1, callback);
		popup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
	}

	private void chooseOrganizationCodeImage() {
		PerfectLicenseImagePickCallbackFour callback = new PerfectLicenseImagePickCallbackFour(
				this);

		InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if (view != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		ImageSelectorPopup popup = new ImageSelectorPopup(this, 1, callback);
		popup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Does nothing when already in three-in-one mode. switchToThreeSeparate guards the same way.
	 */
	private void switchToThreeInOne() {
		if (mode != MODE_THREE_IN_ONE) {
			updateMode(MODE_THREE_IN_ONE);
		}
	}

	private void switchToThreeSeparate() {
		if (mode != MODE_THREE_SEPARATE) {
			updateMode(MODE_THREE_SEPARATE);
		}
	}

	/**
	 * Sets the field and shows one container. Three-in-one shows threeInOneLayout and hides
	 * threeScrollView, and separate mode does the reverse. Paths from the hidden mode are kept,
	 * but submit only sends the keys of the current mode.
	 */
	private void updateMode(int mode) {
		this.mode = mode;
		threeScrollView.setVisibility((mode == MODE_THREE_IN_ONE) ? View.GONE
				: View.VISIBLE);
		threeInOneLayout
				.setVisibility(((mode == MODE_THREE_IN_ONE) ? View.VISIBLE
						: View.GONE));
	}

	/**
	 * Returns false for a null or empty path; otherwise returns whether the whole path matches
	 * IMAGE_FILE_PATTERN. The pattern is compiled anew on each call.
	 */
	private boolean isImageFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		} else {
			Pattern pattern = Pattern.compile(IMAGE_FILE_PATTERN);
			Matcher matcher = pattern.matcher(filePath);

			return matcher.matches();
		}
	}

	/**
	 * Submit input last
	 * */
	private void submit() {
		// In three-in-one mode the map has one entry, and in separate mode three. An unchosen slot
		// is sent as an empty string rather than left out, so with either mode the map is never
		// empty and uploadImages takes the upload branch.
		HashMap<String, String> fmap = new HashMap<String, String>();
		if (mode == MODE_THREE_IN_ONE) {
			String file = (threeInOneImagePath == null) ? "" : threeInOneImagePath;
			
			fmap.put(ORG_ONE_ID_KEY, file);
		} else if (mode == MODE_THREE_SEPARATE) {
			String business = (businessImagePath == null) ? "" : businessImagePath;
			String organizationCode = (organizationCodeImagePath == null) ? "" : organizationCodeImagePath;
			String tax = (taxImagePath == null) ? "" : taxImagePath;

			fmap.put(ORG_BUSINESS_ID_KEY, business);
			fmap.put(ORG_CODE_ID_KEY, organizationCode);
			fmap.put(ORG_TAX_ID_KEY, tax);
		}

		uploadImages(fmap);
	}

	/**
	 * Does nothing without an account from App; otherwise it shows loading and posts the commander
	 * data plus the ids found in uploadedIds for the current mode. The org name is filled from
	 * CommanderInfo's organization code, which holds the organization name typed on the previous
	 * screen.
	 */
	final void submitCommanderInfo() {
		Account account = App.getInstance().getAccount();

		if (account != null) {
			showLoading();
			
			HttpClient client = HttpClient.create(HttpClientFactory.create(this));
			HttpRequest request = new AppRequest(
					"http://distrib.shop.example/distrib/member/saveLevelTopInfo.html");
			request.setMethod(HttpMethod.Post);
			
			SaveCommanderInfoRequest saveCommanderInfo = new SaveCommanderInfoRequest();
			saveCommanderInfo.setUserId(account.getAccountId());
			saveCommanderInfo.setOrgContact(commanderInfo.getContactName());
			saveCommanderInfo.setOrgAddress(commanderInfo.getAddress());
			saveCommanderInfo.setOrgName(commanderInfo.getOrganizationCode());
			saveCommanderInfo.setOrgMobile(commanderInfo.getCellphoneNumber());
			// Missing ids are skipped. A non-numeric id throws, and the catch stops the remaining
			// ids from being set, yet the request is still sent. For example, in separate mode an
			// orgCodeId of "x" leaves the tax and business ids unset too.
			try {
				if (mode == MODE_THREE_IN_ONE) {
					String orgOneId = uploadedIds.get(ORG_ONE_ID_KEY);
					if (orgOneId != null) {
						saveCommanderInfo.setOrgOneId(Long.parseLong(orgOneId));
					}
				} else {
					String orgCodeId = uploadedIds.get(ORG_CODE_ID_KEY);
					if (orgCodeId != null) {
						saveCommanderInfo.setOrgCodeId(Long.parseLong(orgCodeId));
					}
					String orgTaxId = uploadedIds.get(ORG_TAX_ID_KEY);
					if (orgTaxId != null) {
						saveCommanderInfo.setOrgTaxId(Long.parseLong(orgTaxId));
					}
					if (uploadedIds.get(ORG_BUSINESS_ID_KEY) != null) {
						saveCommanderInfo.setOrgBusinessId(Long.parseLong(uploadedIds.get(ORG_BUSINESS_ID_KEY)));
					}
				}
			} catch (NumberFormatException e) {
			}
			
			request.setBody(new JsonRequestBody(saveCommanderInfo));
			
			client.execute(request, new SaveCommanderInfoCallback(this));
		}
	}

	private void uploadImages(HashMap<String, String> map) {
		// Cleared first so that ids from an earlier attempt never reach this submission.
		uploadedIds.clear();

		// With nothing to upload, the save request goes out directly.
		if (map == null || map.size() == 0) {
			submitCommanderInfo();
		} else {
			showLoading();

			HttpClientFactory httpConfig = HttpClientFactory.create(this);
			HttpClient client = HttpClient.create(httpConfig);

			// ImageUploadTask gets the path map and the same client factory. On this branch no
			// save request is sent from here.
			client.execute(new ImageUploadTask(this, map, httpConfig));
		}
	}

}
