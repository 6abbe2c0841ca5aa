// Stand-in for the app's server (api.example /v32 and api.dreams.example /v30), which can't be had: the HTTP side.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had: the newer code's {@code POST /v32} (JSON,
 * answered as {code, message, data}), its {@code POST /v32/upload} (multipart; the bytes are kept
 * and served back under {@code GET /files/}), and the older code's {@code POST /v30} (answered as
 * {code, message, info, data}). It listens on 127.0.0.1 at a free port; {@link DreamState} holds
 * the state and computes each answer. {@link #start()} runs it in-process; {@link #main} by hand.
 */
public final class DreamServer {
    /** Keys the command id may come under, and keys the body may come under (else the top level). */
    static final String[] ID_KEYS = {"actionCode", "cmdid", "code", "command", "cmd", "commandId", "apiId", "clientId"};
    static final String[] BODY_KEYS = {"body", "params", "param", "data", "field", "payload"};

    static HttpServer http;
    static DreamState state;
    static String baseUrl;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private DreamServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. {@code http://127.0.0.1:40123/}. */
    public static synchronized String start() throws IOException {
        if (http != null) return baseUrl;
        state = new DreamState();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", DreamServer::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.out.println("[server] listening at " + baseUrl);
        return baseUrl;
    }

    /** Stops the server; its state is dropped, and the next start begins empty. */
    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
        state = null;
        baseUrl = null;
    }

    /** The last verification code issued to a phone or email (it is also logged), or null. */
    public static synchronized String issuedCode(String account) {
        if (state == null) return null;
        synchronized (state) {
            return state.codes.get(account);
        }
    }

    /** Sets the newest release that the version check (20011) offers. */
    public static synchronized void publishRelease(int versionCode, String name, String url, String notes) {
        synchronized (state) {
            state.releaseCode = versionCode;
            state.releaseName = name;
            state.releaseUrl = url;
            state.releaseNotes = notes;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[server] point the app's https://api.example/ and https://api.dreams.example/ at " + baseUrl);
    }

    static void serve(HttpExchange ex) throws IOException {
        try {
            DreamState s = state;
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (s) {
                s.base = host == null ? baseUrl : "http://" + host + "/";
                if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                    DreamState.Upload u = s.uploads.get(Integer.parseInt(path.split("/")[2]));
                    if (u == null) send(ex, 404, "text/plain", new byte[0]);
                    else send(ex, 200, u.contentType == null ? "application/octet-stream" : u.contentType, u.bytes);
                } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/art/")) {
                    send(ex, 200, "image/png", art(path.substring(5)));
                } else if (path.equals("/v32/upload")) {
                    json(ex, envelope(s, () -> upload(s, ex, in), false));
                } else if (path.equals("/v32") || path.equals("/v30")) {
                    boolean old = path.equals("/v30");
                    JsonObject req = parse(new String(in, StandardCharsets.UTF_8));
                    String cmd = DreamState.str(req, ID_KEYS);
                    JsonObject body = req;
                    for (String k : BODY_KEYS) {
                        if (req.get(k) != null && req.get(k).isJsonObject()) {
                            body = req.getAsJsonObject(k);
                            break;
                        }
                    }
                    DreamState.User me = s.byToken(token(ex, DreamState.str(req, "token")));
                    // An org.json JSONObject that went through Gson arrives wrapped in nameValuePairs.
                    JsonObject b = body.get("nameValuePairs") != null && body.get("nameValuePairs").isJsonObject()
                            ? body.getAsJsonObject("nameValuePairs") : body;
                    System.out.println("[server] " + path + " " + cmd + " " + b);
                    json(ex, envelope(s, () -> s.handle(cmd, b, me, old), old));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> envelope(DreamState s, java.util.function.Supplier<Object> call, boolean old) {
        Object data;
        int code = 0;
        String message = "ok";
        try {
            data = call.get();
        } catch (DreamState.Fail f) {
            code = f.code;
            message = f.getMessage();
            data = f.data;
        }
        Map<String, Object> m = DreamState.map("code", code, "message", message, "data", data);
        if (old) m.put("info", data);
        return m;
    }

    /** A JSON body, or a form-encoded one read into an object of strings. */
    static JsonObject parse(String text) {
        String t = text.trim();
        if (t.startsWith("{")) return JsonParser.parseString(t).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (String pair : t.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                o.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return o;
    }

    /** {@code POST /v32/upload}: parts token, type, ratio, second and one file part. */
    static Object upload(DreamState s, HttpExchange ex, byte[] in) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new DreamState.Fail("not multipart");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileName = null, fileType = null;
        byte[] file = null;
        int pos = indexOf(in, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(in, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(in, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                fileName = filename;
                file = value;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) fileType = line.substring(13).trim();
                }
            } else if (name != null) {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (file == null) throw new DreamState.Fail("\u6ca1\u6709\u6587\u4ef6");
        s.need(s.byToken(token(ex, fields.get("token"))));
        int second = 0;
        try {
            second = (int) Double.parseDouble(fields.getOrDefault("second", "0"));
        } catch (NumberFormatException ignored) {
        }
        DreamState.Upload u = s.store(file, fields.get("type"), fileName, fields.get("ratio"), second);
        u.contentType = fileType;
        return s.fileInfo(u);
    }

    /** The token from the {@code token} header, {@code Authorization: Bearer}, or else the request's own. */
    static String token(HttpExchange ex, String own) {
        String token = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && auth != null) token = auth.replaceFirst("^Bearer ", "");
        return token != null ? token : own;
    }

    static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Art the server's data names (avatars, frames, room and plan icons): one solid square each. */
    static byte[] art(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
