// Stand-in for the app's config server (ApiConfig.baseUrl: api/queryConfigByKey, api/getPolicy) and for Baidu's
// body_seg API, on the JDK's HttpServer, bound to 127.0.0.1. Config: a JSON file {"<key>": {answer}}; the policy
// HTML is the bundled /stubserver/policy.html; body_seg answers the posted image re-encoded as PNG.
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
                obj.addProperty("privContent", policy);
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

    // 抠图：把上传的图片原样转成 PNG 返回
    private static JsonObject bodySeg(String image) {
        JsonObject answer = new JsonObject();
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
            if (img != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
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
