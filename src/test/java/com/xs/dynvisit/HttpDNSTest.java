package com.xs.dynvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.core.EntryConfigCache;
import com.core.HttpDnsListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The resolver, health check and entry config services are one local JDK server answering as those services do. */
@RunWith(RobolectricTestRunner.class)
public class HttpDNSTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final String[] savedHosts = HttpDNS.NATIVE_URLS_RELEASE.clone();
    private final List<String> lookups = new CopyOnWriteArrayList<>();
    private final List<String> configQueries = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
    private volatile String health = "OK";
    private volatile String config = "";
    private HttpServer server;
    private String good;
    private String closed;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/acc/d", ex -> {
            lookups.add(ex.getRequestURI().getQuery());
            answer(ex, "{\"host\":\"x\",\"ips\":[\"10.0.0.8\",\"10.0.0.9\"],\"ttl\":60}");
        });
        server.createContext("/healthy_check", ex -> answer(ex, health));
        server.createContext("/entry_param_config", ex -> {
            configQueries.add(ex.getRequestURI().getQuery());
            answer(ex, config);
        });
        server.start();
        good = "127.0.0.1:" + server.getAddress().getPort();
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "127.0.0.1:" + socket.getLocalPort();
        }
        HttpDNS.SERVER_IP = good;
        HttpDNS.SCHEME = "http://";
        Arrays.fill(HttpDNS.NATIVE_URLS_RELEASE, good);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.arraycopy(savedHosts, 0, HttpDNS.NATIVE_URLS_RELEASE, 0, savedHosts.length);
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private HttpDNS newDns() {
        HttpDNS dns = new HttpDNS(context, "key1", "acc");
        dns.setHttpDnsListener(new HttpDnsListener() {
            @Override
            public void httpDNSDataSuccess(String ip) {
                results.add(ip);
            }

            @Override
            public void httpDNSDataFail() {
                results.add("fail");
            }
        });
        return dns;
    }

    private String awaitResult() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String result = results.poll(10, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("no answer");
    }

    @Test
    public void reportsTheFirstIpOfAHealthyHostAndTriesTheNextHostUntilAllFailed() throws Exception {
        HttpDNS.NATIVE_URLS_RELEASE[0] = closed;
        HttpDNS dns = newDns();
        dns.updateWssUrl();
        assertEquals("10.0.0.8", awaitResult());
        assertEquals(Arrays.asList("host=127.0.0.1", "host=127.0.0.1"), lookups);

        lookups.clear();
        health = "DOWN";
        dns.updateWssUrl();
        assertEquals("fail", awaitResult());
        assertEquals(HttpDNS.NATIVE_URLS_RELEASE.length + 1, lookups.size());
    }

    @Test
    public void fetchesCachesAndUsesTheFallbackEndpointList() throws Exception {
        HttpDNS.NATIVE_URLS_RELEASE[0] = closed;
        config = "{\"gingerEndpoints\":{\"urls\":[\"" + good + "\"]}}";
        newDns().getCurrentEvaluatingUrls();
        assertEquals("10.0.0.8", awaitResult());
        assertEquals(Arrays.asList("application_id=key1&client_type=app"), configQueries);
        assertEquals(config, EntryConfigCache.from(context).getConfig());
    }

    @Test
    public void fallbackFailsWhenNoHostAnswersOrTheListIsMissing() throws Exception {
        for (String answer : new String[]{"{}", "{\"gingerEndpoints\":{\"urls\":[]}}", "not json"}) {
            config = answer;
            newDns().getCurrentEvaluatingUrls();
            assertEquals(answer, "fail", awaitResult());
        }
        assertTrue(lookups.isEmpty());
        Arrays.fill(HttpDNS.NATIVE_URLS_RELEASE, closed);
        newDns().getCurrentEvaluatingUrls();
        assertEquals("fail", awaitResult());
    }
}
