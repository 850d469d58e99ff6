/*
 * Invite screen with two buttons. One opens a popup of share channels. The other opens a popup
 * that downloads and shows a QR code. Both popups are built once in initData and reused on every
 * click. They receive the same ShareInfo instance, so when the QR popup replaces its picture URL,
 * the share popup sees the change. initListeners uses the views that initViews looks up and the
 * popups created in initData, so it relies on those hooks having run first.
 */
package com.lorvono.ttwg.ui.mine.partner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.core.social.QqAuthManager;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class InvitePartnerActivity extends BaseActivity implements View.OnClickListener {

    private SharePopupWindow sharePopup;
    private QrCodePopupWindow qrCodePopup;

    private ImageView directInviteView; // 直接邀请好友按钮
    private ImageView qrInviteView; // 二维码邀请按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_partner_invite);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        directInviteView = (ImageView) this.findViewById(R.id.image_view_direct_invite);
        qrInviteView = (ImageView) this.findViewById(R.id.image_view_two_dimension_code_invite);
    }

    @Override
    public void initData() {
        titleBar.setTitle(R.string.text_invite_partner);
        this.initPopups();
    }

    // 绑定赋值
    private void initPopups() {
        String title = getResources().getString(R.string.share_ttwg);
        String content = getResources().getString(R.string.share_content);
        String backgroundUrl = "https://www.baidu.com/img/bd_logo1.png";
        String webUrl = "http://shop.example/detail-100701169.html";
        // This one ShareInfo object is handed to both popups, which keep the reference rather than
        // a copy of their own.
        ShareInfo shareInfo = new ShareInfo(title, content, backgroundUrl, webUrl);
        sharePopup = new SharePopupWindow(this, shareInfo, null);

        // The name for the QR tip is the nickname followed by the contact number in brackets, each
        // only when non-empty. For example, nickname Kai and number 123 give "Kai(123)". An empty
        // nickname gives "(123)". A missing account gives an empty string.
        String name = "";
        AccountInfoResponse.AccountInfo currentAccount = AccountInfoManager.getInstance(this).getAccountInfo();
        if (null != currentAccount) {
            if (!TextUtils.isEmpty(currentAccount.getNickName())) {
                name = currentAccount.getNickName();
            }
            if (!TextUtils.isEmpty(currentAccount.getContactNum())) {
                name = name + "(" + currentAccount.getContactNum() + ")";
            }
        }

        // The name fills the placeholder in the invite title string; the second tip line is left
        // empty.
        String tipOne = String.format(getString(R.string.invite_to_partner_title), name);
        String tipTwo = "";
        // Constructing the QR popup starts its image download on a background thread right away,
        // before the user ever opens it.
        qrCodePopup = new QrCodePopupWindow(this, tipOne, tipTwo, shareInfo, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to QqAuthManager; every other result is
        // handled by the base class alone.
        if (requestCode == 10104 || requestCode == 10103) {
            QqAuthManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new CloseActivityListener(this));
        directInviteView.setOnClickListener(this);
        qrInviteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_direct_invite: // 直接分享
                // Both popups slide up from the bottom and are anchored to the content root; with
                // their match-parent size they cover the window.
                sharePopup.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
                sharePopup.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.image_view_two_dimension_code_invite: // 二维码分享
                qrCodePopup.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
                qrCodePopup.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
