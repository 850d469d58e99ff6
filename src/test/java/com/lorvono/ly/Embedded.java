package com.lorvono.ly;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The host's part for screens that embed others (ActivityGroup, LocalActivityManager): Robolectric's
 * ActivityThread can't answer whether an embedded activity belongs to an SDK sandbox, so the SDK
 * sandbox's activity flag is off while such a test runs.
 */
final class Embedded {
    private Embedded() {}

    /** Turns the flag off; answers the flags to restore. */
    static Object allow() throws Exception {
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        Object saved = ReflectionHelpers.getStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS");
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
                Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (proxy, method, args) -> false));
        return saved;
    }

    static void restore(Object saved) throws Exception {
        if (saved != null) {
            ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", saved);
        }
    }
}
