package com.lorvono.ttwg.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.ui.weiguang.search.CategorySearchResultActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The category tab: the first level, the chosen one's second and third levels, a third-level item's products. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    /** The first view under root whose text is the given one. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingACategoryShowsItsLevelsAndAThirdLevelItemOpensItsProducts() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_category).performClick();
        Screens.idle(Duration.ofSeconds(2));
        List<String> texts = Screens.visibleTexts(main);
        assertTrue(texts.containsAll(Arrays.asList("Food", "Home", "Fruit", "Apples", "Oranges", "Drinks", "Tea")));

        View indicator = main.findViewById(R.id.horizontal_indicator_view_type);
        ((View) withText(indicator, "Home").getParent()).performClick();
        Screens.idle(Duration.ofSeconds(2));
        texts = Screens.visibleTexts(main);
        assertTrue(texts.containsAll(Arrays.asList("Kitchen", "Pots")));
        assertFalse(texts.contains("Apples"));

        View pots = withText(main.findViewById(R.id.linear_layout_type_container), "Pots");
        GridView grid = (GridView) pots.getParent().getParent();
        View cell = (View) pots.getParent();
        int at = grid.getPositionForView(cell);
        grid.performItemClick(cell, at, grid.getItemIdAtPosition(at));
        Intent products = shadowOf(main).getNextStartedActivity();
        assertEquals(CategorySearchResultActivity.class.getName(), products.getComponent().getClassName());
        assertTrue(products.getBooleanExtra("isFromCateGory", false));
        assertEquals(211, products.getLongExtra("categoryThreeId", 0));
        assertEquals("Pots", products.getStringExtra("categoryThreeName"));

        main.findViewById(R.id.relative_layout_area_back).performClick();
        assertEquals(MainActivity.TAB_WEIGHUANG, main.getCurrentTab());
    }
}
