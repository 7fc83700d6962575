/*
 * Stand-in for the app's server (https://<host>.com/kny-shimeji/...), run on 127.0.0.1 over HTTPS:
 *   POST /kny-shimeji/api/configs.php   {"token":..,"sign":..} -> the config object (PreConfigFetcher)
 *   POST /kny-shimeji/api/contents.php  {"token":..,"sign":..} -> the mascot array (DataLoadTask)
 *   GET  /kny-shimeji/images/<file>     -> the placeholder PNGs in <data>/images
 * A token must decrypt (AES/CBC/PKCS5, key padded with '0' or cut to 16 chars, as ShieldLib.buildToken
 * does) to a text starting with SHIELD_PREFIX, and a sign must be present; otherwise 403 and a JSON error.
 * configs.php serves <data>/configs*.json sorted by name, the next one on each request, wrapping around;
 * contents.php serves <data>/contents.json. "{host}" in served JSON becomes the request's Host header.
 *
 * Run from the project root (single-file source program, Java 17):
 *   SHIELD_KEY=.. SHIELD_IV=.. SHIELD_PREFIX=.. java stubs/server/ShimejiServer.java [port] [data] [keystore]
 * Settings (argument, else environment, else default):
 *   port      1st argument | SERVER_PORT      | 443
 *   data      2nd argument | SERVER_DATA      | the data folder next to this file (stubs/server/data)
 *   keystore  3rd argument | SERVER_KEYSTORE  | target/test.jks (JKS, password changeit, made by the build)
 *   SHIELD_KEY, SHIELD_IV, SHIELD_PREFIX: the same values the native-lib stand-in returns to the app.
 * Prints "READY <port>" once listening, then "<method> <path> <status>" per request.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShimejiServer {
    static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    static final Pattern SIGN = Pattern.compile("\"sign\"\\s*:\\s*(?!null)[-\"\\w]");
    static final AtomicInteger nextConfig = new AtomicInteger();
    static Path data;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(setting(args, 0, "SERVER_PORT", "443"));
        Path source = ProcessHandle.current().info().arguments().stream().flatMap(Arrays::stream)
                .filter(a -> a.endsWith("ShimejiServer.java")).map(Path::of).findFirst()
                .orElse(Path.of("stubs/server/ShimejiServer.java"));
        data = Path.of(setting(args, 1, "SERVER_DATA", source.resolveSibling("data").toString()));
        String keystore = setting(args, 2, "SERVER_KEYSTORE", "target/test.jks");

        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ShimejiServer::handle);
        server.start();
        System.out.println("READY " + port);
    }

    static String setting(String[] args, int i, String env, String def) {
        if (args.length > i) return args[i];
        String value = System.getenv(env);
        return value != null && !value.isEmpty() ? value : def;
    }

    static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        try {
            if (path.equals("/kny-shimeji/api/configs.php") || path.equals("/kny-shimeji/api/contents.php")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!method.equals("POST")) {
                    status = send(ex, 405, "application/json", "{\"error\":\"POST only\"}");
                } else if (!authorized(body)) {
                    status = send(ex, 403, "application/json", "{\"error\":\"invalid token or sign\"}");
                } else {
                    Path file = path.endsWith("configs.php") ? nextConfig() : data.resolve("contents.json");
                    String host = ex.getRequestHeaders().getFirst("Host");
                    String json = Files.readString(file).replace("{host}", host == null ? "" : host);
                    status = send(ex, 200, "application/json; charset=utf-8", json);
                }
            } else if (path.startsWith("/kny-shimeji/images/") && method.equals("GET")) {
                String name = path.substring("/kny-shimeji/images/".length());
                Path file = data.resolve("images").resolve(name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                    status = send(ex, 404, "application/json", "{\"error\":\"not found\"}");
                } else {
                    status = send(ex, 200, "image/png", Files.readAllBytes(file));
                }
            } else {
                status = send(ex, 404, "application/json", "{\"error\":\"not found\"}");
            }
        } catch (Exception e) {
            System.out.println("  " + e);
            status = send(ex, 500, "application/json", "{\"error\":\"server error\"}");
        }
        System.out.println(method + " " + path + " " + status);
    }

    /** The next configs*.json by name, one after the other, wrapping around. */
    static Path nextConfig() throws IOException {
        List<Path> configs;
        try (Stream<Path> files = Files.list(data)) {
            configs = files.filter(p -> p.getFileName().toString().matches("configs.*\\.json"))
                    .sorted().collect(Collectors.toList());
        }
        return configs.get(Math.floorMod(nextConfig.getAndIncrement(), configs.size()));
    }

    static boolean authorized(String body) {
        Matcher token = TOKEN.matcher(body);
        if (!token.find() || !SIGN.matcher(body).find()) return false;
        try {
            String key = env("SHIELD_KEY");
            key = key.length() < 16 ? key + "0".repeat(16 - key.length()) : key.substring(0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.ISO_8859_1), "AES"),
                    new IvParameterSpec(env("SHIELD_IV").getBytes(StandardCharsets.ISO_8859_1)));
            byte[] encrypted = Base64.getDecoder().decode(token.group(1).replaceAll("\\\\(.)", "$1"));
            String text = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
            return text.startsWith(env("SHIELD_PREFIX"));
        } catch (Exception e) {
            return false;
        }
    }

    static String env(String name) {
        String value = System.getenv(name);
        return value == null ? "" : value;
    }

    static int send(HttpExchange ex, int status, String type, String text) throws IOException {
        return send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static int send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        return status;
    }
}
