/*
 * Full-screen popup that shows two tip lines and a QR image loaded from the ShareInfo picture URL,
 * with buttons to share, save or close. The constructor starts the image fetch on a background
 * thread, and QrCodeLoadCallback later fills qrBitmap, qrImage and loadingPrompt through their
 * package-private fields. The two share buttons and the save button do nothing until qrBitmap is
 * set. Sharing first replaces the ShareInfo picture URL with its background URL. Saving downloads
 * the background URL again through QrSaveTask rather than writing out qrBitmap.
 */
package com.lorvono.ttwg.ui.mine.partner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.core.social.ShareHelper;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.qlq.ly.R;

/**
 * 二维码分享窗口
 */
public class QrCodePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    /**
     * Package-private so the load and save tasks can post to its UI thread and the save callback
     * can use it as a context.
     */
    Activity activity;
    private String tipOneText; // 二维码提示文字
    private String tipTwoText; // 二维码提示文字

    private ShareInfo shareInfo;
    private AccountCallbacks.ShareResultCallback listener;

    private TextView tipOneView;
    private TextView tipTwoView;
    ImageView qrImage; // 二维码图片
    TextView loadingPrompt; // 二维码图片加载中提示文字
    /**
     * Non-null only after a successful load; the share and save actions use it as their ready
     * flag.
     */
    Bitmap qrBitmap; // 二维码图片Bitmap

    private ImageView wechatButton; // 微信分享窗口按钮
    private ImageView wechatFriendButton; // 微信朋友圈分享窗口按钮
    private ImageView downloadButton; // 下载二维码按钮
    private Button dismissButton; // 关闭按钮

    public QrCodePopupWindow(Activity activity, String tipOneText, String tipTwoText,
            ShareInfo shareInfo, AccountCallbacks.ShareResultCallback listener) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_window_two_dimension_code_invite, null);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);

        this.activity = activity;
        this.shareInfo = shareInfo;
        this.listener = listener;
        this.tipOneText = tipOneText;
        this.tipTwoText = tipTwoText;

        // findViews must run before fillTips and bindClicks, which use the views it looks up.
        initExtras();
        findViews();
        fillTips();
        bindClicks();

        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // The fetch starts during construction, not when the popup is shown. A null or empty URL
        // skips it and leaves qrBitmap null.
        loadQrCode(this.shareInfo.getPictureUrl());
    }

    private void initExtras() {

    }

    private void findViews() {
        dismissButton = (Button) contentView.findViewById(R.id.button_dismiss);
        qrImage = (ImageView) contentView.findViewById(R.id.image_view_two_dimen_code);
        wechatButton = (ImageView) contentView.findViewById(R.id.image_view_wei_xin_invite);
        wechatFriendButton = (ImageView) contentView.findViewById(R.id.image_view_wei_xin_friend_invite);
        downloadButton = (ImageView) contentView.findViewById(R.id.image_view_download_two_dimen_code);
        loadingPrompt = (TextView) contentView.findViewById(R.id.text_view_qr_code_prompt);
        tipOneView = (TextView) contentView.findViewById(R.id.text_view_tip_1);
        tipTwoView = (TextView) contentView.findViewById(R.id.text_view_tip_2);
    }

    private void fillTips() {
        tipOneView.setText(tipOneText);
        tipTwoView.setText(tipTwoText);
    }

    private void loadQrCode(String qrUrl) {
        // With no URL nothing is loaded and the prompt keeps its layout state, so the share and
        // save buttons stay inactive.
        if (qrUrl == null || qrUrl.length() == 0) {
            return;
        }

        loadingPrompt.setVisibility(View.VISIBLE);
        loadingPrompt.setText(R.string.loading_qr_code);
        HttpClientFactory client = HttpClientFactory.create(activity);
        // Each call starts a new thread; its result comes back on the UI thread through
        // QrCodeLoadTask and QrCodeLoadPoster.
        Thread loadTask = new Thread(new QrCodeLoadTask(this, client, qrUrl));
        loadTask.start();
    }

    private void bindClicks() {
        dismissButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatFriendButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_wei_xin_invite:
                shareToWechat();
                break;
            case R.id.image_view_wei_xin_friend_invite:
                shareToWechatFriend();
                break;
            case R.id.button_dismiss:
                dismiss();
                break;
            case R.id.image_view_download_two_dimen_code:
                saveQrCode();
                break;
        }
    }

    private void shareToWechat() {
        // Does nothing until the QR image has loaded. The ShareInfo is shared with the activity's
        // other popup, so replacing its picture URL here also changes what that popup shares. The
        // integer is the channel code passed to ShareHelper.
        if (qrBitmap != null) {
            shareInfo.setPictureUrl(shareInfo.getBackgroundUrl());
            ShareHelper.getInstance(activity)
                    .share(shareInfo, 1, activity, listener);
            dismiss();
        }
    }

    private void shareToWechatFriend() {
        // Same guard and picture-URL replacement as shareToWechat, passing a different channel
        // code.
        if (qrBitmap != null) {
            shareInfo.setPictureUrl(shareInfo.getBackgroundUrl());
            ShareHelper.getInstance(activity)
                    .share(shareInfo, 2, activity, listener);
            dismiss();
        }
    }

    private void saveQrCode() {
        // Guarded by qrBitmap like sharing, but the saved image is downloaded again from the
        // background URL on a new thread. QrSaveCallback writes it out and dismisses this popup.
        if (qrBitmap != null) {
            String qrUrl = shareInfo.getBackgroundUrl();
            HttpClientFactory client = HttpClientFactory.create(activity);
            Thread loadTask = new Thread(new QrSaveTask(this, client, qrUrl));
            loadTask.start();
        }
    }
}
