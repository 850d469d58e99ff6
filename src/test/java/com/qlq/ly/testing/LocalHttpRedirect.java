package com.qlq.ly.testing;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Test-only: serves every http:// and https:// URL opened in this JVM from a local plain-http server.
 *
 * URL.setURLStreamHandlerFactory can be called once per JVM (a second call throws
 * java.lang.Error: factory already defined). Robolectric loads this class once per sandbox
 * class loader, so a static boolean here is NOT a JVM-wide guard; the guard and the current
 * port live in System properties, which are shared by all class loaders.
 */
public final class LocalHttpRedirect {
    private static final String INSTALLED = "app.urlfactory.installed";
    private static final String PORT = "app.urlfactory.port";

    private LocalHttpRedirect() {}

    /** Installs the factory once per JVM and points it at {@code port}. */
    public static void redirectTo(int port) {
        System.setProperty(PORT, Integer.toString(port));
        synchronized (System.class) { // class-loader independent lock
            if (System.getProperty(INSTALLED) != null) {
                return;
            }
            final URL base;
            try {
                // Created BEFORE the factory is installed, so it carries the JDK's built-in http handler.
                base = new URL("http://127.0.0.1/");
            } catch (MalformedURLException e) {
                throw new AssertionError(e);
            }
            URL.setURLStreamHandlerFactory(protocol -> {
                if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                    return null; // file:, jar:, ... keep the JDK defaults
                }
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        String target = "//127.0.0.1:" + System.getProperty(PORT) + u.getFile();
                        // Relative to base => inherits base's built-in handler (no recursion into this factory).
                        URLConnection c = new URL(base, target).openConnection();
                        c.setRequestProperty("X-Original-URL", u.toExternalForm());
                        return c;
                    }
                };
            });
            System.setProperty(INSTALLED, "true");
        }
    }
}
