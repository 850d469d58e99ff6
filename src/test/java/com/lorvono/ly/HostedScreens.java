package com.lorvono.ly;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own shadows of TabActivity, TabHost and ActivityGroup keep a tab or a group from
 * starting the screens it hosts, and its Activity shadow forgets a hosted screen's parent. These
 * shadows leave the framework's code to run instead, so the older program's main screen (a
 * TabActivity) and its tab groups (ActivityGroups) host their screens through LocalActivityManager
 * as on a device. Name them all in @Config(shadows = ...).
 */
public final class HostedScreens {
    private HostedScreens() {}

    /** A hosted screen's parent is the group that hosts it (Robolectric's shadow forgets it). */
    @Implements(Activity.class)
    public static class ActivityShadow extends ShadowActivity {
        @RealObject
        private Activity self;

        @Implementation
        protected Activity getParent() {
            return ReflectionHelpers.getField(self, "mParent");
        }
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ActivityShadow {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ActivityGroupShadow {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /** A hosted screen is no SDK sandbox screen (the check reads a context the host lacks here). */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class SandboxShadow {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
