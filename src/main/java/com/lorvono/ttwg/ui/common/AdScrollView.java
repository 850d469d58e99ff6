/*
 * Ad carousel view, kept as at most two shared instances, each built with the context of its first
 * request. Building inflates the layout, fills the pager with one placeholder image and dot, and
 * sends an ad query whose callback calls setAdScrollImage. That method either fills the pager and
 * dots with the ads or shows a single static banner. Auto-scroll runs through AdScrollHandler:
 * scheduleAutoScroll queues a tick, the handler advances currentItem and re-queues, and the page
 * listeners keep currentItem in step and pause the timer during drags.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.weiguang.ad.AdImagePagerAdapter;
import com.qlq.ly.R;

import java.util.ArrayList;

public class AdScrollView extends LinearLayout {

	/**
	 * Message codes shared with AdScrollHandler and the page listeners. MSG_SET_INDEX carries the
	 * selected pager position in arg1.
	 */
	protected static final int MSG_NEXT_PAGE = 1;
	protected static final int MSG_PAUSE = 2;
	protected static final int MSG_RESUME = 3;
	protected static final int MSG_SET_INDEX = 4;

	/**
	 * Delay between automatic advances, also used when the timer restarts after a drag ends.
	 */
	protected static final long AUTO_SCROLL_DELAY_MS = 5000;

	/**
	 * Also the reference point the page listeners subtract positions from when mapping a position
	 * to a dot index.
	 */
	private static final int CENTER_POSITION = (Integer.MAX_VALUE / 2);
	/**
	 * Each static field holds one shared view. The two getters create them lazily and
	 * clearInstances drops both.
	 */
	private static AdScrollView instance = null;
	private static AdScrollView secondInstance = null;

	/**
	 * Also used by AdQueryCallback2 to parse the ad response.
	 */
	JsonParser jsonParser;

	/**
	 * Visible when there are two or more ads; otherwise silentContainer, which holds the single
	 * banner, is shown instead.
	 */
	private View scrollContainer;
	private View silentContainer;

	private ImageView singleAdImage;

	WrapContentHeightViewPager viewPager;
	LinearLayout dotsLayout;

	// 播放图片列表
	private AdImagePagerAdapter pagerAdapter;
	/**
	 * Backing list for the pager. setupPager and setAdScrollImage clear and refill this same list
	 * object, which the adapter was constructed with.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	ImageView currentDot; // 当前的指示点

	/**
	 * The pager position that auto-scroll advances from. 0 means not yet set, and buildView
	 * replaces it with the center position.
	 */
	int currentItem = 0;
	/**
	 * Created in initialize with the no-argument Handler constructor, so queued ticks run on the
	 * thread that constructed the view.
	 */
	Handler handler; // 处理消息

	/**
	 * 获取广告轮播控件实例
	 */
	public static AdScrollView getInstance(Context context) {
		// The context is captured only on first creation; later calls return the existing view
		// whatever context they pass.
		if (instance == null) {
			instance = new AdScrollView(context);
		}
		return instance;
	}

	public static AdScrollView getSecondInstance(Context context) {
		if (secondInstance == null) {
			secondInstance = new AdScrollView(context);
		}
		return secondInstance;
	}

	/**
	 * 私有构造方法，用于创建控件实例
	 */
	private AdScrollView(Context context) {
		super(context);
		initialize();
	}

	// 初始化
	private void initialize() {
		// Created before buildView, because the page listeners installed there post to this
		// handler.
		handler = new AdScrollHandler(this);
		jsonParser = new JsonParser();
		buildView();
	}

	/**
	 * Rebuilds the whole view: inflates a fresh layout, shows the placeholder page and sends a new
	 * ad query. A non-zero currentItem from an earlier build is kept, so the pager reopens where
	 * it was.
	 */
	public void buildView() {

		if (currentItem == 0) {
			currentItem = CENTER_POSITION; // 起始位置放在居中，这样，往前滚100w次应该也没问题……
		}

		// A second buildView call therefore replaces the old layout instead of stacking another
		// copy.
		this.removeAllViews();

		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_scroll_view, null);

		scrollContainer = view.findViewById(R.id.relative_layout_ad_scroll_container);
		silentContainer = view.findViewById(R.id.relative_layout_ad_silent);

		singleAdImage = (ImageView) view.findViewById(R.id.image_view_ad);

		viewPager = (WrapContentHeightViewPager) view.findViewById(R.id.view_pager_scroll_image);
		dotsLayout = (LinearLayout) view.findViewById(R.id.linear_layout_dot);

		// 为viewPager加入默认图片
		setupPager();

		// The ads reach the view later through AdQueryCallback2, which calls setAdScrollImage.
		getAdForScroll();
		this.addView(view);

	}

	/**
	 * Gives the pager one placeholder image and one dot so something shows before ads arrive. With
	 * a single image scheduleAutoScroll does nothing, so the carousel stays still until at least
	 * two ads load.
	 */
	private void setupPager() {
		ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.layout_scroll_image_item, null).findViewById(R.id.image_view_ad);

		imageView.setImageResource(R.drawable.ic_good_full_screen);

		imageViews.clear();
		imageViews.add(imageView);
		// 点布局
		ImageView dotImage = new ImageView(getContext());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = DensityUtil.dipToPx(getContext(), 5);
		params.rightMargin = DensityUtil.dipToPx(getContext(), 5);
		dotImage.setLayoutParams(params);
		dotImage.setImageResource(R.drawable.ic_dot_normal);
		dotsLayout.addView(dotImage);

		pagerAdapter = new AdImagePagerAdapter(imageViews);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new AdPageChangeListener(this)); // 为其添加页面监听事件，主要是为了实现页面的自动更改
		viewPager.setCurrentItem(currentItem);
	}

	/**
	 * 计划执行自动播放广告
	 */
	public void scheduleAutoScroll(boolean immediately) {

		// 如果只有一张图片，则不执行自动滚动播放
		if (imageViews.size() < 2) {
			// Also cancels any tick still queued from an earlier, longer image list.
			if (handler.hasMessages(MSG_NEXT_PAGE)) {
				handler.removeMessages(MSG_NEXT_PAGE);
			}
			return;
		}

		if (handler.hasMessages(MSG_NEXT_PAGE)) {
			handler.removeMessages(MSG_NEXT_PAGE);
		}
		// setAdScrollImage passes true so the first advance happens at once; the page listeners
		// pass false to wait the full delay.
		if (immediately) {
			handler.sendEmptyMessage(MSG_NEXT_PAGE);
		} else {
			handler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, AUTO_SCROLL_DELAY_MS);
		}
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		if (handler.hasMessages(MSG_NEXT_PAGE)) {
			handler.removeMessages(MSG_NEXT_PAGE);
		}
	}

	/**
	 * 获取成功后展现页面数据
	 * 
	 * @param response
	 */
	final void setAdScrollImage(GetAdResponse response) {

		ArrayList<GetAdResponse.Ad> adArrayList = response.getData();

		// Two or more ads fill the carousel. A null, empty or one-ad list falls to the static
		// banner, which gets an image and click handler only when exactly one ad is present.
		if (adArrayList != null && adArrayList.size() > 1) {
			scrollContainer.setVisibility(View.VISIBLE);
			silentContainer.setVisibility(View.GONE);

			imageViews.clear();

			int adListSize = adArrayList.size();

			LayoutInflater inflater = LayoutInflater.from(getContext());
			ImageView adImageView;

			for (final GetAdResponse.Ad ad : adArrayList) {
				View adContainer = inflater.inflate(R.layout.layout_scroll_image_item, null);
				adImageView = (ImageView) adContainer.findViewById(R.id.image_view_ad);
				String adImageUrl = ad.getPictureUrl();
				// Requests the 640X240 variant of the picture through a suffix inserted before the
				// file extension, with the placeholder drawable shown until it loads.
				ImageLoader.getInstance(getContext()).DisplayImage(FileNameHelper.appendSuffixBeforeExtension(adImageUrl, "640X240"), adImageView, R.drawable.ic_good_full_screen,
						false);

				adImageView.setOnClickListener(new AdPagerClickListener(this, ad));

				imageViews.add(adImageView);

				Logger.logWithTag("setAdScrollImage", "ad name=" + ad.getTitle());
			}

			dotsLayout.removeAllViews();
			// One dot per ad, not per page, so the duplicated pages added below share dots with
			// the originals.
			for (int i = 0; i < adListSize; i++) {

				// 点布局
				ImageView dotImage = new ImageView(getContext());

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.leftMargin = DensityUtil.dipToPx(getContext(), 5);
				params.rightMargin = DensityUtil.dipToPx(getContext(), 5);
				dotImage.setLayoutParams(params);
				dotImage.setImageResource(R.drawable.ic_dot_normal);
				dotsLayout.addView(dotImage);
			}

			Logger.logWithTag("setAdScrollImage", "adListSize=" + adListSize);

			// Replaces the placeholder listener with one that maps positions onto adListSize dots.
			viewPager.setOnPageChangeListener(new AdDotPageChangeListener(this, adListSize)); // 为其添加页面监听事件，主要是为了实现页面的自动更改

			// 如果图片为2张，将其复制一份
			if (imageViews.size() == 2) {
				for (final GetAdResponse.Ad ad : adArrayList) {
					View adContainer = inflater.inflate(R.layout.layout_scroll_image_item, null);
					adImageView = (ImageView) adContainer.findViewById(R.id.image_view_ad);
					String adImageUrl = ad.getPictureUrl();
					ImageLoader.getInstance(getContext()).DisplayImage(adImageUrl, adImageView, R.drawable.ic_good_full_screen, false);

					adImageView.setOnClickListener(new AdDuplicatePagerClickListener(this, ad));

					imageViews.add(adImageView);
				}
			}

			// Keeps the position the pager already had, so loading ads does not jump back to the
			// center.
			viewPager.setCurrentItem(currentItem);
			
			// The adapter picks up the refilled imageViews list only after this notification.
			pagerAdapter.notifyDataSetChanged();

			// Auto-scroll starts at once; from then on the handler re-queues itself every
			// AUTO_SCROLL_DELAY_MS.
			scheduleAutoScroll(true);
		} else {
			scrollContainer.setVisibility(View.GONE);
			silentContainer.setVisibility(View.VISIBLE);

			if (adArrayList != null && adArrayList.size() > 0) {
				final GetAdResponse.Ad ad = adArrayList.get(0);
				String adImageUrl = ad.getPictureUrl();
				ImageLoader.getInstance(getContext()).DisplayImage(FileNameHelper.appendSuffixBeforeExtension(adImageUrl, "640X240"), singleAdImage, R.drawable.ic_good_full_screen, false);

				singleAdImage.setOnClickListener(new AdBannerClickListener(this, ad));
			}
		}

	}

	/**
	 * 获取广告轮播图信息
	 */
	private void getAdForScroll() {

		// Each query builds a new HttpClient from the view's context.
		HttpClient client = HttpClient.create(HttpClientFactory.create(getContext()));

		HttpRequest request = new AppRequest("http://home.example/front/ad/query.html?position=0");
		request.setMethod(HttpMethod.Get);
		client.execute(request, new AdQueryCallback2(this));
	}

	/**
	 * After this, the next getInstance or getSecondInstance call builds a new view. The view this
	 * is called on keeps working but is no longer handed out.
	 */
	public void clearInstances() {
		instance = null;
		secondInstance = null;
	}

}
