/*
 * Shows the third-party profile passed in the intent extra "thirdUserInfo" and offers two ways
 * onward: fast registration, or relating the profile to an existing account. setupViews reads the
 * profile into a field and fills the nickname and avatar. onClick then forwards that same object,
 * under the same extra key, to FastRegisterActivity or RelateExistAccountActivity. When the extra
 * is missing, the views keep their layout defaults and both buttons do nothing.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

public class BindingActivity extends BaseActivity implements View.OnClickListener {
    private Button btnFastRegister, btnImmediatelyRelate;
    private TextView nickNameView;
    private CircleImageView headPortraitView;

    /**
     * Set once in fillUserInfo. It is null when the intent carried no such extra, and then both
     * buttons do nothing.
     */
    private ThirdUserInfo thirdUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_binding);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void findViews() {
        btnFastRegister = (Button) findViewById(R.id.button_fast_register);
        btnImmediatelyRelate = (Button) findViewById(R.id.button_immediately_relate);
        nickNameView = (TextView) findViewById(R.id.text_view_nick_name);
        headPortraitView = (CircleImageView) findViewById(R.id.circle_image_view_head_portrait);
    }

    @Override
    public void setupViews() {
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setTitle(R.string.binding);
        fillUserInfo();
    }

    private void fillUserInfo() {
        // LoginActivity.openBindingActivity puts the profile under this key. The cast assumes the
        // extra is a ThirdUserInfo.
        thirdUserInfo = (ThirdUserInfo) getIntent().getExtras().getSerializable(
                "thirdUserInfo");
        if(thirdUserInfo != null){
            // An empty nickname leaves the layout's text as it is instead of blanking it.
            if (!TextUtils.isEmpty(thirdUserInfo.getNickName()))
            {
                nickNameView.setText(thirdUserInfo.getNickName());
            }
            // Loads the avatar from the profile's image URL, with the default head drawable as the
            // fallback image.
            ImageLoader.getInstance(this).DisplayImage(thirdUserInfo.getHeadImgUrl(),
                    headPortraitView, R.drawable.ic_head_portrait_default,false);

        }
    }

    @Override
    public void setListeners() {
        // The left title action goes to BindingCloseListener.
        titleBar.setLeftActionClickListener(new BindingCloseListener(this));
        btnFastRegister.setOnClickListener(this);
        btnImmediatelyRelate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_fast_register:
                if(thirdUserInfo != null){
                    openFastRegister(thirdUserInfo);
                }
                break;
            case R.id.button_immediately_relate:
                if(thirdUserInfo != null){
                    openRelateExisting(thirdUserInfo);
                }
                break;
        }
    }

    /**
     * This screen stays on the back stack. FastRegisterActivity.goToRelateExistAccount, by
     * contrast, finishes itself.
     */
    private void openFastRegister(ThirdUserInfo info) {
        Intent i = new Intent(this, FastRegisterActivity.class);
        i.putExtra("thirdUserInfo", info);
        startActivity(i);
    }

    private void openRelateExisting(ThirdUserInfo info) {
        Intent i = new Intent(this, RelateExistAccountActivity.class);
        i.putExtra("thirdUserInfo", info);
        startActivity(i);
    }
}
