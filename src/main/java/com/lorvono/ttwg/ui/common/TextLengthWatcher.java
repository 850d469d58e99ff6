/*
 * Keeps an EditText within maxLength as measured by StringWidthUtils.getByteLength, trimming any
 * excess with substringByWidth. It shows the measured length as used/max in an optional counter
 * TextView, and passes the resulting text to an optional callback on each change.
 */
package com.lorvono.ttwg.ui.common;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.StringWidthUtils;

/**
 * 可作为文本长度监听器，用于输入框和限制文本长度显示TextView。
 * 
 */
public class TextLengthWatcher implements TextWatcher {

	private int maxLength = 0;
	private EditText editText = null;
	private TextView counter;
	private TextChangeCallback callback;

	/**
	 * 构造函数，显示一个简单输入框及其限制文本长度
	 * 
	 * @param maxLength
	 * @param et
	 * @param textView
	 *            显示限制的长度
	 */
	public TextLengthWatcher(int maxLength, EditText et, TextView textView) {
		this.maxLength = maxLength;
		editText = et;
		this.counter = textView;
	}

	/**
	 * 构造函数，显示一个简单输入框及其限制文本长度
	 * 
	 * @param maxLength
	 * @param et
	 * @param textView
	 *            显示限制的长度
	 * @param callback
	 */
	public TextLengthWatcher(int maxLength, EditText et, TextView textView, TextChangeCallback callback) {
		this.maxLength = maxLength;
		editText = et;
		this.counter = textView;
		this.callback = callback;
	}

	@Override
	public void afterTextChanged(Editable edirable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		Editable editable = editText.getText();

		// Measures the EditText's current content rather than s. With maxLength 10, a measured
		// length of 8 shows 8/10.
		int len = StringWidthUtils.getByteLength(editable.toString());

		// 如果超过最大长度限制，则去除多余内容
		if (len > maxLength) {
			// The cursor is saved before setText replaces the content and restored afterwards,
			// clamped to the shorter text. For example, a cursor at 12 in text cut to 9 characters
			// lands at 9.
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = StringWidthUtils.substringByWidth(editable.toString(), 0, maxLength);
			editText.setText(str);
			editable = editText.getText();
			// 新字符串的长度
			int newLen = editable.length();
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			Selection.setSelection(editable, selEndIndex);

			// The counter shows the length re-measured after trimming rather than assuming it
			// equals maxLength.
			int textLength = StringWidthUtils.getByteLength(editable.toString());
			if (counter != null) {
				counter.setText(textLength + "/" + maxLength);
			}
			if (callback != null) {
				// The callback gets the trimmed string in this branch and the full text otherwise.
				callback.onTextChange(str);
			}
		} else {
			if (counter != null) {
				counter.setText(len + "/" + maxLength);
			}
			if (callback != null) {
				callback.onTextChange(editable.toString());
			}
		}
	}

	public interface TextChangeCallback {
		void onTextChange(String s);
	}
}
