package com.qlq.ly.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvono.ly.HostedScreens;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts a program on Robolectric with the server stand-in, as a device would: prints the activity
 * that shows and its visible texts and writes a PNG of the screen under target/screens/.
 * The README names the command of each program.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Rule public ShopServerRule shop = new ShopServerRule();

    /**
     * The current program, started by the manifest's launcher intent: a first run shows the guide,
     * a later run the main screen.
     */
    @Test
    public void ttwg() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        show(Screens.start(launch), "ttwg-first-run");
        show(Screens.start(launch), "ttwg");
    }

    /** The older program, started by the explicit intent of its start screen, as `am start` would. */
    @Test
    @Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class, HostedScreens.TabActivityShadow.class,
            HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class, HostedScreens.SandboxShadow.class })
    public void ly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = new Intent(Intent.ACTION_MAIN).setClassName(context, "com.lorvono.ly.IndexActivity");
        show(Screens.start(start), "ly");
    }

    static void show(Activity activity, String name) throws Exception {
        System.out.println("[start] showing " + activity.getClass().getName());
        for (String text : Screens.visibleTexts(activity)) {
            System.out.println("[start]   " + text);
        }
        System.out.println("[start] screen written to " + Screens.png(activity, name));
    }
}
