package com.talrera.ecapp.net.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * One server on 127.0.0.1 (free port) for the whole run. The URL classes fix their URLs when they
 * load, so it is started, and shop.api.base set, before any of them loads.
 */
public final class ApiServer {

    public interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private static HttpServer server;
    private static volatile Handler handler;
    private static final AtomicInteger open = new AtomicInteger();
    private static volatile long lastDone;

    /** Starts the server once, points the app at it and routes requests to h. */
    public static synchronized String start(Handler h) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                open.incrementAndGet();
                try {
                    handler.handle(exchange);
                } finally {
                    exchange.close();
                    lastDone = System.currentTimeMillis();
                    open.decrementAndGet();
                }
            });
            server.start();
        }
        // Set again on each start: a test in another sandbox (native graphics) runs its own server.
        System.setProperty(AppConfig.API_BASE_KEY, base());
        System.setProperty(AppConfig.WECHAT_API_KEY, base() + "weixin/");
        AppConfig.selectEnvironment();
        handler = h;
        return base();
    }

    /**
     * Lets the requests that an earlier test left in flight end, and drops their replies unrun:
     * they belong to that test's screens.
     */
    public static void dropStale() throws InterruptedException {
        while (open.get() > 0 || System.currentTimeMillis() - lastDone < 100) {
            Thread.sleep(10);
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    public static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    /** Runs the main looper until done is true (callbacks arrive on the main thread). */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
