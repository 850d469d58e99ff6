/*
 * Binds a list of comments to ListView rows. Each row shows the commenter's avatar and shortened
 * nickname, the comment text and pictures, the SKU parts as separate text views, a star rating,
 * and two formatted times. The list is kept by reference, and a null list behaves as an empty one.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.bean.response.CommentListResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CommentPictureLayout;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
    private ArrayList<CommentListResponse.Data.PageData.Comment> comments;
    private LayoutInflater inflater;
    private Context context;

    public CommentListAdapter(Context context, ArrayList<CommentListResponse.Data.PageData.Comment> comments) {
        this.comments = comments;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called for it.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return comments != null && position < comments.size() ? comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they do not stay with a comment when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Each view below is set again on every call, so text
        // and visibility from the previous comment are overwritten.
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout parameters on the XML root are
            // not applied against the list.
            convertView = inflater.inflate(R.layout.layout_listview_item_comment, null);
        }

        RelativeLayout topLayout = ViewFinder.findCachedView(convertView, R.id.relative_layout_item_top);
        LinearLayout containerLayout = ViewFinder.findCachedView(convertView, R.id.linear_layout_item_container);
        ImageView avatar = ViewFinder.findCachedView(convertView, R.id.image_view_avatar);
        TextView buyerName = ViewFinder.findCachedView(convertView, R.id.text_view_buyer_name);
        TextView commentTime = ViewFinder.findCachedView(convertView, R.id.text_view_comment_time);
        TextView description = ViewFinder.findCachedView(convertView, R.id.text_view_description);
        TextView orderTime = ViewFinder.findCachedView(convertView, R.id.text_view_create_order_time);
        CommentPictureLayout pictureLayout = ViewFinder.findCachedView(convertView, R.id.comment_picture_layout);
        RatingBar ratingBar = ViewFinder.findCachedView(convertView, R.id.rating_bar_high_comment_rate);
        LinearLayout sku = ViewFinder.findCachedView(convertView, R.id.linear_layout_sku);

        // The top section is hidden and the container shown on every bind, because a recycled row
        // can carry other visibility.
        topLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);

        // getEntityInfo() is dereferenced twice below without a check, so every comment must carry
        // entity info.
        CommentListResponse.Data.PageData.Comment comment = comments.get(position);
        // The avatar URL gets the 80X80 suffix from FileNameHelper before it loads.
        // product_default_category is the placeholder drawable.
        ImageLoader.getInstance(context).DisplayImage(FileNameHelper.appendSuffixBeforeExtension(comment.getHeadImage(), "80X80"),
                                                      avatar,
                                                      R.drawable.product_default_category,
                                                      false);
        String name = comment.getNickName();
        // A null or blank nickname clears the name view's text. A longer name shows only
        // its first two characters plus the text_star string, e.g. a four-character name becomes
        // two characters and that string.
        if (name != null && !name.trim().equals("")) {
            buyerName.setText(
                    name.length() > 2 ? name.substring(0, 2) + context.getString(R.string.text_star) : name);
        } else {
            buyerName.setText("");
        }
        String desc = comment.getDescription();
        // A null or empty description hides the text view instead of leaving a blank line. The
        // other branch makes it visible again for recycled rows.
        if (TextUtils.isEmpty(desc)) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(desc);
        }
        pictureLayout.setData(comment.getPicUrl());

        // set the product sku text as show fields.
        String showFields = comment.getEntityInfo().getSkuText();
        // Braces are stripped and the text is split on commas, e.g. "{Red,XL}" gives "Red" and
        // "XL". Each part becomes its own TextView with a 10dp left margin. Old views are always
        // cleared first.
        sku.removeAllViews();
        if (showFields != null) {
            String[] showFieldArray = showFields.replace("{", "").replace("}", "").split(",");
            for (int i = 0; i < showFieldArray.length; i++) {
                TextView show = new TextView(context);
                show.setText(showFieldArray[i]);
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                l.setMargins(DensityUtil.dpToPx(context, 10.0F), 0, 0, 0);
                show.setLayoutParams(l);
                sku.addView(show);
            }
        }

        // getQualityNum() is used directly as the star rating.
        ratingBar.setRating(comment.getQualityNum());
        commentTime.setText(DateUtils.formatChineseDate(comment.getCreateTime()));
        // The order time is formatted with the pattern from text_format_date, while the comment
        // time above uses the Chinese date format from DateUtils.
        orderTime.setText(PriceFormatter.formatWithPattern(comment.getEntityInfo().getOrderTime(),
                                                           context.getResources()
                                                                  .getString(R.string.text_format_date)));
        return convertView;
    }
}
