package com.eltatro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.PhpServer;

/**
 * Starts the PHP server stand-in with its sample data, once, where eltatro.server points the app
 * (pom.xml), and waits for the answers that reach the main looper from other threads, moving the
 * clock on, which delayed messages such as Picasso's wait for.
 */
class TestServer {

    static HttpServer server;

    static void start() throws Exception {
        if (server == null) {
            server = PhpServer.start(URI.create(System.getProperty("eltatro.server")).getPort(), "stubs/server/sample.tsv");
        }
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!done.call()) {
            throw new AssertionError("timed out");
        }
    }
}
