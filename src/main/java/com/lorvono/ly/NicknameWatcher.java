package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.widget.ToastUtil;

/** Keeps the nickname within 10 characters; an empty one may not be saved. */
class NicknameWatcher implements TextWatcher {
	private final GerenZiliaoActivity activity;

	NicknameWatcher(GerenZiliaoActivity activity) {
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
		activity.isEnabled = s.toString().trim().length() > 0;
	}
}
