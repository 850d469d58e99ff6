/*
 * Guide page that runs a timed series of five bitmaps on an ImageView2 through FadeItem entries,
 * and plays the same slide-and-fade entrance for two text images as the other index pages. The
 * text animation does not start in onCreate. It runs only when a broadcast arrives for the action
 * built from pageTag "2_1"; the receiver forwards it to handler, so startAnimations runs on the
 * main thread.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lorvono.bean.FadeItem;
import com.lorvono.comm.ActionUtils;
import com.lorvono.widget.ImageView2;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class Index2_1Activity extends Activity {
    public static int frameDelay = 30;
    String pageTag = "2_1";

    ImageView textImage1 = null;
    ImageView textImage2 = null;
    ImageView arrowImage = null;
    ImageView2 imageView = null;
    /**
     * Length of each slide in ms; the shared fade runs for double this.
     */
    int animDuration = 400;

    /**
     * The first text image slides 400 px in from the left and the second 400 px in from the right
     * over 400 ms. Both fade from 0.1 to full opacity over 800 ms through one shared
     * AlphaAnimation.
     */
    private void startAnimations() {
        // 文字1
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setRepeatCount(0);
        aa.setDuration(animDuration*2);
        TranslateAnimation ta1 = new TranslateAnimation(-400f, 0, 0, 0);
        ta1.setRepeatCount(0);
        ta1.setDuration(animDuration);
        AnimationSet as1 = new AnimationSet(true);
        as1.addAnimation(ta1);
        as1.addAnimation(aa);
        textImage1.startAnimation(as1);

        // 文字2
        TranslateAnimation ta2 = new TranslateAnimation(400f, 0, 0, 0);
        ta2.setRepeatCount(0);
        ta2.setDuration(animDuration);
        AnimationSet as2 = new AnimationSet(true);
        as2.addAnimation(ta2);
        as2.addAnimation(aa);
        textImage2.startAnimation(as2);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //隐藏窗口的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index2_2);
        arrowImage = (ImageView)findViewById(R.id.jiantou);
        textImage1 = (ImageView)findViewById(R.id.wenzi1);
        textImage2 = (ImageView)findViewById(R.id.wenzi2);

        imageView = (ImageView2) findViewById(R.id.img0);
        // All five bitmaps are loaded up front with ActionUtils.loadBitmap before the list is
        // built, so setFadeItems gets them ready.
        Bitmap bitmap21 = ActionUtils.loadBitmap(this, R.drawable.index2_2_top_1);
        Bitmap bitmap22 = ActionUtils.loadBitmap(this, R.drawable.index2_2_top);
        Bitmap bitmap23 = ActionUtils.loadBitmap(this, R.drawable.index2_2_top_2);
        Bitmap bitmap31 = ActionUtils.loadBitmap(this, R.drawable.index2_3_top);
        Bitmap bitmap32 = ActionUtils.loadBitmap(this, R.drawable.index2_2_top_3);

        List<FadeItem> fadeItemList = new ArrayList<FadeItem>();
        // The entries are listed in rising order of their first argument, from 1000 to 5700, and
        // the last two pass -1 as their third argument.
        fadeItemList.add(new FadeItem(1000, 300, 2500l, bitmap21));
        fadeItemList.add(new FadeItem(2500, 0l, 5000l, bitmap22));
        fadeItemList.add(new FadeItem(3000, 300, 5000l, bitmap23));
        fadeItemList.add(new FadeItem(5000, 0l, -1, bitmap31));
        fadeItemList.add(new FadeItem(5700, 300, -1, bitmap32));

        // The whole list is handed over in one call, in the order it was built.
        imageView.setFadeItems(fadeItemList);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionUtils.getAction(pageTag));
        // Subscribes to the action built from "2_1"; the receiver is the only path that starts the
        // text animation.
        registerReceiver(new Index2_1Receiver(), intentFilter);
	}
    /**
     * Created with the activity on the main thread, so a message sent from the receiver runs
     * startAnimations there; what the message holds is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startAnimations();
        }
    };

    private class Index2_1Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every intent with the matching action triggers one replay, and its extras are not
            // read.
            handler.sendEmptyMessage(0);
        }
    }
}
