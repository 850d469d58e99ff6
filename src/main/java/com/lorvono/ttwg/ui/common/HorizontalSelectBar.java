package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qlq.ly.R;

/**
 * Quantity picker: a minus button, the value and a plus button. The value stays between
 * MIN_VALUE and MAX_VALUE; the button that would leave that range is disabled. Taps on the
 * buttons tell the listener; setValue does not.
 */
public class HorizontalSelectBar extends LinearLayout implements View.OnClickListener {

    public static final int MIN_VALUE = 1;
    public static final int MAX_VALUE = 999;

    /**
     * Told after a tap on minus or plus changed the value.
     */
    public interface ValueChangeListener {
        void onValueChanged(View view, int value);
    }

    private TextView minusView;
    private TextView valueView;
    private TextView plusView;
    private int value = MIN_VALUE;
    private ValueChangeListener listener;

    public HorizontalSelectBar(Context context) {
        super(context);
        initView();
    }

    public HorizontalSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_horizontal_select_bar, this, true);
        minusView = (TextView) findViewById(R.id.text_view_minus);
        valueView = (TextView) findViewById(R.id.text_view_value);
        plusView = (TextView) findViewById(R.id.text_view_plus);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        showValue();
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A value outside the range is brought to the nearest bound.
     */
    public void setValue(int value) {
        this.value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        showValue();
    }

    private void showValue() {
        valueView.setText(String.valueOf(value));
        minusView.setEnabled(value > MIN_VALUE);
        plusView.setEnabled(value < MAX_VALUE);
    }

    @Override
    public void onClick(View v) {
        int newValue = value;
        if (v == minusView) {
            newValue = value - 1;
        } else if (v == plusView) {
            newValue = value + 1;
        }
        if (newValue < MIN_VALUE || newValue > MAX_VALUE || newValue == value) {
            return;
        }
        value = newValue;
        showValue();
        if (listener != null) {
            listener.onValueChanged(this, value);
        }
    }
}
