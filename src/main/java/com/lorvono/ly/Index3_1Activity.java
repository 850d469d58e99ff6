/*
 * Guide page that plays a two-step FadeItem series on the ImageView2 with id topid and stretches
 * the first text image to screen width at one sixth height. Its slide-and-fade text animation
 * starts only when a broadcast arrives for the action built from pageTag "3_1", which is routed
 * through handler to the main thread. onCreate sets up the views and receiver but does not start
 * the text animation itself.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lorvono.bean.FadeItem;
import com.lorvono.comm.ActionUtils;
import com.lorvono.util.ScreenUtil;
import com.lorvono.widget.ImageView2;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class Index3_1Activity extends Activity {
    public static int frameDelay = 30;
    ImageView2 imageView = null;
    String pageTag = "3_1";
    ImageView arrowImage = null;
    ImageView textImage1 = null;
    ImageView textImage2 = null;
    ImageView topImage = null;
    ImageView topArrowImage = null;
    /**
     * Length of each slide in ms; the fade runs for twice this, 800 ms.
     */
    int animDuration = 400;// ms

    /**
     * The first text image slides 400 px in from the left and the second 400 px in from the right
     * over 400 ms. Both fade from 0.1 to full opacity over 800 ms through one AlphaAnimation that
     * the two sets share.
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
        setContentView(R.layout.index3_1);

            // topImage and imageView both look up R.id.topid, so they point to the same view.
            topImage = (ImageView)findViewById(R.id.topid);
            topArrowImage = (ImageView)findViewById(R.id.jiantou);
            arrowImage = (ImageView)findViewById(R.id.jiantou);
            textImage1 = (ImageView)findViewById(R.id.wenzi1);
            textImage2 = (ImageView)findViewById(R.id.wenzi2);

            int screenWidth = ScreenUtil.getScreenWidth(this);

            ViewGroup.LayoutParams layoutParameters=  textImage1.getLayoutParams();
            layoutParameters.width = screenWidth;
            // Keeps a 6:1 ratio; for example, a 1080 px wide screen gives a height of 180 px.
            layoutParameters.height = (int)(screenWidth * 1.0 / 6.0);  // 缩放比例
            textImage1.setLayoutParams(layoutParameters);

            // The cast requires the layout to declare topid as an ImageView2; otherwise it throws
            // ClassCastException.
            this.imageView =(ImageView2) findViewById(R.id.topid);
            Bitmap bitmap21 = ActionUtils.loadBitmap(this, R.drawable.index3_top_1);
            Bitmap bitmap22 = ActionUtils.loadBitmap(this, R.drawable.index3_top_2);


            List<FadeItem> fadeItemList = new ArrayList<FadeItem>();

            // Two entries, with first arguments 1000 and then 2000, showing index3_top_1 followed
            // by index3_top_2; the last passes -1 as its third argument.
            fadeItemList.add(new FadeItem(1000, 0, 2000, bitmap21));
            fadeItemList.add(new FadeItem(2000, 300, -1, bitmap22));

            imageView.setFadeItems(fadeItemList);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionUtils.getAction(pageTag));
        // Subscribes to the action built from "3_1", the only trigger for the text animation.
        registerReceiver(new Index3_1Receiver(), intentFilter);
    }

    /**
     * Created on the main thread with the activity, so startAnimations runs there for each
     * message; the message content is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startAnimations();
        }
    };
    private class Index3_1Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every intent with the matching action triggers one replay, and its extras are not
            // read.
            handler.sendEmptyMessage(0);
        }
    }
}
