/*
 * Shows and edits the logged-in user's profile: avatar, nickname, contact phone, gender and
 * birthday, plus a link to address management. The account info arrives as an intent extra. Each
 * edit builds an UpdateUserInfoRequest in updateField and posts it in submitUserInfo.
 * UserDataUpdateCallback hands control back to refreshField, which commits or restores the value
 * and broadcasts an AccountEvent. Avatar changes run through AvatarPopupWindow, onImagePicked, a
 * file upload and then uploadAvatarUrl. The setup hooks depend on each other's views, so
 * initDialogs must precede findViews, findViews must precede initToolbar, and initToolbar must
 * precede initListeners.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.jenwis.websocket.imageloader.util.FileManager;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.AvatarUrlUploadRequest;
import com.lorvono.ttwg.bean.request.UpdateUserInfoRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.UploadPictureResponse;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.core.EventNames.AccountEvent;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.lorvono.ttwg.ui.weiguang.shopping.ManageAddressActivity;
import com.qlq.ly.R;

import java.util.Calendar;

public class UserDataActivity extends BaseActivity implements View.OnClickListener,
        AvatarPopupWindow.OnAvatarPickListener {

    /**
     * Gender codes as sent in requests; showGender also uses them as indexes into the gender
     * string array, so they must stay within that array's bounds.
     */
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 0;
    private static final int GENDER_SECRECY = 2;
    /**
     * Selectors for updateField and refreshField naming the single profile field a request
     * changes.
     */
    private static final int FIELD_NICK_NAME = 0;
    private static final int FIELD_PHONE = 1;
    private static final int FIELD_BIRTHDAY = 2;
    private static final int FIELD_GENDER = 3;
    private static final int MAX_NICK_NAME_LENGTH = 18;

    LoginHandler dataModel;
    private TextView genderText;
    private Button manButton;
    private Button womanButton;
    private Button secrecyButton;
    private View genderDialogView;
    private View birthdayDialogView;
    private OptionsDialog genderDialog;
    private OptionsDialog birthdayDialog;
    private DatePicker birthdayPicker;
    private TextView birthdayText;
    private Button confirmBirthdayButton;
    private RelativeLayout genderLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout addressLayout;
    /**
     * Set from the logged-in account in loadAccountInfo; stays 0 when no account info was loaded.
     */
    long userId;
    /**
     * Currently picked birthday, with the month counted from 1 to 12.
     */
    int pickYear;
    int pickMonth;
    int pickDay;
    private String nickNameInput;
    private String phoneInput;
    private String birthdayInput;
    /**
     * Last values confirmed by the server or loaded at start, used to restore a field when an
     * update fails and, for gender, to fill requests that change other fields.
     */
    private String savedNickName;
    private String savedContactNum;
    private int savedGender;
    private String savedBirthday;
    private RelativeLayout avatarLayout;
    CircleImageView avatarView;
    private AvatarPopupWindow avatarPopup;
    private EditText nickNameEdit;
    private EditText phoneEdit;
    private ImageView nickNameEditButton;
    private ImageView phoneEditButton;
    AccountInfoResponse.AccountInfo accountInfo;
    /**
     * -1 until the user picks a gender in the dialog.
     */
    private int selectedGender = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.activity_user_data_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        avatarView = (CircleImageView) findViewById(R.id.circle_image_view_avatar);
        nickNameEdit = (EditText) findViewById(R.id.edit_text_nick_name);
        phoneEdit = (EditText) findViewById(R.id.edit_text_phone);
        nickNameEditButton = (ImageView) findViewById(R.id.image_View_finish_edit_nick_name);
        phoneEditButton = (ImageView) findViewById(R.id.image_view_finish_edit_phone);
        genderText = (TextView) findViewById(R.id.text_view_gender);
        // These buttons and the picker live in the dialog views inflated by initDialogs, so
        // initDialogs must have run first or these lookups fail on null.
        manButton = (Button) genderDialogView.findViewById(R.id.button_choice_man);
        womanButton = (Button) genderDialogView.findViewById(R.id.button_choice_woman);
        secrecyButton = (Button) genderDialogView.findViewById(R.id.button_choice_secrecy);
        birthdayPicker = (DatePicker) birthdayDialogView.findViewById(R.id.date_picker_birthday);
        birthdayText = (TextView) findViewById(R.id.text_view_birthday);
        confirmBirthdayButton = (Button) birthdayDialogView.findViewById(R.id.button_confirm_birthday);
        genderLayout = (RelativeLayout) findViewById(R.id.relative_layout_gender);
        birthdayLayout = (RelativeLayout) findViewById(R.id.relative_layout_birthday);
        addressLayout = (RelativeLayout) findViewById(R.id.relative_layout_receiving_address);
        avatarLayout = (RelativeLayout) findViewById(R.id.head_img_layout);
    }

    @Override
    public void initDialogs() {
        // Only inflates here; the buttons and picker inside these views are looked up later in
        // findViews.
        dataModel = new LoginHandler();
        genderDialogView = getLayoutInflater().inflate(R.layout.layout_choice_gender_dialog, null);
        genderDialog = new OptionsDialog(this, genderDialogView);
        birthdayDialogView = getLayoutInflater().inflate(R.layout.layout_choice_birthday_dialog, null);
        birthdayDialog = new OptionsDialog(this, birthdayDialogView);
    }

    @Override
    public void initToolbar() {
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setTitle(R.string.user_data);
        View avatarMenu = LayoutInflater.from(this).inflate(R.layout.layout_choose_avatar_menu, null);
        // Created here, so initListeners, which registers this activity as its pick listener, must
        // run after initToolbar.
        avatarPopup = new AvatarPopupWindow(this, avatarMenu);
        avatarPopup.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
        initDatePicker();
        // Needs the text views from findViews, since it fills them straight away.
        loadAccountInfo();
    }

    /**
     * Called only after accountInfo is known to be non-null, from loadAccountInfo.
     */
    private void saveAccountFields() {
        savedNickName = accountInfo.getNickName();
        savedContactNum = accountInfo.getContactNum();
        savedGender = accountInfo.getGender();
        savedBirthday = accountInfo.getBirthday();
    }

    /**
     * Limits the birthday picker to the last 100 years up to now and opens it on today. Example:
     * on the 15th of the third month, Calendar.MONTH gives 2 and pickMonth becomes 3. The picker
     * then gets 2 back, because DatePicker months count from 0.
     */
    private void initDatePicker() {
        Calendar cal = Calendar.getInstance();
        pickYear = cal.get(Calendar.YEAR);
        pickMonth = cal.get(Calendar.MONTH) + 1;   //获取到的月份是从0开始计数; kept 1-based, as the listener keeps it
        pickDay = cal.get(Calendar.DAY_OF_MONTH);
        long datetime = cal.getTimeInMillis();
        Logger.log("------mYear--mMonth--mDay----" + pickYear + "--" + pickMonth + "--" + pickDay);
        birthdayPicker.setMaxDate(datetime);
        Calendar past = Calendar.getInstance();
        // Only the year is moved back, so the earliest selectable day is today's month and day 100
        // years earlier.
        past.set(Calendar.YEAR, pickYear - 100);
        birthdayPicker.setMinDate(past.getTimeInMillis());
        birthdayPicker.init(pickYear, pickMonth - 1, pickDay, new UserDataBirthdayListener(this));
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new UserDataCloseListener(this));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        nickNameEditButton.setOnClickListener(this);
        phoneEditButton.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        manButton.setOnClickListener(this);
        womanButton.setOnClickListener(this);
        secrecyButton.setOnClickListener(this);
        confirmBirthdayButton.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        avatarPopup.setOnAvatarPickListener(this);
        nickNameEdit.addTextChangedListener(new TextLengthWatcher(MAX_NICK_NAME_LENGTH, nickNameEdit, null));
        avatarLayout.setOnClickListener(this);
    }

    /**
     * Reads the profile from the "key_account_info" intent extra. With no extra, or with no
     * logged-in account, accountInfo is null and the fields keep their layout text. onClick then
     * refuses every edit.
     */
    private void loadAccountInfo() {
        accountInfo = (AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");
        if (accountInfo != null) {
            Account account = App.getInstance().getAccount();
            if (account == null) {
                ToastUtils.showToastRes(this, R.string.toast_no_login);
                accountInfo = null;
                return ;
            }
            userId = account.getAccountId();
            saveAccountFields();
            String photoUrl = accountInfo.getPhotoUrl();
            // Only URLs containing this host name get the 80X80 suffix inserted before the
            // extension by FileNameHelper. Others, including an empty URL, go to the loader
            // unchanged, with the default avatar as placeholder.
            if (!TextUtils.isEmpty(photoUrl) && photoUrl.contains("mall.example")) {
                photoUrl = FileNameHelper.appendSuffixBeforeExtension(photoUrl, "80X80");
            }
            ImageLoader.getInstance(this).DisplayImage(photoUrl, avatarView, R.drawable.ic_avatar_default, false);
            String nickName = accountInfo.getNickName();
            String phone = accountInfo.getContactNum();
            String noFillIn = getString(R.string.no_fill_in);
            int gender = accountInfo.getGender();
            String birthday = accountInfo.getBirthday();
            nickNameEdit.setText(nickName == null ? noFillIn : nickName);
            phoneEdit.setText(phone == null ? noFillIn : phone);
            // The gender from the server must be a valid index into array_gender_type, or
            // showGender throws.
            showGender(gender);
            showBirthday(birthday);
        }
    }

    /**
     * The birthday is a string of epoch milliseconds. A null or empty value shows the no-fill-in
     * text, and a non-numeric one makes Long.parseLong throw NumberFormatException.
     */
    private void showBirthday(String birthdayMills) {
        if (!TextUtils.isEmpty(birthdayMills)) {
            long mills = Long.parseLong(birthdayMills);
            String birthdayStr = DateUtils.formatChineseDate(mills);
            birthdayText.setText(birthdayStr);
        } else {
            birthdayText.setText(getString(R.string.no_fill_in));
        }
    }

    /**
     * Maps the gender code straight to a position in array_gender_type, so the array order must
     * match GENDER_FEMALE 0, GENDER_MALE 1 and GENDER_SECRECY 2.
     */
    private void showGender(int gender) {
        String[] genderArray = getResources().getStringArray(R.array.array_gender_type);
        String showGender = genderArray[gender];
        genderText.setText(showGender);
    }

    /**
     * Each request changes one field and always carries the user id. Every field but gender also
     * carries savedGender, while a gender change carries the new code instead. Example: confirming
     * nickname "Sky" with savedGender 1 sends userId, gender 1 and nickName "Sky".
     */
    private void updateField(int fieldIndex, Object fieldValue) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setUserId(userId);
        if (fieldIndex != FIELD_GENDER) {
            request.setGender(savedGender);
        }
        switch (fieldIndex) {
            case FIELD_NICK_NAME:
                String nickName = (String) fieldValue;
                request.setNickName(nickName);
                submitUserInfo(fieldIndex, request);
                break;
            case FIELD_PHONE:
                String phone = (String) fieldValue;
                request.setContactNum(phone);
                submitUserInfo(fieldIndex, request);
                break;
            case FIELD_BIRTHDAY:
                String birthday = (String) fieldValue;
                request.setBirthday(birthday);
                submitUserInfo(fieldIndex, request);
                break;
            case FIELD_GENDER:
                // The value arrives boxed as an Integer from onClick; every other field type must
                // be passed as a String.
                int gender = (Integer) fieldValue;
                request.setGender(gender);
                submitUserInfo(fieldIndex, request);
                break;
        }
    }

    /**
     * Every edit is blocked with a toast while accountInfo is null, including the address link.
     * Taps on the dialog buttons also land here, because initListeners registers this activity on
     * them.
     */
    @Override
    public void onClick(View viewClicked) {
        if (accountInfo == null) {
            ToastUtils.showToastRes(this, R.string.text_no_user_info_cannt_edit);
            return ;
        }
        switch (viewClicked.getId()) {
            case R.id.head_img_layout:
                avatarPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.image_View_finish_edit_nick_name:
                toggleEditField(FIELD_NICK_NAME);
                break;
            case R.id.image_view_finish_edit_phone:
                toggleEditField(FIELD_PHONE);
                break;
            case R.id.relative_layout_gender:
                // A second tap on the row while the dialog shows calls closeOptionsMenu rather
                // than dismiss.
                if (genderDialog.isShowing()) {
                    genderDialog.closeOptionsMenu();
                    break;
                }
                genderDialog.show();
                break;
            case R.id.relative_layout_birthday:
                if (birthdayDialog.isShowing()) {
                    birthdayDialog.closeOptionsMenu();
                    break;
                }
                birthdayDialog.show();
                break;
            case R.id.relative_layout_receiving_address:
                openAddressManage();
                break;
            case R.id.button_confirm_birthday:
                // Converts the picked date with DateUtils into epoch milliseconds, sent as a
                // string to match how showBirthday reads it back.
                birthdayInput = String.valueOf(DateUtils.toMillisFromChineseDate(pickYear, pickMonth, pickDay));
                updateField(FIELD_BIRTHDAY, birthdayInput);
                birthdayDialog.dismiss();
                break;
            case R.id.button_choice_man:
                // The label changes before the request returns; refreshField later confirms it, or
                // shows savedGender again on failure.
                genderText.setText(R.string.text_gender_man);
                selectedGender = GENDER_MALE;
                updateField(FIELD_GENDER, selectedGender);
                genderDialog.dismiss();
                break;
            case R.id.button_choice_woman:
                genderText.setText(R.string.text_gender_woman);
                selectedGender = GENDER_FEMALE;
                updateField(FIELD_GENDER, selectedGender);
                genderDialog.dismiss();
                break;
            case R.id.button_choice_secrecy:
                // No label is set here; the secrecy text appears only when refreshField shows the
                // new gender after the request returns.
                selectedGender = GENDER_SECRECY;
                updateField(FIELD_GENDER, selectedGender);
                genderDialog.dismiss();
                break;
        }
    }

    private void openAddressManage() {
        Intent intent = new Intent(this, ManageAddressActivity.class);
        intent.putExtra("key_address_manage_type_from", 0);
        startActivity(intent);
    }

    /**
     * Each edit button toggles its field. While the field is disabled, a tap unlocks, clears and
     * focuses it and swaps the icon to confirm. The next tap trims the text and rejects an empty
     * value with a toast; for the phone it also rejects a value that ValidateUtils.isPhoneNumber
     * refuses. On rejection the field stays editable; otherwise it is locked and submitted. Any
     * index other than FIELD_NICK_NAME takes the phone path.
     */
    private void toggleEditField(int fieldIndex) {
        if (fieldIndex == FIELD_NICK_NAME) {
            if (!nickNameEdit.isEnabled()) {
                nickNameEdit.setEnabled(true);
                nickNameEdit.setText("");
                nickNameEdit.setFocusable(true);
                nickNameEdit.setFocusableInTouchMode(true);
                nickNameEdit.requestFocus();
                // The text was just cleared, so this puts the cursor at position 0.
                nickNameEdit.setSelection(nickNameEdit.getText().toString().length());
                nickNameEditButton.setImageResource(R.drawable.ic_edit_confirm);
                return ;
            }
            nickNameInput = nickNameEdit.getText().toString().trim();
            if ("".equals(nickNameInput)) {
                ToastUtils.showToastRes(UserDataActivity.this, R.string.nick_name_isempty);
                return ;
            }
            nickNameEdit.setEnabled(false);
            nickNameEditButton.setImageResource(R.drawable.ic_edit);
            updateField(FIELD_NICK_NAME, nickNameInput);
            return ;
        }
        if (!phoneEdit.isEnabled()) {
            phoneEdit.setFocusable(true);
            phoneEdit.setEnabled(true);
            phoneEdit.setText("");
            phoneEdit.setFocusable(true);
            phoneEdit.setFocusableInTouchMode(true);
            phoneEdit.requestFocus();
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
            phoneEditButton.setImageResource(R.drawable.ic_edit_confirm);
            return ;
        }
        phoneInput = phoneEdit.getText().toString().trim();
        if ("".equals(phoneInput)) {
            ToastUtils.showToastRes(UserDataActivity.this, R.string.phone_num_isempty);
            return ;
        }
        if (!ValidateUtils.isPhoneNumber(phoneInput)) {
            ToastUtils.showToastRes(UserDataActivity.this, R.string.imput_right_phone_number);
            return ;
        }
        phoneEditButton.setImageResource(R.drawable.ic_edit);
        phoneEdit.setEnabled(false);
        updateField(FIELD_PHONE, phoneInput);
    }

    /**
     * Shows the loading indicator and posts the request as JSON. UserDataUpdateCallback receives
     * the field type and the same request object, so refreshField can read the submitted value
     * back from it.
     */
    private void submitUserInfo(int fieldType, UpdateUserInfoRequest reqBody) {
        showLoading();
        HttpClient client = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest request = new AppRequest("https://user.mall.example/manage/user/info/perfectinfo.html");
        request.setMethod(HttpMethod.Post);
        request.setBody(new JsonRequestBody(reqBody));
        client.execute(request, new UserDataUpdateCallback(this, fieldType, reqBody));
    }

    /**
     * When refreshed is true, the value from the request is written into the view, accountInfo and
     * the saved copy; when false, the saved value is put back. A failed text field with no saved
     * value shows the no-fill-in text and returns before posting, so no AccountEvent goes out
     * then. Every other path posts accountInfo on the EventBus.
     */
    void refreshField(int fieldType, boolean refreshed, UpdateUserInfoRequest reqBody) {
        String nickName;
        String phone;
        int gender;
        String birthdayMills;
        AccountEvent event = new AccountEvent();
        switch (fieldType) {
            case FIELD_NICK_NAME:
                if (refreshed) {
                    nickName = reqBody.getNickName();
                    nickNameEdit.setText(nickName);
                    accountInfo.setNickName(nickName);
                    savedNickName = nickName;
                } else {
                    if (savedNickName == null) {
                        nickNameEdit.setText(R.string.no_fill_in);
                        return;
                    }
                    nickNameEdit.setText(savedNickName);
                }
                break;
            case FIELD_PHONE:
                if (refreshed) {
                    phone = reqBody.getContactNum();
                    phoneEdit.setText(phone);
                    accountInfo.setContactNum(phone);
                    savedContactNum = phone;
                } else {
                    if (savedContactNum == null) {
                        phoneEdit.setText(R.string.no_fill_in);
                        return;
                    }
                    phoneEdit.setText(savedContactNum);
                }
                break;
            case FIELD_BIRTHDAY:
                if (refreshed) {
                    birthdayMills = reqBody.getBirthday();
                    showBirthday(birthdayMills);
                    accountInfo.setBirthday(birthdayMills);
                    savedBirthday = birthdayMills;
                } else {
                    if (savedBirthday == null) {
                        birthdayText.setText(R.string.no_fill_in);
                        return;
                    }
                    showBirthday(savedBirthday);
                }
                break;
            case FIELD_GENDER:
                if (refreshed) {
                    gender = reqBody.getGender();
                    showGender(gender);
                    savedGender = gender;
                    accountInfo.setGender(gender);
                } else {
                    // A failed gender update redraws savedGender, undoing the label set in
                    // onClick.
                    showGender(savedGender);
                }
                break;
        }
        event.setAccountInfo(accountInfo);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the popup, which acts only on its own request codes and on
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        avatarPopup.onPopupResult(requestCode, resultCode, data);
    }

    /**
     * Reads the cropped bitmap that the crop activity returned in its extras under "data". A null
     * intent or null extras is ignored without any upload.
     */
    @Override
    public void onImagePicked(Intent data) {
        Bitmap bitmap;
        Bundle extras;
        if (data != null) {
            extras = data.getExtras();
            if (extras != null) {
                bitmap = extras.getParcelable("data");
                uploadAvatarFile(bitmap);
            }
        }
    }

    /**
     * Writes the bitmap to a file under FileManager's save path, then hands the path, factory and
     * bitmap to AvatarUploadTask for the file upload.
     */
    private void uploadAvatarFile(Bitmap avatarBitmap) {
        showLoading();
        String avatarPath = FileManager.storePicture(avatarBitmap, FileManager.getSaveFilePath());
        HttpClientFactory factory = HttpClientFactory.create(this);
        HttpClient client = HttpClient.create(factory);
        client.execute(new AvatarUploadTask(this, avatarPath, factory, avatarBitmap));
    }

    /**
     * Second step of the avatar change: sends the uploaded picture's id with the logged-in
     * account's id. AvatarUrlUploadCallback receives the bitmap and the upload data.
     * App.getInstance().getAccount() must be non-null here.
     */
    void uploadAvatarUrl(UploadPictureResponse.UploadPictureData data, Bitmap bitmap) {
        showLoading();
        AvatarUrlUploadRequest reqBody = new AvatarUrlUploadRequest();
        reqBody.setUserId(App.getInstance().getAccount().getAccountId());
        reqBody.setPhotoId(data.getId());
        HttpClient client = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest request = new AppRequest("https://user.mall.example/manage/user/info/uploadphoto.html");
        request.setMethod(HttpMethod.Post);
        request.setBody(new JsonRequestBody(reqBody));
        client.execute(request, new AvatarUrlUploadCallback(this, bitmap, data));
    }

}
