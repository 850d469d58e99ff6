/*
 * Screen shown when checkout has no items left. Its title bar back action and its start shopping
 * button each get their own listener class, and goToMain returns to the main screen.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class CheckOrderEmptyActivity extends BaseActivity {

    private Button startShoppingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutWithOption(R.layout.activity_check_order_empty, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        startShoppingButton = (Button) findViewById(R.id.button_start_shopping);
    }

    @Override
    public void initTitle() {
        titleBar.setTitle(R.string.title_check_order);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new CheckOrderEmptyBackClickListener(this));
        startShoppingButton.setOnClickListener(new CheckOrderEmptyRetryClickListener(this));
    }

    /**
     * Opens MainActivity with key_intent_which_fragment set to 0, then finishes so this screen
     * does not stay on the back stack.
     */
    final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_intent_which_fragment", 0);
        startActivity(intent);
        finish();

    }
}
