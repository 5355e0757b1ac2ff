/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 at the
 * port that base_path in src/main/assets/netconfig.properties names. It answers the init request,
 * and POSTs to <rootUrl><namespace>/<name>.shtml with the app's envelope, after checking the sign.
 * Its tables are loaded from stubs/server/data.json; files are served from stubs/server/files.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class StubServer {

    /** An endpoint: does its work on the tables and answers the envelope. */
    public interface Endpoint {
        Reply handle(Request request) throws Exception;
    }

    /** A page a WebView loads by GET: the query's params in, its HTML out (null: no such page). */
    public interface Page {
        String html(Request request) throws Exception;
    }

    public static final String DIR = "stubs/server";

    private static StubServer running;

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Tables tables;
    private final JSONObject config;
    private final String secret;
    private final int port;
    private HttpServer http;

    private StubServer() throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), "UTF-8"));
        config = data.getJSONObject("config");
        tables = new Tables(data.getJSONObject("tables"));
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        secret = hex(random);
        Properties net = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/netconfig.properties")) {
            net.load(in);
        }
        port = URI.create(net.getProperty("base_path")).getPort();
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        MineEndpoints.register(this);
        SceneShopEndpoints.register(this);
        FindEndpoints.register(this);
        CustomerServiceEndpoints.register(this);
        ServiceManWorkEndpoints.register(this);
    }

    /** Starts the server (once per process), with the tables as the data file holds them. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer();
            running.http = HttpServer.create(new InetSocketAddress("127.0.0.1", running.port), 0);
            running.http.createContext("/", running::serve);
            running.http.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public void page(String name, Page page) {
        pages.put(name, page);
    }

    /** The root URL the app was handed at init, for paths a caller uses without prefixing them. */
    public String root() {
        return "http://127.0.0.1:" + port;
    }

    public Tables tables() {
        return tables;
    }

    /** Lines the server wrote where a real service would send something elsewhere (SMS, push). */
    public List<String> log() {
        return log;
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    private String namespace() {
        return config.getString("namespace");
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(config.getString("initPath"))) {
                JSONObject init = new JSONObject();
                init.put("rootUrl", URLEncoder.encode("http://127.0.0.1:" + port, "UTF-8"));
                init.put("appCountext", namespace());
                init.put("APP_SECRET", secret);
                send(exchange, 200, Reply.ok(init).toJson().getBytes("UTF-8"), "application/json");
            } else if (path.startsWith(namespace() + "/") && "POST".equals(exchange.getRequestMethod())) {
                String name = path.substring(namespace().length() + 1).replace(".shtml", "");
                send(exchange, 200, call(name, new Request(exchange)).toJson().getBytes("UTF-8"), "application/json");
            } else if (path.startsWith(namespace() + "/") && pages.containsKey(pageName(path))) {
                String html;
                synchronized (tables) {
                    html = pages.get(pageName(path)).html(new Request(exchange));
                }
                send(exchange, html == null ? 404 : 200, html == null ? new byte[0] : html.getBytes("UTF-8"), "text/html");
            } else {
                File file = new File(new File(DIR, "files"), URLDecoder.decode(path, "UTF-8"));
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                } else {
                    send(exchange, 404, new byte[0], "text/plain");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, new byte[0], "text/plain");
            } catch (Exception ignored) {
            }
        }
    }

    private String pageName(String path) {
        return path.substring(namespace().length() + 1).replace(".shtml", "");
    }

    private Reply call(String name, Request request) throws Exception {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            return Reply.fail("接口不存在：" + name);
        }
        if (!sign(request.params()).equals(request.param("sign"))) {
            return Reply.fail("签名错误");
        }
        synchronized (tables) {
            return endpoint.handle(request);
        }
    }

    /** The sign as the app makes it: sorted non-empty params, then key=secret, MD5 in upper case. */
    private String sign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign") && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(secret);
        return md5(sb.toString()).toUpperCase();
    }

    public static String md5(String text) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The app's envelope: state, msg, data, start, limit, totalNum, all six every time. */
    public static class Reply {
        int state;
        String msg;
        Object data;
        int start;
        int limit;
        int totalNum;

        public static Reply ok(Object data) {
            Reply reply = new Reply();
            reply.state = 1;
            reply.msg = "";
            reply.data = data;
            return reply;
        }

        /** One page of rows: start counts rows from 1 (0 is the first page), as PagerManager sends it. */
        public static Reply page(List<?> rows, Request request) {
            int start = request.intParam("start", 0);
            int limit = request.intParam("limit", rows.size());
            int from = Math.min(Math.max(start - 1, 0), rows.size());
            Reply reply = ok(new ArrayList<>(rows.subList(from, Math.min(from + limit, rows.size()))));
            reply.start = start;
            reply.limit = limit;
            reply.totalNum = rows.size();
            return reply;
        }

        public static Reply fail(String msg) {
            Reply reply = new Reply();
            reply.msg = msg;
            return reply;
        }

        String toJson() {
            JSONObject json = new JSONObject(true);
            json.put("state", state);
            json.put("msg", msg);
            json.put("data", data);
            json.put("start", start);
            json.put("limit", limit);
            json.put("totalNum", totalNum);
            return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
        }
    }

    /** A request's form params (urlencoded or multipart) and uploaded files. */
    public static class Request {
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange exchange) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(out.toByteArray(), type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                decode(out.toString("UTF-8"));
            }
            if (exchange.getRequestURI().getRawQuery() != null) {
                decode(exchange.getRequestURI().getRawQuery());
            }
        }

        private void decode(String form) throws Exception {
            for (String pair : form.split("&")) {
                if (!pair.isEmpty()) {
                    int i = pair.indexOf('=');
                    String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                    params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }

        public Map<String, String> params() {
            return params;
        }

        public Map<String, byte[]> files() {
            return files;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return otherwise;
            }
        }

        /** The signed-in caller's user id (acount_key), or -1. */
        public int userId() {
            return intParam("acount_key", -1);
        }
    }
}
