/*
 * Feeds a grid of comment images from a list of path strings, where each row shows either a local
 * file or a remote image, plus an optional delete button. The adapter holds the caller's list
 * itself, not a copy. A delete click goes to a CommentImageDeleteListener, which removes an entry
 * from that same list and refreshes the grid. setImagePaths swaps in a new list and redraws;
 * ImageSelectCallback2 calls it after images are picked. The shorter constructors chain down to
 * the full one, so isLocal and deletable default to false.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class CommentImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Package-private so CommentImageDeleteListener can remove entries directly. The empty list is
	 * replaced by the constructor argument before any use.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();

	private Context context;

	/**
	 * Chooses between showing paths as files on the device and loading them as remote URLs with a
	 * size suffix.
	 */
	private boolean isLocal;
	
	private Boolean deletable;
	
	private ImageLoader imageLoader;

	public CommentImageAdapter(Context context, ArrayList<String> imagePaths) {
		this(context, imagePaths, false);
	}

	public CommentImageAdapter(Context context, ArrayList<String> imagePaths,
			Boolean isLocal) {
		this(context, imagePaths, isLocal, false);
	}
		
	public CommentImageAdapter(Context context, ArrayList<String> imagePaths,
			Boolean isLocal,Boolean deletable) {
		this.deletable = deletable;
		this.imagePaths = imagePaths;
		this.context = context;
		this.isLocal = isLocal;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ImageLoader.getInstance(this.context);
	}

	public void setImagePaths(ArrayList<String> imagePaths){
		this.imagePaths = imagePaths;
		
		notifyDataSetChanged();
	}
	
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_grid_item_comment_image, null);
		}

		imageView = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.image_view_comment_image_source);
		
		ImageView deleteButton = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.image_view_comment_image_delete);
		// Visibility is set on every call because a recycled row may come from an adapter state
		// with a different setting.
		deleteButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
		
		if (deletable) {
			
			deleteButton.setOnClickListener(null);
			
			// Each bind attaches a new listener holding this row's current position, replacing the
			// one left by a previous use of the view.
			deleteButton.setOnClickListener(new CommentImageDeleteListener(this, position));
			
		}
				
		if (isLocal) {
			// For local paths, the file is checked first, so only existing files reach the image
			// loader.
			String imagePath = imagePaths.get(position);
			// A missing local file raises a toast and shows the default image.
			if (ValidateUtils.isExistingFile(imagePath)) {
				
				imageLoader.DisplayImage(imagePath, imageView,R.drawable.ic_product_default, false);
				
			} else {
				imageView.setImageResource(R.drawable.ic_product_default);
				ToastUtils.showToast(context, "Image is not exist!");
			}

		} else {

			// Remote images are requested through a name with "80X80" inserted before the
			// extension, rather than by the stored path.
			String url = FileNameHelper.appendSuffixBeforeExtension(
					imagePaths.get(position), "80X80");
			
			imageLoader.DisplayImage(url, imageView, R.drawable.ic_product_default, false);
			
		}

		return convertView;

	}

}
