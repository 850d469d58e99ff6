package com.lorvono.ttwg.ui.mine.wealth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The seven days' line of My wealth. */
@RunWith(RobolectricTestRunner.class)
public class WealthViewTest {
    @Test
    public void fewerDaysAfterAChosenPointDrawWithoutIt() {
        WealthView view = new WealthView(RuntimeEnvironment.getApplication());
        view.setData(days(10));
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // The tenth point: the line is centred and its points are 0.9 of the width / 7 apart.
        float x = view.getWidth() / 2f + 6 * view.getWidth() * 0.9f / 7;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.draw(canvas);
        view.setData(days(7));
        view.draw(canvas);
    }

    private static List<UserTradeLiquidityResponse.TradeLiquidityData.TradeLiquidity> days(int count) {
        UserTradeLiquidityResponse.TradeLiquidityData data = new UserTradeLiquidityResponse().new TradeLiquidityData();
        List<UserTradeLiquidityResponse.TradeLiquidityData.TradeLiquidity> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(data.new TradeLiquidity());
            days.get(i).setMoney(100 * i);
        }
        return days;
    }
}
