/*
 * Offers a bottom popup with gallery, camera and cancel buttons that lead to a square avatar
 * image. Picking or shooting starts an activity for result. The host activity must forward its
 * results to onPopupResult, which sends a picked or shot image on to the system crop action. The
 * crop result goes to the registered listener and the popup closes. The context passed in must be
 * an Activity, since every launch casts it to one.
 */
package com.lorvono.ttwg.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jenwis.websocket.imageloader.util.FileManager;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

import java.io.File;

public class AvatarPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Distinct request codes let onPopupResult tell the three launches apart, so the host must not
     * reuse them for its own requests.
     */
    public static final int REQUEST_PICK = 1001;
    public static final int REQUEST_CROP = 1002;
    public static final int REQUEST_CAMERA = 1003;
    /**
     * The camera writes to this name, and the camera branch of onPopupResult rebuilds the same
     * path under FileManager's save directory in order to crop it.
     */
    public static final String TEMP_FILE_NAME = "BPMonitor_avatar_temp.jpg";

    private Context context;
    private View contentView;
    private Button photoButton;
    private Button cameraButton;
    private Button cancelButton;
    private OnAvatarPickListener listener;

    public AvatarPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.contentView = contentView;
        initFields();
        findViews();
        initData();
        setListeners();
        setContentView(this.contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty drawable gives the popup a background, which together with the outside-touch
        // flag lets a tap outside dismiss it, while drawing nothing behind the menu.
        BitmapDrawable transparent = new BitmapDrawable();
        setBackgroundDrawable(transparent);
    }

    private void initFields() {

    }

    private void findViews() {
        photoButton = (Button) contentView.findViewById(R.id.button_photo);
        cameraButton = (Button) contentView.findViewById(R.id.button_camera);
        cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
    }

    private void initData() {

    }

    private void setListeners() {
        photoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Asks the camera to write the shot to the temp file through EXTRA_OUTPUT, so the
     * REQUEST_CAMERA branch crops that file and never reads the result intent.
     */
    private void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(FileManager.getSaveFilePath(), TEMP_FILE_NAME);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        ((Activity) context).startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.button_camera:
                takePhoto();
                break;
            case R.id.button_photo:
                pickPhoto();
                break;
            case R.id.button_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Requests a 1:1 crop scaled to 120dp square, converted to pixels, with return-data set so the
     * result carries the bitmap in its extras under "data"; UserDataActivity.onImagePicked reads
     * it from there.
     */
    private void cropImage(Uri imgUri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imgUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", DensityUtil.dpToPx(context, 120f));
        cropIntent.putExtra("outputY", DensityUtil.dpToPx(context, 120f));
        cropIntent.putExtra("return-data", true);
        ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled pick, shot or crop leaves the
     * popup open. Pick and camera results chain into a crop, and only the crop result reaches the
     * listener and closes the popup.
     */
    public void onPopupResult(int requestCode, int resultCode, Intent intentResult) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    if (intentResult != null) {
                        cropImage(intentResult.getData());
                    } else {
                        ToastUtils.showToast(context, "error");
                    }
                    break;
                case REQUEST_CROP:
                    if (listener != null) {
                        listener.onImagePicked(intentResult);
                    }
                    dismiss();
                    break;
                case REQUEST_CAMERA:
                    cropImage(Uri.fromFile(new File(FileManager.getSaveFilePath() + File.separator + TEMP_FILE_NAME)));
                    break;
            }
        }
    }

    public void setOnAvatarPickListener(OnAvatarPickListener listener) {
        this.listener = listener;
    }

    public interface OnAvatarPickListener {
        void onImagePicked(Intent data);
    }

}
