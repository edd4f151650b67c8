// Stand-in for the app's backend (reached when the system property readbook.api.base holds its base URL): HTTP on
// 127.0.0.1 for POST .../api, POST .../uploadFile, HttpEngine's third-party login GETs, the files it hands out, the
// audio chapters' files and the web sign-in page.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public final class StubServer {
    /** The system property the app reads to send its requests here (also read by main for the port). */
    public static final String BASE_PROPERTY = "readbook.api.base";
    public static final int DEFAULT_PORT = 8765;

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Store store;
    private final Registry registry;
    private final String baseUrl;

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(baseUrl);
        this.registry = Areas.table();
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        final StubServer server = new StubServer(http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** Test hook: a fresh store from the seed data (users logged out, shelves empty, no purchases). */
    public void reset() {
        store = new Store(baseUrl);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Port from args[0], else from the port of -Dreadbook.api.base, else 8765; prints the base URL. */
    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String base = System.getProperty(BASE_PROPERTY);
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (base != null && !base.isEmpty()) {
            int p = URI.create(base).getPort();
            if (p > 0) {
                port = p;
            }
        }
        StubServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(method) && path.endsWith("/api")) {
                sendJson(ex, 200, api(readAll(ex.getRequestBody()), query).toJson());
            } else if ("POST".equals(method) && path.endsWith("/uploadFile")) {
                sendJson(ex, 200, upload(ex));
            } else if ("GET".equals(method) && path.endsWith("/sns/oauth2/access_token")) {
                sendText(ex, 200, "application/json", ThirdParty.wechatToken(query));
            } else if ("GET".equals(method) && path.endsWith("/sns/userinfo")) {
                sendText(ex, 200, "application/json", ThirdParty.wechatUserInfo(query, baseUrl));
            } else if ("GET".equals(method) && path.endsWith("/oauth2.0/me")) {
                sendText(ex, 200, "text/html", ThirdParty.qqMe(query));
            } else if ("GET".equals(method) && path.endsWith("/2/users/show.json")) {
                sendText(ex, 200, "application/json", ThirdParty.weiboUser(query, baseUrl));
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] bytes = this.store.upload(path.substring("/files/".length()));
                if (bytes == null) {
                    sendJson(ex, 404, Json.obj("code", 404, "msg", "文件不存在"));
                } else {
                    send(ex, 200, contentType(path), bytes);
                }
            } else if (path.startsWith("/user/signInApp/")) {
                sendText(ex, 200, "text/html", TaskControllers.signInPage(this.store,
                        path.substring("/user/signInApp/".length()), "POST".equals(method)));
            } else if ("GET".equals(method) && path.startsWith("/audio/")) {
                byte[] bytes = AudioControllers.audioFile(this.store, path.substring("/audio/".length()));
                if (bytes == null) {
                    sendJson(ex, 404, Json.obj("code", 404, "msg", "文件不存在"));
                } else {
                    send(ex, 200, "audio/wav", bytes);
                }
            } else if ("GET".equals(method) && path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholderPng(path.substring("/img/".length())));
            } else {
                sendJson(ex, 404, Json.obj("code", 404, "msg", "没有这个地址: " + path));
            }
        } catch (Exception e) {
            sendJson(ex, 500, Json.obj("code", Reply.SERVER_ERROR, "msg", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    /** One app request: form field data and query checkCode (both encrypted), query signature (plain). */
    Reply api(byte[] body, Map<String, String> query) {
        Store store = this.store;
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        String data = form.get("data");
        if (data == null || data.isEmpty()) {
            return Reply.fail(Reply.BAD_REQUEST, "请求数据为空");
        }
        JsonObject request;
        String checkCode = "";
        try {
            request = new JsonParser().parse(Aes.decrypt(base64(data))).getAsJsonObject();
            String code = query.get("checkCode");
            if (code != null && !code.isEmpty()) {
                checkCode = Aes.decrypt(base64(code));
            }
        } catch (Exception e) {
            return Reply.fail(Reply.BAD_REQUEST, "请求数据无法解析");
        }
        JsonObject signature = new JsonObject();
        try {
            JsonElement s = new JsonParser().parse(query.containsKey("signature") ? query.get("signature") : "{}");
            if (s.isJsonObject()) {
                signature = s.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // an unreadable signature only loses the device id
        }
        String controllerName = Json.str(request, "controller");
        JsonElement param = request.get("param");
        Call call = new Call(store, Json.str(request, "num"), controllerName,
                param != null && param.isJsonObject() ? param.getAsJsonObject() : new JsonObject(), checkCode, signature);
        Controller controller = registry.get(controllerName);
        if (controller == null) {
            return Reply.fail(Reply.UNKNOWN_CONTROLLER, "未知的接口: " + controllerName);
        }
        synchronized (store) {
            Reply sessionReply = checkSession(store, call);
            if (sessionReply != null) {
                return sessionReply;
            }
            try {
                // a copy, so the reply is written out after the lock without sharing the store's trees
                Reply reply = controller.handle(call);
                return new Reply(reply.code, reply.msg, reply.data == null ? null : reply.data.deepCopy());
            } catch (RuntimeException e) {
                return Reply.fail(Reply.SERVER_ERROR, "服务器错误: " + e);
            }
        }
    }

    /** A request naming a customerId must carry that user's current session code. */
    private static Reply checkSession(Store store, Call call) {
        String customerId = call.p("customerId");
        if (customerId.isEmpty()) {
            return null;
        }
        Store.User user = store.user(customerId);
        if (user == null || user.session == null) {
            return Reply.fail(Reply.SESSION_INVALID, "登录已失效，请重新登录");
        }
        if (!user.session.equals(call.checkCode)) {
            return Reply.fail(Reply.OTHER_DEVICE, "您的账号在其他设备登录,请检查您的账号安全");
        }
        return null;
    }

    /** Multipart picture upload: part "file" -> {code:200, msg, data: URL of the stored picture}. */
    private JsonObject upload(HttpExchange ex) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Multipart.Part file = contentType == null ? null : Multipart.part(contentType, body, "file");
        if (file == null) {
            return Json.obj("code", Reply.REFUSED, "msg", "没有收到图片");
        }
        String name = store.putUpload(file.fileName, file.content);
        return Json.obj("code", Reply.OK, "msg", "上传成功", "data", baseUrl + "/files/" + name);
    }

    // ---- plumbing ----

    /** Base64 text that went through form decoding: a '+' decoded as a space is put back. */
    private static String base64(String s) {
        return s.replace(' ', '+');
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (IOException | IllegalArgumentException e) {
                map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        sendText(ex, status, "application/json", GSON.toJson(json));
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** Placeholder picture for the seed's image URLs: one solid oval in a colour of the name's own. */
    private static byte[] placeholderPng(String name) throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f));
        g.fillOval(5, 10, 50, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
