// Stand-in for the app's own server, which cannot be had here: a small HTTP server that answers the
// app's form requests from server.json and serves the files under files/ (both in stubs/server/data).
// Tests start it in-process; README says how to run it on its own.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class StubServer {
    static class Version {
        String appCode, appVersionCode, appVersionName, appDescription, appDownloadUrl;
    }

    static class Material {
        String scene, materialId, materialName, materialCover, materialClickVolume, materialUrl;
    }

    static class User {
        String account, password, userName, memberFlag;
    }

    static class Data {
        List<Version> versions;
        List<Material> materials;
        List<User> users;
    }

    /** A refusal: the reply's code and message. */
    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Data data;
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        answer("/app/resources/getAppVersionInfo", form -> data.versions.stream()
                .filter(v -> v.appCode.equals(form.get("appCode")))
                .max(Comparator.comparingInt(v -> Integer.parseInt(v.appVersionCode)))
                .map(Collections::singletonList).orElse(Collections.emptyList()));
        answer("/app/resources/getAppMaterialList", form -> data.materials.stream()
                .filter(m -> m.scene.equals(form.get("scenesAbbreviation"))).collect(Collectors.toList()));
        answer("/app/resources/getAppMaterialInfo", form -> Collections.singletonList(data.materials.stream()
                .filter(m -> m.materialId.equals(form.get("materialId"))).findFirst()
                .orElseThrow(() -> new Refused("素材不存在"))));
        answer("/app/sso/login", form -> {
            User user = data.users.stream()
                    .filter(u -> u.account.equals(form.get("account")) && u.password.equals(form.get("password")))
                    .findFirst().orElseThrow(() -> new Refused("账号或密码错误"));
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            Map<String, String> session = new HashMap<>();
            session.put("token", token);
            session.put("userName", user.userName);
            session.put("memberFlag", user.memberFlag);
            return Collections.singletonList(session);
        });
        answer("/app/sso/logout", form -> Optional.ofNullable(sessions.remove(form.get("app_sso_token")))
                .map(user -> Collections.emptyList()).orElseThrow(() -> new Refused("登录已失效")));
        server.createContext("/files/", exchange -> {
            try (InputStream in = StubServer.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
                if (in == null) {
                    send(exchange, 404, new byte[0]);
                } else {
                    send(exchange, 200, in.readAllBytes());
                }
            }
        });
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    interface Answer {
        List<?> apply(Map<String, String> form) throws Refused;
    }

    private void answer(String path, Answer answer) {
        server.createContext(path, exchange -> {
            Map<String, Object> reply = new HashMap<>();
            try {
                reply.put("data", answer.apply(form(exchange)));
                reply.put("code", "200");
                reply.put("msg", "成功");
            } catch (Refused refused) {
                reply.put("code", "400");
                reply.put("msg", refused.getMessage());
            }
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on http://localhost:" + (args.length > 0 ? args[0] : "8090"));
    }
}
