package com.lorvono.ttwg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import com.common.res.R;

/**
 * Dialog that shows a panel at the bottom of the screen. The panel slides in when shown and out,
 * with the window fading, when closed; cancelling it (back key, touch outside) does the same
 * before the dialog is cancelled.
 */
public class PanelDialog extends Dialog {

    View panelView;
    boolean cancelled;
    /** Holds the panel; the window fade runs on it while the panel slides. */
    private FrameLayout frameView;

    private Animation showAnimation;
    private Animation hideAnimation;
    private Animation fadeAnimation;

    public PanelDialog(Context context, View panelView) {
        super(context, R.style.alert_dialog);
        this.panelView = panelView;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        showAnimation = AnimationLoader.loadAnimation(getContext(), R.anim.panel_in);
        hideAnimation = AnimationLoader.loadAnimation(getContext(), R.anim.panel_out);
        hideAnimation.setAnimationListener(new PanelDismissListener(this));

        fadeAnimation = new PanelFadeAnimation(this);
        fadeAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameView = new FrameLayout(getContext());
        frameView.addView(panelView);
        setContentView(frameView);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        panelView.startAnimation(showAnimation);
    }

    @Override
    public void cancel() {
        startDismissAnimation(true);
    }

    /**
     * 带动画关闭面板
     */
    public void dismissWithAnimation() {
        startDismissAnimation(false);
    }

    private void startDismissAnimation(boolean cancelled) {
        this.cancelled = cancelled;
        frameView.startAnimation(fadeAnimation);
        panelView.startAnimation(hideAnimation);
    }

    // 直接取消，不播放动画
    void cancelWithoutAnimation() {
        super.cancel();
    }
}
