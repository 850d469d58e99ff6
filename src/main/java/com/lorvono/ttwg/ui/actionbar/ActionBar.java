package com.lorvono.ttwg.ui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qlq.ly.R;

/**
 * Title bar of the screens: a left action (the back arrow), a centred title and a right action
 * that shows either a text or an icon. The right action starts hidden; the left one shows.
 */
public class ActionBar extends RelativeLayout {

    private View leftActionLayout;
    private TextView titleView;
    private View rightActionLayout;
    private TextView rightActionText;
    private ImageView rightActionImage;

    public ActionBar(Context context) {
        super(context);
        initView();
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_action_bar, this, true);
        leftActionLayout = findViewById(R.id.relative_layout_action_left);
        titleView = (TextView) findViewById(R.id.text_view_action_title);
        rightActionLayout = findViewById(R.id.relative_layout_action_right);
        rightActionText = (TextView) findViewById(R.id.text_view_action_right);
        rightActionImage = (ImageView) findViewById(R.id.image_view_action_right);
        rightActionLayout.setVisibility(View.GONE);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftActionClickListener(View.OnClickListener listener) {
        leftActionLayout.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLeftActionVisible(int visibility) {
        leftActionLayout.setVisibility(visibility);
    }

    public void setRightActionClickListener(View.OnClickListener listener) {
        rightActionLayout.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightActionVisible(int visibility) {
        rightActionLayout.setVisibility(visibility);
    }

    /**
     * The right action shows this string resource as its text, in place of any icon.
     */
    public void setRightActionResId(int stringResId) {
        rightActionText.setText(stringResId);
        rightActionText.setVisibility(View.VISIBLE);
        rightActionImage.setVisibility(View.GONE);
    }

    /**
     * The right action shows this drawable resource as its icon, in place of any text.
     */
    public void setRightActionDrawableId(int drawableResId) {
        rightActionImage.setImageResource(drawableResId);
        rightActionImage.setVisibility(View.VISIBLE);
        rightActionText.setVisibility(View.GONE);
    }
}
