/*
 * Stacks two children vertically, child 0 above child 1, and shifts both by offsetY so a drag can
 * move between them. offsetY stays between -containerHeight and 0, with currentPage 1 and 0 at
 * those two ends. dispatchTouchEvent drives offsetY from finger moves when canPullUp or
 * canPullDown allows it. On release it picks a target state and starts AutoScroller, whose Timer
 * ticks post messages to ScrollAnimationHandler. Sizes and child references are captured on the
 * first measure, so layout needs that pass first.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvono.ttwg.base.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout {

	public static final float DRAG_FACTOR = 7.5f;

	public static final int STATE_CLOSED = 0;
	public static final int STATE_OPENED = 1;
	public static final int STATE_DRAGGING = 2;

	/**
	 * Target of the settle animation, set to STATE_CLOSED or STATE_OPENED by a release or a snap.
	 */
	int state = STATE_DRAGGING;
	int currentPage = 0;
	int containerHeight;
	private int containerWidth;
	private float lastTouchY;
	float offsetY;
	/**
	 * Counts move events of the current gesture that were not used for dragging. Any non-zero
	 * value, including -1 after a second finger, blocks dragging until the next ACTION_DOWN.
	 */
	private int ignoredMoveCount;
	boolean canPullDown;
	boolean canPullUp;
    AutoScroller scroller;
	private View topView;
	private View bottomView;
    private VelocityTracker velocityTracker;

    private boolean initialized = false;

    private Handler scrollHandler = new ScrollAnimationHandler(this);

    private OnTouchListener topTouchListener = new ScrollBottomTouchListener(this);

	private OnTouchListener bottomTouchListener = new ScrollTopTouchListener(this);
	private OnPageChangedListener pageListener;

    public ScrollViewContainer(Context context) {
        super(context);
		initScroller();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
		initScroller();
	}

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		initScroller();
    }

	private void initScroller() {
		scroller = new AutoScroller(scrollHandler);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
	            if (velocityTracker == null) {
		            velocityTracker = VelocityTracker.obtain();
	            } else {
		            velocityTracker.clear();
	            }
                lastTouchY = ev.getY();
                velocityTracker.addMovement(ev);
				ignoredMoveCount = 0;
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = ev.getY();
	            velocityTracker.addMovement(ev);
                // Velocity is measured in pixels per 700ms. A release only animates when offsetY
                // sits strictly between the two ends.
                velocityTracker.computeCurrentVelocity(700);
                float yVelocity = velocityTracker.getYVelocity();
                if (offsetY != 0 && offsetY != -containerHeight) {
                    // A slow release settles by position: with containerHeight 1000, offsetY -600
                    // gives STATE_CLOSED and -400 gives STATE_OPENED. A fast release follows its
                    // direction, and an upward (negative) one gives STATE_CLOSED.
                    if (Math.abs(yVelocity) < 500) {
                        if (offsetY <= -containerHeight / 2) {
                            state = STATE_CLOSED;
                        } else if (offsetY > -containerHeight / 2) {
                            state = STATE_OPENED;
                        }
                    } else {
                        if (yVelocity < 0) {
                            state = STATE_CLOSED;
                        } else {
                            state = STATE_OPENED;
                        }
                    }
                    scroller.start(2);
					canPullUp = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                int swipeHeaderH = 8;
                // Once a move of this gesture has gone to the children without dragging, the rest
                // of the gesture stays with them.
                if (canPullUp && currentPage == 0 && ignoredMoveCount == 0) {
                    offsetY += ev.getY() - lastTouchY;
                    if (offsetY > 0) {
                        offsetY = 0;
                        currentPage = 0;
                    } else if (offsetY < -containerHeight) {
                        offsetY = -containerHeight;
                        currentPage = 1;
                    }
                    // Once the drag passes 8px, the event is turned into ACTION_CANCEL, so
                    // children stop handling the gesture they started.
                    if (offsetY < -swipeHeaderH) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (canPullDown && currentPage == 1 && ignoredMoveCount == 0) {
                    offsetY += ev.getY() - lastTouchY;
                    if (offsetY < -containerHeight) {
                        offsetY = -containerHeight;
                        currentPage = 1;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        currentPage = 0;
                    }
                    // Mirror of the rule above: moving more than 8px away from the bottom end
                    // cancels the children's gesture.
                    if (offsetY > swipeHeaderH - containerHeight) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    ignoredMoveCount++;
                }
                lastTouchY = ev.getY();
                requestLayout();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                ignoredMoveCount = -1;
                break;
        }
        super.dispatchTouchEvent(ev);
        // Returning true keeps this view receiving the rest of the gesture even when no child
        // consumed ACTION_DOWN.
        return true;
    }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child 1 is placed directly below child 0 and is extended by the navigation bar height.
		topView.layout(0, (int) offsetY, containerWidth, topView.getMeasuredHeight() + (int) offsetY);
		bottomView.layout(0, topView.getMeasuredHeight() + (int) offsetY, containerWidth,
				topView.getMeasuredHeight() + (int) offsetY + bottomView.getMeasuredHeight() + DensityUtil.getNavigationBarHeight(getContext()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only the first measure is captured. Later size changes leave containerHeight,
		// containerWidth and the child references at their first values, and at least two children
		// must exist by then.
		if (initialized) {
			return;
		}
		initialized = true;
		containerHeight = getMeasuredHeight();
		containerWidth = getMeasuredWidth();
		topView = getChildAt(0);
		bottomView = getChildAt(1);
		bottomView.setOnTouchListener(bottomTouchListener);
		topView.setOnTouchListener(topTouchListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels the timer so no more ticks are posted once the view leaves the window.
		scroller.release();
	}

	public void setOnPageChangeListener(OnPageChangedListener listener) {
		pageListener = listener;
	}

	public void notifyPageChanged(int page) {
		if (pageListener != null) {
			pageListener.onPageChanged(page);
		}
	}

	public void snapToMiddle(AbstractProductPage page) {
		// Integer division applies here, so containerHeight 1001 gives -500. The page is then told
		// it is selected as page 1.
		offsetY = -containerHeight / 2;
		state = STATE_CLOSED;
		scroller.start(2);
		currentPage = 1;
		page.onPageSelected(currentPage);
	}

	public void settleBack() {
		// One pixel below the half-way offset, with STATE_OPENED as the target.
		offsetY = -containerHeight / 2 + 1;
		state = STATE_OPENED;
		scroller.start(2);
	}

    public interface OnPageChangedListener {
		void onPageChanged(int position);
	}

	/**
	 * Drives the settle animation by posting an empty message to the handler every interval
	 * milliseconds from a Timer thread, so the handler does the work on its own thread.
	 */
	class AutoScroller {

        private ScrollTask task;
        private Timer timer;
		private Handler handler;

		public AutoScroller(Handler scrollHandler) {
			handler = scrollHandler;
		}

		/**
		 * Restarting cancels the previous task first, so only one task ticks at a time. The Timer
		 * is created once and reused until release.
		 */
		public void start(long interval) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new ScrollTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 0, interval);
		}

        private void release() {
            stop();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

		class ScrollTask extends TimerTask {

			private Handler handler;

			public ScrollTask(Handler scrollHandler) {
				handler = scrollHandler;
			}

			@Override
			public void run() {
				handler.obtainMessage().sendToTarget();
			}
		}
	}

}
