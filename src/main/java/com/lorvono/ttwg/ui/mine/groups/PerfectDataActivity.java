/*
 * First step of filling in commander data. On submit, the fields are checked in order, and when
 * they pass, a CommanderInfo is built and sent together with the incoming account info extra to
 * PerfectLicenseActivity. This screen then finishes. Validation stops at the first failing field
 * and shows one toast for it. The address is copied as entered and never checked, so it may be
 * empty.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.CommanderInfo;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

/**
 * Title : PerfectDataActivity Description : 完善自己资料的activity的第一步填写资料
 */
public class PerfectDataActivity extends BaseActivity implements
		View.OnClickListener {

	// 集团名称
	private EditText organizationNameEdit;

	// 联系人名字
	private EditText contactNameEdit;

	// 联系人电话
	private EditText cellphoneEdit;

	// 联系人地址
	private EditText addressEdit;

	private Button submitButton;

	/**
	 * Lengths passed to each field's TextLengthWatcher in initViews.
	 */
	private static final int MAX_ORGANIZATION_NAME_LENGTH = 20;

	private static final int MAX_CONTACT_NAME_LENGTH = 10;

	private static final int MAX_CELLPHONE_LENGTH = 11;

	private static final int MAX_ADDRESS_LENGTH = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_perfect_data);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		organizationNameEdit = (EditText) findViewById(R.id.edit_text_organization_name);
		contactNameEdit = (EditText) findViewById(R.id.edit_text_contact_name);
		cellphoneEdit = (EditText) findViewById(R.id.edit_text_cellphone_number);
		addressEdit = (EditText) findViewById(R.id.edit_text_contact_address);
		submitButton = (Button) findViewById(R.id.button_next_step);
	}

	@Override
	public void initViews() {
		titleBar.setTitle(getString(R.string.perfect_data));

		organizationNameEdit.addTextChangedListener(new TextLengthWatcher(MAX_ORGANIZATION_NAME_LENGTH, organizationNameEdit, null));
		contactNameEdit.addTextChangedListener(new TextLengthWatcher(MAX_CONTACT_NAME_LENGTH, contactNameEdit, null));
		cellphoneEdit.addTextChangedListener(new TextLengthWatcher(MAX_CELLPHONE_LENGTH, cellphoneEdit, null));
		addressEdit.addTextChangedListener(new TextLengthWatcher(MAX_ADDRESS_LENGTH, addressEdit, null));
	}

	@Override
	public void setListeners() {
		titleBar.setLeftActionClickListener(new PerfectDataCloseListener(this));

		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_next_step:
			submitInfo();
			break;
		}
	}

	private void submitInfo() {
		// Holds the organization name field's text. It is stored as the organization code, and
		// PerfectLicenseActivity later sends it to the server as the org name.
		String organizationCode = organizationNameEdit.getText().toString();
		String contactName = contactNameEdit.getText().toString();
		String cellphoneNumber = cellphoneEdit.getText().toString();
		String address = addressEdit.getText().toString();

		// Checked in order: empty organization name, then empty contact name, then phone validity.
		// For example, a filled name and contact with phone "123" reach the last branch and show
		// the wrong-cellphone toast if ValidateUtils rejects that number.
		if (organizationCode.length() <= 0) {
			ToastUtils.showToast(this,
					getString(R.string.please_input_organization_code));
		} else if (contactName.length() <= 0) {
			ToastUtils.showToast(this,
					getString(R.string.please_input_contact_name));
		} else if (contactName.length() > 0
				&& ValidateUtils.isPhoneNumber(cellphoneNumber)) {
			CommanderInfo commanderInfo = new CommanderInfo();
			commanderInfo.setAddress(address);
			commanderInfo.setOrganizationCode(organizationCode);
			commanderInfo.setCellphoneNumber(cellphoneNumber);
			commanderInfo.setContactName(contactName);

			// The account info this screen was started with is passed on unchanged. It is null if
			// the extra is absent.
			AccountInfoResponse.AccountInfo accountInfo = (AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");

			// PerfectLicenseActivity reads key_commander_info in its onCreate.
			Intent intent = new Intent(this, PerfectLicenseActivity.class);
			intent.putExtra("key_commander_info", commanderInfo);
			intent.putExtra("key_account_info", accountInfo);
			startActivity(intent);

			// close this activity
			finish();
		} else {
			ToastUtils.showToast(this,
					getString(R.string.please_input_correct_cellphone_number));
		}
	}

}
