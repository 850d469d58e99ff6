package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qlq.ly.R;

/**
 * 带图标和文字的按钮
 */
public class ImageTextButton extends LinearLayout {

	private TextView label;

	private ImageView icon;

	/**
	 * Instantiates a new image text button.
	 * 
	 * @param context
	 *            the context
	 */
	public ImageTextButton(Context context) {
		// Delegates so icon and label are inflated even when the view is built without attributes.
		this(context, null);
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attaching to this lets findViewById below reach the inflated children.
		LayoutInflater.from(context).inflate(R.layout.button_image_text, this, true);

		icon = (ImageView) findViewById(R.id.image_view);
		label = (TextView) findViewById(R.id.text_view);

		// Clickable and focusable so the whole layout takes press state and clicks.
		this.setClickable(true);
		this.setFocusable(true);

		// xml属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
		String text = a.getString(R.styleable.ImageTextButton_buttonText);
		if (text != null) {
			setText(text);
		}

		Drawable img = a.getDrawable(R.styleable.ImageTextButton_buttonDrawable);
		if (img != null) {
			setImgResource(img);
		}

		// The TypedArray must not be used after recycle.
		a.recycle();
	}

	/**
	 * Sets the img resource.
	 * 
	 * @param icon
	 *            the new img resource
	 */
	public void setImgResource(Drawable icon) {
		this.icon.setImageDrawable(icon);
	}

	/**
	 * Sets the text.
	 * 
	 * @param text
	 *            the new text
	 */
	public void setText(String text) {
		label.setText(text);
	}

	/**
	 * Sets the text color.
	 * 
	 * @param color
	 *            the new text color
	 */
	public void setTextColor(int color) {
		label.setTextColor(color);
	}

	/**
	 * Sets the text size.
	 * 
	 * @param size
	 *            the new text size
	 */
	public void setTextSize(float size) {
		label.setTextSize(size);
	}

}
