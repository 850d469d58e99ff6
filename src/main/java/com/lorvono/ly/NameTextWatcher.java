package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.widget.ToastUtil;

/** Keeps the nickname typed at registration within 10 characters. */
class NameTextWatcher implements TextWatcher {
	private final NewUserActivity activity;

	NameTextWatcher(NewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 10) {
			s.delete(10, s.length());
			ToastUtil.show(activity, "昵称不能超过10个字");
		}
	}
}
