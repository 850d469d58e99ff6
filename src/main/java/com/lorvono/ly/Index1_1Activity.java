/*
 * Guide page that slides two text images in from opposite sides while fading them in. This runs
 * once in onCreate and again whenever a broadcast arrives with the action that ActionUtils builds
 * from pageTag "1_1". onCreate also stretches the first text image to the screen width, with a
 * height of one sixth of that width.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lorvono.comm.ActionUtils;
import com.lorvono.util.ScreenUtil;
import com.qlq.ly.R;

public class Index1_1Activity extends Activity {
    /**
     * Passed to ActionUtils.getAction to form the broadcast action that replays the animations.
     */
    String pageTag = "1_1";
    ImageView arrowImage = null;
    ImageView textImage1 = null;
    ImageView textImage2 = null;
    ImageView topImage = null;
    ImageView top1Image = null;
    ImageView arrowImage2 = null;
    int screenWidth = 0;
    /**
     * Length of the slide; the fade lasts twice as long, 800 ms.
     */
    int animDuration = 400;// ms
    /**
     * Both sets share one AlphaAnimation, so the two images fade from 0.1 to full opacity over the
     * same 800 ms. Meanwhile the first slides 400 px in from the left and the second 400 px in
     * from the right, each in 400 ms. AnimationSet(true) makes the parts share the set's
     * interpolator.
     */
    final void startAnimations() {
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

		// requestWindowFeature is called before this line, as Android requires.
		setContentView(R.layout.index2_1);
        screenWidth = ScreenUtil.getScreenWidth(this);
        topImage = (ImageView)findViewById(R.id.topid);
        top1Image = (ImageView)findViewById(R.id.top1);
        arrowImage2 = (ImageView)findViewById(R.id.jiantou);
        arrowImage = (ImageView)findViewById(R.id.jiantou);
        textImage1 = (ImageView)findViewById(R.id.wenzi1);
        textImage2 = (ImageView)findViewById(R.id.wenzi2);

        ViewGroup.LayoutParams layoutParameters=  textImage1.getLayoutParams();
        layoutParameters.width = screenWidth;
        // Keeps a 6:1 width-to-height ratio; for example, a 720 px wide screen gives a height of
        // 120 px.
        layoutParameters.height = (int)(screenWidth * 1.0 / 6.0);  // 缩放比例
        textImage1.setLayoutParams(layoutParameters);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionUtils.getAction(pageTag));
        registerReceiver(new Index1_1Receiver(), intentFilter);

        // Plays the entrance once on creation, without waiting for a broadcast.
        startAnimations();
	}

    private class Index1_1Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered this way runs onReceive on the main thread, so it can start
            // the animations directly, and each matching broadcast plays them again from the
            // start.
            startAnimations();
        }
    }
}
