/*
 * Keeps the seller attitude rating at 1 or above and labels it. A rating that truncates to 0 is
 * reset to 1. Otherwise the score picks the bad text (below 3), the middle text (3) or the praise
 * text (4 and up), formatted with the score.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.widget.RatingBar;

import com.qlq.ly.R;

class OrderCommentRatingListener implements RatingBar.OnRatingBarChangeListener {

	final OrderCommentActivity activity;
	
	OrderCommentRatingListener(OrderCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Truncation means 3.9 counts as 3 and shows the middle comment text.
		int score = (int) rating;
		if (score == 0) {
			activity.sellerAttitudeBar.setRating(1);
		} else {
			int text = R.string.bad_comment;
			if (score < 3) {
				text = R.string.bad_comment;
			} else if (score == 3) {
				text = R.string.middle_comment;
			} else {
				text = R.string.praise_comment;
			}
			activity.sellerAttitudeText.setText(activity.getString(text, score));
		}
	}

}
