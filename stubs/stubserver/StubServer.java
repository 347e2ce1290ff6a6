// Stand-in for the app's config server (ApiConfig.baseUrl: api/queryConfigByKey, api/getPolicy) and for Baidu's
// body_seg API, on the JDK's HttpServer, bound to 127.0.0.1. Config: a JSON file {"<key>": {answer}}; the policy
// HTML is the bundled /stubserver/policy.html, sent HTML-escaped as the real server does; body_seg answers the
// posted image as a PNG foreground whose plain backdrop (connected to the border) is transparent.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    public static HttpServer start(int port, File config) throws IOException {
        String text = config == null ? resource("config.json")
                : new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        JsonObject configs = new Gson().fromJson(text, JsonObject.class);
        String policy = resource("policy.html");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Only the path suffix picks the answer. Any method is accepted, and the access_token
            // that Baidu's body_seg requires is not checked.
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JsonObject answer = new JsonObject();
            if (path.endsWith("api/queryConfigByKey")) {
                JsonElement found = configs.get(form.get("key"));
                if (found != null) {
                    answer = found.getAsJsonObject();
                } else {
                    answer.addProperty("code", 404);
                    answer.addProperty("msg", "no config for key " + form.get("key"));
                }
            } else if (path.endsWith("api/getPolicy")) {
                JsonObject obj = new JsonObject();
                obj.addProperty("privContent", policy.replace("&", "&amp;").replace("<", "&lt;")
                        .replace(">", "&gt;").replace("\"", "&quot;"));
                answer.addProperty("code", 200);
                answer.add("obj", obj);
            } else if (path.endsWith("body_seg")) {
                answer = bodySeg(form.get("image"));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, answer.toString());
        });
        server.start();
        return server;
    }

    // 抠图：从图片边缘起，与背景色（左上角的颜色）相近且相连的像素设为透明，其余原样保留，以 PNG 返回
    private static JsonObject bodySeg(String image) {
        // Only foreground is returned. Baidu's body_seg also returns labelmap, scoremap and
        // log_id, and finds people with a trained model rather than by background colour.
        JsonObject answer = new JsonObject();
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
            if (img != null) {
                int w = img.getWidth(), h = img.getHeight();
                int[] px = img.getRGB(0, 0, w, h, null, 0, w);
                int back = px[0];
                boolean[] seen = new boolean[w * h];
                ArrayDeque<Integer> todo = new ArrayDeque<>();
                for (int x = 0; x < w; x++) {
                    todo.add(x);
                    todo.add((h - 1) * w + x);
                }
                for (int y = 0; y < h; y++) {
                    todo.add(y * w);
                    todo.add(y * w + w - 1);
                }
                while (!todo.isEmpty()) {
                    int i = todo.poll();
                    if (seen[i]) continue;
                    seen[i] = true;
                    if (!close(px[i], back)) continue;
                    px[i] = 0;
                    if (i % w > 0) todo.add(i - 1);
                    if (i % w < w - 1) todo.add(i + 1);
                    if (i >= w) todo.add(i - w);
                    if (i < (h - 1) * w) todo.add(i + w);
                }
                BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                out.setRGB(0, 0, w, h, px, 0, w);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(out, "png", png);
                answer.addProperty("foreground", Base64.getEncoder().encodeToString(png.toByteArray()));
                return answer;
            }
        } catch (IOException | RuntimeException e) {
            // 按图片格式错误回答
        }
        answer.addProperty("error_code", 216201);
        answer.addProperty("error_msg", "image format error");
        return answer;
    }

    // 每个颜色分量相差不超过 40 即算背景色
    private static boolean close(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 255) - (b >> shift & 255)) > 40) return false;
        }
        return true;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
