/*
 * Full-screen popup of share targets for one ShareInfo. Five buttons pass it to ShareHelper, each
 * with its own integer channel code. One button copies the title, content and web URL to the
 * clipboard, and one closes the window. Every click, whether or not its id matches a case, ends in
 * super.dismiss(), so the popup closes after each action. Nothing here modifies the ShareInfo, but
 * it is the same object the QR popup may alter.
 */
package com.lorvono.ttwg.ui.mine.partner;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.core.social.ShareHelper;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.qlq.ly.R;

/**
 * 直接分享窗口
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View contentView;
    private ShareInfo shareInfo;
    private AccountCallbacks.ShareResultCallback listener;

    private ImageView qqButton; // QQ分享窗口按钮
    private ImageView wechatButton; // 微信分享窗口按钮
    private ImageView wechatFriendButton; // 微信朋友圈分享窗口按钮
    private ImageView qqZoneButton; // QQ空间分享窗口按钮
    private ImageView weiboButton; // 微博分享窗口按钮
    private ImageView linkButton; // 复制链接窗口按钮
    private Button dismissButton; // 关闭按钮

    public SharePopupWindow(Activity activity, ShareInfo shareInfo, AccountCallbacks.ShareResultCallback listener) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_window_direct_invite, null);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);

        this.activity = activity;
        this.shareInfo = shareInfo;
        this.listener = listener;

        initExtras();
        findViews();
        initState();
        bindClicks();

        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the content close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void initExtras() {

    }

    private void findViews() {
        qqButton = (ImageView) contentView.findViewById(R.id.image_view_qq_invite);
        wechatButton = (ImageView) contentView.findViewById(R.id.image_view_wei_xin_invite);
        wechatFriendButton = (ImageView) contentView.findViewById(R.id.image_view_wei_xin_friend_invite);
        qqZoneButton = (ImageView) contentView.findViewById(R.id.image_view_qq_zone_invite);
        weiboButton = (ImageView) contentView.findViewById(R.id.image_view_wei_bo_invite);
        linkButton = (ImageView) contentView.findViewById(R.id.image_view_link_invite);
        dismissButton = (Button) contentView.findViewById(R.id.button_dismiss);
    }

    private void initState() {

    }

    private void bindClicks() {
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatFriendButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void copyToClipboard(String shareContent, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareContent.trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_qq_invite:
                // Each share button passes the same ShareInfo, the activity and the listener; only
                // the channel code differs, and ShareHelper decides what each code selects.
                ShareHelper.getInstance(activity)
                        .share(shareInfo, 3, activity, listener);
                break;
            case R.id.image_view_wei_xin_invite:
                ShareHelper.getInstance(activity)
                        .share(shareInfo, 1, activity, listener);
                break;
            case R.id.image_view_wei_xin_friend_invite:
                ShareHelper.getInstance(activity)
                        .share(shareInfo, 2, activity, listener);
                break;
            case R.id.image_view_qq_zone_invite:
                ShareHelper.getInstance(activity)
                        .share(shareInfo, 4, activity, listener);
                break;
            case R.id.image_view_wei_bo_invite:
                ShareHelper.getInstance(activity)
                        .share(shareInfo, 5, activity, listener);
                break;
            case R.id.image_view_link_invite:
                // Title, content and web URL are joined with no separator, so "A", "B" and "C"
                // become "ABC" before copyToClipboard trims the result.
                copyToClipboard(
                        shareInfo.getTitle() + shareInfo.getContent() + shareInfo.getWebUrl(), activity);
                ToastUtils.showToastRes(activity, R.string.text_copy_link_success);
                break;
            case R.id.button_dismiss:
                dismiss();
                break;
        }
        // Reached after every case, including unmatched ids, so the popup closes after any click;
        // for the close button this comes after the dismiss() call above.
        super.dismiss();
    }

}
