/*
 * Tracks one product's comment score. The rating is truncated to an int; a score of 0 resets the
 * bar to 1 and stores nothing. Any other score is stored under productKey in
 * ProductItemsCommentView and labelled with bad (below 3), middle (3) or praise (4 and up) text
 * formatted with the score.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.widget.RatingBar;
import android.widget.TextView;

import com.qlq.ly.R;

class ProductCommentRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final ProductItemsCommentView itemsView;
	
	final TextView hintView;
	
	final RatingBar ratingBar;
	
	final String productKey;
	
	ProductCommentRatingListener(ProductItemsCommentView itemsView,RatingBar ratingBar, String productKey,TextView hintView) {
		this.itemsView = itemsView;
		this.ratingBar = ratingBar;
		this.productKey = productKey;
		this.hintView = hintView;
	}
	
	@Override
	public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
		int score = (int) rating;
		if (score == 0) {
			// The held ratingBar is reset rather than the callback's bar argument, and no score is
			// stored in this call.
			ratingBar.setRating(1);
		} else {
			// Stored only for scores of 1 or more, so a 0 never reaches the comment data.
			itemsView.setScore(productKey, score);
			int text = R.string.bad_comment;
			if (score < 3) {
				text = R.string.bad_comment;
			} else if (score == 3) {
				text = R.string.middle_comment;
			} else {
				text = R.string.praise_comment;
			}
			hintView.setText(itemsView.getContext().getString(text, score));
		}
	}

}
