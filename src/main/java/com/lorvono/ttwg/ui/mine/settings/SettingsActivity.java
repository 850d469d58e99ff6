/*
 * Settings screen with rows for clearing the image cache, opening About, checking for updates,
 * opening help and feedback, and dialing the support line, plus a logout button. A single onClick
 * sends each click to its handler by view id. Logout and the update check run asynchronously and
 * report back through LogoutRequestCallback and AppUpdateListener, and each of these hides the
 * progress shown here. initViews must run before initData and initListeners, which use the views
 * it finds, and initModel creates the settingsModel that the logout callback parses with.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;
import com.umeng.update.UmengUpdateAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener
{
    private Button logoutButton;
    private View clearCacheView;
    private View aboutView;
    private View updateView;
    private RelativeLayout helpView;
    private RelativeLayout feedbackView;
    private RelativeLayout contactAirlinesView;

    /**
     * Package-visible so LogoutRequestCallback can parse the reply with it and onLogoutSuccess can
     * log out through it.
     */
    LoginHandler settingsModel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        setContentLayout(R.layout.activity_settings);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initModel() 
    {
        super.initModel();
        settingsModel = new LoginHandler();
    }

    @Override
    public void initViews() 
    {
        logoutButton = (Button) findViewById(R.id.button_logout);
        clearCacheView = findViewById(R.id.relative_layout_clear_cache);
        aboutView = findViewById(R.id.relative_layout_about);
        updateView = findViewById(R.id.relative_layout_update);
        helpView = (RelativeLayout) findViewById(R.id.relative_layout_help);
        feedbackView = (RelativeLayout) findViewById(R.id.relative_layout_feedback);
        contactAirlinesView = (RelativeLayout) findViewById(R.id.relative_layout_contact_airlines);
    }

    @Override
    public void initData() 
    {
        titleBar.setTitle(R.string.title_settings);
        // The logout button's visibility is decided once, at the time the data is set up.
        updateLogoutVisibility();
    }

    @Override
    public void initListeners()
    {                
        titleBar.setLeftActionClickListener(new SettingsActivityBackListener(this));
        logoutButton.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        updateView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        contactAirlinesView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        // An id with no matching case is ignored; each of the seven views given this listener in
        // initListeners has its own case.
        switch (v.getId()) 
        {    
        case R.id.button_logout:
            logout();
            break;
            
        case R.id.relative_layout_clear_cache:
            clearCache();
            break;
            
        case R.id.relative_layout_about:
            openAbout();
            break;
            
        case R.id.relative_layout_update:
            checkUpdate();
            break;
            
        case R.id.relative_layout_help:
            openHelp();
            break;
            
        case R.id.relative_layout_feedback:
            openFeedback();
            break;

        case R.id.relative_layout_contact_airlines:
            dialHotline();
            break;
        }
    }
    //拨打客服热线
    private void dialHotline(){
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call; any exception from startActivity shows the no-permission toast.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:4000000000"));
            startActivity(intent);
        } catch (Exception e) {
            //权限
            ToastUtils.showToastRes(this,R.string.toast_no_permission_2_call);
        }
    }
    private void openHelp()
    {
        Intent helpIntent = new Intent(this, UsingHelpActivity.class);
        startActivity(helpIntent);
    }

    
    private void openFeedback() 
    {
        Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
        startActivity(feedbackIntent);
    }
    
    private void updateLogoutVisibility()
    {
        // A null account means no user is logged in; GONE also takes the button out of the layout
        // space.
        if (App.getInstance().getAccount() != null)
        {
            logoutButton.setVisibility(View.VISIBLE);
        }
        else
        {
            logoutButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Called by LogoutRequestCallback only after the server reports success; the local logout
     * through settingsModel runs before the screen closes.
     */
    final void onLogoutSuccess()
    {
        settingsModel.logout();
        finish();
    }
    
    private void logout()
    {
        // Progress is shown before the request, and LogoutRequestCallback.onFinish hides it.
        showProgress();
        
        HttpClient mHttpClient = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest request = new AppRequest("http://user.shop.example/front/user/loginOut.html");
        // Logout is a GET with no body; the callback judges the reply by LogoutResponse.isSuccess.
        request.setMethod(HttpMethod.Get);
        mHttpClient.execute(request, new LogoutRequestCallback(this));       
    }
    
    private void clearCache()
    {
        // A new task is created on each click because an AsyncTask instance can be executed only
        // once.
        ClearCacheTask clearCacheTask = new ClearCacheTask(this);
        clearCacheTask.execute();
    }
    
    private void openAbout()
    {
        Intent aboutIntent = new Intent(this, AboutActivity.class);
        startActivity(aboutIntent);
    }
    
    private void checkUpdate()
    {
        // Progress stays visible until AppUpdateListener.onUpdateReturned hides it.
        showProgress();

        // The check is allowed on any network and the agent's own popup is turned off, so the
        // listener set next decides what to show, including the update dialog.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
        UmengUpdateAgent.update(this);
        

    }
}
