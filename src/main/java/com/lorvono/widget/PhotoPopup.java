package com.lorvono.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvono.ly.MyCenterActivity;

/**
 * The choice of where a new head image comes from, shown at the bottom of the account screen:
 * a photo taken now, a picture from the gallery, or none.
 */
public class PhotoPopup {
	private static PhotoPopup instance;
	private PopupWindow window;

	public static synchronized PhotoPopup getInstance() {
		if (instance == null) {
			instance = new PhotoPopup();
		}
		return instance;
	}

	/** Shows the choice over anchor; the screen then takes the photo or opens the gallery. */
	public void show(View anchor, final MyCenterActivity activity, Handler handler) {
		dismiss();
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		panel.addView(button(activity, "拍照", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				activity.openCamera();
			}
		}));
		panel.addView(button(activity, "从相册选择", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				activity.pickImageFromGallery();
			}
		}));
		panel.addView(button(activity, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		}));
		window = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	private static Button button(MyCenterActivity activity, String text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	public void dismiss() {
		if (window != null) {
			if (window.isShowing()) {
				window.dismiss();
			}
			window = null;
		}
	}
}
