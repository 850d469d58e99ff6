package com.qlq.ly.testing;

import com.lorvono.util.MyApp;

import org.junit.rules.ExternalResource;

import shopserver.ShopServer;

/** Starts the server stand-in for a test and sends the app's http and https URLs to it. */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() throws Throwable {
        server = ShopServer.start();
        LocalHttpRedirect.redirectTo(server.port());
        // The older program's content store, reached also by its Apache client, which the redirect misses.
        MyApp.serverUrl = "http://127.0.0.1:" + server.port();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
