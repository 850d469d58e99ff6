/*
 * Feedback screen where a logged-in user types an opinion and an optional contact, then submits
 * them to a server as JSON. The title bar's left action finishes the screen, and its right action,
 * labelled submit, calls submitFeedback. initViews must run before initListeners and
 * submitFeedback, because both use the two edit texts it looks up. The reply goes to a
 * FeedbackRequestCallback, which parses it with the feedbackModel created in initModel and hides
 * the progress shown here.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.request.FeedbackRequest;
import com.lorvono.ttwg.core.feedback.FeedbackModel;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

public class FeedbackActivity extends BaseActivity
{
    /**
     * Length limits handed to the TextLengthWatcher that initListeners attaches to each input: 32
     * for contact and 256 for opinion.
     */
    private static final int MAX_CONTACT_LENGTH = 32;
    private static final int MAX_OPINION_LENGTH = 256;
    
    private EditText opinionEditText;
    private EditText contactEditText;
    
    /**
     * Package-visible so FeedbackRequestCallback can parse the response with it; it stays null
     * until initModel runs.
     */
    FeedbackModel feedbackModel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        setContentLayout(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initModel() 
    {
        feedbackModel = new FeedbackModel();
    }

    @Override
    public void initViews() 
    {
        opinionEditText = (EditText) findViewById(R.id.edit_text_opinion);
        contactEditText = (EditText) findViewById(R.id.edit_text_contact_way);
    }

    @Override
    public void initData() 
    {
        titleBar.setTitle(R.string.title_feedback);
        titleBar.setLeftActionVisible(View.VISIBLE);
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setRightActionResId(R.string.submit);
    }

    @Override
    public void initListeners()
    {                
        titleBar.setLeftActionClickListener(new FeedbackActivityBackListener(this));
        titleBar.setRightActionClickListener(new FeedbackSubmitListener(this));
        
        contactEditText.addTextChangedListener(new TextLengthWatcher(MAX_CONTACT_LENGTH, contactEditText, null));
        opinionEditText.addTextChangedListener(new TextLengthWatcher(MAX_OPINION_LENGTH, opinionEditText, null));
    }
    
    final void submitFeedback()
    {
        // A null account means no user is logged in, so nothing is sent and only a toast is shown.
        if (App.getInstance().getAccount() == null)
        {
            ToastUtils.showToastRes(this, R.string.text_no_login);
            return;
        }
        String opinion = opinionEditText.getText().toString().trim();
        String contact = contactEditText.getText().toString().trim();
        
        // The opinion is required after trimming, so input made only of spaces counts as empty;
        // the contact may be empty.
        if ("".equals(opinion))
        {        
            ToastUtils.showToastRes(this, R.string.text_input_feedback);
            return;
        }
        HttpClient mHttpClient = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest request = new AppRequest("http://crm.shop.example/manage/crm/suggestion/createSuggestion.html");
        request.setMethod(HttpMethod.Post);
        JsonRequestBody body = new JsonRequestBody(new FeedbackRequest(opinion, contact));
        request.setBody(body);
        // Progress is shown just before execute, and the callback's onFinish hides it.
        showProgress();
        mHttpClient.execute(request, new FeedbackRequestCallback(this));
    }
}
