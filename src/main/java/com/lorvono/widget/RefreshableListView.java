/*
 * Pull-to-refresh list. A header inflated in initHeader sits at position 0, and dispatchTouchEvent
 * resizes it to half the drag distance while the list is at its top. updateHeaderHeight compares
 * that height with a 62 dp threshold to toggle readyToRefresh and the arrow and status text.
 * onInterceptTouchEvent records the start point on each press. onTouchEvent then hands the final
 * height to RefreshHandler as message 0 or 1 when the finger lifts.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qlq.ly.R;
import com.lorvono.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshableListView extends ListView implements AbsListView.OnScrollListener{
	private static final String TAG = RefreshableListView.class.getSimpleName();
	private View headerView = null;
	private View headerContent = null;
	private ImageView arrowView = null;
	private ProgressBar progressBar = null;
	private TextView statusText = null;
	private float touchStartY = 0.0f;
	private float lastTouchY = 0.0f;
	private int listTop = 0;
	private int headerHeightOnDown = 0;

	/**
	 * Set once a synthetic ACTION_DOWN has been sent during an upward drag, so only one is sent
	 * per gesture.
	 */
	private boolean pullSent = false;
	private boolean readyToRefresh = false;
	private boolean refreshing = false;
	int pullThreshold = 0;

	private OnRefreshListener listener = null;
	private String lastRefreshTime = "";

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader();
	}

	public RefreshableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeader();
	}

	private void initHeader() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.refreshable_list_header, null);
		headerContent = headerView
				.findViewById(R.id.refreshable_list_header);
		arrowView = (ImageView) headerView
				.findViewById(R.id.refreshable_list_arrow);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.refreshable_list_progress);
		statusText = (TextView) headerView
				.findViewById(R.id.refreshable_list_text);
		addHeaderView(headerView);
		// The threshold is 62 dp in pixels, e.g. 124 px at density 2.
		float tph = 62 * getContext().getResources().getDisplayMetrics().density;
		pullThreshold = (int)tph;
		// The header starts collapsed at height 0.
		updateHeaderHeight(0);
		this.setOnScrollListener(this);
	}
	
	/**
	 * Created in a field initializer, so it exists before either constructor body runs.
	 */
	final Handler handler = new RefreshHandler(this);

	final void updateHeaderHeight(int height) {
		// Heights of 0 or 1 hide the content and leave only the sized header.
		if (height <= 1) {
			headerContent.setVisibility(View.GONE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
		AbsListView.LayoutParams h = (AbsListView.LayoutParams) headerView.getLayoutParams();
		if(h == null) {
			h = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
		}
		h.height = height;
		headerView.setLayoutParams(h);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		int mt = height;
		if (p == null) {
			p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// Shifting the content up by pullThreshold minus height reveals it gradually, e.g.
		// threshold 124 and height 50 give a top margin of -74.
		p.topMargin = -pullThreshold + mt;
		headerContent.setLayoutParams(p);
		
		if (!refreshing) {
			Date date = new Date();
			SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
			lastRefreshTime = df.format(date);
			// this updates the header status texts
			if (height > pullThreshold && !readyToRefresh) {
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
				arrowView.startAnimation(animation);
				statusText.setText("松开可以刷新\n更新于" + lastRefreshTime);
				rotateArrow();
				readyToRefresh = true;
			} else if (height < pullThreshold && readyToRefresh) {
				Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.rotate);
				arrowView.startAnimation(animation);
				statusText.setText("继续下拉可以刷新");
				rotateArrow();
				readyToRefresh = false;
			}
		}
	}

	/**
	 * Redraws the arrow's current drawable rotated 180 degrees into a new bitmap, so each call
	 * inverts the arrow relative to the previous call. The drawable must have a positive intrinsic
	 * size, or createBitmap throws.
	 */
	private void rotateArrow() {
		Drawable arrowDrawable = arrowView.getDrawable();
		Bitmap bm = Bitmap.createBitmap(arrowDrawable.getIntrinsicWidth(),
				arrowDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		c.save();
		c.rotate(180.0f, c.getWidth() / 2.0f, c.getHeight() / 2.0f);
		arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(),
				arrowDrawable.getIntrinsicHeight());
		arrowDrawable.draw(c);
		c.restore();
		arrowView.setImageBitmap(bm);
	}
	
	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
			if (getFirstVisiblePosition() == 0) {
				final float deltaY = event.getY() - lastTouchY;
				// Header height follows half the drag from where the press began, e.g. press
				// height 0 and a 300 px drag give 150; it is clamped below at 0.
				int newHeight = headerHeightOnDown	+ (int) (event.getY() - touchStartY) / 2;
				
				if(newHeight < 0)
					newHeight = 0;
				
				// Moves within the touch slop leave the header alone.
				final float maxDiffY = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(touchStartY - event.getY()) > maxDiffY) {
					if (deltaY > 0) {
						if (getChildAt(0) != null && getChildAt(0).getTop() == 0) {
							updateHeaderHeight(newHeight);
							// While pulling down at the very top, the move becomes a cancel, so
							// the list itself does not scroll while the header grows.
							event.setAction(MotionEvent.ACTION_CANCEL);
							pullSent = false;
						}
					} else if(deltaY < 0 ){
						if (getChildAt(0) != null && getChildAt(0).getTop() == 0) {
							updateHeaderHeight(newHeight);
							// When pushing up brings the first row flush with the top, one
							// ACTION_DOWN is sent so the list starts a fresh gesture of its own
							// from here.
							if (getChildAt(1) != null && getChildAt(1).getTop() <=1) {
								if(!pullSent){
									event.setAction(MotionEvent.ACTION_DOWN);
									pullSent = true;
								}
							}
						}
					}
				}
				lastTouchY = event.getY();
			} 
		}
		// Exceptions from the list's own dispatch are logged and reported as unhandled.
		boolean res = false;
		try{
			res = super.dispatchTouchEvent(event);
		}catch(Exception e){
			LogUtil.error(e.getMessage());
		}
		return res;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// A new press cancels any pending header messages, so the drag resumes from the
				// header's current height.
				handler.removeMessages(0);
				handler.removeMessages(1);
				touchStartY = event.getY();
				lastTouchY = touchStartY;
				
				if(headerView.getLayoutParams()!=null){
					headerHeightOnDown = headerView.getLayoutParams().height;
				}
				break;
		}
		return super.onInterceptTouchEvent(event);
	}
	
	@Override
	public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
	
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 判断是否滚动到最后一项
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				if(listener!=null) {
					OnRefreshListener current = listener;
				}
			}
			break;
		default:
	
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				
				if (refreshing == false) {
					if (readyToRefresh) {
						arrowView.setVisibility(View.INVISIBLE);
						progressBar.setVisibility(View.VISIBLE);
						statusText.setText("加载中...\n更新与"+lastRefreshTime);
						refreshing = true;
						if (listener != null) {
							OnRefreshListener current = listener;
						}
						// Message 0 or 1 carries the released header height, computed as in the
						// drag but without the clamp to 0. A refresh already running also sends 0.
						handler.sendMessage(handler.obtainMessage(0,(int) (event.getY() - touchStartY) / 2+ headerHeightOnDown, 0));
					}else if(getChildAt(0).getTop() == 0){
						//回退
						handler.sendMessage(handler.obtainMessage(1,(int) (event.getY() - touchStartY) / 2+ headerHeightOnDown, 0));
					}
				} else {
					// 刷新中。
					handler.sendMessage(handler.obtainMessage(0,(int) (event.getY() - touchStartY) / 2+ headerHeightOnDown, 0));
				}
				// Cleared on release so the next upward drag may send its synthetic down again.
				pullSent = false;
			break;
			case MotionEvent.ACTION_MOVE:
				listTop = getChildAt(0).getTop();
			break;
		}
	
		return super.onTouchEvent(event);
	}
	
	/**
	 * The header takes position 0, so a tap on it is consumed and other positions are shifted
	 * down, e.g. position 3 reaches the list as 2.
	 */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		// 跳过头部视图，位置减一
		if (position == 0)
			return true;
		else
			return super.performItemClick(view, position - 1, id);
	}
}
