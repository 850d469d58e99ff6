/*
 * An alert-style dialog whose title, content, image, buttons and loading progress bar are
 * configured through chained setters. Each setter stores its value and updates the view only once
 * onCreate has bound it. onCreate then replays the stored title, content and button texts, so
 * setters work before or after show. Non-null content or cancel text also makes that view visible.
 * Closing works as in ConfirmDialog: cancel and dismissWithAnimation flag the closing mode and
 * start the animations, and MessageDismissListener with MessageDismissRunnable close the dialog
 * when the hide animation ends.
 */
package com.lorvono.ttwg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.common.res.R;

/**
 * 消息对话框
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    /**
     * Type codes taken by the constructor and setType. In this class only TYPE_IMAGE changes
     * behavior, by reapplying the stored image.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_LOADING = 5;

    private TextView titleView;
    private TextView contentTextView;
    private ImageView imageView;
    private Button confirmButton;
    private Button cancelButton;
    private ProgressBar progressBar;

    /**
     * The window's content frame, package-visible so MessageDismissListener can hide it and post
     * the close.
     */
    View contentView;
    /**
     * Read by MessageDismissRunnable to choose between the base cancel and dismiss.
     */
    boolean cancelled;

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private Animation fadeAnimation;

    private String titleText;
    private String contentText;
    private String cancelText;
    private String confirmText;
    private MessageClickListener confirmListener;
    private MessageClickListener cancelListener;

    private Drawable image;

    private int type;
    /**
     * These record only what the setters were last given, not the initial visibility in the
     * layout.
     */
    private boolean cancelButtonVisible;
    private boolean contentVisible;

    public MessageDialog(Context context) {
        this(context, TYPE_NORMAL);
    }

    /**
     * The dialog can be cancelled with the back key but not by touching outside it. The hide
     * animation gets its listener once here, and the fade lasts 120 ms.
     */
    public MessageDialog(Context context, int type) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.type = type;

        showAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        hideAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        hideAnimation.setAnimationListener(new MessageDismissListener(this));

        fadeAnimation = new MessageFadeAnimation(this);
        fadeAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);

        // The views must be bound before the stored values are replayed. For example,
        // setContent("x") before show only stores the text; the replay below then makes the
        // content view visible and sets the text.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleView = (TextView) findViewById(R.id.title_text);
        contentTextView = (TextView) findViewById(R.id.content_text);
        imageView = (ImageView) findViewById(R.id.custom_image);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);

        setTitle(titleText);
        setContent(contentText);
        setCancelText(cancelText);
        setConfirmText(confirmText);

        // fromCreate true skips showConfirmOnly, so the layout's own image and button setup is
        // kept on first creation.
        applyType(type, true);
    }

    /**
     * Used for type changes after creation: it hides the image, shows confirm, and gives it the
     * blue background.
     */
    private void showConfirmOnly() {
        imageView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
    }

    /**
     * The type is always stored, but the view work runs only once contentView exists, so setType
     * before onCreate just records the type for onCreate to apply. For TYPE_IMAGE, showConfirmOnly
     * first hides the image, then setImage shows it again if a drawable is stored.
     */
    private void applyType(int alertType, boolean fromCreate) {
        type = alertType;
        if (contentView != null) {
            if (!fromCreate) {
                showConfirmOnly();
            }
            switch (type) {
                case TYPE_IMAGE:
                    setImage(image);
                    break;
                default:
                    break;
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int alertType) {
        applyType(alertType, false);
    }

    public String getTitle() {
        return titleText;
    }

    public MessageDialog setTitle(String titleText) {
        this.titleText = titleText;
        // A null title clears the field, so getTitle returns null, but the text in the view stays
        // as it was.
        if (titleView != null && this.titleText != null) {
            titleView.setText(this.titleText);
        }
        return this;
    }

    public MessageDialog setImage(Drawable drawable) {
        image = drawable;
        // A null drawable is stored, but the image view is left untouched.
        if (imageView != null && image != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(image);
        }
        return this;
    }

    public MessageDialog setImageResource(int resourceId) {
        return setImage(getContext().getResources().getDrawable(resourceId));
    }

    public String getContent() {
        return contentText;
    }

    public MessageDialog setContent(String content) {
        this.contentText = content;
        // Non-null content forces the content view visible before the text is set; null content
        // does not hide it.
        if (contentTextView != null && contentText != null) {
            setContentVisible(true);
            contentTextView.setText(this.contentText);
        }
        return this;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    public MessageDialog setCancelButtonVisible(boolean cancelButtonVisible) {
        this.cancelButtonVisible = cancelButtonVisible;
        if (cancelButton != null) {
            cancelButton.setVisibility(this.cancelButtonVisible
                    ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public boolean isContentVisible() {
        return contentVisible;
    }

    public MessageDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        if (contentTextView != null) {
            contentTextView.setVisibility(this.contentVisible
                    ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public MessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        // Non-null cancel text also shows the cancel button, so supplying text is enough to reveal
        // it.
        if (cancelButton != null && this.cancelText != null) {
            setCancelButtonVisible(true);
            cancelButton.setText(this.cancelText);
        }
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public MessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmButton != null && this.confirmText != null) {
            confirmButton.setText(this.confirmText);
        }
        return this;
    }

    public MessageDialog setCancelListener(MessageClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public MessageDialog setConfirmListener(MessageClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        // Plays the show animation each time the dialog starts, which needs contentView from
        // onCreate.
        contentView.startAnimation(showAnimation);
    }

    @Override
    public void cancel() {
        // The back key routes here; the real cancel happens later, through cancelWithoutAnimation.
        startDismissAnimation(true);
    }

    /**
     * 带动画关闭当前对话框
     */
    public void dismissWithAnimation() {
        startDismissAnimation(false);
    }

    /**
     * Precondition: onCreate has run. The flag is stored before the animations because
     * MessageDismissRunnable reads it after the hide animation. The fade acts on the window alpha,
     * not on the button itself.
     */
    private void startDismissAnimation(boolean cancelled) {
        this.cancelled = cancelled;

        confirmButton.startAnimation(fadeAnimation);
        contentView.startAnimation(hideAnimation);
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces the default animated close.
        if (v.getId() == R.id.cancel_button) {
            if (cancelListener != null) {
                cancelListener.onClicked(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if (confirmListener != null) {
                confirmListener.onClicked(this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Requires onCreate to have run, or the fields are null. Passing true swaps the progress bar
     * in for the confirm button and the title; passing false makes both visible again, whatever
     * their state was before.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        titleView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    // 直接取消，不播放动画
    void cancelWithoutAnimation() {
        // Calls Dialog.cancel directly, bypassing the animated override; used by
        // MessageDismissRunnable.
        super.cancel();
    }

    public interface MessageClickListener {
        void onClicked(MessageDialog dialog);
    }
}
