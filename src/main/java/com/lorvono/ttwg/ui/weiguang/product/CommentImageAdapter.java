/*
 * Feeds a list of image path strings into a grid, one ImageView cell per path, and loads each
 * image through the shared ImageLoader with a placeholder drawable.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class CommentImageAdapter extends BaseAdapter {

    private ArrayList<String> imageUrls;

    private Context context;
    private LayoutInflater inflater;

    public CommentImageAdapter(ArrayList<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Any position at or past the end returns null instead of throwing, and so does any
        // position when the list is null.
        return imageUrls != null && position < imageUrls.size() ? imageUrls.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only when none is given is a new one inflated, with
        // no parent attached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_comment_item_gridview, null);
        }

        ImageView imageViewComment = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_comment);

        String imagePath = imageUrls.get(position);

        // Before loading, the path is rewritten by FileNameHelper.appendSuffixBeforeExtension with
        // the "80X80" tag, and product_default_category is passed as the placeholder drawable.
        imagePath = FileNameHelper.appendSuffixBeforeExtension(imagePath, "80X80");
        ImageLoader.getInstance(context).DisplayImage(imagePath, imageViewComment, R.drawable.product_default_category, false);

        return convertView;
    }

}
