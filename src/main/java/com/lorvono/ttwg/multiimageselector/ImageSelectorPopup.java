package com.lorvono.ttwg.multiimageselector;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.multiimageselector.callback.ImagePickCallback;
import com.lorvono.ttwg.multiimageselector.callback.ImageSelectCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * Bottom popup with the device's pictures, newest first, in a grid. Up to maxCount of them can be
 * ticked; the confirm button hands the ticked paths to the callback, and closing the popup any
 * other way reports a cancel.
 */
public class ImageSelectorPopup extends PopupWindow implements AdapterView.OnItemClickListener,
        View.OnClickListener, PopupWindow.OnDismissListener {

    private final Context context;
    private final int maxCount;
    private ImageSelectCallback selectCallback;
    private ImagePickCallback pickCallback;

    private final ArrayList<String> imagePaths = new ArrayList<String>();
    private final ArrayList<String> selectedPaths = new ArrayList<String>();
    private ImageGridAdapter adapter;
    private boolean confirmed;

    public ImageSelectorPopup(Context context, int maxCount, ImageSelectCallback callback) {
        this(context, maxCount);
        this.selectCallback = callback;
    }

    public ImageSelectorPopup(Context context, int maxCount, ImagePickCallback callback) {
        this(context, maxCount);
        this.pickCallback = callback;
    }

    private ImageSelectorPopup(Context context, int maxCount) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_image_selector_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.maxCount = maxCount;

        loadImagePaths();
        View content = getContentView();
        GridView gridView = (GridView) content.findViewById(R.id.grid_view_images);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        content.findViewById(R.id.button_confirm).setOnClickListener(this);
        content.findViewById(R.id.button_cancel).setOnClickListener(this);

        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a touch outside and the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);
    }

    private void loadImagePaths() {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                imagePaths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = imagePaths.get(position);
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() < maxCount) {
            selectedPaths.add(path);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.max_count_tips, maxCount));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_confirm) {
            confirmed = true;
            ArrayList<String> picked = new ArrayList<String>(selectedPaths);
            if (selectCallback != null) {
                selectCallback.onImagesSelected(picked);
            }
            if (pickCallback != null) {
                pickCallback.onSelected(picked);
            }
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        if (!confirmed) {
            if (selectCallback != null) {
                selectCallback.onSelectCancelled();
            }
            if (pickCallback != null) {
                pickCallback.onCancel();
            }
        }
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_image_selector_item, parent, false);
            }
            ImageView pictureView = (ImageView) view.findViewById(R.id.image_view_picture);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box_selected);
            String path = imagePaths.get(position);
            ImageLoader.getInstance(context).DisplayImage(path, pictureView, R.drawable.ic_product_default, false);
            checkBox.setChecked(selectedPaths.contains(path));
            return view;
        }
    }
}
