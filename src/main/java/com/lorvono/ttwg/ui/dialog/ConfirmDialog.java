/*
 * A confirm dialog with title, cancel and confirm text views that plays an enter animation on
 * start and an exit animation before closing. Texts set before onCreate are held in fields and
 * applied by fillTexts once the views are bound; later setter calls update the views directly. A
 * click on cancel or confirm goes to the matching listener if one is set, otherwise the dialog
 * closes with animation. Both cancel and dismissWithAnimation record the closing mode in cancelled
 * and start the animations. ConfirmDismissListener and ConfirmDismissRunnable perform the real
 * close when the exit animation ends.
 */
package com.lorvono.ttwg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import com.common.res.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    private String titleText;
    private String cancelText;
    private String confirmText;
    private OnClickedListener cancelListener;
    private OnClickedListener confirmListener;

    /**
     * The window's content frame, set in bindViews. It is package-visible so
     * ConfirmDismissListener can hide it and post the closing step on it.
     */
    View rootView;
    /**
     * Read by ConfirmDismissRunnable after the exit animation, to choose between the base cancel
     * and dismiss.
     */
    boolean cancelled;

    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;
    private Animation fadeAnimation;

    /**
     * The dialog can be cancelled with the back key but not by touching outside it. The exit
     * animation gets its listener once here, so every run of it ends in the close step.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        enterAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        exitAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        exitAnimation.setAnimationListener(new ConfirmDismissListener(this));

        fadeAnimation = new FadeOutAnimation(this);
        fadeAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views exist only after setContentView, and bindViews must run before
        // fillTexts and setClickListeners, which read the bound fields.
        setContentView(R.layout.layout_confirm_dialog);
        bindViews();
        fillTexts();
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_view_confirm) {
            onConfirmClick();
        } else if (id == R.id.text_view_cancel) {
            onCancelClick();
        }
    }

    @Override
    protected void onStart() {
        rootView.startAnimation(enterAnimation);
    }

    /**
     * 结束并“取消”当前对话框
     */
    @Override
    public void cancel() {
        // The back key and any other cancel call route here, so the base cancel runs only later,
        // through cancelWithoutAnimation.
        startDismissAnimation(true);
    }

    /**
     * 带动画关闭当前对话框
     */
    public void dismissWithAnimation() {
        startDismissAnimation(false);
    }

    /**
     * Precondition: onCreate has run, or confirmView and rootView are null. The flag is stored
     * before the animations start because ConfirmDismissRunnable reads it after the exit animation
     * ends. The fade runs on the confirm view, but it changes the alpha of the whole window.
     */
    private void startDismissAnimation(boolean cancelled) {
        this.cancelled = cancelled;

        confirmView.startAnimation(fadeAnimation);
        rootView.startAnimation(exitAnimation);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.text_view_title);
        cancelView = (TextView) findViewById(R.id.text_view_cancel);
        confirmView = (TextView) findViewById(R.id.text_view_confirm);

        // android.R.id.content is the frame that holds the layout set by setContentView, so
        // animating it moves the whole dialog body.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private void fillTexts() {
        titleView.setText(titleText);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
    }

    /**
     * A set listener replaces the default close; if it does not close the dialog itself, the
     * dialog stays open.
     */
    private void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onClicked(this);
        } else {
            dismissWithAnimation();  // 默认行为
        }
    }

    private void onCancelClick() {
        if (cancelListener != null) {
            cancelListener.onClicked(this);
        } else {
            dismissWithAnimation();  // 默认行为
        }
    }

    private void setClickListeners() {
        // A view missing from the layout simply gets no click handler.
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(this);
        }
    }

    /* 接口方法*/

    public void setCancelText(String cancelText) {
        // Null or empty text is ignored and the previous value is kept. Before onCreate only the
        // field is stored and fillTexts applies it later; after onCreate the view updates at once.
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
            if (cancelView != null) {
                cancelView.setText(cancelText);  // 动态调整不用重启
            }
        }
    }

    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            this.confirmText = confirmText;
            if (confirmView != null) {
                confirmView.setText(confirmText);
            }
        }
    }

    public void setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            this.titleText = titleText;
            if (titleView != null) {
                titleView.setText(titleText);
            }
        }
    }

    public void setCancelListener(OnClickedListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(OnClickedListener listener) {
        this.confirmListener = listener;
    }

    // 直接取消，不播放动画
    void cancelWithoutAnimation() {
        // Calls Dialog.cancel directly, bypassing the animated override; ConfirmDismissRunnable
        // uses it once the exit animation has finished.
        super.cancel();
    }

    /*带点击监听的代理接口*/

    public interface OnClickedListener {
        void onClicked(ConfirmDialog dialog);
    }
}
