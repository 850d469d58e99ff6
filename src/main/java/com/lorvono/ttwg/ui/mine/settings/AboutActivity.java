/*
 * Shows the About screen: the inherited title bar with a back action, and a text view holding the
 * app's version name. initViews finds that view, so it must run before initData fills it in, and
 * initListeners makes the back action finish the screen.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.DeviceInfo;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
    private TextView appVersionView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        setContentLayout(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initModel() 
    {
        super.initModel();
    }

    @Override
    public void initViews() 
    {
        appVersionView = (TextView) findViewById(R.id.text_view_app_version);
    }

    @Override
    public void initData() 
    {
        titleBar.setTitle(R.string.title_about);
        // The version name is read for the package given as a literal, the same package the
        // imported R class belongs to, and is placed into the text_app_version format string.
        appVersionView.setText(getString(R.string.text_app_version, DeviceInfo.getVersionName(this, "com.qlq.ly")));
    }

    @Override
    public void initListeners()
    {
        titleBar.setLeftActionClickListener(new AboutActivityBackListener(this));
    }



    @Override
    public void onClick(View v) {
        switch(v.getId()){

        }
    }
}
