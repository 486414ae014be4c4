package com.galvatia.love.heartbreak;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The content server at the app's strVerXMLURL and str_json_url (port 8765), for tests. */
class TestServer {
    final Map<String, String> files = new HashMap<>();
    final List<String> posts = new ArrayList<>();
    int postCode = 200;
    private final HttpServer server;

    TestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = files.get(path);
            int code = body == null ? 404 : 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                posts.add(exchange.getRequestURI().toString());
                code = postCode;
                body = "";
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    static String version(float version, int current, int threshold, int interstitialLimit, String campaign) {
        return "{\"Versions\":[{\"Version\":" + version + "}],\"android\":{\"current\":" + current
                + ",\"currentname\":\"3.0\",\"threshold\":" + threshold + ",\"thresholdname\":\"3.0\"},"
                + "\"BannerAd\":{\"AdUnitId\":\"banner-x\",\"TimeLimit\":0,\"Enabled\":\"true\"},"
                + "\"InterstitialAd\":{\"AdUnitId\":\"interstitial-x\",\"TimeLimit\":" + interstitialLimit + ",\"Enabled\":\"true\"},"
                + "\"NativeAd\":{\"AdUnitId\":\"native-x\",\"TimeLimit\":0,\"Enabled\":\"true\"},"
                + "\"CampaignAd\":{\"AdUnitId\":\"http://localhost:8765/campaign.html\",\"TimeLimit\":5,\"Enabled\":\"" + campaign + "\"}}";
    }
}
