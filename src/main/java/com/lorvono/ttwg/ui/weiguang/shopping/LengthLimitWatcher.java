/*
 * Caps the detail address field at 60 characters. Whenever an edit leaves the text longer than
 * that, it deletes the character just before the cursor and writes the trimmed text back.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitWatcher implements TextWatcher {
	final AddAddressActivity activity;

	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	LengthLimitWatcher(AddAddressActivity addaddressactivity) {
		activity = addaddressactivity;
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		lastText = charsequence;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = activity.detailAddrEdit.getSelectionStart();
		selectionEnd = activity.detailAddrEdit.getSelectionEnd();
		// lastText is the full text after the edit, taken from onTextChanged. For example, typing
		// a 61st character at the end gives selectionStart 61, so the range 60 to 61 is deleted,
		// which is the character just typed.
		if (lastText.length() > 60) {
			editable.delete(selectionStart - 1, selectionEnd);
			int selection = selectionStart;
			activity.detailAddrEdit.setText(editable);
			activity.detailAddrEdit.setSelection(selection);
		}
	}
}
